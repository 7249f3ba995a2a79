/*
 * Bridges the SDK-facing tailor controller to the pipeline's TailorController in both directions.
 * Config requests go out through taskPoster as tasks. The pipeline reports back through the
 * Callback methods, which forward to the user callback. controller, callback and taskPoster are
 * plain fields that must be set before the calls that use them.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.TailorController;
import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.interfaces.action.MTailorController;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.utils.IsolationThread;

import org.json.JSONObject;

public class TailorControllerDelegate implements MTailorController, TailorController.Callback {

    public TailorController controller;
    public MTailorController.Callback callback;
    public MThreadTaskPoster taskPoster;

    public static TailorController getController(TailorControllerDelegate delegate) {
        return delegate.controller;
    }

    public static MTailorController.Callback getCallback(TailorControllerDelegate delegate) {
        return delegate.callback;
    }

    /**
     * Registers this delegate as the pipeline callback, so onTailorStart and onTailorError arrive
     * here. A null controller is stored without registering.
     */
    public void setController(TailorController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.setTailorCallback(this);
        }
    }

    @Override
    public void onTailorStart() {
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                // The field is read once inside the task, so the callback used is the one present
                // when the task runs, not when it was posted. The null check and the call see the
                // same value.
                MTailorController.Callback cb = callback;
                if (cb != null) {
                    cb.onSuccess();
                } else {
                    MLog.e("TailorControllerDelegate", "onReady: callback == null");
                }
            }
        }, false);
    }

    @Override
    public void onTailorError(ErrorCode errorCode) {
        // Success codes are ignored. Failures reach onFailure directly on the calling thread, not
        // through taskPoster.
        if (!errorCode.isSuccess()) {
            MTailorController.Callback cb = callback;
            if (cb != null) {
                cb.onFailure(MError.convert(errorCode));
            } else {
                MLog.e("TailorControllerDelegate", "onError: callback == null, error = " + errorCode.getCodeValue());
            }
        }
    }

    public void applyTailorConfig(final JSONObject params) {
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                // Applies the tailor config on the poster's thread; the controller must be set before it runs.
                controller.applyTailorConfig(params, false);
            }
        }, false);
    }

}
