package texture.shader;

import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer.TextureType;

public abstract class GlFilterNode extends MultiTextureRenderer {

    /**
     * Subclasses are built only through this protected constructor, which passes their texture types upward.
     */
    protected GlFilterNode(TextureType[] textureTypes) {
        super(textureTypes);
    }
}
