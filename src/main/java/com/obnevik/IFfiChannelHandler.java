/*
 * Contract for a handler of one named channel method, with three ways to receive a byte-array
 * argument: returning a reply, delivering it later through a callback, or returning nothing.
 */
package com.obnevik;

import kotlin.Unit;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public interface IFfiChannelHandler {
    String method();

    /**
     * The reply goes to result instead of being returned, so it can arrive after this method has
     * finished.
     */
    void onInvokeAsync(byte[] arg, Function1<? super byte[], Unit> result)
            throws IOException;

    void onInvokeNoResult(byte[] arg)
            throws IOException;

    byte[] onInvoke(byte[] arg);
}
