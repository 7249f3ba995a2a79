/*
 * Marker for SDK context objects; extending Serializable marks every implementation as
 * serializable.
 */
package com.evmevik.sdk.interfaces.context;

import java.io.Serializable;

public interface MContext extends Serializable {

}
