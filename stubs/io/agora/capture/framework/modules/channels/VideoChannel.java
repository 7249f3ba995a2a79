// Stand-in for the Agora capture framework (not served): only the members this project calls.
package io.agora.capture.framework.modules.channels;

/** A video pipeline; its context is handed to pre- and post-processors with each frame. */
public class VideoChannel {
    private final ChannelContext context = new ChannelContext();

    public ChannelContext getChannelContext() {
        return context;
    }

    public static class ChannelContext {
    }
}
