/*
 * Play settings for a generic video player: an optional media source, an optional render view and
 * an optional cache directory. It also carries start and end positions as MNanosecond values,
 * which must not be null; the context comes from MPlayConfig.
 */
package com.evmevik.sdk.interfaces.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.sdk.impl.player.MMediaSource;
import com.evmevik.sdk.impl.player.MRenderView;
import com.evmevik.sdk.interfaces.utils.MNanosecond;

public interface MGenericVideoPlayConfig extends MPlayConfig {

    /**
     * @return 媒体源
     */
    @Nullable MMediaSource getMediaSource();

    @Nullable MRenderView getRenderView();

    @Nullable String getCacheDirectory();

    @NonNull MNanosecond getStartPosition();

    @NonNull MNanosecond getEndPosition();

}
