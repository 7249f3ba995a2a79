package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.pipeline.util.FaceUnityUtil;

/**
 * Represents controlling node which in charge of controlling video effect.
 */
public interface VideoEffectController {

    /**
     * Sets callback for FaceUnity API.
     */
    void setFaceUnityCallback(FaceUnityUtil.Callback callback);
}
