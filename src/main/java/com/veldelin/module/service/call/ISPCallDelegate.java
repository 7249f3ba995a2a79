package com.veldelin.module.service.call;

import com.veldelin.module.service.call.model.CallState;

import org.jetbrains.annotations.Nullable;

/**
 * The state passed to onCallStateChanged may be null. The other callbacks tell how the call went:
 * accepted (idle for the small window), refused or busy, cancelled or stopped (failed), or ended.
 */
public interface ISPCallDelegate {
    public void onCallStateChanged(@Nullable CallState callState);
    public void onCallIdle();
    public void onCallRefused();
    public void onCallFailed();
    public void onCallHangedUp();
}
