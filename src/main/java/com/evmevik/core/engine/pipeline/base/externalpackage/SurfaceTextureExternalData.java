/*
 * Describes one texture frame: its texture type, unit and id, its size, a 4x4 transform matrix, an
 * optional framebuffer object and the camera facing. The constructor sets the matrix to identity,
 * so a frame with no transform is drawn unchanged. copyFrom takes over every field except the
 * framebuffer object, and writes the matrix into this instance's own array rather than adopting
 * the source array.
 */
package com.evmevik.core.engine.pipeline.base.externalpackage;

import android.opengl.Matrix;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.gles.util.FrameBufferObject;
import com.evmevik.core.engine.media.video.config.CameraConfiguration;
import com.evmevik.core.engine.pipeline.CopyableExternalData;

public class SurfaceTextureExternalData implements CopyableExternalData, _Core_{
    public TextureRenderer.TextureType textureType;
    /**
     * A value of -1 marks that no texture unit has been assigned yet.
     */
    public int textureUnit = -1;
    public int textureId;
    public int width;
    public int height;
    /**
     * This is a 4x4 matrix in the column-major layout of android.opengl.Matrix. The array belongs
     * to this instance, and only its contents are ever replaced.
     */
    public float[] transformMatrix = new float[16];
    public FrameBufferObject frameBufferObject;
    public CameraConfiguration.Facing facing;

    public SurfaceTextureExternalData(TextureRenderer.TextureType textureType){
        this.textureType = textureType;
        Matrix.setIdentityM(transformMatrix, 0);
    }

    @Override
    public boolean copyFrom(CopyableExternalData other) {
        // Mixing data types throws instead of returning false.
        if (!(other instanceof SurfaceTextureExternalData)) {
            throw new RuntimeException("copyFrom error");
        }
        SurfaceTextureExternalData copied = (SurfaceTextureExternalData) other;
        setTextureType(copied.getTextureType());
        setTextureUnit(copied.getTextureUnit());
        setTextureId(copied.getTextureId());
        setWidth(copied.getWidth());
        setHeight(copied.getHeight());
        // Values are copied element by element, so later edits to the source frame's matrix do not
        // reach this frame.
        setTransformMatrix(copied.getTransformMatrix());
        setFacing(copied.getFacing());
        return true;
    }

    public CameraConfiguration.Facing getFacing() {
        return facing;
    }

    public FrameBufferObject getFrameBufferObject() {
        return frameBufferObject;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTextureUnit() {
        return textureUnit;
    }

    public TextureRenderer.TextureType getTextureType() {
        return textureType;
    }

    /**
     * Returns the live array, not a copy, so writing to it changes this frame's transform.
     */
    public float[] getTransformMatrix() {
        return transformMatrix;
    }

    public int getTextureId() {
        return textureId;
    }

    public void setFacing(CameraConfiguration.Facing facing) {
        this.facing = facing;
    }

    public void setFrameBufferObject(FrameBufferObject frameBufferObject) {
        this.frameBufferObject = frameBufferObject;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTextureUnit(int textureUnit) {
        this.textureUnit = textureUnit;
    }

    public void setTextureType(TextureRenderer.TextureType textureType) {
        this.textureType = textureType;
    }

    /**
     * Copies exactly 16 floats. A shorter source makes arraycopy throw IndexOutOfBoundsException,
     * and a null source throws NullPointerException.
     */
    public void setTransformMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, transformMatrix, 0, transformMatrix.length);
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }
}
