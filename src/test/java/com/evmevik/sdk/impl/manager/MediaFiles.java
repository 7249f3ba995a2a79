/*
 * Helpers shared by the manager tests. They copy classpath resources under /media into the app
 * cache and read a WAV's sample bytes through the engine's header parser. They also turn those
 * bytes into floats, register a float WAV with Robolectric's extractor and an AAC decoder, and
 * collect state callbacks in a blocking queue. asAacTrack builds on wavData, and the queue lets a
 * test block on each state in turn.
 */
package com.evmevik.sdk.impl.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.media.MediaFormat;

import com.evmevik.core.engine.media.audio.wav.WavFormatParser;
import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.interfaces.state.MStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.LinkedBlockingQueue;

import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** The media tests' input files (src/test/resources/media), the device's decoding of them, and the managers' states. */
final class MediaFiles {

    private MediaFiles() {
    }

    static File resource(Context context, String name) throws IOException {
        // Any copy left by an earlier test is overwritten, so each run starts from the packaged
        // file; a missing resource leaves in null and the copy throws.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = MediaFiles.class.getResourceAsStream("/media/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** The sample bytes of a WAV file, found by the engine's own header parser. */
    static byte[] wavData(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            WavFormatParser.WavHeader header = WavFormatParser.parseHeader(in);
            assertNotNull(header);
            byte[] data = new byte[header.getDataLength()];
            // Seeking the channel jumps straight to the data chunk, however far the header parser
            // has read.
            in.getChannel().position(header.getDataPosition());
            // A single read must fill the buffer, so a file shorter than its header claims fails
            // here.
            assertEquals(data.length, in.read(data));
            return data;
        }
    }

    /**
     * With pcm16 set, samples are signed 16-bit scaled by 1/32768, so 16384 gives 0.5; otherwise
     * they are little-endian 32-bit floats. Trailing bytes too few for a whole sample are ignored.
     */
    static float[] floats(byte[] data, boolean pcm16) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        float[] samples = new float[data.length / (pcm16 ? 2 : 4)];
        for (int i = 0; i < samples.length; i++) samples[i] = pcm16 ? buffer.getShort() / 32768f : buffer.getFloat();
        return samples;
    }

    /**
     * The accompaniment file (a float WAV) as the device's extractor and decoder give it: one AAC track whose decoded
     * PCM is the file's samples.
     */
    static void asAacTrack(File accompaniment) throws IOException {
        // 48 kHz mono lasting 40 000 µs, which matches the 1920-sample accompaniment.
        MediaFormat track = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 1);
        track.setLong(MediaFormat.KEY_DURATION, 40_000L);
        // The track's only sample is the WAV's whole data chunk.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(accompaniment.getPath()), track, wavData(accompaniment));
        // The decoder turns each 4-byte float into a 16-bit sample scaled by 32767, so 0.5 gives
        // Math.round(16383.5) = 16384; leftover bytes short of a full float are dropped.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(16384, 8192, (in, out) -> {
            in.order(ByteOrder.LITTLE_ENDIAN);
            out.order(ByteOrder.LITTLE_ENDIAN);
            while (in.remaining() >= 4) out.putShort((short) Math.round(in.getFloat() * 32767));
        }));
    }

    /** A manager's states in the order they come: prepared, started, stopped, released, "error <message>". */
    static class States extends LinkedBlockingQueue<String> implements MStateListener {
        /**
         * An error enters the queue with its message, so an assertEquals on an expected state
         * fails showing that message.
         */
        @Override public void onError(MError error, String message, Object o) { add("error " + message); }
        @Override public void onPrepared(Object o) { add("prepared"); }
        @Override public void onStarted(Object o) { add("started"); }
        /**
         * Pause, resume and completion add nothing, so they never shift the order the tests poll.
         */
        @Override public void onPaused(Object o) {}
        @Override public void onResumed(Object o) {}
        @Override public void onStopped(Object o) { add("stopped"); }
        @Override public void onCompleted(Object o) {}
        @Override public void onReleased(Object o) { add("released"); }
    }
}
