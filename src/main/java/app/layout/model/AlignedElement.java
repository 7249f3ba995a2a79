/*
 * A motion that keeps two angles in offsetX and offsetY, plus the point it turns about.
 */
package app.layout.model;

import zalnerix.live.core.engine.media.tailor.config.Align;

/**
 * Rotation about an aligned point, from the angle offsetX to the angle offsetY.
 */
public class AlignedElement extends AbstractElement {
    public float offsetX;
    public float offsetY;
    /**
     * The motion turns about the centre unless align is set.
     */
    public Align align = Align.CENTER;

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public Align getAlign() {
        return align;
    }
}
