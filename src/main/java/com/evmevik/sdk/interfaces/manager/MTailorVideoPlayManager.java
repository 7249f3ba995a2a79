/*
 * Play manager for MTailorVideoPlayConfig whose extra capabilities, tailoring and surface view
 * control, are the same pair that MPreviewManager mixes in.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MTailorVideoPlayConfig;
import com.evmevik.sdk.interfaces.provider.MSurfaceViewControlProvider;
import com.evmevik.sdk.interfaces.provider.MTailorControlProvider;

public interface MTailorVideoPlayManager extends MPlayManager<MTailorVideoPlayConfig>, MTailorControlProvider, MSurfaceViewControlProvider {
}
