package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.pipeline.base.ImageScaleType;

/**
 * Sets image ScaleType, the scale data of current image.
 */
public interface ImageScaleTypeController {

    /**
     * Sets scale type.
     *
     * @param scaleType   the image ScaleType.
     * @param scaleFactor the scale factor of current image.
     * @return true for set scale type successfully.
     */
    boolean setScaleType(ImageScaleType scaleType, int scaleFactor);
}
