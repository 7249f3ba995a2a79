package app.animation;

import errors.ErrorCode2;
import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;
import render.transform.TransformMatrix;

/**
 * Result of drawing one model for one frame. A non-default state marks the draw as failed.
 */
public class TextureSlot {

    public final TransformMatrix renderTarget = new TransformMatrix();
    public TextureRenderer.TextureType textureType;
    /**
     * Starts as ZERO, which means no error.
     */
    public ErrorCode2 state = ErrorCode2.ZERO;
    public int index;

    public ErrorCode2 getState() {
        return state;
    }

    public TextureRenderer.TextureType getTextureType() {
        return textureType;
    }

    public TransformMatrix getRenderTarget() {
        return renderTarget;
    }

    public void setState(ErrorCode2 state) {
        this.state = state;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTextureType(TextureRenderer.TextureType textureType) {
        this.textureType = textureType;
    }
}
