/*
 * Serializable model with no fields, usable as the data type when a response carries no content.
 */
package com.evmevik.nettier.publish.response;

import java.io.Serializable;

public final class EmptyModel implements Serializable {
}
