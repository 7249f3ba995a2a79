/*
 * Base pipeline node whose lifecycle steps all report SUCCESS and which tracks an active flag
 * through the state machine's hooks. The flag is raised in beforeStop and cleared in onStopped and
 * beforePrepare, so it stays set after a stop that fails or throws until the next prepare. The
 * node's name serves both as the stage name in illegal-state messages and as the title.
 */
package app.pipeline;

import androidx.annotation.NonNull;

import sync.ActionLatch;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.PinSource;
import pipeline.PipelineState;
import pipeline.ResultStatus;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractPipelineNode extends NoOpStateMachine implements PinSource {
    public AtomicBoolean active = new AtomicBoolean(false);
    public String name;
    public PipelineState owner;

    @Override
    public void beforeStop() {
        this.active.set(true);
    }

    @Override
    public String getStageName() {
        return getName();
    }

    @Override
    @NonNull
    public ResultStatus doPrepare() {
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doStart(ActionLatch actionLatch) {
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch actionLatch) {
        return PipelineErrorCode.SUCCESS;
    }

    public PipelineState getOwner() {
        return this.owner;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.name;
    }

    public boolean isActive() {
        return this.active.get();
    }

    @Override
    public void onStopped() {
        this.active.set(false);
    }

    @Override
    public void beforePrepare() {
        this.active.set(false);
    }
}
