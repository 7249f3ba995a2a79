/*
 * Robolectric tests for the audio code. The main test builds the room chain through
 * ProcessManagerFactory, then prepares it with a 48000 Hz mono 16-bit format and starts it. It
 * waits for onRunning, applies and enables the KTV reverb preset, and checks that a decoded 10 ms
 * tone comes back unchanged within one step and with its position at 0. The other tests check the
 * sub-format field of a float WAV header, a double release of a loopback renderer and of a
 * calculator, and a matcher's init with a 4 kHz mono float format.
 */
package media.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.audio3.WavWriter;
import app.audio4.RoomPreset;
import app.video.AudioProcessor;
import audio.effects.ReverbController;
import com.veldelin.module.common.media.MediaStateListener;
import config.AudioConfig;
import config.AudioSink;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.capture.EarLoopbackRenderer;
import zalnerix.live.core.engine.media.audio.utils.AudioPrioriCalculator;
import zalnerix.live.core.engine.media.audio.utils.ThemeMatcher;
import zalnerix.live.sdk.errors.MError;
import zalnerix.live.sdk.interfaces.config.MAudioDataFormat;

/**
 * The room audio chain that MediaImpl builds (ProcessManagerFactory.createAudioProcessManager,
 * prepared with MediaImpl's 48 kHz mono 16-bit format, the KTV preset applied through its config
 * node) processes a microphone buffer in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioProcessManagerTest {

    @Test
    public void ktvPresetChainProcessesMicBufferInPlace() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AudioProcessor processor = ProcessManagerFactory.createAudioProcessManager();
        // With a count of one, the first onRunning call releases the await below, and any later
        // call changes nothing.
        CountDownLatch running = new CountDownLatch(1);
        processor.addListener(new MediaStateListener() {
            @Override
            public void onRunning(Object sender) {
                super.onRunning(sender);
                running.countDown();
            }
        });
        // The test depends on the format: at 48000 Hz, one 16-bit channel, 480 samples make one 10
        // ms block of 960 bytes.
        processor.prepare(new AudioConfig() {
            @Override public MAudioDataFormat getAudioDataFormat() {
                return new MAudioDataFormat() {
                    @Override public int getSampleRate() { return 48000; }
                    @Override public BitPerSample getBitPerSample() { return BitPerSample.PCM_16BIT; }
                    @Override public int getChannel() { return 1; }
                };
            }
            @Override public AudioSink preRecord() { return null; }
            @Override public boolean isRecordEnabled() { return false; }
            @Override public boolean isPreRecordEnabled() { return false; }
            @Override public String getFilePath() { return context.getCacheDir().getPath(); }
            @Override public Context getContext() { return context; }
        }, null);
        processor.start(null);
        // The preset is applied only after onRunning has fired; await returns false, failing the
        // test, if that takes more than 5 seconds.
        assertTrue(running.await(5, TimeUnit.SECONDS));

        // The six preset values go in the order the ReverbParameter constructor takes them:
        // pre-delay, room size, damping, diffusion, wet level, dry level.
        RoomPreset preset = RoomPreset.PresetLookup.findByName("KTV");
        processor.getConfigNode().applyParameter(new ReverbController.ReverbParameter(preset.getPreDelay(),
                preset.getRoomSize(), preset.getDamping(), preset.getDiffusion(), preset.getWetLevel(), preset.getDryLevel()));
        processor.getConfigNode().setEnabled(true);

        // 10 ms of a 440 Hz tone at half scale
        ByteBuffer mic = ByteBuffer.allocateDirect(480 * 2).order(ByteOrder.nativeOrder());
        // Absolute putShort writes at byte i * 2 in native order and leaves the buffer's position
        // at 0, which is the position checked after decode.
        short[] tone = new short[480];
        for (int i = 0; i < tone.length; i++) {
            // Example: i = 27 gives 16384 * sin(2π * 440 * 27 / 48000) = 16384 * sin(1.5551) ≈
            // 16382, near the first peak, a quarter period in at about 27.3 samples.
            tone[i] = (short) Math.round(16384 * Math.sin(2 * Math.PI * 440 * i / 48000.0));
            mic.putShort(i * 2, tone[i]);
        }
        // decode gets the same buffer whose contents are then compared, so the result has to be
        // written back into mic.
        assertEquals(MError.SUCCESS, processor.decode(mic));

        // int16 -> float -> effects (passed through by the native stand-in) -> int16, copied back
        assertEquals(0, mic.position());
        for (int i = 0; i < tone.length; i++) {
            // The delta of 1 allows one step of rounding on the way from int16 to float and back;
            // the shorts widen to double for this assertEquals overload.
            assertEquals(tone[i], mic.getShort(i * 2), 1);
        }
        processor.stop(null);
    }

    /** The header of a float record (WavFileWriter's): its sub-format GUID, IEEE float, starts 03 00 00 00. */
    @Test
    public void floatRecordHeaderNamesTheIeeeFloatSubFormat() {
        // WAV fields are little-endian, so the buffer uses that order for getInt to read them as
        // written; headerSize(true) gives the size of the float layout.
        ByteBuffer header = ByteBuffer.allocate(WavWriter.headerSize(true)).order(ByteOrder.LITTLE_ENDIAN);
        assertTrue(WavWriter.writeWavHeader(480, new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT), header));
        // In the extensible header, the fields after the 20-byte RIFF and fmt preamble run up to
        // offset 44, where the sub-format GUID begins; its first four bytes read as the int 3.
        assertEquals(3, header.getInt(44));
    }

    @Test
    public void earLoopbackRendererReleasedTwice() {
        EarLoopbackRenderer renderer = new EarLoopbackRenderer(RuntimeEnvironment.getApplication());
        // createTrack has to succeed so that the first release has a track to free.
        assertTrue(renderer.createTrack(new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_16_BIT), false));
        renderer.release();
        renderer.release();
        // The second release must not throw, and the state reads unavailable afterwards.
        assertEquals(EarLoopbackRenderer.RenderState.unavailable, renderer.state);
    }

    @Test
    public void prioriCalculatorReleasedTwiceLeavesTheNextHandle() {
        AudioPrioriCalculator first = new AudioPrioriCalculator();
        first.release();
        AudioPrioriCalculator second = new AudioPrioriCalculator();
        // first is released again only after second exists; second.init must still succeed after
        // that.
        first.release();
        assertTrue(second.init(new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT)));
        second.release();
    }

    @Test
    public void themeMatcherInitsWithMonoFloat4kHz() {
        ThemeMatcher matcher = new ThemeMatcher();
        // The options are the defaults from a new Options object; only the format is chosen here.
        assertTrue(matcher.init(new MAudioFormat(4000, 1, MAudioFormat.BitPerSample.PCM_FLOAT), new ThemeMatcher.Options()));
        matcher.release();
    }
}
