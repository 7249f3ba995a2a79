/*
 * Answers each selection event by queuing a task on the dispatcher with the flag true. The task's
 * only work is a call to getSource.
 */
package audio.control;

import java.util.List;

import app.filter.SelectionListener;
import audio.effects.EventSource;
import audio.effects.ResultListener;
import zalnerix.live.sdk.utils.IsolationExecutor;

public class StateListenerDelegate
    implements SelectionListener
{

    public final ResultListener dispatcher;

    public StateListenerDelegate(ResultListener dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onSelect(List<Integer> indexes, int sampleRate, boolean fromRhythmMode) {
        dispatcher.onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                getSource(StateListenerDelegate.this);
            }
        }, true);
    }

    // No source is wired up, so this always yields null.
    public static EventSource getSource(StateListenerDelegate delegate) {
        return null;
    }
}
