/*
 * Owns one GL texture id of the external or 2D kind; the constructor picks the GL target from the
 * type, createTexture asks GlUtils for an id of that kind, and release deletes it.
 */
package texture;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import gles.GlUtils;

import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;

public class Texture {
    public int textureId;
    public final int target;
    public final TextureRenderer.TextureType type;

    public Texture(@NonNull TextureRenderer.TextureType textureType) {
        // -1 marks that no texture exists yet; GL reserves name 0, so only positive ids are
        // treated as real by createTexture and release.
        this.textureId = -1;
        this.type = textureType;
        if (textureType == TextureRenderer.TextureType.EXTERNAL) {
            // GL_TEXTURE_EXTERNAL_OES
            this.target = 36197;
        } else {
            // GL_TEXTURE_2D
            this.target = 3553;
        }

    }

    public int getTextureId() {
        return this.textureId;
    }

    public boolean createTexture() {
        if (this.type == TextureRenderer.TextureType.EXTERNAL) {
            this.textureId = GlUtils.createExternalTexture();
        } else {
            this.textureId = GlUtils.createTexture2D();
        }

        // Creation counts as a success only when GlUtils returned a positive id.
        return this.textureId > 0;
    }

    public void release() {
        if (this.textureId > 0) {
            int[] mTextures = new int[]{this.textureId};
            GLES20.glDeleteTextures(1, mTextures, 0);
            // Any GL error raised by the delete is checked under the tag glDeleteTextures.
            GlUtils.checkGlError("glDeleteTextures");
        }

    }
}
