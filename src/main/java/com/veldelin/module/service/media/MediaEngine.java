/*
 * Contract for a media engine that is started and stopped, tied to a channel, bound to local and
 * remote views, and able to pass byte buffers through processBuffer. It also reports whether video
 * is enabled and whether the engine is running.
 */
package com.veldelin.module.service.media;

import android.view.View;

import java.nio.ByteBuffer;

public interface MediaEngine {
    void bindRemoteView(View view, String str);

    void setChannel(String str);


    void start();

    void stop();

    void setLocalView(View view);

    View getLocalView();

    View getRemoteView();
    ByteBuffer processBuffer(ByteBuffer byteBuffer);
    boolean isVideoEnabled();
    boolean isRunning();
}
