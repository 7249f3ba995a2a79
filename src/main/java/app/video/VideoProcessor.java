/*
 * Video variant of ProcessManager configured by VideoConfig, adding an encode step for single
 * frames.
 */
package app.video;

import zalnerix.live.sdk.errors.MError;
import zalnerix.live.sdk.interfaces.config.MVideoFrame;

import config.VideoConfig;
import config3.ConfigSourceProvider;

public interface VideoProcessor extends ProcessManager<VideoConfig>, ConfigSourceProvider {

    MError encode(MVideoFrame input);
}
