/*
 * A scale motion that keeps separate x and y factors for its start and its end.
 */
package app.layout.model;

/**
 * A scale motion from (fromX, fromY) to (toX, toY).
 */
public class ScaleElement extends AbstractElement {
    /**
     * Every factor is 0 until it is set.
     */
    public float fromX;
    public float fromY;
    public float toX;
    public float toY;

    public float getFromX() {
        return fromX;
    }

    public float getFromY() {
        return fromY;
    }

    public float getToX() {
        return toX;
    }

    public float getToY() {
        return toY;
    }
}
