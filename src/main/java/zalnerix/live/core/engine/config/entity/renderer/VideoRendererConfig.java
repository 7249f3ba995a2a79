/*
 * Holds one shared default video renderer configuration on the common ApplyConfig base, returned
 * by getDefault to every caller.
 */
package zalnerix.live.core.engine.config.entity.renderer;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class VideoRendererConfig extends ApplyConfig {

    private static final VideoRendererConfig mDefault = new VideoRendererConfig();

    public static VideoRendererConfig getDefault() {
        return mDefault;
    }
}
