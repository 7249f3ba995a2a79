/*
 * Play manager for MGenericVideoPlayConfig that combines six providers: seek, progress listening,
 * stream-info listening, render-view control, play control and cache control. It declares no
 * methods of its own, so its operations come from MManager and those providers.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MGenericVideoPlayConfig;
import com.evmevik.sdk.interfaces.provider.MCacheControlProvider;
import com.evmevik.sdk.interfaces.provider.MPlayControlProvider;
import com.evmevik.sdk.interfaces.provider.MPlayingProgressListenProvider;
import com.evmevik.sdk.interfaces.provider.MRenderViewControlProvider;
import com.evmevik.sdk.interfaces.provider.MSeekProvider;
import com.evmevik.sdk.interfaces.provider.MStreamInfoListenProvider;

public interface MGenericVideoPlayManager extends MPlayManager<MGenericVideoPlayConfig>, MSeekProvider,
        MPlayingProgressListenProvider, MStreamInfoListenProvider, MRenderViewControlProvider, MPlayControlProvider, MCacheControlProvider {
}
