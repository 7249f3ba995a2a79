/*
 * Contract for a connection layer that sends requests to hosts, passes pushed messages to one
 * receiver, and reports connection state. Each request method takes a host, a content type,
 * payload bytes and extra bytes. The two Object-returning methods are Kotlin suspend-style and
 * hand their result back through a continuation, while sendAsyncRequest returns nothing. init
 * takes the context, a logging flag, an optional crash reporter, an optional DNS resolver and a
 * generation number.
 */
package com.evmevik.cyvaren.base.host;

import android.content.Context;

import com.evmevik.cyvaren.base.connection.ConnectionPushMsgReceiver;
import com.evmevik.cyvaren.base.connection.PersistentRequestResult;
import com.evmevik.cyvaren.base.entity.ConnectionResponse;
import com.evmevik.cyvaren.base.publish.ConnectState;
import com.evmevik.cyvaren.base.publish.ConnectStateChange;
import com.evmevik.cyvaren.base.publish.ContentType;
import com.evmevik.cyvaren.base.publish.CrashReporter;
import com.evmevik.cyvaren.base.publish.DnsResolver;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 连接管理
 */
public interface ISPConnectionManager {

    /**
     * The PersistentRequestResult arrives through the continuation; the returned Object is either
     * that result or the coroutine suspension marker, and logId may be null.
     */
    @Nullable
    Object sendRequest(@NotNull String host, @NotNull String url, @NotNull ContentType contentType
            , @NotNull byte[] reqJsonData, @NotNull byte[] extra, @Nullable byte[] logId
            , @NotNull Continuation<? super PersistentRequestResult> continuation);

    /**
     * Unlike sendRequest, url may be null here and the method declares IOException, with the
     * ConnectionResponse delivered through the continuation.
     */
    @Nullable
    Object sendRequestForResponse(@NotNull String host, @Nullable String url, @NotNull ContentType contentType
            , @NotNull byte[] reqData, @NotNull byte[] extra, @Nullable byte[] logId
            , @NotNull Continuation<? super ConnectionResponse> continuation) throws IOException;

    void sendAsyncRequest(@NotNull String host, @NotNull String url, @NotNull ContentType contentType
            , @NotNull byte[] reqJsonData, @NotNull byte[] extra);

    void setPushMessageReceiver(@Nullable ConnectionPushMsgReceiver receiver);

    void init(@NotNull Context context, boolean logEnable, @Nullable CrashReporter crashReporter
            , @Nullable DnsResolver dnsResolver, long generation);

    /**
     * Connections are addressed here and in getConnectState by a key string, while state listeners
     * are registered and removed per host.
     */
    void disconnect(@NotNull String key);

    void release();

    void start();

    void registerStateListener(@NotNull String host, @NotNull ConnectStateChange listener);

    void unregisterStateListener(@NotNull String host, @NotNull ConnectStateChange listener);

    @Nullable
    Object getConnectState(@NotNull String key, @NotNull Continuation<? super ConnectState> continuation);


    public static final class DefaultImpls {
    }
}
