/*
 * Empty final class that declares no fields or methods.
 */
package com.evmevik.cyvaren.okhttp.constant;

public final class ProtocolsKt {}
