/*
 * Produces an AudioCapture each time create is called.
 */
package zalnerix.live.core.engine.media.audio.capture;

public interface AudioCaptureFactory {

    AudioCapture create();
}
