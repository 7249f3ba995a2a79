/*
 * Declares an empty final class with no fields or methods.
 */
package com.veldelin.app;

public final class EmptyHolderOne {
}
