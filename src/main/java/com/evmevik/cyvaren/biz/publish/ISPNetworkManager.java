package com.evmevik.cyvaren.biz.publish;

import android.app.Application;

import com.evmevik.cyvaren.base.config.AppNetConfig;
import com.evmevik.cyvaren.base.publish.ConnectStateChange;
import com.evmevik.cyvaren.base.publish.ConnectionType;
import com.evmevik.cyvaren.base.publish.ContentType;
import com.evmevik.cyvaren.base.publish.HttpMethod;
import com.evmevik.cyvaren.base.publish.Priority;
import com.evmevik.cyvaren.base.publish.PushMessageCallback;
import com.evmevik.cyvaren.base.publish.Response;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISPNetworkManager {


    /**
     * 当前连接状态@see [ConnectState]
     */
    int getConnectState(@NotNull String tag);

    /**
     * 网络层初始化方法
     * @param application Application
     */
    void init(@NotNull Application application, @NotNull AppNetConfig appNetConfig);

    /**
     * 发起请求协程
     * @param inconstantConnectionUrl 瞬时连接地址
     * @param persistentConnectionUrl 持久连接地址
     * @param connectionType 连接类型 [ConnectionType]
     * @param path  请求路径
     * @param serviceName 服务名称@see [com.evmevik.cyvaren.base.utils.NetUrl]
     * @param cmdId 请求cmdId
     * @param body 请求体
     * @param contentType 内容类型
     * @param timeoutMillis 超时时间
     * @param priority 请求优先级
     * @param subId 请求子id
     * @param callback 数据回调
     * @return Job
     */
    @NotNull
    Job request(@Nullable String inconstantConnectionUrl,
                @Nullable String persistentConnectionUrl,
                @NotNull ConnectionType connectionType,
                @NotNull String path,
                @NotNull String serviceName,
                int cmdId,
                @Nullable byte[] body,
                @NotNull ContentType contentType,
                @Nullable Long timeoutMillis,
                @NotNull Priority priority,
                @NotNull String subId,
                @NotNull Function1<? super Response, Unit> callback);

    /**
     * 发起请求协程
     * @param inconstantConnectionUrl 瞬时连接地址
     * @param persistentConnectionUrl 持久连接地址
     * @param cmdId 请求cmdId
     * @param path  请求路径
     * @param method HttpMethod
     * @param headers 请求头
     * @param body 请求体
     * @param connectionType @see [ConnectionType] 连接类型
     * @param contentType @see [ContentType] 内容类型
     * @param timeoutMillis 超时时间
     * @param priority 请求优先级
     * @param subId 请求子id
     * @param callback 数据回调
     * @return Job
     */
    @NotNull
    Job requestLegacyService(
            @Nullable String inconstantConnectionUrl,
            @Nullable String persistentConnectionUrl,
            int cmdId, @NotNull String path,
            @NotNull HttpMethod method,
            @Nullable Map<String, String> headers,
            @Nullable byte[] body,
            @NotNull ConnectionType connectionType,
            @NotNull ContentType contentType,
            @Nullable Long timeoutMillis,
            @NotNull Priority priority,
            @NotNull String subId,
            @NotNull Function1<? super Response, Unit> callback);


    /**
     * 断开连接
     * @param serviceName 服务名称@see [com.evmevik.cyvaren.base.utils.NetUrl]
     * @return 断开连接结果@see [ConnectState]
     */
    int disconnect(@NotNull String serviceName);

    /**
     *  重新连接所有的长连接
     */
    void reconnect();
    /**
     * 关闭
     */
    void close();

    /**
     *  连接所有的长连接
     */
    void connect();
    /**
     * 添加连接状态改变监听@see [ConnectState]
     */
    void addConnectStateListener(@NotNull String serviceName, @NotNull ConnectStateChange changeListener);

    /**
     * 移除连接状态改变监听@see [ConnectState]
     */
    void removeConnectStateListener(@NotNull String serviceName, @NotNull ConnectStateChange changeListener);

    /**
     * 添加推送监听
     * @param connectionName 连接名称@see [com.evmevik.cyvaren.base.utils.NetUrl]
     * @param callback '推送' 回调
     */
    void addPushListener(@NotNull String connectionName, @NotNull PushMessageCallback callback);
    /**
     * 移除推送监听
     * @param connectionName 连接名称@see [com.evmevik.cyvaren.base.utils.NetUrl]
     * @param callback '推送' 回调
     */
    void removePushListener(@NotNull String connectionName, @NotNull PushMessageCallback callback);

    final class DefaultImpls {

        public static Job request(ISPNetworkManager manager, @Nullable String inconstantUrl, @Nullable String persistentUrl, ConnectionType connectionType,
                                  String path, String serviceName, int requestCode, byte[] body,
                                  ContentType contentType, Long timeout, Priority priority, String subId,
                                  Function1 callback, int mask, Object handler) {
            // A non-null final argument means a super call, which this path cannot serve.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: request");
            }

            // Each set bit in mask marks an argument left at its default; bit 1 is the first
            // argument, bit 2 the second, and so on.
            if ((mask & 1) != 0) {
                inconstantUrl = null;
            }

            if ((mask & 2) != 0) {
                persistentUrl = null;
            }

            // An omitted connection type falls back to PERSISTENT_PRECEDE.
            if ((mask & 4) != 0) {
                connectionType = ConnectionType.PERSISTENT_PRECEDE;
            }


            // Bits 8 to 64 have no default here, so path, serviceName, cmdId and body are always
            // taken as passed.
            if ((mask & 128) != 0) {
                contentType = ContentType.PROTOBUF;
            }

            if ((mask & 256) != 0) {
                timeout = null;
            }

            if ((mask & 512) != 0) {
                priority = Priority.MIDDLE;
            }

            // An omitted subId becomes the empty string rather than null.
            if ((mask & 1024) != 0) {
                subId = "";
            }

            return  manager.request(inconstantUrl, persistentUrl, connectionType, path, serviceName, requestCode, body, contentType, timeout, priority, subId, callback);
        }
        /**
         * The bits are shifted from those of request because the parameter order differs; for
         * example here 128 is connectionType rather than contentType.
         */
        public static Job requestLegacyService(ISPNetworkManager manager, @Nullable String inconstantUrl, @Nullable String persistentUrl, int cmdId, String path, HttpMethod method, Map<String, String> headers, byte[] body, ConnectionType connectionType, ContentType contentType, @Nullable Long timeout, Priority priority, String subId, Function1 callback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestLegacyService");
            }

            if ((mask & 1) != 0) {
                inconstantUrl = null;
            }

            if ((mask & 2) != 0) {
                persistentUrl = null;
            }

            // Bits 4, 8 and 16 have no default, so cmdId, path and method are always taken as
            // passed.
            if ((mask & 32) != 0) {
                headers = null;
            }

            if ((mask & 64) != 0) {
                body = null;
            }

            if ((mask & 128) != 0) {
                connectionType = ConnectionType.PERSISTENT_PRECEDE;
            }

            if ((mask & 256) != 0) {
                contentType = ContentType.PROTOBUF;
            }

            if ((mask & 512) != 0) {
                timeout = null;
            }

            if ((mask & 1024) != 0) {
                priority = Priority.MIDDLE;
            }

            if ((mask & 2048) != 0) {
                subId = "";
            }


            return  manager.requestLegacyService(inconstantUrl, persistentUrl, cmdId, path, method, headers, body, connectionType, contentType, timeout, priority, subId, callback);
        }
    }

}
