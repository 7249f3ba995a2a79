/*
 * Carries one model's result for one draw: the texture id to compose, its texture type, a
 * transformer whose matrix and alpha the layer applies, and an error. DrawAction lists cuts in
 * model order and uses that order as the compose renderer's slot indices.
 */
package com.evmevik.core.engine.media.tailor.component;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.tailor.transform.TextureTransformer;

/**
 * A ModelCut contains the formula that how a Model transferred at specific time.
 * You should use a {@link TextureTransformer} to transfer the target texture.
 */
public class ModelCut implements _Core_ {

    public final TextureTransformer transformer = new TextureTransformer();
    /**
     * Stays NONE unless set; any other value makes the layer drop all cuts for that frame.
     */
    public MediaErrorCode errorCode = MediaErrorCode.NONE;
    public int textureId;
    /**
     * Null until set; the layer compares it by identity with the types its compose renderer was
     * built for.
     */
    public TextureRenderer.TextureType textureType;

    public MediaErrorCode getError() {
        return errorCode;
    }

    public int getTextureId() {
        return textureId;
    }

    public TextureRenderer.TextureType getTextureType() {
        return textureType;
    }

    public TextureTransformer getTransformer() {
        return transformer;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void setError(MediaErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setTextureType(TextureRenderer.TextureType textureType) {
        this.textureType = textureType;
    }
}
