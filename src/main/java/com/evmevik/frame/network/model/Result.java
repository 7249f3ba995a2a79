/*
 * Serializable wrapper for a network response: an Integer status code, a message and a typed data
 * payload, each with a plain getter and setter. isSuccessful counts the response as a success only
 * when status is exactly 1. getMsgResult and getStatusResult return the same fields as getMsg and
 * getStatus.
 */
package com.evmevik.frame.network.model;

import java.io.Serializable;

/**
 * 网络请求返回的通用数据类型
 */
public final class Result<T> implements Serializable {
    /**
     * 状态码
     */
    private Integer status;

    /**
     * 信息
     */
    private String msg;

    /**
     * 数据
     */
    private T data;

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    /**
     * 返回的状态码，正常返回的为1
     */
    public final boolean isSuccessful() {
        final int SUCCESS_STATUS = 1;
        boolean successful = false;
        // The null check comes first because unboxing a null status would throw; a status of null,
        // 0 or 2 gives false.
        if (this.status != null && this.status == SUCCESS_STATUS) {
            successful = true;
        }
        return successful;
    }

    /**
     * 返回的信息
     */
    public final String getMsgResult() {
        return this.msg;
    }

    /**
     * 返回的状态码
     */
    public final Integer getStatusResult() {
        return this.status;
    }
}
