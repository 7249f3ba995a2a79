// Stand-in for the Agora capture framework (not served): only the members this project calls.
package io.agora.capture.framework.modules.processors;

import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.video.camera.VideoCaptureFrame;

/** Processes each frame after the preprocessor. */
public interface IPostProcessor {
    VideoCaptureFrame onPostProcessFrame(VideoCaptureFrame frame, VideoChannel.ChannelContext context);

    void initPostProcessor();

    void enablePostProcessor(boolean enabled);

    void releasePostProcessor(VideoChannel.ChannelContext context);
}
