/*
 * A final, message-only subtype of ProtocolException, so callers can also catch it as an
 * IOException.
 */
package com.evmevik.downloader.http.exception;

import java.net.ProtocolException;

public final class UnsupportedProtocolException extends ProtocolException {
    public UnsupportedProtocolException(String message) {
        super(message);
    }
}
