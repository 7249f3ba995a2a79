/*
 * Generic Gson envelope for responses that carry a payload in "data", a message in "msg" and an
 * integer "status". Callers check isSuccessful before reading getData.
 */
package com.evmevik.cyvaren.biz.backupip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LegacyResponse<T> implements Serializable {
    @SerializedName("data")
    private T data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;

    /**
     * 请求数据.
     */
    public final T getData() {
        return this.data;
    }

    /**
     * 请求提示信息.
     */
    public final String getMsg() {
        return this.msg;
    }

    /**
     * 请求状态, 1表示成功.
     */
    public final int getStatus() {
        return this.status;
    }

    /**
     * Only a status of exactly 1 counts; when the JSON has no "status" field the int keeps its
     * default of 0, so the response reads as failed.
     */
    public final boolean isSuccessful() {
        return this.status == 1;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
