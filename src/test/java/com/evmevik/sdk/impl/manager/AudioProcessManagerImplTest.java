package com.evmevik.sdk.impl.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.interfaces.config.MAudioDataFormat;
import com.evmevik.sdk.interfaces.config.MAudioProcessConfig;
import com.evmevik.sdk.interfaces.config.MScoreCalculateConfig;
import com.evmevik.sdk.interfaces.manager.MAudioProcessManager;
import com.evmevik.sdk.interfaces.state.MStateListener;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J47: the SDK's audio process manager, from MediaManagerFactory, records the voice that a 16-bit
 * PCM file gives (no microphone here) through its chain into a WAV file in its 48 kHz mono float
 * working format.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioProcessManagerImplTest {

    @Test
    public void recordsVoiceFromFileToWav() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File voice = new File(context.getCacheDir(), "voice.pcm");
        ByteBuffer pcm = ByteBuffer.allocate(4800 * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 4800; i++) {
            pcm.putShort((short) Math.round(8000 * Math.sin(2 * Math.PI * 220 * i / 48000.0)));
        }
        Files.write(voice.toPath(), pcm.array());
        File recordDir = new File(context.getCacheDir(), "rec");
        assertTrue(recordDir.mkdirs() || recordDir.isDirectory());

        MAudioProcessManager manager = MediaManagerFactory.createAudioProcessManager();
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch stopped = new CountDownLatch(1);
        manager.addStateListener(new MStateListener() {
            @Override public void onError(MError error, String message, Object field) {}
            @Override public void onPrepared(Object c) {}
            @Override public void onStarted(Object c) { started.countDown(); }
            @Override public void onPaused(Object c) {}
            @Override public void onResumed(Object c) {}
            @Override public void onStopped(Object c) { stopped.countDown(); }
            @Override public void onCompleted(Object c) {}
            @Override public void onReleased(Object c) {}
        });
        manager.prepare2(new MAudioProcessConfig() {
            @Override public Context getContext() { return context; }
            @Override public boolean isEchoCancelEnabled() { return true; }
            @Override public String getFilePath() { return recordDir.getPath(); }
            @Override public MScoreCalculateConfig getScoreCalculateConfig() { return null; }
            @Override public boolean isScoreCalculateEnabled() { return false; }
            @Override public MAudioDataFormat getAudioDataFormat() {
                return new MAudioDataFormat() {
                    @Override public int getSampleRate() { return 48000; }
                    @Override public int getChannelCount() { return 1; }
                    @Override public BitPerSample getBitPerSample() { return BitPerSample.PCM_16BIT; }
                };
            }
        }, null);
        manager.start(null);
        assertTrue(started.await(5, TimeUnit.SECONDS));

        byte[] data = Files.readAllBytes(voice.toPath());
        for (int off = 0; off < data.length; off += 960) {
            ByteBuffer chunk = ByteBuffer.allocateDirect(960).order(ByteOrder.nativeOrder());
            chunk.put(data, off, 960); // handed over as written: position at limit
            assertEquals(MError.SUCCESS, manager.processAudio(chunk));
        }
        String wav = ((AudioProcessManagerImpl) manager).dumpFilePath;
        manager.stop(null);
        assertTrue(stopped.await(5, TimeUnit.SECONDS));

        try (RandomAccessFile f = new RandomAccessFile(wav, "r")) {
            ByteBuffer header = ByteBuffer.allocate(80).order(ByteOrder.LITTLE_ENDIAN);
            f.getChannel().read(header, 0);
            assertEquals(1, header.getShort(22));          // mono
            assertEquals(48000, header.getInt(24));        // sample rate
            assertEquals(32, header.getShort(34));         // float samples
            assertEquals(4800 * 4, header.getInt(76));     // data chunk: every sample of the file, as float
            assertEquals(80 + 4800 * 4, f.length());
        }
    }
}
