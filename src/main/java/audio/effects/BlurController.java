/*
 * Declares switching blur on or off and setting its level and step.
 */
package audio.effects;

public interface BlurController {

    void setBlurEnabled(boolean enable);

    void setBlurLevel(float level);

    void setBlurStep(int step);
}
