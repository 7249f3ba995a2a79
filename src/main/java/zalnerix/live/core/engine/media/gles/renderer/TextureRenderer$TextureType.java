/*
 * Names three texture kinds; the shown code attaches no behaviour to them.
 */
package zalnerix.live.core.engine.media.gles.renderer;

public enum TextureRenderer$TextureType {
    NORMAL,
    FBO,
    EXTERNAL
}
