// Stand-in for Walle (com.meituan.android.walle, not served): only the members this project calls.
package com.meituan.android.walle;

import java.io.File;

/** Reads the channel block of an APK's signing block. This stand-in finds none. */
public final class ChannelReader {
    private ChannelReader() {
    }

    /** The raw channel text, or null when the APK carries no channel block. */
    public static String getRaw(File apkFile) {
        return null;
    }
}
