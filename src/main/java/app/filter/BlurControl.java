/*
 * Toggles blur and sets its integer step and float level.
 */
package app.filter;

public interface BlurControl {
    void setEnabled(boolean blur);

    void setBlurStep(int blurStep);

    void setBlurLevel(float blurLevel);
}
