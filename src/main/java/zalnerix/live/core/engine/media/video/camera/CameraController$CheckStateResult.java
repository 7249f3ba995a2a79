/*
 * Outcome of a state check; SUCCESS and NOTHING_TODO both report isSuccess true, and only FAIL
 * reports false.
 */
package zalnerix.live.core.engine.media.video.camera;

public enum CameraController$CheckStateResult {
    SUCCESS(true),
    NOTHING_TODO(true),
    FAIL(false);

    private boolean mIsSuccess = true;

    CameraController$CheckStateResult(boolean v) {
        mIsSuccess = v;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }
}
