/*
 * Keeps a gate flag that doPrepare opens and each completion notification recomputes from
 * isInStates over requiredStates.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.pipeline.State;

import pipeline.PipelineState;
import pipeline.ResultStatus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StateGatedProcessor2 extends AllocatorProcessor implements PipelineState.CompletionListener
{

    public AtomicBoolean gateOpen;
    public List<State.StateValue> requiredStates;

    @Override
    public void onComplete()
    {
        updateGate();
    }

    @NonNull
    @Override
    public ResultStatus doPrepare()
    {
        // Opened at every prepare, before the base preparation, and it stays open until the next
        // onComplete.
        gateOpen.set(true);
        return super.doPrepare();
    }

    public final void updateGate()
    {
        // The gate is closed while isInStates reports true for the required states, and open
        // otherwise.
        gateOpen.set(!isInStates(requiredStates));
    }
}
