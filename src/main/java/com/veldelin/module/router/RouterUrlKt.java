/*
 * Declares a final public class with no fields or methods.
 */
package com.veldelin.module.router;

public final class RouterUrlKt {
}
