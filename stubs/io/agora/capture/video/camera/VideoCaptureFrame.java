// Stand-in for the Agora capture framework (not served): only the members this project calls.
package io.agora.capture.video.camera;

/** One captured frame as a GL texture. */
public class VideoCaptureFrame {
    public VideoCaptureFormat format;
    public int textureId;
    public int rotation;
    public long timestamp;

    public VideoCaptureFrame(VideoCaptureFormat format, int textureId, int rotation, long timestamp) {
        this.format = format;
        this.textureId = textureId;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }
}
