/*
 * A final class with no fields or methods, so it holds no state.
 */
package com.obnevik.base.main.proto;

public final class ProtoMessageJ {
}
