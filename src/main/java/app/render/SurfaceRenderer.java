/*
 * Connects a single-pin renderer to SurfaceView lifecycle callbacks. surfaceChanged passes the
 * holder's surface to setSurface and surfaceDestroyed passes null, while surfaceCreated does
 * nothing. doRelease removes this callback from the view's holder, when view is a SurfaceView,
 * before the base release, and getPin returns null for every index.
 */
package app.render;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import sync.ActionLatch;
import zalnerix.live.core.engine.pipeline.Pin;
import pipeline.ResultStatus;

public class SurfaceRenderer extends SinglePinRenderer implements SurfaceHolder.Callback {

    public View view;

    @Override
    public ResultStatus doStop(ActionLatch timestamp) {
        throw null;
    }

    @Override
    public ResultStatus doRelease() {
        if (view != null && view instanceof SurfaceView)
            ((SurfaceView) view).getHolder().removeCallback(this);
        return super.doRelease();
    }

    public final void setSurface(Surface surface) {
        throw null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        setSurface(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        setSurface(null);
    }

    @Override
    public ResultStatus doStart(ActionLatch timestamp) {
        throw null;
    }

    @Override
    public Pin getPin(int i) {
        return null;
    }
}
