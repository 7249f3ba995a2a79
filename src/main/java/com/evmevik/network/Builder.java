/*
 * Fluent holder for one request's listener, parameters, URL parts and client id, which
 * BaseVMRequest reads directly. baseUrl and path start empty and are joined into the request URL.
 * method has no setter, so it stays null, which BaseVMRequest treats as POST.
 */
package com.evmevik.network;

import java.util.Map;

public class Builder<T> {
    public ResponseListener<T> listener;
    public Map<String, String> params;
    public String baseUrl = "";
    public String path = "";
    public String method;
    public String clientId;

    public Builder<T> setListener(ResponseListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public Builder<T> setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public Builder<T> setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public Builder<T> setPath(String path) {
        this.path = path;
        return this;
    }

    public Builder<T> setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    /**
     * The flag is ignored and nothing is stored.
     */
    public Builder<T> setDebug(boolean isDebug) {
        return this;
    }
}
