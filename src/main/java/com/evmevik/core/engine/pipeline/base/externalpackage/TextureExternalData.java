/*
 * Describes a plain texture handle passed between pipeline nodes, with its type, id, mip level and
 * size. copyFrom overwrites all five fields from another instance of the same class.
 */
package com.evmevik.core.engine.pipeline.base.externalpackage;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.pipeline.CopyableExternalData;

public class TextureExternalData implements CopyableExternalData, _Core_ {
    /**
     * Defaults to NORMAL, so a fresh instance has a usable type before anything is copied in.
     */
    public TextureRenderer.TextureType textureType = TextureRenderer.TextureType.NORMAL;
    /**
     * A value of -1, here and in mipLevel, marks a value not yet set. Width and height start at 0.
     */
    public int textureId = -1;
    public int mipLevel = -1;
    public int height;
    public int width;

    @Override
    public boolean copyFrom(CopyableExternalData other) {
        // Any other data type throws instead of returning false, so callers must pair like with
        // like.
        if (!(other instanceof TextureExternalData)) {
            throw new RuntimeException("copyFrom error");
        }
        TextureExternalData copied = (TextureExternalData) other;
        setTextureId(copied.getTextureId());
        setTextureType(copied.getTextureType());
        setMipLevel(copied.getMipLevel());
        setWidth(copied.getWidth());
        setHeight(copied.getHeight());
        return true;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getMipLevel() {
        return mipLevel;
    }

    public TextureRenderer.TextureType getTextureType() {
        return textureType;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMipLevel(int mipLevel) {
        this.mipLevel = mipLevel;
    }

    public void setTextureType(TextureRenderer.TextureType textureType) {
        this.textureType = textureType;
    }
}
