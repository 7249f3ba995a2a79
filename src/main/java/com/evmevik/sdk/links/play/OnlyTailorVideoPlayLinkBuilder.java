/*
 * Builds a play link that consists of a single tailor video sub-link. build copies every inherited
 * setting into one TailorVideoPlayLinkBuilder and returns that builder's result unchanged, and the
 * two controller getters hand out that builder's renderer and tailor source.
 */
package com.evmevik.sdk.links.play;

import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.TailorController;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.common.TailorVideoPlayLinkBuilder;

public class OnlyTailorVideoPlayLinkBuilder extends BasePlayLinkBuilder {

    /**
     * Created once per instance, so repeated build calls configure and build the same sub-builder.
     */
    public final TailorVideoPlayLinkBuilder tailorBuilder =
            new TailorVideoPlayLinkBuilder("OnlyTailorVideoPlay");

    @Override
    public LinkBuiltErrorCode build() {
        // The config JSON becomes the options, play mode becomes the tailor id and buffer size
        // becomes the mode.
        return tailorBuilder
                .setContext(this.getContext())
                .setGraph(this.getNodeGraph())
                .setSurfaceView(this.getSurfaceView())
                .setOptions(this.getParams())
                .setTailorId(this.getPlayMode())
                .setMode(this.getBufferSize()).build();
    }

    @Override
    public SurfaceViewController getSurfaceViewController() {
        return tailorBuilder.getRenderer();
    }

    @Override
    public TailorController getTailorController() {
        return tailorBuilder.getTailorSource();
    }
}
