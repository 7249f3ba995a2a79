// Stand-in for Huawei HMS Push (not served): only the members this project calls.
package com.huawei.hms.push;

/** A data message from HMS push; its payload is a JSON string. */
public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + data + "}";
    }
}
