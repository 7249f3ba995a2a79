/*
 * An edge effect whose range uses the width field as its start and the height field as its end.
 */
package app.layout.model;

/**
 * An edge effect whose range runs from width to height, both fractions of the frame in 0..1.
 */
public class ScaledLayout extends AbstractSegment {
    public float width;
    public float height;

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
