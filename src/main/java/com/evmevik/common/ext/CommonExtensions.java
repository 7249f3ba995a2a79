/*
 * Declares a final class with no fields or methods of its own.
 */
package com.evmevik.common.ext;

public final class CommonExtensions {
}
