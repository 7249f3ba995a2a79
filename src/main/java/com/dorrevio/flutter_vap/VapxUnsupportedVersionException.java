/*
 * Exception for an unsupported VAPX version that keeps the number for callers and prints it in hex
 * in the message.
 */
package com.dorrevio.flutter_vap;

public final class VapxUnsupportedVersionException extends VapxException {
    private final int version;

    public VapxUnsupportedVersionException(int version) {
        // toHexString gives lowercase digits without padding, so 2 prints as 0x2 and 255 as 0xff.
        super("VAPX unsupported version=0x" + Integer.toHexString(version));
        this.version = version;
    }

    public final int getVersion() {
        return version;
    }
}
