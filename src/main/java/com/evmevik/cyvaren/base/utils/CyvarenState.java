/*
 * Keeps process-wide state in static fields; the singleton instance only offers accessors over
 * them, so every caller shares one value.
 */
package com.evmevik.cyvaren.base.utils;

public final class CyvarenState {

    public static final CyvarenState instance = new CyvarenState();

    public static boolean enabled;

    public static String label = "";

    public static String note = "";

    /**
     * -1 is the initial value, before any debug bucket id is assigned.
     */
    public static int debugBucketId = -1;

    public final int getDebugBucketId() {
        return debugBucketId;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Writes the static field, so the change is seen through any CyvarenState reference and by
     * direct static reads.
     */
    public final void setEnabled(boolean enabled) {
        CyvarenState.enabled = enabled;
    }
}
