// Stand-in for the Agora RTC 3.x SDK (not served): only the members this project calls.
package io.agora.rtc.video;

/** Encoder settings: output dimensions and frame rate. */
public class VideoEncoderConfiguration {
    public VideoDimensions dimensions;
    public int frameRate;

    /**
     * The no-argument constructor here leaves dimensions null and frameRate 0, unlike the SDK,
     * which defaults to 640x360 at 15 fps.
     */
    public VideoEncoderConfiguration() {
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
