/*
 * An empty final class; it declares no fields or methods.
 */
package com.evmevik.nettier.publish;

public final class ConstantsKt {
}
