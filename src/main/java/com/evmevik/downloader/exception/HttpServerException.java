/*
 * An IOException carrying a reason string and an optional cause; the one-argument constructor
 * passes a null cause.
 */
package com.evmevik.downloader.exception;

import java.io.IOException;

public class HttpServerException extends IOException {
    public HttpServerException(String reason) {
        this(reason, null);
    }

    public HttpServerException(String reason, Throwable cause) {
        super(reason, cause);
    }
}
