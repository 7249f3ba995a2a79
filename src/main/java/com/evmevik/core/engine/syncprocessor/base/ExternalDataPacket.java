/*
 * Mutable holder for one unit of media passed between processors: a byte buffer and index plus
 * optional audio format, video format and texture type, each reachable both as a public field and
 * through a getter and setter.
 */
package com.evmevik.core.engine.syncprocessor.base;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.video.MVideoFormat;

import java.nio.ByteBuffer;

public class ExternalDataPacket implements _Core_ {
    /**
     * May be null; BaseProcessor.process then skips its byte counts, otherwise it reads limit().
     */
    public ByteBuffer buffer;
    public int index;
    public MAudioFormat audioFormat;
    public TextureRenderer.TextureType textureType;
    public MVideoFormat videoFormat;

    public MAudioFormat getAudioFormat() {
        return audioFormat;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }
    public int getIndex() { return index; }

    public TextureRenderer.TextureType getTextureType() {
        return textureType;
    }

    public MVideoFormat getVideoFormat() {
        return videoFormat;
    }

    public void setAudioFormat(MAudioFormat audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public void setIndex(int index) { this.index = index; }

    public void setTextureType(TextureRenderer.TextureType textureType) {
        this.textureType = textureType;
    }

    public void setVideoFormat(MVideoFormat videoFormat) {
        this.videoFormat = videoFormat;
    }


}
