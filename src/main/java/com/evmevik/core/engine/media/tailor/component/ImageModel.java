/*
 * Supplies a still image as a model texture. onInitialize loads a bitmap through the loader, and
 * the first getFrameIndex call uploads it as an RGBA GL texture whose id is cached and returned
 * for every later time. A missing bitmap is recorded as error 102, which getEmptyStatus reports,
 * and width and height then read as 0. onRelease deletes the texture and drops the bitmap, so any
 * later call finds no bitmap and records the error again.
 */
package com.evmevik.core.engine.media.tailor.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.gles.util.GlUtil;
import com.evmevik.core.engine.media.tailor.base.AbstractModel;
import com.evmevik.core.engine.media.tailor.config.ModelConfig;
import com.evmevik.core.engine.media.tailor.loader.ImageLoader;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class ImageModel extends AbstractModel {

    public final ImageLoader loader;
    /**
     * Zero means no texture has been uploaded yet.
     */
    public int textureId;

    public MediaErrorCode error = MediaErrorCode.NONE;
    public Bitmap bitmap;

    public ImageModel(String name, ImageLoader loader) {
        super(name);
        this.loader = loader;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRelease() {
        // The field is cleared before deleting so a second release does nothing; glDeleteTextures
        // needs a GL context current on the calling thread.
        int textureId = this.textureId;
        if (textureId != 0) {
            this.textureId = 0;
            int[] textures = {textureId};
            GLES20.glDeleteTextures(textures.length, textures, 0);
        }
        bitmap = null;
    }

    @Override
    public MediaErrorCode getEmptyStatus() {
        return error;
    }

    @Override
    public TextureRenderer.TextureType getTextureType() {
        return TextureRenderer.TextureType.NORMAL;
    }

    @Override
    public int getFrameIndex(Time currentTime) {
        // Returns the same texture for any time, since the image does not change.
        if (textureId > 0) {
            return textureId;
        }
        // Returns 0 here, the unset texture id.
        if (bitmap == null) {
            error = MediaErrorCode.VideoTailor.videoTailorError102;
            return textureId;
        }
        // A direct, native-order buffer sized to the bitmap's bytes receives the pixels; the copy
        // advances its position, so it is rewound before the upload reads it.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bitmap.getByteCount())
                .order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(buffer);
        ((Buffer) buffer).rewind();
        textureId = GlUtil.createTexture(buffer, bitmap.getWidth(), bitmap.getHeight(), GLES20.GL_RGBA);
        return textureId;
    }

    @Override
    public int getSourceWidth() {
        if (bitmap == null) {
            error = MediaErrorCode.VideoTailor.videoTailorError102;
            return 0;
        }
        return bitmap.getWidth();
    }

    @Override
    public int getSourceHeight() {
        if (bitmap == null) {
            error = MediaErrorCode.VideoTailor.videoTailorError102;
            return 0;
        }
        return bitmap.getHeight();
    }

    @Override
    public MediaErrorCode onInitialize(Context context, ModelConfig modelConfig) {
        // The loader's result sets the error; the base configure's result is kept only when the
        // bitmap loaded.
        bitmap = loader.loadBitmap(context, modelConfig.getResUri());
        if (bitmap != null) {
            error = MediaErrorCode.NONE;
        } else {
            error = MediaErrorCode.VideoTailor.videoTailorError102;
        }
        MediaErrorCode baseError = super.onInitialize(context, modelConfig);
        if (bitmap != null) {
            error = baseError;
        }
        return error;
    }
}
