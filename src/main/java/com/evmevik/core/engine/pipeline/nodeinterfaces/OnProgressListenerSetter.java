package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents the setter for {@link OnProgressListener},
 * a listener that is notified by {@link OnProgressListener#onProgressUpdate}
 * when progress changed.</strong></p>
 *
 * @see OnProgressListener
 */
public interface OnProgressListenerSetter {

    /**
     * Set the progress listener.
     *
     * @param listener the listener.
     */
    void setOnProgressListener(final OnProgressListener listener);

}
