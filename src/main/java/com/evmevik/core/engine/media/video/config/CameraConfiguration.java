/*
 * Holds the mutable capture settings for a camera: frame size, frame rate, facing and focus mode,
 * each with a default. Values can be set field by field or copied wholesale from another instance,
 * and toString renders them as a JSON-like line for logs.
 */
package com.evmevik.core.engine.media.video.config;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;

public final class CameraConfiguration implements _Core_ {
    public static final Facing DEFAULT_FACING = Facing.FRONT;
    public static final FocusMode DEFAULT_FOCUS_MODE = FocusMode.AUTO;

    /**
     * Defaults give a 720 wide by 1280 high frame at 30 frames per second, front facing, with auto
     * focus.
     */
    public int height = 1280;
    public int width = 720;
    public int frameRate = 30;
    public Facing facing = DEFAULT_FACING;
    public FocusMode focusMode = DEFAULT_FOCUS_MODE;

    /**
     * Copies all five settings through the setters; the ints are copied by value and the enum
     * constants are shared, so later changes to the source do not reach this instance.
     */
    public void copyFrom(CameraConfiguration config) {
        setFrameRate(config.getFrameRate());
        setWidth(config.getWidth());
        setHeight(config.getHeight());
        setFocusMode(config.getFocusMode());
        setFacing(config.getFacing());
    }

    public enum Facing {
        BACK,
        FRONT
    }

    public enum FocusMode {
        NONE,
        AUTO
    }

    public Facing getFacing() {
        return facing;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public void setFocusMode(FocusMode focusMode) {
        this.focusMode = focusMode;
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
        // With the defaults this yields {"height":1280, "width":720, "frame_rate":30,
        // "facing":FRONT, "focus_mode":AUTO}; the enum values appear as their bare constant names.
        return "{" + "\"height\":" + height +
                ", \"width\":" + width +
                ", \"frame_rate\":" + frameRate +
                ", \"facing\":" + facing +
                ", \"focus_mode\":" + focusMode +
                '}';
    }
}
