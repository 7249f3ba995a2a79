/*
 * Kinds of failure on the persistent connection, each with a lowercase type string returned by
 * getType.
 */
package com.evmevik.cyvaren.base.report;

public enum PersistentConnectException {
    /**
     * Despite its name this is an enum, not a Throwable, so it cannot be thrown or caught.
     */
    DATA_LENGTH("rspcontrol_length"), RSP_CONTROL_LENGTH("rspcontrol_length"), RPC_RESPONSE_LOST("rpc_response_lost"), RSP_CONTROL_PARSE("rspcontrol_parse"), NOTIFY_DATA_PARSE("notify_data_parse"), NOTIFY_DECRYPT_KEY("notify_decrypt_key"), UNKNOWN_MESSAGE_TYPE("unknown_message_type");
    private final String type;

    PersistentConnectException(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
