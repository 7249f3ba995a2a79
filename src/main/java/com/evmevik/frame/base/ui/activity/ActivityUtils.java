/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.evmevik.frame.base.ui.activity;

public final class ActivityUtils {
}
