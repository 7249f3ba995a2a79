/*
 * Holds camera capture settings in public mutable fields, with defaults of 720 wide by 1280 high
 * at 30 frames per second, front-facing, with auto focus.
 */
package zalnerix.live.core.engine.media.video.config;

import androidx.annotation.NonNull;

/**
 * Camera configuration
 */
public final class CameraConfiguration {

    public static final FocusMode DEFAULT_FOCUS_MODE       = FocusMode.AUTO;
    public static final Facing    DEFAULT_FACING           = Facing.FRONT;
    public              int       height                   = 1280;
    public              int       width                    = 720;
    public              int   frameRate                = 30;
    public              Facing    facing                   = DEFAULT_FACING;
    /**
     * Focus mode has no setter, so callers assign the public field directly.
     */
    public              FocusMode focusMode                = DEFAULT_FOCUS_MODE;


    public CameraConfiguration() {
    }

    public enum Facing {
        BACK /* 后置摄像头 */, FRONT /* 前置摄像头 */,
    }

    public enum FocusMode {
        NONE, AUTO,
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @NonNull
    @Override
    public String toString() {
        // Renders all five settings as a brace-delimited key list with snake_case keys and enums
        // shown by their names, e.g. {"height":1280, "width":720, ...}.
        return "{" + "\"height\":" + height + ", \"width\":" + width + ", \"frame_rate\":" + frameRate + ", \"facing\":" + facing + ", \"focus_mode\":" + focusMode + '}';
    }
}
