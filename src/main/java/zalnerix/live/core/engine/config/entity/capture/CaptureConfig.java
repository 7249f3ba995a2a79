/*
 * Groups the audio and video capture configs. getDefault points its shared instance at each
 * child's shared default, which also resets the audio values, and returns that same instance on
 * every call.
 */
package zalnerix.live.core.engine.config.entity.capture;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class CaptureConfig extends ApplyConfig {

    private static final CaptureConfig mDefault = new CaptureConfig();

    private AudioCaptureConfig mAudioCaptureConfig;
    private VideoCaptureConfig mVideoCaptureConfig;

    public static CaptureConfig getDefault() {
        mDefault.mAudioCaptureConfig = AudioCaptureConfig.getDefault();
        mDefault.mVideoCaptureConfig = VideoCaptureConfig.getDefault();
        return mDefault;
    }

    public AudioCaptureConfig getAudioCaptureConfig() {
        return mAudioCaptureConfig;
    }

    public VideoCaptureConfig getVideoCaptureConfig() {
        return mVideoCaptureConfig;
    }
}
