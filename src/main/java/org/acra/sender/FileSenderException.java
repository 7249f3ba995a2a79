/*
 * Checked exception built from a message, with or without a cause.
 */
package org.acra.sender;

public final class FileSenderException extends Exception {
    public FileSenderException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileSenderException(String message) {
        super(message);
    }
}
