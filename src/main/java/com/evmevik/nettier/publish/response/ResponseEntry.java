/*
 * Generic response envelope that Gson fills from the JSON keys data, msg and status; the caller
 * picks the data type T.
 */
package com.evmevik.nettier.publish.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Response entry format
 *
 * @param <T> Return model type
 */
public class ResponseEntry<T> implements Serializable {

    @SerializedName("data")
    private T data;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * Only status 1 counts as success; any other value, including 0 when status was never set,
     * gives false.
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
