// Stand-in for the Agora capture framework (not served): only the members this project calls.
package io.agora.capture.video.camera;

/** Size and texture target of a captured frame. */
public class VideoCaptureFormat {
    public int width;
    public int height;
    public int fps;
    public int texFormat;

    public VideoCaptureFormat(int width, int height, int fps, int texFormat) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.texFormat = texFormat;
    }
}
