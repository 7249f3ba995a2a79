/*
 * Feathers the edges of content inside the output using a single edge-feather renderer. It
 * compares aspect ratios to decide which direction applies, checks that direction's ratio in
 * checkSize, and scales it by content and target size before each draw. The ratios are read from
 * the config in onInitialize. Because the prop keeps the single-draw default, its result is drawn
 * once and then reused.
 */
package com.evmevik.core.engine.media.tailor.component;

import android.content.Context;

import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.gles.renderer.EdgeFeatherTextureRenderer;
import com.evmevik.core.engine.media.tailor.base.AbstractProp;
import com.evmevik.core.engine.media.tailor.config.EdgeFeatherPropConfig;
import com.evmevik.core.engine.media.tailor.utils.SizeSet;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.Collections;
import java.util.List;

public class EdgeFeatherProp extends AbstractProp<EdgeFeatherPropConfig, EdgeFeatherTextureRenderer> {

    public float horizontalFeather;
    public float verticalFeather;

    public EdgeFeatherProp(String name) {
        super(name);
    }

    @Override
    public List<EdgeFeatherTextureRenderer> createRenderers() {
        return Collections.singletonList(new EdgeFeatherTextureRenderer());
    }

    @Override
    public boolean checkSize(SizeSet sizeSet) {
        // A zero ratio for the chosen direction fails the check, so render passes the input
        // through without drawing.
        boolean widthIsFeather = isWidthFeather(sizeSet);
        if (widthIsFeather) {
            return horizontalFeather > 0 && horizontalFeather <= 1;
        } else {
            return verticalFeather > 0 && verticalFeather <= 1;
        }
    }

    @Override
    public void drawRenderers(Time currentTime, List<EdgeFeatherTextureRenderer> renderers,
                              SizeSet sizeSet) {
        boolean widthIsFeather = isWidthFeather(sizeSet);
        float featherInPixels;
        if (widthIsFeather) {
            // With horizontalFeather 0.2, content height 1080 and target height 1440, the renderer
            // receives 0.2 * 1080 / 1440 = 0.15.
            featherInPixels = horizontalFeather * sizeSet.getContentHeight();
            featherInPixels /= sizeSet.getTargetHeight();
        } else {
            featherInPixels = verticalFeather * sizeSet.getContentWidth();
            featherInPixels /= sizeSet.getTargetWidth();
        }

        EdgeFeatherTextureRenderer renderer = renderers.get(0);
        renderer.setRatio(featherInPixels, widthIsFeather);
    }

    @Override
    public MediaErrorCode onInitialize(Context context, EdgeFeatherPropConfig config) {
        MediaErrorCode errorCode = super.onInitialize(context, config);
        if (!errorCode.isNone()) {
            return errorCode;
        }
        if (config.getRatioX() < 0 || config.getRatioX() > 1 || config.getRatioY() < 0 || config.getRatioY() > 1) {
            return MediaErrorCode.VideoTailor.videoTailorError7;
        }
        // ratioX is stored as verticalFeather and ratioY as horizontalFeather; both were checked
        // above to lie in [0, 1].
        verticalFeather = config.getRatioX();
        horizontalFeather = config.getRatioY();
        return MediaErrorCode.NONE;
    }

    public final boolean isWidthFeather(SizeSet sizeSet) {
        // Output 1920x1080 (about 1.78) against content 1080x1920 (0.5625) gives true.
        final float widthOutputRatio = sizeSet.getOutputWidth() * 1f / sizeSet.getOutputHeight();
        final float contentRatio = sizeSet.getContentWidth() * 1f / sizeSet.getContentHeight();
        return widthOutputRatio > contentRatio;
    }
}
