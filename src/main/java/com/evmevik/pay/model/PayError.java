/*
 * Pairs an integer error code with a message; both stay mutable through setters after
 * construction.
 */
package com.evmevik.pay.model;

/**
 * @基本功能: PayError
 */
public class PayError {
    public PayError(int code, String msg) {
        mMsg = msg;
        mCode = code;
    }

    private String mMsg;

    private int mCode;

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }
}
