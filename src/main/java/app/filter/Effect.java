/*
 * Component built from a Settings value through create, which returns a ResultStatus, and
 * switchable on or off.
 */
package app.filter;

import androidx.annotation.NonNull;

import pipeline.ResultStatus;

public interface Effect {

    ResultStatus create(@NonNull Settings settings);

    void setEnabled(boolean enabled);

    /**
     * Immutable bundle of a mode plus x, y, width, height and radius; each value is readable both
     * as a public final field and through a getter.
     */
    class Settings {

        public final int mode;

        public final float x;

        public final float y;

        public final float width;

        public final float height;

        public final float radius;

        public Settings(int mode, float x, float y, float width, float height, float radius) {

            this.mode = mode;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.radius = radius;
        }

        public float getY() {
            return y;
        }

        public float getHeight() {
            return height;
        }

        public int getMode() {
            return mode;
        }

        public float getX() {
            return x;
        }

        public float getWidth() {
            return width;
        }

        public float getRadius() {
            return radius;
        }
    }
}
