/*
 * Global on/off switch held in one static field that defaults to false; the instance getter and
 * setter read and write that same value.
 */
package com.evmevik.cyvaren.base.utils;

import org.jetbrains.annotations.NotNull;

public final class NetEasterEgg {

    @NotNull
    public static final NetEasterEgg instance = new NetEasterEgg();
    public static boolean enabled;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        NetEasterEgg.enabled = enabled;
    }
}
