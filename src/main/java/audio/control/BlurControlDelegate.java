/*
 * Forwards blur enable, level and step changes to a BlurControl by queuing one task per call on
 * the dispatcher. Each task checks for null when it runs. A control set through setBlur after a
 * call but before its task runs still receives the change. A call made while no control is ever
 * set is dropped without notice.
 */
package audio.control;

import app.filter.BlurControl;
import audio.effects.BlurController;
import audio.effects.ResultListener;
import zalnerix.live.sdk.utils.IsolationExecutor;
import log.Logger;

public class BlurControlDelegate implements BlurController {


    public final ResultListener dispatcher;

    public BlurControl blur;
    public BlurControlDelegate(ResultListener dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * These setters return nothing, so a caller cannot tell whether a blur control was present.
     */
    @Override
    public void setBlurEnabled(boolean enable) {
        Logger.e("BlurControlDelegate", "setBlurEnabled: " + enable);
        dispatcher.onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                if (blur != null){
                    blur.setEnabled(enable);
                }
            }
        }, false);
    }

    @Override
    public void setBlurLevel(float blurLevel) {
        Logger.e("BlurControlDelegate", "setBlurLevel: " + blurLevel);
        dispatcher.onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                if (blur != null){
                    blur.setBlurLevel(blurLevel);
                }
            }
        }, false);
    }

    @Override
    public void setBlurStep(int blurStep) {
        Logger.e("BlurControlDelegate", "setBlurStep: " + blurStep);
        dispatcher.onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                if (blur != null){
                    blur.setBlurStep(blurStep);
                }
            }
        }, false);
    }

    public void setBlur(BlurControl blur) {
        this.blur = blur;
    }

}
