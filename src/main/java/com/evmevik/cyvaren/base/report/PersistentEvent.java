/*
 * WebSocket lifecycle events, each carrying readable type text and a numeric code from 1 to 5 in
 * declaration order.
 */
package com.evmevik.cyvaren.base.report;

public enum PersistentEvent {
    WEBSOCKET_OPEN("websocket open", 1), WEBSOCKET_CLOSE("websocket close", 2), WEBSOCKET_NET_FAILURE("websocket failure", 3), WEBSOCKET_SERVICE_REJECT_CONNECT("websocket service reject connect", 4), WEBSOCKET_CONNECT_TIMEOUT("websocket connect timeout", 5);

    private final int code;
    private final String type;

    /**
     * Takes the text first and the code second, matching the argument order in each constant
     * above.
     */
    PersistentEvent(String type, int code) {
        this.type = type;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getType() {
        return this.type;
    }
}
