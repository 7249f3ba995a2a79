/*
 * Adds the user's uid as a query parameter to both connection urls of a request, then passes the
 * request down the chain. It reads the uid from the optional ParamProvider and parses each
 * non-null url with NetUrl. It puts the parameter into each parsed query map, then proceeds with a
 * copy of the request that carries the reserialized url strings. With no provider or uid, the urls
 * are still parsed and rebuilt.
 */
package com.evmevik.cyvaren.biz.interceptor;

import com.evmevik.cyvaren.base.publish.Interceptor;
import com.evmevik.cyvaren.base.publish.ParamProvider;
import com.evmevik.cyvaren.base.publish.Request;
import com.evmevik.cyvaren.base.publish.Response;
import com.evmevik.cyvaren.base.utils.NetUrl;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UrlUidInterceptor implements Interceptor {

    /**
     * When null, no uid is added, but requests still proceed.
     */
    @Nullable
    public ParamProvider paramProvider;

    @Override
    @Nullable
    public Object intercept(@NotNull Chain chain, @NotNull Continuation<? super Response> cont) throws Exception {
        Request request = chain.request();
        // Insertion-ordered, so parameters are added in the order they were put; here it holds at
        // most the uid.
        Map<String, String> params = new LinkedHashMap<>();
        ParamProvider provider = this.paramProvider;
        if (provider != null) {
            String uid = provider.getUid();
            if (uid != null) {

                params.put("uid", uid);
            }
        }

        String inconstantUrlString = request.getInconstantConnectionUrl();
        NetUrl inconstantUrl;
        // A null url stays null and is passed into the copy as null.
        if (inconstantUrlString != null) {
            inconstantUrl = NetUrl.Companion.parse(inconstantUrlString);
        } else {
            inconstantUrl = null;
        }

        String persistentUrlString = request.getPersistentConnectionUrl();
        NetUrl persistentUrl;
        if (persistentUrlString != null) {
            persistentUrl = NetUrl.Companion.parse(persistentUrlString);
        } else {
            persistentUrl = null;
        }

        // Append the query parameters to both connection urls
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (inconstantUrl != null) {
                // A url whose parameter map is null gets no uid.
                Map query = inconstantUrl.getParams();
                if (query != null) {
                    // Map.put replaces any uid entry already in that map instead of adding a
                    // second one.
                    query.put(entry.getKey(), entry.getValue());
                }
            }
            if (persistentUrl != null) {
                Map query = persistentUrl.getParams();
                if (query != null) {
                    query.put(entry.getKey(), entry.getValue());
                }
            }
        }

        String inconstant;
        String persistent;
        if (inconstantUrl != null) {
            inconstant = inconstantUrl.toString();
        } else {
            inconstant = null;
        }

        if (persistentUrl != null) {
            persistent = persistentUrl.toString();
        } else {
            persistent = null;
        }

        // Only the two urls are replaced; the other request fields are kept.
        Request newRequest = request.copy(inconstant, persistent, request.getConnectionType(), request.getToken(),
                request.getPublicParams(), request.getRequestControl(), request.getBody(), request.getContentType(),
                request.getTimeoutMs());
        // Returns whatever proceed returns, which may be the coroutine suspension marker rather
        // than a Response.
        return chain.proceed(newRequest, cont);
    }
}
