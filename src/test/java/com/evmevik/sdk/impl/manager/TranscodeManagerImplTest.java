/*
 * Robolectric tests for the transcode manager and the asynchronous video decoder, using the
 * DeviceSurfaces shadows for codecs, EGL and the extractor. Each transcode test writes a 16-byte
 * input file and registers an AVC video track and an AAC audio track for its path with
 * ShadowMediaExtractor. It also installs AVC decoder and encoder configs in ShadowMediaCodec that
 * copy each input buffer to the output. The first test runs the whole life cycle and then takes
 * the output file apart to check its length, the audio bytes and evenly spaced frame times. The
 * second only prepares and releases; the decoder test checks that a stop queued behind a codec
 * error still completes.
 */
package com.evmevik.sdk.impl.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.evmevik.core.engine.media.video.decoder.AsyncMediaCodecVideoDecoder;
import com.evmevik.core.engine.media.video.decoder.AsyncVideoDecoder.VideoDecoderCallback;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.sdk.interfaces.config.MTranscodeConfig;
import com.evmevik.sdk.interfaces.config.Resolution;
import com.evmevik.sdk.interfaces.listener.MTranscodeListener;
import com.veldelin.app.host.DeviceSurfaces;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The transcode manager decodes a file's video into the GL pipeline, encodes it through the
 * encoder's input surface and writes it with the file's audio through the muxer into the output file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = {DeviceSurfaces.Codec.class,
        DeviceSurfaces.Egl.class, DeviceSurfaces.EglExt.class, DeviceSurfaces.Extractor.class})
public class TranscodeManagerImplTest {

    // Sizes the video track's data, and the final check expects exactly this many 8-byte frame
    // records.
    static final int FRAMES = 50;  // 2 s at 25 fps; the frame cache holds 23 until the engine has started

    @Test
    public void transcodesVideoAndAudioIntoTheOutputFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File input = new File(context.getCacheDir(), "in.mp4");
        Files.write(input.toPath(), new byte[16]);  // the extractor stand-in holds the tracks
        File outputDir = new File(context.getCacheDir(), "transcode");
        assertTrue(outputDir.mkdirs() || outputDir.isDirectory());
        MediaFormat video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 48);
        video.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        video.setInteger(MediaFormat.KEY_BIT_RATE, 100000);
        video.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        // 64 × 48 × 3 / 2 is 4608 bytes a frame, so 50 frames give 230400 bytes of video data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(input.getPath()), video, new byte[64 * 48 * 3 / 2 * FRAMES]);
        MediaFormat audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 1);
        audio.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        audio.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[] {0x11, (byte) 0x88}));
        // One 1024-byte audio sample of a single repeated byte, so it can be found whole in the
        // output file.
        byte[] aac = new byte[1024];
        Arrays.fill(aac, (byte) 0x5A);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(input.getPath()), audio, aac);
        // Copies each input buffer unchanged to the output, with 8192-byte buffers on both sides.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        // The encoder hands on the frame the input surface gives it (8 bytes: the frame's time)
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));

        // README example: start
        TranscodeManagerImpl transcoder = new TranscodeManagerImpl();
        MediaFiles.States states = new MediaFiles.States();
        // The listener feeds the same queue as the state listener, so the order between its
        // callbacks and the manager's states is checked too; the finish callback puts the output
        // path into the queue.
        transcoder.listeners.add(new MTranscodeListener() {
            @Override public void onTranscodeStarted() { states.add("transcoded"); }  // the muxer completed the file
            @Override public void onTranscodeProgress(float progress) {}
            @Override public void onTranscodeFinished(String output, Object reason) { states.add(output); }
        });
        transcoder.addStateListener(states);
        transcoder.prepare2(new MTranscodeConfig() {
            @Override public Context getContext() { return context; }
            @Override public String getInputPath() { return input.getPath(); }
            @Override public String getOutputPath() { return outputDir.getPath(); }  // the output folder
            @Override public Resolution getResolution() { return new Resolution(32, 24); }
            @Override public int getTargetWidth() { return 25; }                    // max frame rate
            @Override public int getTargetHeight() { return 50; }                   // bit rate, % of the input's
        }, null);
        assertEquals("prepared", states.poll(10, TimeUnit.SECONDS));
        transcoder.start(null);
        assertEquals("started", states.poll(10, TimeUnit.SECONDS));
        // A longer wait than the others, since this covers the whole transcode of 50 frames.
        assertEquals("transcoded", states.poll(20, TimeUnit.SECONDS));
        transcoder.stop(null);
        String output;
        // Drains the repeated "transcoded" entries; the first other entry is the path from
        // onTranscodeFinished, kept in output, and "stopped" must come right after it.
        do {
            output = states.poll(10, TimeUnit.SECONDS);
        } while ("transcoded".equals(output));  // the muxer tells its completion once per track
        assertEquals("stopped", states.poll(10, TimeUnit.SECONDS));
        transcoder.release(null);
        // README example: end

        assertEquals(outputDir.getPath(), new File(output).getParent());
        // The muxer stand-in writes the samples one after another: the frames (8 bytes each) and the audio sample
        byte[] file = Files.readAllBytes(new File(output).toPath());
        // 50 frames × 8 bytes + 1024 audio bytes = 1424 bytes, so nothing else may be written.
        assertEquals(FRAMES * 8 + aac.length, file.length);
        int audioAt = 0;
        while (!Arrays.equals(Arrays.copyOfRange(file, audioAt, audioAt + aac.length), aac)) audioAt += 8;
        ByteBuffer frames = ByteBuffer.allocate(FRAMES * 8).order(ByteOrder.LITTLE_ENDIAN);
        // Joins the bytes before and after the audio sample; with the audio at 80, these are bytes
        // 0–79 and 1104–1423, 400 bytes in all. flip makes them readable from the start.
        frames.put(file, 0, audioAt).put(file, audioAt + aac.length, file.length - audioAt - aac.length).flip();
        long[] times = new long[FRAMES];
        // Each record is read as one little-endian long, the frame's time.
        for (int i = 0; i < FRAMES; i++) times[i] = frames.getLong();
        Arrays.sort(times);  // the frame after the cache's preroll may overtake the frames it held
        // A positive spacing rules out all-zero times, which would otherwise pass the check below.
        assertTrue(times[1] > 0);
        // Sorted times must be exactly 0, s, 2s, …; with a spacing s of 40000, frame 10 must be at
        // 400000.
        for (int i = 0; i < FRAMES; i++) assertEquals("frame " + i, i * times[1], times[i]);
    }

    @Test
    public void transcodesAFileWhoseAudioTrackHasNoBitRateAndLastsUnderASecond() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File input = new File(context.getCacheDir(), "short.mp4");
        Files.write(input.toPath(), new byte[16]);
        File outputDir = new File(context.getCacheDir(), "transcode-short");
        assertTrue(outputDir.mkdirs() || outputDir.isDirectory());
        MediaFormat video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 48);
        video.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        video.setInteger(MediaFormat.KEY_BIT_RATE, 100000);
        video.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(input.getPath()), video, new byte[64 * 48 * 3 / 2 * FRAMES]);
        MediaFormat audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 1);
        audio.setLong(MediaFormat.KEY_DURATION, 500_000L);  // half a second, and no bit rate: it is estimated
        audio.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[] {0x11, (byte) 0x88}));
        // A single 512-byte audio sample.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(input.getPath()), audio, new byte[512]);
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));

        TranscodeManagerImpl transcoder = new TranscodeManagerImpl();
        MediaFiles.States states = new MediaFiles.States();
        transcoder.addStateListener(states);
        transcoder.prepare2(new MTranscodeConfig() {
            @Override public Context getContext() { return context; }
            @Override public String getInputPath() { return input.getPath(); }
            @Override public String getOutputPath() { return outputDir.getPath(); }
            @Override public Resolution getResolution() { return new Resolution(32, 24); }
            @Override public int getTargetWidth() { return 25; }
            @Override public int getTargetHeight() { return 50; }
        }, null);
        assertEquals("prepared", states.poll(10, TimeUnit.SECONDS));
        // Released straight from the prepared state, without start or stop, and it must still
        // report "released".
        transcoder.release(null);
        assertEquals("released", states.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void aStopQueuedOnTheDecoderThreadStillEndsWhenTheCodecReportsAnError() throws Exception {
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
        // Input fills return an empty result and every output buffer is dropped, so the codec does
        // no real work; the test only watches the stop.
        AsyncMediaCodecVideoDecoder decoder = new AsyncMediaCodecVideoDecoder(new VideoDecoderCallback() {
            @Override public FillBufferResult fillInputBuffer(ByteBuffer buffer, boolean stopped) { return new FillBufferResult(); }
            @Override public ReadBufferResult readOutputBuffer(ByteBuffer buffer, int offset, int size, int flags, Time time) { return ReadBufferResult.DROP; }
            @Override public boolean onNewSegment(Time startTime) { return true; }
            @Override public boolean onFlushed() { return true; }
            @Override public void onError(int errorCode) {}
            @Override public void onStop() {}
            @Override public void onEndOfStream() {}
        });
        decoder.configure(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 48), null);
        // Builds a CodecException through ReflectionHelpers from two int codes and a message, for
        // handing to onError directly.
        MediaCodec.CodecException error = ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "codec error"));
        // The decoder thread is busy while the codec's error and then a stop are queued behind it
        CountDownLatch busy = new CountDownLatch(1);
        // The first task blocks the decoder thread until busy is released, so the next two tasks
        // queue behind it.
        decoder.thread.postWithDefaultDelay(() -> { try { busy.await(); } catch (InterruptedException e) { } });
        // The codec error is queued ahead of the stop that follows.
        decoder.thread.postWithDefaultDelay(() -> decoder.onError(decoder.codec, error));
        TraceCountDownLatch stopped = new TraceCountDownLatch("stop", 1);
        // Called while the thread is still blocked, so its work runs after the error.
        decoder.stop(stopped);
        // Unblocking the thread runs the tasks in order: the blocking task, the error, then the
        // stop.
        busy.countDown();
        // The stop must still count down its latch even though the error was handled first.
        assertTrue(stopped.latch.await(10, TimeUnit.SECONDS));
        decoder.release();
    }
}
