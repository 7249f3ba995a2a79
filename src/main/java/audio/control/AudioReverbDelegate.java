/*
 * Forwards reverb settings and the enable state to an Effect through the dispatcher.
 * applyParameter first checks that an effect is set and that every parameter is in range. It then
 * queues a task that builds Effect.Settings and passes them to the effect. setEnabled queues the
 * enable flag the same way. A false return means the request was refused up front, while true only
 * means the task was handed off, not that it has run.
 */
package audio.control;

import androidx.annotation.NonNull;

import app.filter.Effect;
import audio.effects.ResultListener;
import audio.effects.ReverbController;
import zalnerix.live.sdk.utils.IsolationExecutor;
import log.Logger;

public class AudioReverbDelegate implements ReverbController {

    public final ResultListener dispatcher;
    /**
     * Must be set through setReverb before any call can succeed. The queued tasks read it again
     * when they run.
     */
    public Effect reverb;


    public AudioReverbDelegate(ResultListener dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean applyParameter(@NonNull ReverbParameter c) {
        Logger.e("Config, AudioReverbConfigDelegate", "setParameter:" + c.toString());
        // This check comes before validation, so with no effect set even valid parameters return
        // false.
        if (reverb == null) return false;
        if (!validateParams(c)) return false;

        dispatcher.onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                // The values are read from c when the task runs, not when applyParameter was
                // called.
                Effect.Settings s = new Effect.Settings(
                        c.getPreDelayMs(), c.getRoomSize(), c.getDamping(), c.getWet(), c.getDry(), c.getWidth()
                );
                reverb.create(s);
            }
        }, false);
        return true;
    }

    public void setReverb(Effect effect) {
        this.reverb = effect;
    }

    /**
     * Dry, wet, damping, room size and width must each lie in 0 to 1 inclusive, and the pre-delay
     * must not be negative. For example, wet 1.0 passes, while wet 1.2 or damping -0.1 returns
     * false.
     */
    public final boolean validateParams(ReverbParameter p) {
        Logger.e("Config, AudioReverbConfigDelegate", "checkParamsValidation:" + p.toString());
        if (p.getDry() > 1f || p.getDry() < 0f) {
            return false;
        }

        if (p.getWet() > 1f || p.getWet() < 0f) {
            return false;
        }

        if (p.getDamping() > 1f || p.getDamping() < 0f) {
            return false;
        }

        if (p.getRoomSize() > 1f || p.getRoomSize() < 0f) {
            return false;
        }

        if (p.getWidth() > 1f || p.getWidth() < 0f) {
            return false;
        }

        return p.getPreDelayMs() >= 0;
    }


    @Override
    public final boolean setEnabled(boolean enable) {
        Logger.e("Config, AudioReverbConfigDelegate", "setEnabled:" + enable);
        if (reverb == null) return false;

        dispatcher.onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                reverb.setEnabled(enable);
            }
        }, false);

        return true;
    }

}
