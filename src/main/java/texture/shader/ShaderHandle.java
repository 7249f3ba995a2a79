/*
 * Implementations free their own GL objects inside release.
 */
package texture.shader;

/**
 * A GL resource an effect owns and frees when it is released.
 */
public interface ShaderHandle {
    void release();
}
