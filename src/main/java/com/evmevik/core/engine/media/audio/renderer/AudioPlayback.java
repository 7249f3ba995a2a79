/*
 * Contract for an audio output sink: open with a format, start, write PCM buffers, set volume,
 * stop and release; implementations report which formats they accept.
 */
package com.evmevik.core.engine.media.audio.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;
import java.util.Vector;

public interface AudioPlayback {

    boolean open(MAudioFormat format);

    @NonNull
    Vector<MAudioFormat> getSupportedFormats();

    int write(ByteBuffer buffer);

    void release();

    boolean setVolume(float volume);

    boolean start();

    boolean stop();
}
