/*
 * Declares the contract for driving a camera through opening by facing, starting and stopping
 * preview, configuring and releasing, with enums for the outcome of a state check and for the
 * lifecycle states a camera can be in.
 */
package com.evmevik.core.engine.media.video.camera;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.video.config.CameraConfiguration;

public interface CameraController {
    /**
     * NOTHING_TODO also reports success, so a check that finds no change to make is not treated as
     * a failure by callers that only test isSuccess().
     */
    enum CheckStateResult {
        SUCCESS(true),
        NOTHING_TODO(true),
        FAIL(false);

        private boolean mIsSuccess;

        CheckStateResult(boolean isSuccess) {
            mIsSuccess = isSuccess;
        }

        public boolean isSuccess() {
            return mIsSuccess;
        }
    }

    enum CameraState {
        NONE,
        OPEN_FAIL,
        OPENED,
        START_PREVIEW_FAIL,
        START_PREVIEWED,
        STOP_PREVIEW_FAIL,
        STOP_PREVIEWED,
        RELEASED,
        DEVICE_ERROR
    }

    boolean openCamera(CameraConfiguration.Facing facing);

    boolean startPreview();

    boolean stopPreview();

    @NonNull
    MediaErrorCode configure(CameraConfiguration configuration);

    boolean release();
}
