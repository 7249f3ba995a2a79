package texture.shader;

public abstract class GlFilterNode extends MultiTextureRenderer {

    /**
     * Subclasses are built only through this protected constructor, which passes null upward.
     */
    protected GlFilterNode() {
        super(null);
    }
}
