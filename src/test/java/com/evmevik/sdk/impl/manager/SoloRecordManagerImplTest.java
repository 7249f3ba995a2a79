/*
 * Robolectric tests for the solo record manager and for three control delegates. The recording
 * test feeds a real-time microphone through ShadowAudioRecord and captures every AudioTrack write
 * through ShadowAudioTrack. It then takes the manager through prepare, start, stop and release,
 * waiting for each state in turn on MediaFiles.States. Finally it compares the written WAV with
 * the voice, and the speaker bytes with the accompaniment, aligning each at its first non-zero
 * sample. The camera test previews the front camera and switches to id 0; the two ear-loopback
 * tests wait on a latch for a delegate to pass its flag or parameter on.
 */
package com.evmevik.sdk.impl.manager;

import static com.evmevik.sdk.impl.manager.MediaFiles.resource;
import static com.evmevik.sdk.impl.manager.MediaFiles.wavData;
import static com.evmevik.sdk.impl.manager.MediaFiles.floats;
import static com.evmevik.sdk.impl.manager.MediaFiles.asAacTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioTrack;
import android.view.SurfaceView;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.source.CameraCaptureSource;
import com.evmevik.sdk.impl.action.CameraControlDelegate;
import com.evmevik.sdk.impl.action.EarLoopbackAudioReverbConfigDelegate;
import com.evmevik.sdk.impl.action.EarLoopbackHowlingSuppressionControlDelegate;
import com.evmevik.sdk.interfaces.action.MAudioReverbConfig;
import com.evmevik.sdk.interfaces.config.MScoreCalculateConfig;
import com.evmevik.sdk.interfaces.config.MSoloRecordConfig;
import com.evmevik.sdk.interfaces.config.Resolution;
import com.evmevik.sdk.interfaces.manager.MSoloRecordManager;
import com.evmevik.sdk.interfaces.state.MCameraStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.shadows.ShadowCamera;

/**
 * The solo record manager records the voice (the microphone's buffers come from voice.wav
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
        // The process-wide default handler collects exceptions from any thread that has no handler
        // of its own, so a node thread dying during release fails the check after "released"; the
        // test never restores the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        File accompaniment = resource(context, "accompaniment.wav");   // float mono 48 kHz, 1920 samples
        // The floats flag differs between the float accompaniment and the 16-bit voice; the
        // recorded WAV and the speaker bytes are read further down with false, like the float
        // file.
        float[] accompanimentSamples = floats(wavData(accompaniment), false);
        float[] voice = floats(wavData(resource(context, "voice.wav")), true); // 16-bit mono 48 kHz
        File outputDir = new File(context.getCacheDir(), "solo");
        assertTrue(outputDir.mkdirs() || outputDir.isDirectory());

        asAacTrack(accompaniment);
        // The microphone, in real time: silence until the record runs, then the voice as float
        // samples, then silence.
        AtomicBoolean singing = new AtomicBoolean();
        // Four bytes per float sample, little-endian; a one-second voice of 48000 samples would
        // take 192000 bytes.
        ByteBuffer microphone = ByteBuffer.allocate(voice.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (float sample : voice) microphone.putFloat(sample);
        // Without the rewind the position would sit at the end, hasRemaining would be false and
        // the microphone would deliver only zeros.
        microphone.rewind();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                int n = Math.min(sizeInBytes, buffer.remaining());
                try {
                    // 48000 samples a second times 4 bytes is 192000 bytes, 192 a millisecond, so
                    // a 3840-byte read sleeps 20 ms; integer division means reads under 192 bytes
                    // do not sleep.
                    Thread.sleep(n / 192);                           // in real time: 192 bytes a millisecond
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the reading thread and still delivers the
                    // buffer.
                    Thread.currentThread().interrupt();
                }
                // Zeros until singing is set, then voice bytes in order until they run out, then
                // zeros again.
                for (int i = 0; i < n; i++) buffer.put(singing.get() && microphone.hasRemaining() ? microphone.get() : 0);
                // Always reports the full n bytes, silent or not, so the reader never sees a short
                // read.
                return n;
            }
        });
        // Keyed by track so each track's bytes stay contiguous; the concurrent map lets the
        // listener add tracks from the playback side while the test thread reads them later.
        Map<AudioTrack, ByteArrayOutputStream> played = new ConcurrentHashMap<>();       // per speaker track
                ShadowAudioTrack.addAudioDataListener((audioTrack, audioData, format) ->
                played.computeIfAbsent(audioTrack, t -> new ByteArrayOutputStream()).write(audioData, 0, audioData.length));

        // README example: start
        MSoloRecordManager recorder = new SoloRecordManagerImpl();
        MediaFiles.States states = new MediaFiles.States();
        // Registered before prepare2 so the "prepared" state cannot be missed; each poll below
        // takes the next state in the order the manager reports them.
        recorder.addStateListener(states);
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
        // Singing starts only after "started", so the record begins with silence; that is why the
        // comparison aligns on the first non-zero sample and not on index 0.
        singing.set(true);
        // At 192 bytes a millisecond, 500 ms is 96000 bytes, or 24000 float samples, of microphone
        // input before stop is requested.
        Thread.sleep(500);
        recorder.stop(null);
        assertEquals("stopped", states.poll(10, TimeUnit.SECONDS));
        recorder.release(null);
        // README example: end
        assertEquals("released", states.poll(10, TimeUnit.SECONDS));
        assertTrue("uncaught: " + uncaught, uncaught.isEmpty());

        // listFiles gives no order, so this relies on the record being the only .wav file in the
        // folder.
        File record = outputDir.listFiles((dir, name) -> name.endsWith(".wav"))[0];
        float[] recorded = floats(wavData(record), false);
        // v and r skip leading zero samples; for example, with 100 silent samples in the voice and
        // 2400 in the record, voice[100] is compared with recorded[2400]. The voice loop has no
        // bound, so the voice file must contain some non-zero sample.
        int v = 0, r = 0;                                        // the voice's first sound, in each
        while (voice[v] == 0f) v++;
        while (r < recorded.length && recorded[r] == 0f) r++;
        // The record must hold the whole rest of the voice after the aligned start, or the
        // comparison below would index past its end.
        assertTrue(recorded.length - r >= voice.length - v);
        for (int i = v; i < voice.length; i++) {
            // Each sample must come back in order and with no gaps, within 1e-4.
            assertEquals("record " + i, voice[i], recorded[r + i - v], 1e-4f);
        }
        int first = 0;                                           // the accompaniment's first sound
        while (accompanimentSamples[first] == 0f) first++;
        boolean accompanimentPlayed = false;
        for (ByteArrayOutputStream speaker : played.values()) {
            float[] output = floats(speaker.toByteArray(), false);
            int start = 0;
            while (start < output.length && Math.abs(output[start] - accompanimentSamples[first]) > 1e-4f) start++;
            // The track must hold every accompaniment sample after that point, one for one.
            boolean same = output.length - start >= accompanimentSamples.length - first;
            for (int i = first; same && i < accompanimentSamples.length; i++) {
                same = Math.abs(accompanimentSamples[i] - output[start + i - first]) < 1e-4f;
            }
            // One matching track is enough, so other tracks with different content do not fail the
            // test.
            accompanimentPlayed |= same;
        }
        assertTrue("the accompaniment was played", accompanimentPlayed);
    }

    @Test
    public void switchCameraOpensTheOtherCamera() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // ShadowCamera then reports two cameras: id 0 facing back and id 1 facing front.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        CameraCaptureSource camera = new CameraCaptureSource("camera", context, 1280, 720, 30);
        assertTrue(camera.prepare().isSuccess());                // the front camera, previewing
        assertTrue(camera.startPreview().isSuccess());
        // prepare and startPreview are shown to have opened id 1, the front camera, before any
        // switch.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        CameraControlDelegate cameraControl = new CameraControlDelegate();
        cameraControl.setCameraController(camera);
        BlockingQueue<Boolean> results = new LinkedBlockingQueue<>();
        // Each status report goes into a queue, so the test thread can wait for a result that may
        // arrive on another thread.
        cameraControl.addStateListener(new MCameraStateListener() {
            @Override public void onCameraStatusChanged(int cameraId, boolean success) { results.add(success); }
            @Override public void onClose() {}
        });
        cameraControl.switchCamera(0);                           // to the back camera
        // Both the reported success and the camera ShadowCamera last opened are checked, so a
        // success report without reopening fails.
        assertEquals(Boolean.TRUE, results.poll(10, TimeUnit.SECONDS));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void earLoopbackHowlingSuppressionAppliesTheEnabledFlag() throws Exception {
        EarLoopbackHowlingSuppressionControlDelegate howling = new EarLoopbackHowlingSuppressionControlDelegate() {};
        CountDownLatch enabled = new CountDownLatch(1);
        // The latch is released only for true, so passing false, or not calling the controller at
        // all, times out the await.
        howling.setController(enable -> { if (enable) enabled.countDown(); });
        howling.setEnabled(true);
        assertTrue(enabled.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void earLoopbackReverbAppliesTheParameter() throws Exception {
        EarLoopbackAudioReverbConfigDelegate reverb = new EarLoopbackAudioReverbConfigDelegate() {};
        CountDownLatch applied = new CountDownLatch(1);
        reverb.setReverbConfig(new AudioReverbConfig() {
            @Override public void setEnabled(boolean enabled) {}
            // Counting down here proves the delegate reached the config; returning SUCCESS is what
            // the delegate's own result is checked against.
            @Override public ErrorCode setParameter(AudioReverbConfig.Parameter parameter) {
                applied.countDown();
                return PipelineErrorCode.SUCCESS;
            }
        });
        // The delegate must return true as well as forward the parameter.
        assertTrue(reverb.setParameter(new MAudioReverbConfig.Parameter(20, 0.5f, 0.5f, 0.3f, 0.7f, 1f)));
        assertTrue(applied.await(10, TimeUnit.SECONDS));
    }
}
