/*
 * Holds one model's draw request for a single frame: its render target matrix, and the texture
 * type the player compares when deciding whether to rebuild its blend renderer. Its state code
 * stops the whole frame when it is not the default.
 */
package app.animation;

import errors.ErrorCode;
import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;
import render.transform.TransformMatrix;

public class TextureSlot {

    /**
     * Final, so the same matrix object is kept and only its contents change.
     */
    public final TransformMatrix renderTarget = new TransformMatrix();
    public TextureRenderer.TextureType textureType;
    public ErrorCode state = ErrorCode.ZERO;
    public int index;

    public ErrorCode getState() {
        return state;
    }

    public TextureRenderer.TextureType getTextureType() {
        return textureType;
    }

    public TransformMatrix getRenderTarget() {
        return renderTarget;
    }

    public void setState(ErrorCode state) {
        this.state = state;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTextureType(TextureRenderer.TextureType textureType) {
        this.textureType = textureType;
    }
}
