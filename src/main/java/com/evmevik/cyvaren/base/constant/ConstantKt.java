/*
 * An empty final class that declares no constants or other members.
 */
package com.evmevik.cyvaren.base.constant;

public final class ConstantKt {
}
