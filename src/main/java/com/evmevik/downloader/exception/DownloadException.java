/*
 * A checked IOException type for download failures, built from a message, a cause, or both;
 * getDescription returns its toString text.
 */
package com.evmevik.downloader.exception;

import java.io.IOException;

public class DownloadException extends IOException {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getDescription() {
        return toString();
    }

    public DownloadException(Throwable cause) {
        super(cause);
    }

    public DownloadException(String message) {
        super(message);
    }
}
