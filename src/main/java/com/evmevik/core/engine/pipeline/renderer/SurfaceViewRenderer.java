/*
 * Renders video frames produced on an EGL media thread into the Surface of an Android SurfaceView
 * or TextureView. setSurfaceView takes the view's current Surface and, for a SurfaceView,
 * registers for its holder callbacks. Every surface change goes through updateSurface. Once the
 * input pin is connected and the node cannot enter the release state, updateSurface hands the
 * surface to setSurface through a BlockingAction bound to the negotiated media thread. Otherwise
 * it calls setSurface directly on the calling thread. The allocator stamps each package it hands
 * out with the current surface, a one-shot update flag and the view size. renderPackage swaps the
 * window buffers, counts the frame for fps reporting and releases the package. surfaceLock guards
 * the surface and view fields that these paths share.
 */
package com.evmevik.core.engine.pipeline.renderer;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.gles.window.WindowSurfaceWrapper;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MEglFormat;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.allocator.AbstractAllocator;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.WindowExternalData;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceRenderListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.utils.FpsMonitor;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class SurfaceViewRenderer extends SyncAbstractRenderer implements SurfaceHolder.Callback, SurfaceViewController {

    private static final String TAG = "SurfaceViewRenderer";

    /**
     * Used both as the BlockingAction name in updateSurface and as this action's getName, so both
     * refer to the same action.
     */
    private static final String ACTION_BLOCKING_UPDATE_SURFACE = "BlockingUpdateSurfaceAction";

    /**
     * Carries one surface to setSurface when run; it yields no result. updateSurface sets
     * pendingSurface after construction and before running the action, so run never sees a stale
     * value from an earlier update.
     */
    public static class BlockingUpdateSurfaceAction implements Action<Void>, _Core_ {

        public Surface pendingSurface;

        public void setPendingSurface(Surface pendingSurface) {
            this.pendingSurface = pendingSurface;
        }

        @Override
        public void run() {
            SurfaceViewRenderer.applySurface(renderer, pendingSurface);
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return ACTION_BLOCKING_UPDATE_SURFACE;
        }

        public final SurfaceViewRenderer renderer;

        /**
         * Private, so the only instances are the ones updateSurface creates, one per surface
         * update.
         */
        private BlockingUpdateSurfaceAction(SurfaceViewRenderer renderer) {
            this.renderer = renderer;
        }
    }

    /**
     * Allocator whose packages carry WindowExternalData describing the render target. allocate
     * reserves nothing and reports success.
     */
    public static class SurfaceViewRenderPackageAllocator extends CommonAllocator {

        public final SurfaceViewRenderer renderer;

        public SurfaceViewRenderPackageAllocator(SurfaceViewRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public boolean allocate() {
            return true;
        }

        @Override
        public MediaPackage get(int usNeed) {
            // A null package from the base allocator is passed straight back, with no external
            // data touched.
            MediaPackage mediaPackage = super.get(usNeed);
            if (mediaPackage == null) {
                return null;
            }
            // The cast relies on every package having been built by createPackage below with
            // WindowExternalData attached. The fields are rewritten on every get, so a reused
            // package reflects the surface current when it is taken, not when it was created.
            WindowExternalData externalData = (WindowExternalData) mediaPackage.getExternalData();
            externalData.setSurface(SurfaceViewRenderer.surfaceOf(renderer));
            // consumeSurfaceUpdate is true only for the first package taken after a setSurface
            // call and then clears the flag. After one surface change, the next package gets true
            // and later ones get false until the surface changes again.
            externalData.setVisible(SurfaceViewRenderer.consumeSurfaceUpdateOf(renderer));
            externalData.setWidth(SurfaceViewRenderer.viewWidthOf(renderer));
            externalData.setHeight(renderer.getViewHeight());
            return mediaPackage;
        }

        @Override
        public AbstractAllocator.AbstractMediaPackage createPackage(@NonNull MMediaFormat mediaFormat, int size) {
            // The surface stored here is only the initial value; get overwrites it each time the
            // package is handed out.
            WindowExternalData external = new WindowExternalData();
            external.setSurface(SurfaceViewRenderer.surfaceOf(renderer));
            return new CommonMediaPackage(this, mediaFormat, size, external);
        }
    }

    /**
     * Averages fps samples in batches of 60 callbacks. For example, 60 samples summing to 1770
     * report 1770 / 60 = 29, since integer division drops the .5. Both counters then reset for the
     * next batch.
     */
    public static class FpsReporter implements FpsMonitor.Listener, _Core_ {

        public int frameRateSum;
        public int frameCount;

        private FpsReporter() {}

        @Override
        public void onFps(int renderFrameRate) {
            frameCount++;
            frameRateSum += renderFrameRate;
            if (frameCount >= 60) {
                reportFps(frameRateSum / frameCount);
                frameCount = 0;
                frameRateSum = 0;
            }
        }

        /**
         * Logs the average and sends a "preview_render_frame_rate" statistics event with the value
         * in ext0. The annotation declares the same code and parameter.
         */
        @MethodLogReporter(@Log(code = "preview_render_frame_rate", params = "{ext0: $averageFps}"))
        public final void reportFps(int averageFps) {
            MLog.info(TAG, "report fps: " + averageFps);
            StatisticsManager.getInstance().report(new StatisticsLogBuilder("preview_render_frame_rate")
                    .setType(0)
                    .setLevel(100)
                    .putExtra("ext0", String.valueOf(averageFps))
                    .build());
        }
    }

    /**
     * Error code carrying DEVICE_ERROR, info 1 and the node id registered for this class name. The
     * shared instance is what renderPackage returns when a buffer swap fails.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {

        public NodeErrorCode(PipelineErrorCode errorCode, short info) {
            super(errorCode, NodeIDProvider.getInstance().getId(SurfaceViewRenderer.class.getName()), info);
        }

        public static final NodeErrorCode instance = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 1);

        public static NodeErrorCode getInstance() {
            return instance;
        }
    }

    /**
     * Input pin that routes allocation to the surface-aware allocator. It also refuses upstream
     * formats that cannot supply the media thread that updateSurface later targets.
     */
    public static class SurfaceViewRenderInputPin extends RendererInputPin {

        public final SurfaceViewRenderer surfaceRenderer;

        public SurfaceViewRenderInputPin(SurfaceViewRenderer surfaceRenderer) {
            super(surfaceRenderer);
            this.surfaceRenderer = surfaceRenderer;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            // The instanceof test also covers a null extra. Any format without an MEglFormat extra
            // is refused before the renderer's own checks run.
            if (mediaFormat.getExtra() == null || !(mediaFormat.getExtra() instanceof MEglFormat)) {
                return NodeConnectedResult.EXTRA_DATA_NOT_OFFER;
            }
            MEglFormat format = mediaFormat.getExtra();
            if (format.getMediaThread() == null) {
                return NodeConnectedResult.EXTRA_DATA_NOT_OFFER;
            }
            // Passes on to RendererInputPin, which asks negotiateFormat for the VIDEO /
            // SURFACE_WINDOW check.
            return super.acceptFormat(mediaFormat);
        }

        @Override
        public PackageAllocator createAllocator(MMediaFormat negotiatedFormat) {
            // A fresh allocator is created and configured with the negotiated format each time the
            // pin connects.
            SurfaceViewRenderPackageAllocator allocator = new SurfaceViewRenderPackageAllocator(surfaceRenderer);
            allocator.configure(negotiatedFormat);
            return allocator;
        }
    }

    /**
     * getPin returns this pin as pin 0 instead of the base class inputPin, so this is the pin the
     * pipeline connects.
     */
    public final SurfaceViewRenderInputPin surfaceInputPin = new SurfaceViewRenderInputPin(this);

    /**
     * Null means there is nothing to draw into. Writes happen under surfaceLock together with
     * surfaceUpdatePending.
     */
    public volatile Surface renderSurface;
    public View view;

    public final List<SurfaceRenderListener> renderListeners = new ArrayList<>();

    public final Object surfaceLock = new Object();

    /**
     * Starts as true, so the first package handed out reports an update even if the surface has
     * never been changed.
     */
    public final AtomicBoolean surfaceUpdatePending = new AtomicBoolean(true);

    /**
     * Started in doStart and doResume, stopped in doPause and doStop. renderPackage feeds it one
     * frame per package.
     */
    public final FpsMonitor fpsMonitor;

    public SurfaceViewRenderer(@NonNull String name) {
        super(name);
        fpsMonitor = new FpsMonitor(name, false);
        fpsMonitor.setListener(new FpsReporter());
    }

    /**
     * These static accessors let the nested action and allocator reach the renderer's surface
     * state.
     */
    public static Surface surfaceOf(SurfaceViewRenderer renderer) {
        return renderer.getRenderSurface();
    }

    public static boolean consumeSurfaceUpdateOf(SurfaceViewRenderer renderer) {
        return renderer.consumeSurfaceUpdate();
    }

    public static int viewWidthOf(SurfaceViewRenderer renderer) {
        return renderer.getViewWidth();
    }

    public static void applySurface(SurfaceViewRenderer renderer, Surface surface) {
        renderer.setSurface(surface);
    }

    /**
     * Listeners are called from setSurface each time a non-null surface is set, in the order they
     * were added.
     */
    public void addRenderListener(SurfaceRenderListener listener) {
        renderListeners.add(listener);
    }

    @Override
    public Pin getPin(int index) {
        if (index != 0) {
            return null;
        }
        return surfaceInputPin;
    }

    public final void updateSurface(Surface newSurface) {
        // With no connected pin there is no negotiated format and so no media thread. The surface
        // is stored directly, and the first package after connecting still sees it.
        if (!surfaceInputPin.isConnected()) {
            MLog.warn(TAG, "input pin not connected, can not set surfaceView");
            this.setSurface(newSurface);
            return;
        }
        // When the node can enter the release state, the surface is likewise stored directly on
        // the calling thread instead of through the media thread.
        if (canEnterState(State.StateValue.STATE_RELEASE)) {
            MLog.warn(TAG, "state is stopped or release, can not set surfaceView");
            this.setSurface(newSurface);
            return;
        }
        MEglFormat localFormat = surfaceInputPin.getNegotiatedFormat().getExtra();
        // The media thread comes from the negotiated EGL format, which acceptFormat guaranteed to
        // be non-null when the pin connected.
        BlockingAction blockingAction = new BlockingAction<>(ACTION_BLOCKING_UPDATE_SURFACE, localFormat.getMediaThread(), new BlockingUpdateSurfaceAction(this), true);
        BlockingUpdateSurfaceAction action = (BlockingUpdateSurfaceAction) blockingAction.getAction();
        action.setPendingSurface(newSurface);
        blockingAction.run();
    }

    public final Surface getRenderSurface() {
        synchronized(surfaceLock) {
            return renderSurface;
        }
    }

    /**
     * Returns 0 when no view is attached, so allocator packages then carry a 0 width.
     * getViewHeight below behaves the same way.
     */
    public final int getViewWidth() {
        synchronized(surfaceLock) {
            if (view == null) {
                return 0;
            }
            return view.getWidth();
        }
    }

    public int getViewHeight() {
        synchronized(surfaceLock) {
            if (view == null) {
                return 0;
            }
            return view.getHeight();
        }
    }

    /**
     * getAndSet makes read-and-clear one atomic step, so at most one caller sees true per pending
     * update.
     */
    public final boolean consumeSurfaceUpdate() {
        return surfaceUpdatePending.getAndSet(false);
    }

    public final void setSurface(Surface newSurface) {
        boolean hasSurface = false;
        // The surface and the pending flag are set under one lock, so the allocator never reads
        // the new surface without the update flag set. Listeners run outside the lock with the
        // view's current size.
        synchronized(surfaceLock) {
            renderSurface = newSurface;
            surfaceUpdatePending.set(true);
            hasSurface = renderSurface != null;
        }
        // A null surface, as sent on surfaceDestroyed, still marks an update pending but notifies
        // no listener.
        if (!renderListeners.isEmpty() && hasSurface) {
            for (int index = 0; index < renderListeners.size(); ++index) {
                SurfaceRenderListener listener = renderListeners.get(index);
                listener.onSurfaceRender(view.getWidth(), view.getHeight());
            }
        }

    }

    @Override
    public ErrorCode doPause() {
        fpsMonitor.stop();
        return super.doPause();
    }

    @Override
    public ErrorCode doRelease() {
        // Detaching the callback stops holder events from calling updateSurface on a released
        // renderer.
        if (view != null && view instanceof SurfaceView) {
            ((SurfaceView)view).getHolder().removeCallback(this);
        }
        return super.doRelease();
    }

    @Override
    public ErrorCode doResume() {
        fpsMonitor.start();
        return super.doResume();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        fpsMonitor.start();
        return super.doStart(latch);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        fpsMonitor.stop();
        return super.doStop(latch);
    }

    @Override
    public void setSurfaceView(View newView) {
        MLog.debug(TAG, "setSurfaceView: " + (newView == null ? "null" : newView.hashCode()));
        // The old view's callback is removed first, so its surface events cannot overwrite the
        // surface of the new view.
        if (view != null && view instanceof SurfaceView) {
            ((SurfaceView) view).getHolder().removeCallback(this);
        }

        // The view is swapped under the lock because the allocator reads its size from the media
        // side.
        synchronized(surfaceLock) {
            view = newView;
        }
        Surface newSurface = null;
        if (newView != null) {
            if (newView instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView)newView;
                surfaceView.getHolder().addCallback(this);
                // Only take the surface once it is no longer being created and has a non-empty frame
                Rect surfaceFrame = surfaceView.getHolder().getSurfaceFrame();
                // A surface is taken only when the holder is not mid-creation and the frame is
                // non-empty. Otherwise newSurface stays null and surfaceChanged supplies the
                // surface later.
                if (!surfaceView.getHolder().isCreating() && surfaceFrame.width() != 0 && surfaceFrame.height() != 0) {
                    Surface surface = surfaceView.getHolder().getSurface();
                    // An invalid surface is not taken, so newSurface stays null.
                    if (surface == null || surface.isValid()) {
                        newSurface = surface;
                    }
                }
            } else if (newView instanceof TextureView) {
                TextureView textureView = (TextureView)newView;
                // Creates a new Surface each time it is called for a TextureView whose texture is
                // available; SurfaceHolder callbacks are only registered for SurfaceView, so later
                // texture changes do not reach this renderer.
                if (textureView.getSurfaceTexture() != null) {
                    newSurface = new Surface(textureView.getSurfaceTexture());
                }
            }
        }
        // Runs even when newSurface is null, which clears any surface left over from a previous
        // view.
        updateSurface(newSurface);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is picked up in surfaceChanged
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The holder's surface is forwarded on every change, covering both first availability and
        // resizes.
        updateSurface(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears the render surface before the holder's surface goes away.
        updateSurface(null);
    }

    @Override
    public NodeConnectedResult negotiateFormat(MMediaFormat format) {
        // Only VIDEO with the SURFACE_WINDOW subformat connects. The major format is checked
        // first, so an audio format reports MAJOR_TYPE_NOT_MATCHED whatever its subformat.
        if (format.getMajorFormat() != MMediaFormat.MajorFormat.VIDEO) {
            return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
        } else if (format.getSubFormat() != MMediaFormat.SubFormat.SURFACE_WINDOW) {
            return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
        } else {
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }
    }

    @Override
    public Vector<MMediaFormat> queryFormats() {
        // Returns null, so the pin offers no format list of its own.
        return null;
    }

    @Override
    public ErrorCode renderPackage(@NonNull MediaPackage mediaPackage) {
        try {
            WindowExternalData external = (WindowExternalData)mediaPackage.getExternalData();
            WindowSurfaceWrapper surfaceWrapper = external.getSurfaceWrapper();
            // The package timestamp becomes the presentation time of the frame swapped next.
            surfaceWrapper.setPresentationTime(mediaPackage.getTimestamp().getValue());
            boolean swapped = surfaceWrapper.swapBuffers();
            // The frame is counted for fps whether or not the swap succeeded.
            fpsMonitor.onFrame();
            if (!swapped) {
                MLog.error(TAG, "doRender failed");
                return NodeErrorCode.getInstance();
            }
            return PipelineErrorCode.SUCCESS;
        } finally {
            // The package is released on every path, including an exception from the surface
            // wrapper.
            mediaPackage.release();
        }
    }
}
