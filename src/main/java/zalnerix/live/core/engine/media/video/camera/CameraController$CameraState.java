/*
 * Camera states: reached stages, plus failures at opening, preview start or stop, or the device.
 */
package zalnerix.live.core.engine.media.video.camera;

public enum CameraController$CameraState {
    NONE,
    OPEN_FAIL,
    OPENED,
    START_PREVIEW_FAIL,
    START_PREVIEWED,
    STOP_PREVIEW_FAIL,
    STOP_PREVIEWED,
    RELEASED,
    DEVICE_ERROR,
}
