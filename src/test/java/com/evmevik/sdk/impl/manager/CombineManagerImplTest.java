package com.evmevik.sdk.impl.manager;

import static com.evmevik.sdk.impl.manager.MediaFiles.resource;
import static com.evmevik.sdk.impl.manager.MediaFiles.wavData;
import static com.evmevik.sdk.impl.manager.MediaFiles.floats;
import static com.evmevik.sdk.impl.manager.MediaFiles.asAacTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaFormat;
import android.util.Pair;

import com.evmevik.core.engine.media.tailor.component.Layer;
import com.evmevik.core.engine.media.tailor.utils.FboEglHolder;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.interfaces.action.MNoiseSuppressController;
import com.evmevik.sdk.interfaces.config.MCombineConfig;
import com.evmevik.sdk.interfaces.listener.MCombineListener;
import com.evmevik.sdk.interfaces.utils.MNanosecond;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * The combine manager mixes the recorded voice (a WAV file) with the accompaniment (an AAC
 * file, as the device's extractor and decoder give it), encodes the mix and writes it through the
 * muxer into the output file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CombineManagerImplTest {

    @Test
    public void mixesVoiceAndAccompanimentIntoTheOutputFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File accompaniment = resource(context, "accompaniment.wav");  // float mono 48 kHz, 1920 samples
        File voice = resource(context, "voice.wav");                  // 16-bit mono 48 kHz, the record
        File outputDir = new File(context.getCacheDir(), "combine");
        assertTrue(outputDir.mkdirs() || outputDir.isDirectory());
        asAacTrack(accompaniment);
        // The encoder hands its 16-bit input on as it is, so the file holds the mix as PCM
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(16384, 16384,
                (in, out) -> out.put(in)));

        // README example: start
        CombineManagerImpl combiner = new CombineManagerImpl();
        MediaFiles.States states = new MediaFiles.States();
        combiner.listeners.add(new MCombineListener() {
            @Override public void onCombineStarted() { states.add("combined"); }  // the muxer completed the file
            @Override public void onCombineProgress(float progress) {}
            @Override public void onCombineSuccess(String output, String thumb, String aligned, Object o) { states.add(output); }
        });
        combiner.addStateListener(states);
        combiner.prepare2(new CombineConfig(context, outputDir, accompaniment, voice), null);
        assertEquals("prepared", states.poll(10, TimeUnit.SECONDS));
        combiner.start(null);
        assertEquals("started", states.poll(10, TimeUnit.SECONDS));
        assertEquals("combined", states.poll(20, TimeUnit.SECONDS));
        combiner.stop(null);
        String output = states.poll(10, TimeUnit.SECONDS);
        assertEquals("stopped", states.poll(10, TimeUnit.SECONDS));
        combiner.release(null);
        // README example: end

        assertEquals(new File(outputDir, new File(output).getName()).getPath(), output);
        ByteBuffer mixed = ByteBuffer.wrap(Files.readAllBytes(new File(output).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        float[] acc = floats(wavData(accompaniment), false);
        float[] rec = floats(wavData(voice), true);
        assertEquals(acc.length * 2 * 2, mixed.remaining());                        // 16-bit stereo
        for (int i = 0; i < acc.length; i++) {
            float expected = Math.max(-1f, Math.min(1f, acc[i] + rec[i]));
            for (int channel = 0; channel < 2; channel++) {
                assertEquals("sample " + i, expected, mixed.getShort() / 32767f, 2e-4f);
            }
        }
    }

    /**
     * A layer of the video tailor (a combine's tailored MV video) holds its GL thread while its
     * models stop; once stopped, that thread runs the work posted to it again.
     */
    @Test
    public void tailorLayerStopLetsItsGlThreadRunAgain() throws Exception {
        Layer layer = new Layer("layer", null, new FboEglHolder());
        layer.onStop();
        CountDownLatch ran = new CountDownLatch(1);
        layer.eglProvider.getMediaThread().postWithDefaultDelay(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    /**
     * A layer draw still queued when the layer stops is cancelled, and its frame buffer goes back
     * to the pool for the next draw.
     */
    @Test
    public void tailorLayerDrawCancelledByTheStopGivesItsFrameBufferBack() {
        Layer layer = new Layer("layer", null, new FboEglHolder());
        layer.eglProvider.getMediaThread().pause();                          // busy with earlier GL work
        layer.draw(Time.fromMillis(40), "frame");
        layer.onStop();
        layer.eglProvider.getMediaThread().waitUntilFinished();
        assertEquals(1, layer.fboPool.recycledObjects.size());
    }

    /** The voice, the accompaniment and the output folder; unity volumes, no effects, 40 ms. */
    private static class CombineConfig implements MCombineConfig {
        final Context context;
        final File outputDir, accompaniment, voice;

        CombineConfig(Context context, File outputDir, File accompaniment, File voice) {
            this.context = context;
            this.outputDir = outputDir;
            this.accompaniment = accompaniment;
            this.voice = voice;
        }

        @Override public String getBackgroundPath() { return outputDir.getPath(); }  // the output folder
        @Override public String getOutputPath() { return accompaniment.getPath(); }  // the accompaniment
        @Override public String getMusicPath() { return voice.getPath(); }           // the record
        @Override public String getSubtitlePath() { return null; }                    // no video
        @Override public MNanosecond getStartTime() { return MNanosecond.fromNanoseconds(0); }
        @Override public MNanosecond getEndTime() { return MNanosecond.fromNanoseconds(0); }
        @Override public MNanosecond getDuration() { return MNanosecond.fromNanoseconds(40_000_000L); }
        @Override public float getPitch() { return 1f; }                              // accompaniment volume
        @Override public float getSpeed() { return 1f; }                              // voice volume
        @Override public int getVideoWidth() { return 1; }
        @Override public Context getContext() { return context; }
        @Override public boolean isAudioEnabled() { return false; }
        @Override public boolean isStabilizeEnabled() { return false; }
        @Override public boolean isMuted() { return false; }
        @Override public float getVolume() { return 0f; }
        @Override public boolean isLooping() { return false; }
        @Override public int getRotation() { return 0; }
        @Override public boolean isEqualizerEnabled() { return false; }
        @Override public ArrayList<EqualizerParameter> getEqualizerParameters() { return null; }
        @Override public boolean isNoiseSuppressEnabled() { return false; }
        @Override public MNoiseSuppressController.Level getNoiseSuppressLevel() { return null; }
        @Override public List<Pair<Integer, Integer>> getTrackRanges() { return null; }
        @Override public ReverbParameter getReverbParameter() { return null; }
        @Override public boolean isReverbEnabled() { return false; }
        @Override public ArrayList<EqualizerParameter> getSecondEqualizerParameters() { return null; }
        @Override public JSONObject getExtraParams() { return null; }
        @Override public boolean isCropEnabled() { return false; }
        @Override public int[] getCropRegion() { return new int[0]; }
        @Override public boolean isHardwareEncode() { return false; }
        @Override public int getVideoTrackIndex() { return 0; }
        @Override public int getAudioTrackIndex() { return 0; }
        @Override public int getVideoHeight() { return 0; }
        @Override public int getFrameRate() { return 0; }
        @Override public int getBitRate() { return 0; }
        @Override public int getSampleRate() { return 0; }
        @Override public int getChannelCount() { return 0; }
    }
}
