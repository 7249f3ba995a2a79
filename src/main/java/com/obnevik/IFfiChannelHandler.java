package com.obnevik;

import runtime.Unit;

import java.io.IOException;

import functions.OneArgAction;

public interface IFfiChannelHandler {
    String method();

    /**
     * The result action may be called later, not before this method returns.
     */
    void onInvokeAsync(byte[] arg, OneArgAction<? super byte[], Unit> result)
            throws IOException;

    void onInvokeNoResult(byte[] arg)
            throws IOException;

    byte[] onInvoke(byte[] arg);
}
