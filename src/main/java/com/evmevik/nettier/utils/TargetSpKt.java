/*
 * An empty final class; it declares no fields or methods.
 */
package com.evmevik.nettier.utils;

public final class TargetSpKt {
}
