/*
 * Enum of websocket connection states, in declaration order.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket;

public enum WSConnectState {
    /**
     * Lifecycle of one websocket, in order; DEAD means it will not reconnect.
     */
    INITIALIZED, CONNECTING, OPEN, CLOSING, CLOSED, DEAD
}
