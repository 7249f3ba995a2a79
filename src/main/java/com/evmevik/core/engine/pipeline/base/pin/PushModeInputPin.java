/*
 * Input pin for push-mode flow: packages handed to receive are either passed to the subclass's
 * processPackage or released here. canReceive, isEndOfStream and canReceiveAt all return true, and
 * getReceiver returns the pin itself.
 */
package com.evmevik.core.engine.pipeline.base.pin;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.PackageReceiver;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNode;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;

/**
 * 推模型的输入pin
 *
 *
 */
public abstract class PushModeInputPin extends InputPin implements PackageReceiver {
    public PushModeInputPin(@NonNull Node node) {
        super(node);
    }


    /**
     * A package is processed only when the node is inactive and cannot enter STATE_STOP. In every
     * other case it is released here and SUCCESS is returned, so the sender never sees a dropped
     * package as an error.
     */
    @Override
    public final ErrorCode receive(MediaPackage mediaPackage) {
        AbstractNode nodeOfPin = (AbstractNode) getNode();
        if (!nodeOfPin.isActive() && !nodeOfPin.canEnterState(State.StateValue.STATE_STOP)) {
            return processPackage(mediaPackage);
        }
        mediaPackage.release();
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public boolean canReceive() {
        return true;
    }

    @Override
    public boolean isEndOfStream() {
        return true;
    }

    @Override
    public boolean canReceiveAt(Time time) {
        return true;
    }

    @Override
    public PackageReceiver getReceiver() {
        return this;
    }

    /**
     * doc: 处理mediaPackage，必须在方法结束时调用{@link MediaPackage#release()}
     * 方法
     */
    public abstract ErrorCode processPackage(MediaPackage mediaPackage);
}
