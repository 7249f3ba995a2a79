package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.media.video.config.CameraConfiguration;

/**
 * Represents controlling node which in charge of controlling camera.
 */
public interface CameraController {

    /**
     * Check if camera facing is available.
     */
    boolean isFacingAvailable(CameraConfiguration.Facing facing);

    /**
     * Check if camera open.
     */
    boolean isCameraOpen();

    /**
     * Check if can switch the camera to given facing.
     *
     * @param target the target facing.
     * @return true if can switch the camera to given facing, false otherwise.
     */
    boolean canSwitchTo(CameraConfiguration.Facing target);

}
