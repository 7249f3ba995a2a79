// Stand-in for the Agora capture framework (not served): only the members this project calls.
package io.agora.capture.video.camera;

import java.util.List;

/** Camera capture types: the fps range and the capture state listener. */
public abstract class VideoCapture {

    public static class FrameRateRange {
        public final int min;
        public final int max;

        public FrameRateRange(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }

    public interface VideoCaptureStateListener {
        void onFirstCapturedFrame(int width, int height);

        void onCameraOpen();

        void onCameraClosed();

        void onCameraCaptureError(int error, String message);

        /** Returns the range to use, or null to leave the choice to the capture code. */
        FrameRateRange onSelectCameraFpsRange(List<FrameRateRange> supportedRanges, FrameRateRange currentRange);
    }
}
