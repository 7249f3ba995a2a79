/*
 * Callbacks for camera status changes, giving an opening count and facing, and for camera closure.
 */
package com.evmevik.sdk.interfaces.state;

public interface MCameraStateListener {
    void onCameraStatusChanged(int openingCount, boolean isBackCamera);

    void onClose();
}
