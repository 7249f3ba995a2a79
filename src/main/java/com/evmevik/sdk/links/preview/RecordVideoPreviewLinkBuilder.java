/*
 * Extends the mixed audio preview with a video branch. build runs the audio build first and builds
 * the VideoPlayLinkBuilder only if that succeeds. Whichever result ends the build is passed to
 * saveBuildErrorCode and returned. getOffsetConfigs adds the video offset to the recording
 * offsets.
 */
package com.evmevik.sdk.links.preview;

import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamOffsetConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.preview.builders.VideoPlayLinkBuilder;

import java.util.ArrayList;
import java.util.List;

public class RecordVideoPreviewLinkBuilder extends MixOutPreviewLinkBuilder {
    public final VideoPlayLinkBuilder videoBuilder = new VideoPlayLinkBuilder();

    @Override
    public LinkBuiltErrorCode build() {
        LinkBuiltErrorCode errorCode = super.build();
        if (!errorCode.isSuccess()) {
            // Failed audio builds are saved too, so a statistics event is sent for every outcome.
            saveBuildErrorCode(errorCode);
            return errorCode;
        }
        errorCode = buildVideoLink();
        saveBuildErrorCode(errorCode);
        return errorCode;
    }

    public final LinkBuiltErrorCode buildVideoLink() {
        // The source path is cacheKey from setOutputPath. The start time is used both as the start
        // offset and as the range start.
        return videoBuilder.setSourcePath(this.getCacheKey())
                .setSurfaceView(getSurfaceView())
                .setGraph(getNodeGraph())
                .setStartOffset(getStartTime())
                .setRangeStart(getStartTime())
                .setRangeEnd(getEndTime())
                .build();
    }

    @Override
    public SurfaceViewController getSurfaceController() {
        return videoBuilder.getSurfaceViewController();
    }

    @Override
    public ImageScaleTypeController getImageScaleType() {
        return videoBuilder.getImageScaleController();
    }

    @Override
    public List<StreamOffsetConfig> getOffsetConfigs() {
        // A new list is built so the inherited list is left untouched. A null or empty inherited
        // list contributes nothing, and the video offset always goes last: two recording configs
        // give three entries, with the video config at index 2.
        List<StreamOffsetConfig> configs = new ArrayList<>();
        List<StreamOffsetConfig> ones = super.getOffsetConfigs();
        if (ones != null && !ones.isEmpty()) {
            configs.addAll(ones);
        }
        configs.add(videoBuilder.getStreamOffsetConfig());
        return configs;
    }
}
