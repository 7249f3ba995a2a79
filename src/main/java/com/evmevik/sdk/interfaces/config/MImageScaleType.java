/*
 * Public image scale modes, each mapped one to one onto the engine's ImageScaleType.
 */
package com.evmevik.sdk.interfaces.config;

import com.evmevik.core.engine.pipeline.base.ImageScaleType;

public enum MImageScaleType {
    /**
     * 填充
     */
    IMAGE_FILL,
    /**
     * 裁剪
     */
    IMAGE_CENTER_CROP,
    /**
     * 留白
     */
    IMAGE_KEEP_ASPECT;

    /**
     * Matches the argument by identity against each constant. A null argument matches no branch
     * and yields null, so callers must check the result.
     */
    public static ImageScaleType convertCorerImageScaleType(MImageScaleType scaleType) {
        if (scaleType == IMAGE_FILL) {
            return ImageScaleType.FILL;
        } else if (scaleType == IMAGE_CENTER_CROP) {
            return ImageScaleType.CENTER_CROP;
        } else if (scaleType == IMAGE_KEEP_ASPECT) {
            return ImageScaleType.KEEP_ASPECT;
        }
        return null;
    }

}
