// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.entity;

import androidx.annotation.Nullable;

/**
 * What the render kit gives back for a frame.
 */
public class FURenderOutputData {
    @Nullable
    private final FUTexture texture;

    public FURenderOutputData(@Nullable final FUTexture texture) {
        this.texture = texture;
    }

    /**
     * The output texture, or null when the frame carried none.
     */
    @Nullable
    public FUTexture a() {
        return texture;
    }

    /**
     * An output texture.
     */
    public static class FUTexture {
        private final int texId;

        public FUTexture(final int texId) {
            this.texId = texId;
        }

        /**
         * The texture id.
         */
        public int b() {
            return texId;
        }
    }
}
