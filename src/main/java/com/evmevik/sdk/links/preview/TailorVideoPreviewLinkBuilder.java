/*
 * Extends the mixed audio preview with a tailor video branch. After the audio build succeeds, a
 * TailorVideoPlayLinkBuilder is configured from the inherited fields and built, and each result is
 * saved through saveBuildErrorCode. The surface and tailor controller getters expose that
 * builder's renderer and tailor source.
 */
package com.evmevik.sdk.links.preview;

import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.TailorController;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.common.TailorVideoPlayLinkBuilder;

public class TailorVideoPreviewLinkBuilder extends MixOutPreviewLinkBuilder {

    public final TailorVideoPlayLinkBuilder tailorBuilder = new TailorVideoPlayLinkBuilder("VideoTailorPreview");

    @Override
    public LinkBuiltErrorCode build() {
        LinkBuiltErrorCode errorCode = super.build();
        if (!errorCode.isSuccess()) {
            // Failed audio builds are also saved, so statistics are reported for them as well.
            saveBuildErrorCode(errorCode);
            return errorCode;
        }
        errorCode = buildTailorLink();
        saveBuildErrorCode(errorCode);
        return errorCode;
    }

    public final LinkBuiltErrorCode buildTailorLink() {
        // The tailor id comes from width (set by setRotation), the position from the start time,
        // and the mode from height (set by setBufferSize).
        return tailorBuilder.setGraph(getNodeGraph()).setContext(getContext())
                .setSurfaceView(this.getSurfaceView())
                .setTailorId(this.getWidth())
                .setPosition(this.getStartTime())
                .setMode(this.getHeight()).build();
    }

    @Override
    public SurfaceViewController getSurfaceController() {
        return tailorBuilder.getRenderer();
    }

    @Override
    public TailorController getTailorController() {
        return tailorBuilder.getTailorSource();
    }
}
