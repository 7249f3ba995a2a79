/*
 * Chainable holder for one request's settings. Each setter assigns a field and returns this, and
 * HttpRequest reads the fields directly. setPath stores into the field named encrypt, which
 * HttpRequest appends to baseUrl and compares with uidPath, while setEncrypt sets the boolean
 * path. method has no setter and stays null unless assigned, which HttpRequest treats as a POST.
 */
package net.jalvovia;

import java.util.Map;

public class RequestParams<T> {

    public  ResponseCallback<T> callback;
    public  String method;
    public  String encrypt = "";
    public  String baseUrl = "";
    public  Map<String, String> params;
    public  boolean path = false;
    public  String clientId;

    public RequestParams<T> setEncrypt(boolean val) {
        path = val;
        return this;
    }

    public RequestParams<T> setCallback(ResponseCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public RequestParams<T> setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestParams<T> setBaseUrl(String url) {
        this.baseUrl = url;
        return this;
    }

    public RequestParams<T> setPath(String path) {
        this.encrypt = path;
        return this;
    }

    public RequestParams<T> setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }
}
