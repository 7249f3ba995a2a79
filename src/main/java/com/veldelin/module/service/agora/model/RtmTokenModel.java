/*
 * Holds a single token string read from the JSON key token. A missing key leaves it null, and the
 * accessors do no checks.
 */
package com.veldelin.module.service.agora.model;

import com.google.gson.annotations.SerializedName;

public final class RtmTokenModel {

    @SerializedName("token")
    private String token;

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

}
