package com.evmevik.core.engine.pipeline.base;

/**
 * 图片缩放类型
 */

public enum ImageScaleType{

    /**
     * Stretch the image to fill the target area.
     */
    FILL, //充满
    CENTER_CROP, //居中裁剪
    KEEP_ASPECT, //保持比例
}
