package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.pipeline.ErrorCode;

import org.json.JSONObject;

/**
 * Errors are reported both through the returned ErrorCode and the callback's onTailorError.
 */
public interface TailorController {

    /**
     * Tailor callback.
     */
    interface Callback {
        /* Called when start tailor the video. */
        void onTailorStart();
        /* Called when something wrong occurred. */
        void onTailorError(ErrorCode err);
    }

    /**
     * Set the tailor callback.
     * @param callback Callback.
     */
    void setTailorCallback(Callback callback);


    /**
     * Apply the tailor config.
     * @param metaInfo meta info of current data.
     * @param collect  collect flag.
     */
    ErrorCode applyTailorConfig(JSONObject metaInfo, boolean collect);

}
