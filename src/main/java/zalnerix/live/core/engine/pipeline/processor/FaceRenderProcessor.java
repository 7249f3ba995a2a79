/*
 * Holds a FaceUnity FURenderKit in a processor that reports two pins but returns none. doPrepare
 * lowers FaceUnity kit and core logging to warnings before preparing. doRelease frees the render
 * kit before the superclass release.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.faceunity.FURenderManager;
import com.faceunity.core.utils.FULogger;

import sync.ActionLatch;
import zalnerix.live.core.engine.pipeline.Pin;
import pipeline.ResultStatus;

import java.util.Vector;

public class FaceRenderProcessor extends PinnedProcessor {

    public FURenderKit renderKit;

    @Override
    public Pin getPin(int index) {
        // No pin is exposed: every index gives null, although getPinCount reports 2.
        return null;
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // Log levels are set before super.doPrepare, so any FaceUnity output during preparation is
        // already filtered to warnings.
        FURenderManager.setKitDebug(FULogger.LogLevel.WARN);
        FURenderManager.setCoreDebug(FULogger.LogLevel.WARN);
        return super.doPrepare();
    }

    @Override
    public ResultStatus doRelease() {
        // renderKit must be non-null here; it is freed before the superclass tears down.
        renderKit.releaseSafe();
        return super.doRelease();
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        throw null;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        Vector<ConnectedAllocatorPin> pins = new Vector<>();
        pins.add(null);
        return pins;
    }
}
