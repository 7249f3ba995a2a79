/*
 * Public image scale modes, each converted to the core ImageScaleType of the corresponding name.
 */
package zalnerix.live.sdk.interfaces.config;

import zalnerix.live.core.engine.pipeline.base.ImageScaleType;

public enum MImageScaleType {

    /**
     * 完整显示全图
     */
    IMAGE_FILL,

    /**
     * 中央裁剪
     */
    IMAGE_CENTER_CROP,

    /**
     * 等比缩放
     */
    IMAGE_KEEP_ASPECT;

    /**
     * Compares by identity against each constant. A null argument matches none and falls through
     * to return null, so a null input gives a null result.
     */
    public static ImageScaleType convertCorerImageScaleType(MImageScaleType imageScaleType) {

        if (imageScaleType == IMAGE_FILL) {
            return ImageScaleType.FILL;
        } else if (imageScaleType == IMAGE_CENTER_CROP) {
            return ImageScaleType.CENTER_CROP;
        } else if (imageScaleType == IMAGE_KEEP_ASPECT) {
            return ImageScaleType.KEEP_ASPECT;
        }
        return null;
    }
}
