/*
 * Extends DownloadException with an integer code that is fixed at construction and read through
 * getCode; the two-argument constructor passes a null cause.
 */
package com.evmevik.downloader.exception;

public class TorrentException extends DownloadException {
    private final int code;

    public final int getCode() {
        return this.code;
    }

    public TorrentException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public TorrentException(int code, String message) {
        this(code, message, null);
    }
}
