/*
 * Listener for room state changes: joined flag, int state and error reason, plus first-join and
 * local-user flags.
 */
package com.veldelin.module.service.agora.listener;

public interface RoomListener {
    void onRoomStateChanged(boolean isJoined, int state, int errorReason, boolean firstJoined, boolean isLocalUser);
}
