/*
 * Holds one shared default audio renderer configuration on the common ApplyConfig base, handed out
 * by getDefault.
 */
package zalnerix.live.core.engine.config.entity.renderer;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

public class AudioRendererConfig extends ApplyConfig {

    private static final AudioRendererConfig mDefault = new AudioRendererConfig();

    public static AudioRendererConfig getDefault() {
        return mDefault;
    }
}
