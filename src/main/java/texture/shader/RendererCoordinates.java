/*
 * Entry i of each array pairs up, two floats per vertex: clip-space corner (-1,-1) gets texture
 * (0,0). The order bottom-left, bottom-right, top-left, top-right forms two triangles.
 */
package texture.shader;

/**
 * Coordinates of the full-frame quad the shader renderers draw as a four-vertex triangle strip.
 */
public class RendererCoordinates {
    public static final float[] vertexPositions = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    public static final float[] texturePositions = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };
}
