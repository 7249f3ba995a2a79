/*
 * Forwards FaceUnityUtil callbacks from a VideoEffectController to the SDK user's callback, and
 * drops them while no callback is set.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.VideoEffectController;
import com.evmevik.core.engine.pipeline.util.FaceUnityUtil;
import com.evmevik.sdk.interfaces.action.MVideoEffectController;

public class VideoEffectControllerDelegate implements MVideoEffectController, FaceUnityUtil.Callback {

    public VideoEffectController controller;
    public MVideoEffectController.Callback callback;

    /**
     * controller must be non-null, because it is dereferenced immediately to register this object
     * as its callback.
     */
    public void setController(VideoEffectController controller) {
        this.controller = controller;
        controller.setFaceUnityCallback(this);
    }

    @Override
    public void onSuccess() {
        // The local copy keeps the null check and the call on a single read of the field.
        MVideoEffectController.Callback cb = callback;
        if (cb != null) {
            cb.onStarted();
        }
    }

    @Override
    public void onError(int code, String message) {
        MVideoEffectController.Callback cb = callback;
        if (cb != null) {
            cb.onError(code, message);
        }
    }

}
