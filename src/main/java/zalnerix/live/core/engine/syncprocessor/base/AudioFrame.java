/*
 * Mutable holder passed between Processor instances. An audio frame fills buffer and format; a
 * video frame fills textureId, textureType and videoFormat. The fields are public and the
 * accessors add nothing, so both read and write the same state.
 */
package zalnerix.live.core.engine.syncprocessor.base;

import java.nio.ByteBuffer;

import app.media2.EffectParams;
import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;

/**
 * One unit of media handed from processor to processor: PCM in a buffer with its format, or a
 * texture with its type and video size. Any field may be unset.
 */
public class AudioFrame {
    /**
     * Processor.process adds this buffer's limit() to its byte counters.
     */
    public ByteBuffer buffer;
    public MAudioFormat format;
    /**
     * Zero when unset, the default for a Java int.
     */
    public int textureId;
    public TextureRenderer.TextureType textureType;
    public EffectParams videoFormat;

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public MAudioFormat getFormat() {
        return format;
    }

    public void setFormat(MAudioFormat format) {
        this.format = format;
    }

    public int getTextureId() {
        return textureId;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public TextureRenderer.TextureType getTextureType() {
        return textureType;
    }

    public void setTextureType(TextureRenderer.TextureType textureType) {
        this.textureType = textureType;
    }

    public EffectParams getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(EffectParams videoFormat) {
        this.videoFormat = videoFormat;
    }
}
