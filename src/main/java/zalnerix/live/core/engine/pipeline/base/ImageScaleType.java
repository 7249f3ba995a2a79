/*
 * Three ways to fit an image: fill, center crop, or keep aspect.
 */
package zalnerix.live.core.engine.pipeline.base;

public enum ImageScaleType {
    FILL,
    CENTER_CROP,
    KEEP_ASPECT,
}
