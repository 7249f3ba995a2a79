/*
 * Ear-loopback controller backed by VivoKTVHelper that opens and drives a second AudioTrackWrapper
 * of its own besides the base track. prepare configures the helper and opens that second track,
 * which happens before the base class opens its own track in start. release and both support
 * queries also act on the second track, so it follows the base track through stop, pause and
 * resume.
 */
package com.evmevik.sdk.impl.earloopback;

import android.content.Context;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.capture.AudioTrackWrapper;
import com.evmevik.core.engine.media.audio.third_party.vivo.VivoKTVHelper;
import zalnerix.live.sdk.interfaces.action.MManufacturerAudioReverbController;

public class VivoEarLoopbackController extends ManufacturerEarLoopbackController {

    /**
     * Stays null until prepare passes the support check, which is why release and the support
     * queries test for null.
     */
    public AudioTrackWrapper audioTrack2;
    public EmptyAudioTrackCallback callback2;

    public VivoEarLoopbackController(Context context, MAudioFormat desiredFormat) {
        super(context, desiredFormat);
    }

    @Override
    public boolean prepare() {
        if (!VivoKTVHelper.getInstance(getContext()).isSupported()) {
            return false;
        }

        VivoKTVHelper.getInstance(getContext()).setReverbMode(0);
        VivoKTVHelper.getInstance(getContext()).setEqualizerMode(0);
        VivoKTVHelper.getInstance(getContext()).setLoopback(1);
        VivoKTVHelper.getInstance(getContext()).setMicGain(0);
        VivoKTVHelper.getInstance(getContext()).setFeedbackMode(0);

        audioTrack2 = new AudioTrackWrapper(getContext());
        MAudioFormat bestFormat = audioTrack2.findBestFormat(getFormat());
        // Opened with the flag true, whereas the base class opens its track with false.
        audioTrack2.open(bestFormat, true);
        callback2 = new EmptyAudioTrackCallback();
        audioTrack2.setRenderCallback(callback2);

        new VivoAudioReverbController(getContext());

        return true;
    }

    @Override
    public void release() {
        // Runs from stop after the base track has stopped, so both tracks are stopped before
        // setLoopback(0) and the helper release.
        if (audioTrack2 != null) {
            audioTrack2.stop();
        }

        VivoKTVHelper.getInstance(getContext()).setLoopback(0);
        VivoKTVHelper.getInstance(getContext()).release();
    }

    @Override
    public boolean isPauseSupported() {
        if (audioTrack2 != null) {
            audioTrack2.start();
        }

        return true;
    }

    @Override
    public boolean isResumeSupported() {
        if (audioTrack2 != null) {
            audioTrack2.pause();
        }

        return true;
    }

    public static class VivoAudioReverbController implements MManufacturerAudioReverbController {

        public VivoAudioReverbController(Context context) {

        }

    }

}
