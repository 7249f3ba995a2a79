/*
 * Converts a pixel region into normalized texture coordinates for its four corners, written into a
 * caller-supplied array of at least eight floats.
 */
package render;

public class TextureCoords {

    // Fills the texture coordinates of the region's four corners, normalized to [0, 1].
    public static float[] fillTexCoords(int textureWidth, int textureHeight, Region region, float[] coords) {
        float x = region.x;
        float y = region.y;
        float width = textureWidth;
        float height = textureHeight;
        // Example: a 200x100 texture and region (50, 25, 100, 50) give 0.25, 0.25, 0.25, 0.75,
        // 0.75, 0.25, 0.75, 0.75.
        float left = x / width;
        coords[0] = left;
        float top = y / height;
        coords[1] = top;
        coords[2] = left;
        coords[3] = (region.height + y) / height;
        coords[4] = (region.width + x) / width;
        coords[5] = top;
        coords[6] = (x + region.width) / width;
        coords[7] = (y + region.height) / height;
        return coords;
    }
}
