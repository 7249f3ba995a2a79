/*
 * Receives a push message together with the info of its persistent connection.
 */
package com.evmevik.cyvaren.base.publish;

import org.jetbrains.annotations.NotNull;

public interface PushMessageCallback {

    void onPushMessage(@NotNull PersistentConnectionInfo info, @NotNull PushMessage message);
}
