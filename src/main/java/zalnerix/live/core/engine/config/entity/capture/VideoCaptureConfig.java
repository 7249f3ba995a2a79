/*
 * Holds one shared video capture config with no fields of its own; getDefault returns it
 * unchanged.
 */
package zalnerix.live.core.engine.config.entity.capture;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class VideoCaptureConfig extends ApplyConfig {

    private static final VideoCaptureConfig mDefault = new VideoCaptureConfig();

    public static VideoCaptureConfig getDefault() {
        return mDefault;
    }
}
