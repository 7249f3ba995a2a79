/*
 * Callback interface that receives pushed data as raw bytes, together with the persistent
 * connection it came in on.
 */
package com.evmevik.cyvaren.base.connection;

import com.evmevik.cyvaren.base.publish.PersistentConnectionInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 连接推送消息监听器
 */
public interface ConnectionPushMsgReceiver {

    void onMessage(@NotNull PersistentConnectionInfo connectionInfo, @NotNull byte[] data);
}
