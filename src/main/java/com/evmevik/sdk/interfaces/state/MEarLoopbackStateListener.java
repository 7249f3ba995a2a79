/*
 * Callbacks that report separately whether ear loopback is enabled and whether it is active.
 */
package com.evmevik.sdk.interfaces.state;

public interface MEarLoopbackStateListener {
    void onEarLoopbackEnabledChanged(boolean isEnabled);

    void onEarLoopbackActiveChanged(boolean isActive);
}
