/*
 * Wraps an Android Bitmap as a GL texture layer of the normal texture type. getFrameIndex uploads
 * the bitmap lazily on its first call and caches the texture id for later frames. If no bitmap is
 * set by then, it records an error in commandState, which buildCommand returns. onRelease deletes
 * the texture and drops the bitmap, so a new bitmap set afterwards is uploaded again.
 */
package app.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import animation.MotionLayer;
import app.layout.model.Layer;
import app.layout.model.Renderable;
import errors.ErrorCode;
import gles.GlUtils;
import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;
import zalnerix.live.core.engine.media.tailor.loader.LoadResult;
import timing.Timestamp;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BitmapTexture extends MotionLayer {
    /**
     * GL texture handle, where 0 means nothing has been uploaded yet or the texture was released.
     */
    public int textureId;
    public Bitmap bitmap;
    public ErrorCode commandState;

    public BitmapTexture(String id, LoadResult object) {
        super(id);
        commandState = ErrorCode.ZERO;

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public ErrorCode buildCommand() {
        return commandState;
    }

    @Override
    public TextureRenderer.TextureType getTextureType() {
        return TextureRenderer.TextureType.NORMAL;
    }

    @Override
    public ErrorCode onPrepare(Context context, Renderable d) {
        return prepareFrom(context, (Layer) d);
    }

    @Override
    public ErrorCode prepareFrom(Context context, Layer config) {
        config.getResUri();
        throw null;
    }

    @Override
    public void onRelease() {
        if (textureId != 0) {
            int handles[] = {textureId};
            // Cleared before deletion so that later frames upload again instead of returning a
            // deleted handle.
            textureId = 0;
            GLES20.glDeleteTextures(handles.length, handles, 0);
        }
        bitmap = null;
    }

    @Override
    public int getFrameIndex(Timestamp time) {
        if (textureId > 0) {
            return textureId;
        }

        if (bitmap == null) {
            commandState = ErrorCode.PipelineErrorCodes.NODE_STOP_FAILED;
            return textureId;
        }

        ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(bitmap.getByteCount()).order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(pixelBuffer);
        // copyPixelsToBuffer leaves the position at the end of the buffer, so rewinding lets the
        // upload read from the first pixel.
        pixelBuffer.rewind();
        textureId = GlUtils.createTexture(pixelBuffer, bitmap.getWidth(), bitmap.getHeight(), GLES20.GL_RGBA);

        return textureId;
    }
}
