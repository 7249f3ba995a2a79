/*
 * Receives the LobbyBridge to use and status updates as a code and a message.
 */
package com.evmevik.game.lobby;

public interface LobbyListener {
    void setBridge(LobbyBridge lobbyBridge);

    void onStatus(int code, String msg);
}
