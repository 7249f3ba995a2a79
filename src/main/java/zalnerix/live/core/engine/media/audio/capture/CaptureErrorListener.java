package zalnerix.live.core.engine.media.audio.capture;

/**
 * Callback that receives a capture error as an int code.
 */
public interface CaptureErrorListener {

    void onError(int error);
}
