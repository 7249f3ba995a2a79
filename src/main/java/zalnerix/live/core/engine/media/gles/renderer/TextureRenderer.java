/*
 * Declares the texture kinds, which AudioFrame carries as its textureType.
 */
package zalnerix.live.core.engine.media.gles.renderer;

/**
 * Texture renderers draw one kind of GL texture.
 */
public interface TextureRenderer {
    enum TextureType {
        NORMAL,
        FBO,
        EXTERNAL
    }
}
