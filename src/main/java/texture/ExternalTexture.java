/*
 * GL texture of the external type backed by a SurfaceTexture and a Surface, so a producer such as
 * a camera can write frames that GL then samples. createTexture first makes the GL texture id and
 * then wraps it; updateFrame latches the newest frame and waits for GL to finish. Release runs in
 * reverse order: surface, then SurfaceTexture, then the GL id. These GL calls need a thread with a
 * current GL context.
 */
package texture;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import timing.Timestamp;

import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;

public class ExternalTexture extends Texture {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public Timestamp timestamp = Timestamp.of(0L);

    public ExternalTexture() {
        super(TextureRenderer.TextureType.EXTERNAL);
    }

    @Override
    public boolean createTexture() {
        if (!super.createTexture()) {
            return false;
        } else {
            // The wrappers are built only once super has produced an id, and success depends on
            // the Surface being valid.
            this.surfaceTexture = new SurfaceTexture(getTextureId());
            this.surface = new Surface(this.surfaceTexture);
            return this.surface.isValid();
        }
    }

    @Override
    public void release() {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }

        if (this.surfaceTexture != null) {
            // The frame listener is cleared before release so the released SurfaceTexture no
            // longer calls back into it.
            this.surfaceTexture.setOnFrameAvailableListener((SurfaceTexture.OnFrameAvailableListener)null);
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }

        super.release();
    }

    public Surface getSurface() {
        return this.surface;
    }

    public SurfaceTexture getSurfaceTexture() {
        return this.surfaceTexture;
    }

    public final void finishGl() {
        GLES20.glFinish();
    }

    public void updateFrame() {
        if (this.surfaceTexture != null) {
            // updateTexImage latches the newest frame into the texture and glFinish blocks until
            // queued GL commands complete; before createTexture or after release this does
            // nothing.
            this.surfaceTexture.updateTexImage();
            finishGl();
        }
    }
}
