/*
 * Base for renderers that consume packages synchronously through a single push-mode input pin. The
 * pin forwards each call to an overridable hook on the renderer. acceptFormat goes to
 * negotiateFormat, getSupportedFormats to queryFormats, canReceiveAt to isTimeReady and
 * isEndOfStream to isAcceptingData. processPackage goes through handlePackage to renderPackage.
 * handlePackage drops packages once the node can enter the stop state.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.InputPin;
import com.evmevik.core.engine.pipeline.base.pin.PushModeInputPin;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.Vector;

public abstract class SyncAbstractRenderer extends AbstractRenderer {
    public SyncAbstractRenderer(@NonNull String name) {
        super(name);
    }

    /**
     * getPin exposes it as the only pin, index 0, matching getPinCount; any other index gives
     * null.
     */
    public final RendererInputPin inputPin = new RendererInputPin(this);

    @Override
    public Pin getPin(int index) {
        if (index != 0)
            return null;
        return getInputPin();
    }

    public InputPin getInputPin() {
        return inputPin;
    }

    /**
     * Defaults to true. Subclasses add their own checks and then fall back to this.
     */
    public boolean isAcceptingData() {
        return true;
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    public abstract NodeConnectedResult negotiateFormat(MMediaFormat mediaFormat);

    public abstract ErrorCode renderPackage(@NonNull MediaPackage mediaPackage);

    public boolean isTimeReady(Time time) {
        return true;
    }

    public abstract Vector<MMediaFormat> queryFormats();

    public static class RendererInputPin extends PushModeInputPin {

        public RendererInputPin(SyncAbstractRenderer renderer) {
            super(renderer);
            this.renderer = renderer;
        }

        @Override
        public boolean isEndOfStream() {
            return renderer.isAcceptingData();
        }

        @Override
        public boolean canReceiveAt(Time time) {
            return renderer.isTimeReady(time);
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return renderer.queryFormats();
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            return renderer.negotiateFormat(mediaFormat);
        }

        @Override
        public ErrorCode processPackage(@NonNull MediaPackage mediaPackage) {
            return renderThrough(renderer, mediaPackage);
        }

        /**
         * Asks for a single buffer, with a reported size of 0.
         */
        @Override
        public int getBufferCount() {
            return 1;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        public final SyncAbstractRenderer renderer;
    }

    public static ErrorCode renderThrough(SyncAbstractRenderer renderer, MediaPackage mediaPackage) {
        return renderer.handlePackage(mediaPackage);
    }

    /**
     * When the node can enter the stop state, the package is released here and SUCCESS is returned
     * without rendering. Otherwise renderPackage takes ownership and must release the package
     * itself, as both renderers here do in a finally block.
     */
    private ErrorCode handlePackage(@NonNull MediaPackage mediaPackage) {
        if (canEnterState(State.StateValue.STATE_STOP)) {
            mediaPackage.release();
            return PipelineErrorCode.SUCCESS;
        }

        return renderPackage(mediaPackage);
    }
}
