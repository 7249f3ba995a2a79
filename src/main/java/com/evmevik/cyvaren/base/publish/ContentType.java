/*
 * Pairs each content type with its MIME string, which toString returns instead of the constant
 * name, e.g. JSON gives application/json.
 */
package com.evmevik.cyvaren.base.publish;

public enum ContentType {

    PROTOBUF("application/protobuf"),

    JSON("application/json");

    private final String mimeType;

    ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String toString() {
        return this.mimeType;
    }
}
