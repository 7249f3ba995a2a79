/*
 * Contract for task-level dispatch, where each task carries a task id, a sequence id, a service
 * and method name, a connection type and key, public params, request control, a payload, a content
 * type and a priority. Pushed messages go to one callback, and interceptors are added as a list.
 */
package com.evmevik.cyvaren.base.host;

import com.evmevik.cyvaren.base.publish.ConnectionType;
import com.evmevik.cyvaren.base.publish.ContentType;
import com.evmevik.cyvaren.base.publish.Interceptor;
import com.evmevik.cyvaren.base.publish.Priority;
import com.evmevik.cyvaren.base.publish.PublicParams;
import com.evmevik.cyvaren.base.publish.PushMessageCallback;
import com.evmevik.cyvaren.base.publish.RequestControl;
import com.evmevik.cyvaren.base.publish.Response;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 任务管理
 */
public interface ISPTaskManager {

    void setPushMessageCallback(@NotNull PushMessageCallback callback);


    /**
     * Suspend-style call: the Response comes back through the continuation, and service, method,
     * key and data may each be null.
     */
    @Nullable
    Object sendTask(long taskId, long seqId, @Nullable String service, @Nullable String method
            , @NotNull ConnectionType connectionType, @Nullable String key, @NotNull PublicParams publicParams
            , @NotNull RequestControl requestControl, @Nullable byte[] data, @NotNull ContentType contentType
            , @NotNull Priority priority, @NotNull Continuation<? super Response> continuation);

    long getNextTaskId();

    void addInterceptors(@NotNull List<? extends Interceptor> interceptorList);
}
