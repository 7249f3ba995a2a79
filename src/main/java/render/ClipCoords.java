/*
 * Converts a pixel region into four corner positions in OpenGL clip space, written as eight floats
 * into a caller-supplied array.
 */
package render;

public class ClipCoords {

    // Fills the clip-space coordinates of the region's four corners, with y measured from the bottom.
    public static float[] fillQuadCoords(int viewWidth, int viewHeight, Region region, float[] coords) {
        float x = region.x;
        // Example: a 100x200 view and region (10, 20, 30, 40) give flippedY 180, so the pairs are
        // (-0.8, -0.8), (-0.8, -0.4), (-0.2, -0.8), (-0.2, -0.4).
        float flippedY = viewHeight - region.y;
        float width = viewWidth;
        float height = viewHeight;
        float left = x / width;
        coords[0] = toClipX(left);
        float top = flippedY / height;
        coords[1] = toClipY(top);
        coords[2] = toClipX(left);
        coords[3] = toClipY((flippedY - region.height) / height);
        coords[4] = toClipX((region.width + x) / width);
        coords[5] = toClipY(top);
        coords[6] = toClipX((x + region.width) / width);
        coords[7] = toClipY((flippedY - region.height) / height);
        return coords;
    }

    // Maps [0, 1] to [-1, 1].
    public static float toClipX(float value) {
        return (value * 2.0f) - 1.0f;
    }

    // Maps [0, 1] to [1, -1].
    public static float toClipY(float value) {
        return (((value * 2.0f) - 2.0f) * (-1.0f)) - 1.0f;
    }
}
