package com.evmevik.sdk.impl.manager;

import static com.evmevik.sdk.impl.manager.MediaFiles.resource;
import static com.evmevik.sdk.impl.manager.MediaFiles.wavData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.assess.Midi;
import com.evmevik.core.engine.media.audio.renderer.AudioTrackPlayback;
import com.evmevik.core.engine.media.audio.third_party.huawei.HuaweiKTVHelper;
import com.evmevik.core.engine.media.audio.utils.AudioMixer;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;
import com.evmevik.core.engine.pipeline.controllers.MediaEngine;
import com.evmevik.core.engine.pipeline.processor.AudioResampleProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.renderer.AudioRendererWithoutProgressNotify;
import com.evmevik.core.engine.pipeline.source.PCMDataSource;
import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.interfaces.action.MScoreCalculator;
import com.evmevik.sdk.interfaces.config.MAudioDataFormat;
import com.evmevik.sdk.interfaces.config.MAudioProcessConfig;
import com.evmevik.sdk.interfaces.config.MScoreCalculateConfig;
import com.evmevik.sdk.interfaces.listener.MRecordListener;
import com.evmevik.sdk.interfaces.manager.MAudioProcessManager;
import com.evmevik.sdk.interfaces.state.MStateListener;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * The README's example: the SDK's audio process manager, from MediaManagerFactory, records the
 * voice of a 16-bit WAV file (the microphone's buffers in the app) through its chain, with pitch
 * scoring on, into a WAV file in its 48 kHz mono float working format; the record is then mixed
 * over a float accompaniment with the engine's AudioMixer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioProcessManagerImplTest {

    @Test
    public void recordsVoiceFromFileAndMixesItOverTheAccompaniment() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File voiceFile = resource(context, "voice.wav");              // 16-bit mono 48 kHz, 1920 samples
        File accompanimentFile = resource(context, "accompaniment.wav"); // float mono 48 kHz, 1920 samples
        File recordDir = new File(context.getCacheDir(), "rec");
        assertTrue(recordDir.mkdirs() || recordDir.isDirectory());

        // README example: start
        MAudioProcessManager recorder = MediaManagerFactory.createAudioProcessManager();
        CountDownLatch started = new CountDownLatch(1), stopped = new CountDownLatch(1);
        recorder.addStateListener(new MStateListener() {
            @Override public void onStopped(Object o) { stopped.countDown(); }        // the record is complete
            @Override public void onError(MError error, String message, Object o) {}
            @Override public void onPrepared(Object o) {}
            @Override public void onStarted(Object o) { started.countDown(); }       // buffers before this pass untouched
            @Override public void onPaused(Object o) {}
            @Override public void onResumed(Object o) {}
            @Override public void onCompleted(Object o) {}
            @Override public void onReleased(Object o) {}
        });
        MScoreCalculateConfig score = new MScoreCalculateConfig();
        score.tolerance = 0.5f;
        score.scoreWeight = 1f;
        recorder.prepare2(new MAudioProcessConfig() {
            @Override public Context getContext() { return context; }
            @Override public boolean isEchoCancelEnabled() { return true; }    // keep a WAV of the processed voice
            @Override public String getFilePath() { return recordDir.getPath(); } // in this folder
            @Override public MScoreCalculateConfig getScoreCalculateConfig() { return score; }
            @Override public boolean isScoreCalculateEnabled() { return true; }
            @Override public MAudioDataFormat getAudioDataFormat() {             // the voice's format
                return new MAudioDataFormat() {
                    @Override public int getSampleRate() { return 48000; }
                    @Override public int getChannelCount() { return 1; }
                    @Override public BitPerSample getBitPerSample() { return BitPerSample.PCM_16BIT; }
                };
            }
        }, null);
        recorder.start(null);
        assertTrue(started.await(5, TimeUnit.SECONDS));
        byte[] voice = wavData(voiceFile);
        for (int off = 0; off < voice.length; off += 960) {                    // 10 ms buffers
            ByteBuffer chunk = ByteBuffer.allocateDirect(960).order(ByteOrder.nativeOrder());
            chunk.put(voice, off, 960);
            assertEquals(MError.SUCCESS, recorder.processAudio(chunk));         // processed in place
        }
        recorder.stop(null);
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        recorder.release(null);
        File record = recordDir.listFiles()[0];                                // 48 kHz mono float WAV

        byte[] recorded = wavData(record);
        byte[] accompaniment = wavData(accompanimentFile);
        int bytes = Math.min(recorded.length, accompaniment.length);
        ByteBuffer mixed = ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
        ByteBuffer voiceTrack = direct(recorded), accompanimentTrack = direct(accompaniment);
        AudioMixer mixer = new AudioMixer();
        while (mixed.hasRemaining()) {                                         // 5 ms at a time
            mixer.mix(voiceTrack, accompanimentTrack, mixed, Math.min(960, mixed.remaining()));
        }
        mixer.release();
        // README example: end

        assertEquals(80 + 1920 * 4, record.length());          // every voice sample, as float
        // the fmt chunk's sub-format GUID 00000003-0000-0010-8000-00aa00389b71 (IEEE float) starts 03 00 00 00
        assertEquals(3, ByteBuffer.wrap(Files.readAllBytes(record.toPath())).order(ByteOrder.LITTLE_ENDIAN).getInt(44));
        assertEquals(1920 * 4, bytes);
        ByteBuffer v = ByteBuffer.wrap(voice).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer r = ByteBuffer.wrap(recorded).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer a = ByteBuffer.wrap(accompaniment).order(ByteOrder.LITTLE_ENDIAN);
        mixed.rewind();
        for (int i = 0; i < 1920; i++) {
            float voiceSample = v.getShort(i * 2) / 32768f;
            assertEquals("record " + i, voiceSample, r.getFloat(i * 4), 1e-4f);
            assertEquals("mix " + i, voiceSample + a.getFloat(i * 4), mixed.getFloat(i * 4), 1e-4f);
        }
    }

    /**
     * A shorter last buffer (5 ms after 10 ms) is recorded as it is: the record holds its samples
     * only, not the rest of the earlier, longer buffer.
     */
    @Test
    public void recordsAShorterLastBufferAsItIs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] voice = wavData(resource(context, "voice.wav"));              // 16-bit mono 48 kHz
        File recordDir = new File(context.getCacheDir(), "rec-short");
        assertTrue(recordDir.mkdirs() || recordDir.isDirectory());
        MAudioProcessManager recorder = MediaManagerFactory.createAudioProcessManager();
        CountDownLatch started = new CountDownLatch(1), stopped = new CountDownLatch(1);
        recorder.addStateListener(new MStateListener() {
            @Override public void onStopped(Object o) { stopped.countDown(); }
            @Override public void onError(MError error, String message, Object o) {}
            @Override public void onPrepared(Object o) {}
            @Override public void onStarted(Object o) { started.countDown(); }
            @Override public void onPaused(Object o) {}
            @Override public void onResumed(Object o) {}
            @Override public void onCompleted(Object o) {}
            @Override public void onReleased(Object o) {}
        });
        recorder.prepare2(voiceRecordConfig(context, recordDir), null);
        recorder.start(null);
        assertTrue(started.await(5, TimeUnit.SECONDS));
        int off = 0;
        for (int size : new int[]{960, 960, 480}) {                          // 10, 10, then 5 ms
            ByteBuffer chunk = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
            chunk.put(voice, off, size);
            assertEquals(MError.SUCCESS, recorder.processAudio(chunk));
            off += size;
            Thread.sleep(10);                                                   // as the microphone delivers them
        }
        recorder.stop(null);
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        recorder.release(null);

        byte[] recorded = wavData(recordDir.listFiles()[0]);
        assertEquals(1200 * 4, recorded.length);                               // 1200 samples, as float
        ByteBuffer v = ByteBuffer.wrap(voice).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer r = ByteBuffer.wrap(recorded).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 1200; i++) {
            assertEquals("sample " + i, v.getShort(i * 2) / 32768f, r.getFloat(i * 4), 1e-4f);
        }
    }

    /** The finished-record listener learns where the record was written. */
    @Test
    public void recordListenerLearnsTheRecordPath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File recordDir = new File(context.getCacheDir(), "rec-info");
        assertTrue(recordDir.mkdirs() || recordDir.isDirectory());
        AudioProcessManagerImpl recorder = (AudioProcessManagerImpl) MediaManagerFactory.createAudioProcessManager();
        LinkedBlockingQueue<MRecordListener.RecordInfo> finished = new LinkedBlockingQueue<>();
        recorder.recordListeners.add(new MRecordListener() {
            @Override public void onRecordStarted() {}
            @Override public void onRecordFinished(MRecordListener.RecordInfo info, Object extra) { finished.add(info); }
        });
        recorder.prepare2(voiceRecordConfig(context, recordDir), null);
        recorder.start(null);
        recorder.stop(null);
        MRecordListener.RecordInfo info = finished.poll(5, TimeUnit.SECONDS);
        recorder.release(null);
        assertEquals(recordDir.listFiles()[0].getPath(), info.videoPath);
    }

    /**
     * Pitch scores: a reference melody set through the manager's score calculator; after 1.2 s of
     * voice the listener has a score for each note that has ended (the native stand-in scores 0,
     * hearing no pitch; its core calculator is fed whole seconds). Full score: 100 a note.
     */
    @Test
    public void scoresTheNotesSungOverTheReferenceMelody() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] voice = wavData(resource(context, "voice.wav"));              // 40 ms, 16-bit
        MAudioProcessManager recorder = MediaManagerFactory.createAudioProcessManager();
        CountDownLatch started = new CountDownLatch(1), stopped = new CountDownLatch(1);
        recorder.addStateListener(new MStateListener() {
            @Override public void onStopped(Object o) { stopped.countDown(); }
            @Override public void onError(MError error, String message, Object o) {}
            @Override public void onPrepared(Object o) {}
            @Override public void onStarted(Object o) { started.countDown(); }       // buffers before this pass untouched
            @Override public void onPaused(Object o) {}
            @Override public void onResumed(Object o) {}
            @Override public void onCompleted(Object o) {}
            @Override public void onReleased(Object o) {}
        });
        recorder.prepare2(new MAudioProcessConfig() {
            @Override public Context getContext() { return context; }
            @Override public boolean isEchoCancelEnabled() { return false; }
            @Override public String getFilePath() { return context.getCacheDir().getPath(); }
            @Override public MScoreCalculateConfig getScoreCalculateConfig() { return new MScoreCalculateConfig(); }
            @Override public boolean isScoreCalculateEnabled() { return true; }
            @Override public MAudioDataFormat getAudioDataFormat() {
                return new MAudioDataFormat() {
                    @Override public int getSampleRate() { return 48000; }
                    @Override public int getChannelCount() { return 1; }
                    @Override public BitPerSample getBitPerSample() { return BitPerSample.PCM_16BIT; }
                };
            }
        }, null);
        // README example (scores): start
        MScoreCalculator score = ((AudioProcessManagerImpl) recorder).scoreCalculator;
        LinkedBlockingQueue<List<Integer>> scores = new LinkedBlockingQueue<>();
        score.setListener((list, fullScore, enough) -> {
            assertEquals(300, fullScore);
            scores.add(list);
        });
        score.setReferenceMidi(Arrays.asList(new Midi(0, 400, 60), new Midi(400, 500, 62), new Midi(900, 2000, 64)));
        // README example (scores): end
        recorder.start(null);
        assertTrue(started.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 120; i++) {                                         // 1.2 s in 10 ms buffers
            ByteBuffer chunk = ByteBuffer.allocateDirect(960).order(ByteOrder.nativeOrder());
            chunk.put(voice, i % 4 * 960, 960);
            assertEquals(MError.SUCCESS, recorder.processAudio(chunk));
        }
        recorder.stop(null);
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(0, 0), scores.poll(5, TimeUnit.SECONDS));   // the two notes ended by 1 s
        recorder.release(null);
        assertTrue(scores.isEmpty());
    }



    /**
     * The engine's sample-width converter writes only 16-bit/float and same-width output: a pair
     * it cannot convert (16-bit to 32-bit, 24-bit to float) is refused, not reported as converted
     * with nothing written.
     */
    @Test
    public void sampleConverterRefusesAWidthPairItDoesNotWrite() {
        AudioSampleConvertProcessor converter = new AudioSampleConvertProcessor("test", MAudioFormat.BitPerSample.PCM_32_BIT);
        ByteBuffer in = ByteBuffer.allocateDirect(960).order(ByteOrder.nativeOrder());
        ByteBuffer out = ByteBuffer.allocateDirect(1920).order(ByteOrder.nativeOrder());
        assertFalse(converter.convertSamples(in, new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                out, new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_32_BIT), 480));
        assertFalse(converter.convertSamples(in, new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_24_BIT),
                out, new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT), 320));
        assertTrue(converter.convertSamples(in, new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                out, new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT), 480));
        converter.convertor.release();
    }

    /**
     * A resampler whose input negotiated six channels (a 5.1 accompaniment at 44.1 kHz) cannot
     * start its mono/stereo resampler, so its output connection fails instead of being accepted.
     */
    @Test
    public void resamplerRefusesAnOutputConnectionItCannotResample() {
        AudioResampleProcessor resampler = new AudioResampleProcessor("test", 48000);
        resampler.inputPin.setNegotiatedFormat(new MMediaFormat(MMediaFormat.MajorFormat.AUDIO,
                MMediaFormat.SubFormat.PCM_DATA, new MAudioFormat(44100, 6, MAudioFormat.BitPerSample.PCM_FLOAT)));
        assertFalse(resampler.outputPin.applyConnection(new CommonAllocator(), new MMediaFormat(MMediaFormat.MajorFormat.AUDIO,
                MMediaFormat.SubFormat.PCM_DATA, new MAudioFormat(48000, 6, MAudioFormat.BitPerSample.PCM_FLOAT))));
    }

    /**
     * The link helper joins 44.1 kHz stereo 16-bit PCM to a player that lists 44.1 kHz float first
     * but opens only 48 kHz 16-bit: the float chain it tries first fails and is taken out of the
     * graph, which then holds the source, the player and the three converters of the chain that
     * plays (no idle converter whose start would fail the engine's).
     */
    @Test
    public void linkHelperTakesAFailedConverterChainOutOfTheGraph() {
        MAudioFormat playable = new MAudioFormat(48000, 2, MAudioFormat.BitPerSample.PCM_16_BIT);
        AudioRendererWithoutProgressNotify player = new AudioRendererWithoutProgressNotify("player");
        player.playback = new AudioTrackPlayback() {
            @Override public boolean open(MAudioFormat format) { return playable.equals(format); }
            @NonNull @Override public Vector<MAudioFormat> getSupportedFormats() {
                return new Vector<>(Arrays.asList(new MAudioFormat(44100, 2, MAudioFormat.BitPerSample.PCM_FLOAT), playable));
            }
        };
        PCMDataSource source = new PCMDataSource("voice", new MMediaFormat(MMediaFormat.MajorFormat.AUDIO,
                MMediaFormat.SubFormat.PCM_DATA, new MAudioFormat(44100, 2, MAudioFormat.BitPerSample.PCM_16_BIT)));
        MediaEngine graph = new MediaEngine("link", new MediaThread("link"), null, false, null);
        assertTrue(source.prepare().isSuccess() && player.prepare().isSuccess());
        graph.isNodeReady(source);
        graph.isNodeReady(player);

        assertTrue(new AudioLinkAutoConstructor(graph, "test").connectNodes(source, player).isSuccess());
        List<String> names = new ArrayList<>();
        for (Node node : graph.getNodes()) {
            names.add(node.getName());
        }
        assertEquals(Arrays.asList("voice", "player", "testSampleConvertorBeforeResample", "testResampler",
                "testSampleConvertorAfterResample"), names);
    }

    /** 16-bit mono 48 kHz voice, recorded as a WAV into recordDir, with no scoring. */
    private static MAudioProcessConfig voiceRecordConfig(Context context, File recordDir) {
        return new MAudioProcessConfig() {
            @Override public Context getContext() { return context; }
            @Override public boolean isEchoCancelEnabled() { return true; }
            @Override public String getFilePath() { return recordDir.getPath(); }
            @Override public MScoreCalculateConfig getScoreCalculateConfig() { return new MScoreCalculateConfig(); }
            @Override public boolean isScoreCalculateEnabled() { return false; }
            @Override public MAudioDataFormat getAudioDataFormat() {
                return new MAudioDataFormat() {
                    @Override public int getSampleRate() { return 48000; }
                    @Override public int getChannelCount() { return 1; }
                    @Override public BitPerSample getBitPerSample() { return BitPerSample.PCM_16BIT; }
                };
            }
        };
    }

    private static ByteBuffer direct(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length).order(ByteOrder.nativeOrder());
        buffer.put(data).rewind();
        return buffer;
    }

    /**
     * On a Huawei phone the KTV probe of the ear-loopback controller, run on an interrupted thread,
     * answers "not supported" instead of throwing.
     */
    @Test
    public void huaweiKtvProbeOnAnInterruptedThreadAnswersNotSupported() {
        ShadowBuild.setManufacturer("HUAWEI");
        Thread.currentThread().interrupt();
        try {
            assertFalse(HuaweiKTVHelper.getInstance(RuntimeEnvironment.getApplication()).connect());
        } finally {
            Thread.interrupted();
        }
    }
}
