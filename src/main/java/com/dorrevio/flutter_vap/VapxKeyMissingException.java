/*
 * Exception raised when no 32-byte key is registered for a key id; the id appears in the message.
 */
package com.dorrevio.flutter_vap;

public final class VapxKeyMissingException extends VapxException {
    public VapxKeyMissingException(int keyId) {
        super("VAPX missing 32-byte key for key_id=" + keyId + "; call VapEncryption.registerKeys first");
    }
}
