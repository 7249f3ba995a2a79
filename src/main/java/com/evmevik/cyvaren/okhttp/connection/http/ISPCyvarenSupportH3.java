/*
 * Contract for building an OkHttp Interceptor from an Android Context.
 */
package com.evmevik.cyvaren.okhttp.connection.http;

import android.content.Context;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;

public interface ISPCyvarenSupportH3 {
    @NotNull
    Interceptor createInterceptor(@NotNull Context context);
}
