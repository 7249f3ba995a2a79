/*
 * Suspending request interceptor: intercept gets a chain exposing an id and the current request,
 * and continues by calling proceed with that request or a replacement.
 */
package com.evmevik.cyvaren.base.publish;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Interceptor {

    Object intercept(@NotNull Chain chain, @NotNull Continuation<? super Response> continuation) throws Exception;

    public interface Chain {

        long id();

        @NotNull
        Request request();

        Object proceed(@NotNull Request request, @NotNull Continuation<? super Response> continuation) throws Exception;
    }

}
