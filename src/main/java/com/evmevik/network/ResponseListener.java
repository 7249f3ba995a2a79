/*
 * Both callbacks may receive nulls: a null result, or a null exception and request.
 */
package com.evmevik.network;

public interface ResponseListener<T> {
    void onSuccess(T response, Object request, boolean cache);

    void onError(Exception e, Object request);
}
