package com.veldelin.module.service.call;

import com.veldelin.module.service.call.model.CallState;

import org.jetbrains.annotations.Nullable;

/**
 * The state passed to onCallStateChanged may be null.
 */
public interface ISPCallDelegate {
    public void onCallStateChanged(@Nullable CallState callState);
    public void onCallRinging();
    public void onCallCancelled();
    public void onCallConnected();
    public void onCallEnded();
}
