/*
 * A motion between two points that also carries the pivot it moves about.
 */
package app.layout.model;

import zalnerix.live.core.engine.media.tailor.config.Align;

/**
 * A motion from (fromX, fromY) to (toX, toY) about a pivot.
 */
public class RectElement extends AbstractElement {
    public float fromX;
    public float fromY;
    public float toX;
    public float toY;
    /**
     * The pivot is the centre unless another Align is set.
     */
    public Align pivot = Align.CENTER;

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

    public Align getPivot() {
        return pivot;
    }
}
