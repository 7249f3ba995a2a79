/*
 * Static factory for audio and video process managers; each call returns a new object, and the
 * static initializer keeps nothing.
 */
package com.evmevik.sdk.impl.manager;

import android.util.ArrayMap;

import com.evmevik.sdk.interfaces.manager.MAudioProcessManager;
import com.evmevik.sdk.interfaces.manager.MVideoProcessManager;

public class MediaManagerFactory {

    static {
        new ArrayMap<>();
    }

    public static MAudioProcessManager createAudioProcessManager() {
        return new AudioProcessManagerImpl();
    }

    public static MVideoProcessManager createVideoProcessManager() {
        return new VideoProcessManagerImpl();
    }
}
