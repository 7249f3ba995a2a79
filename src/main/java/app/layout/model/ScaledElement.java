/*
 * A one-value motion that keeps its start value in width and its end value in height.
 */
package app.layout.model;

/**
 * A motion of one value, from width at the start to height at the end.
 */
public class ScaledElement extends AbstractElement {
    public float width;
    public float height;

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
