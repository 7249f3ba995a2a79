package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.pipeline.util.Time;

/**
 * Represents listener of {@link OnProgressListenerSetter},
 * you need call {@link OnProgressListenerSetter#setOnProgressListener(OnProgressListener)}
 * first to ensure call back work.
 */
public interface OnProgressListener {

    /**
     * Work start.
     */
    void onProgressStart();

    /**
     * Progress callback.
     *
     * @param progress the handled progress
     */
    void onProgressUpdate(Time progress);

}
