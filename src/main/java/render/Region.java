/*
 * Immutable integer rectangle given by an offset (x, y) and a size, read by the coordinate
 * builders.
 */
package render;

public class Region {

    public Region(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final int height;

    public final int width;

    public final int x;

    public final int y;
}
