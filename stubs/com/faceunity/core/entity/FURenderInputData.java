// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUExternalInputEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

/**
 * One frame handed to the render kit: its size, its texture and how to read it.
 */
public class FURenderInputData {
    public final int width;
    public final int height;

    @Nullable
    private FUTexture texture;

    @NonNull
    private FURenderConfig renderConfig = new FURenderConfig();

    public FURenderInputData(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    @NonNull
    public FURenderConfig d() {
        return renderConfig;
    }

    @Nullable
    public FUTexture e() {
        return texture;
    }

    public void i(@NonNull final FURenderConfig renderConfig) {
        this.renderConfig = renderConfig;
    }

    public void j(@Nullable final FUTexture texture) {
        this.texture = texture;
    }

    /**
     * An input texture.
     */
    public static class FUTexture {
        @NonNull
        public final FUInputTextureEnum inputTextureType;

        private int texId;

        public FUTexture(@NonNull final FUInputTextureEnum inputTextureType, final int texId) {
            this.inputTextureType = inputTextureType;
            this.texId = texId;
        }

        public int getTexId() {
            return texId;
        }

        public void c(final int texId) {
            this.texId = texId;
        }
    }

    /**
     * How the frame is to be read.
     */
    public static class FURenderConfig {
        @Nullable
        private FUExternalInputEnum externalInputType;

        @Nullable
        private CameraFacingEnum cameraFacing;

        @Nullable
        private FUTransformMatrixEnum inputTextureMatrix;

        @Nullable
        private FUTransformMatrixEnum outputMatrix;

        public void k(@NonNull final CameraFacingEnum cameraFacing) {
            this.cameraFacing = cameraFacing;
        }

        public void m(@NonNull final FUExternalInputEnum externalInputType) {
            this.externalInputType = externalInputType;
        }

        /**
         * The matrix applied to the output.
         */
        public void n(@NonNull final FUTransformMatrixEnum outputMatrix) {
            this.outputMatrix = outputMatrix;
        }

        /**
         * The matrix applied to the input texture.
         */
        public void p(@NonNull final FUTransformMatrixEnum inputTextureMatrix) {
            this.inputTextureMatrix = inputTextureMatrix;
        }
    }
}
