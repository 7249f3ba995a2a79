package com.evmevik.sdk.impl.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.view.SurfaceView;

import com.evmevik.core.engine.media.audio.wav.WavFormatParser;
import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.interfaces.config.MScoreCalculateConfig;
import com.evmevik.sdk.interfaces.config.MSoloRecordConfig;
import com.evmevik.sdk.interfaces.config.Resolution;
import com.evmevik.sdk.interfaces.manager.MSoloRecordManager;
import com.evmevik.sdk.interfaces.state.MStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * J47: the solo record manager records the voice (the microphone's buffers come from voice.wav
 * through Robolectric's AudioRecord) while it plays the accompaniment file, and writes the voice
 * to a 48 kHz mono float WAV file in the output folder. Its release ends the nodes' threads without
 * an uncaught exception (they quit their loopers, not die of Thread.stop).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SoloRecordManagerImplTest {

    @Test
    public void recordsVoiceOverTheAccompanimentToAFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        File accompaniment = resource(context, "accompaniment.wav");   // float mono 48 kHz, 1920 samples
        float[] accompanimentSamples = floats(wavData(accompaniment), false);
        float[] voice = floats(wavData(resource(context, "voice.wav")), true); // 16-bit mono 48 kHz
        File outputDir = new File(context.getCacheDir(), "solo");
        assertTrue(outputDir.mkdirs() || outputDir.isDirectory());

        // The accompaniment file as the device's extractor and decoder give it: one AAC track whose
        // decoded PCM is the file's samples.
        MediaFormat track = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 1);
        track.setLong(MediaFormat.KEY_DURATION, 40_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(accompaniment.getPath()), track, wavData(accompaniment));
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(16384, 8192, (in, out) -> {
            in.order(ByteOrder.LITTLE_ENDIAN);
            out.order(ByteOrder.LITTLE_ENDIAN);
            while (in.remaining() >= 4) out.putShort((short) Math.round(in.getFloat() * 32767));
        }));
        // The microphone, in real time: silence until the record runs, then the voice as float
        // samples, then silence.
        AtomicBoolean singing = new AtomicBoolean();
        ByteBuffer microphone = ByteBuffer.allocate(voice.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (float sample : voice) microphone.putFloat(sample);
        microphone.rewind();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                int n = Math.min(sizeInBytes, buffer.remaining());
                try {
                    Thread.sleep(n / 192);                           // in real time: 192 bytes a millisecond
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i < n; i++) buffer.put(singing.get() && microphone.hasRemaining() ? microphone.get() : 0);
                return n;
            }
        });
        Map<AudioTrack, ByteArrayOutputStream> played = new ConcurrentHashMap<>();       // per speaker track
                ShadowAudioTrack.addAudioDataListener((audioTrack, audioData, format) ->
                played.computeIfAbsent(audioTrack, t -> new ByteArrayOutputStream()).write(audioData, 0, audioData.length));

        // README example: start
        MSoloRecordManager recorder = new SoloRecordManagerImpl();
        LinkedBlockingQueue<String> states = new LinkedBlockingQueue<>();
        recorder.addStateListener(new MStateListener() {
            @Override public void onError(MError error, String message, Object o) { states.add("error " + message); }
            @Override public void onPrepared(Object o) { states.add("prepared"); }
            @Override public void onStarted(Object o) { states.add("started"); }
            @Override public void onPaused(Object o) {}
            @Override public void onResumed(Object o) {}
            @Override public void onStopped(Object o) { states.add("stopped"); }   // the record file is complete
            @Override public void onCompleted(Object o) {}
            @Override public void onReleased(Object o) { states.add("released"); }
        });
        recorder.prepare2(new MSoloRecordConfig() {
            @Override public String getTrackName() { return accompaniment.getPath(); } // the accompaniment
            @Override public String getBackgroundPath() { return null; }               // no video
            @Override public String getOutputPath() { return outputDir.getPath(); }    // the record goes here
            @Override public String getFileName() { return "solo"; }
            @Override public Context getContext() { return context; }
            @Override public SurfaceView getSurfaceView() { return new SurfaceView(context); }
            @Override public Resolution getResolution() { return new Resolution(720, 1280); }
            @Override public int getFrameRate() { return 30; }
            @Override public int getBitRate() { return 128000; }
            @Override public int getAudioChannels() { return 1; }
            @Override public int getAudioSampleRate() { return 48000; }
            @Override public boolean isPreviewEnabled() { return false; }
            @Override public int getOrientation() { return 1; }
            @Override public MScoreCalculateConfig getScoreCalculateConfig() { return new MScoreCalculateConfig(); }
        }, null);
        assertEquals("prepared", states.poll(10, TimeUnit.SECONDS));
        recorder.start(null);
        assertEquals("started", states.poll(10, TimeUnit.SECONDS));
        singing.set(true);
        Thread.sleep(500);
        recorder.stop(null);
        assertEquals("stopped", states.poll(10, TimeUnit.SECONDS));
        recorder.release(null);
        // README example: end
        assertEquals("released", states.poll(10, TimeUnit.SECONDS));
        assertTrue("uncaught: " + uncaught, uncaught.isEmpty());

        File record = outputDir.listFiles((dir, name) -> name.endsWith(".wav"))[0];
        float[] recorded = floats(wavData(record), false);
        int v = 0, r = 0;                                        // the voice's first sound, in each
        while (voice[v] == 0f) v++;
        while (r < recorded.length && recorded[r] == 0f) r++;
        assertTrue(recorded.length - r >= voice.length - v);
        for (int i = v; i < voice.length; i++) {
            assertEquals("record " + i, voice[i], recorded[r + i - v], 1e-4f);
        }
        int first = 0;                                           // the accompaniment's first sound
        while (accompanimentSamples[first] == 0f) first++;
        boolean accompanimentPlayed = false;
        for (ByteArrayOutputStream speaker : played.values()) {
            float[] output = floats(speaker.toByteArray(), false);
            int start = 0;
            while (start < output.length && Math.abs(output[start] - accompanimentSamples[first]) > 1e-4f) start++;
            boolean same = output.length - start >= accompanimentSamples.length - first;
            for (int i = first; same && i < accompanimentSamples.length; i++) {
                same = Math.abs(accompanimentSamples[i] - output[start + i - first]) < 1e-4f;
            }
            accompanimentPlayed |= same;
        }
        assertTrue("the accompaniment was played", accompanimentPlayed);
    }

    private static File resource(Context context, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = SoloRecordManagerImplTest.class.getResourceAsStream("/media/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private static byte[] wavData(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            WavFormatParser.WavHeader header = WavFormatParser.parseHeader(in);
            assertNotNull(header);
            byte[] data = new byte[header.getDataLength()];
            in.getChannel().position(header.getDataPosition());
            assertEquals(data.length, in.read(data));
            return data;
        }
    }

    private static float[] floats(byte[] data, boolean pcm16) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        float[] samples = new float[data.length / (pcm16 ? 2 : 4)];
        for (int i = 0; i < samples.length; i++) samples[i] = pcm16 ? buffer.getShort() / 32768f : buffer.getFloat();
        return samples;
    }
}
