/*
 * Decodes a video file or asset frame by frame to a SurfaceTexture and turns each frame into an
 * RGBA texture through FrameRenderer, reporting results through a BlockingResult. prepare builds
 * everything in order: config, extractor, video track, renderer, decoder. decodeFrames feeds
 * samples and drops output until a frame close to the requested time appears, then renders it to
 * the surface; FrameAvailableListener draws it and publishes the texture. Reaching end of stream
 * flushes the decoder and seeks back to the start, so playback loops. Timestamps here are compared
 * in nanoseconds.
 */
package app.vap;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import zalnerix.live.core.engine.media.tailor.loader.ResUri;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import container.AssetContainer;
import container.FileContainer;
import container.RandomAccessContainer;
import errors.ErrorCode;
import log.Logger;
import render.BlockingResult;
import texture.ExternalTexture;
import timing.Timestamp;

public class VapVideoLoader {
    /**
     * Receives the decoder's rendered frames and calls back into this loader's surface holder,
     * renderer and callback.
     */
    public final FrameAvailableListener frameListener = new FrameAvailableListener(this);

    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public final Timestamp duration = Timestamp.of(0);

    public final Timestamp frameDuration = Timestamp.of(0);

    /**
     * Texture id of the last converted frame, or -1 until the first frame is drawn.
     */
    public int renderedTexture = -1;

    /**
     * Presentation time of the frame last sent to the surface; -1 means none since the last flush,
     * which makes needsFrame ask for a frame.
     */
    public final Timestamp lastPresentationTime = Timestamp.of(-1);

    public MediaExtractor extractor;

    public MediaCodec decoder;

    public MediaFormat format;

    public int width;

    public int height;

    public VapConfig config;

    public final BlockingResult callback;

    public ExternalTexture surfaceHolder;

    public FrameRenderer frameRenderer;

    /**
     * True once end of stream has been queued to the decoder; no more input is fed until a seek
     * clears it.
     */
    public boolean inputEos;

    public VapVideoLoader(BlockingResult callback) {
        this.callback = callback;
    }

    /**
     * The renderer is prepared before the decoder so the frame listener finds frameRenderer set
     * when the first frame arrives; on any failure release frees whatever was already created.
     */
    public boolean prepare(Context context, ResUri resUri) {
        RandomAccessContainer container = createContainer(context, resUri);
        if (container == null) {
            release();
            return false;
        }

        // Video whose width is not a multiple of 16 is rejected.
        if (!prepareConfig(container)
                || !prepareExtractor(container)
                || !selectVideoTrack()
                || width % 16 != 0
                || !prepareRenderer()
                || !prepareDecoder()) {
            release();
            return false;
        }
        return true;
    }

    /**
     * Loops while the last shown frame is not close enough to presentationTime. When a fitting
     * frame is found it is rendered to the surface and the method returns without setting a
     * result, because the frame listener does that after drawing.
     */
    public void decodeFrames(Timestamp presentationTime) {
        boolean flushed = false;
        while (needsFrame(lastPresentationTime.getValue(), presentationTime.getValue())) {

            // After the decoder reported end of stream and was flushed, the extractor restarts
            // from the beginning so the loop can keep decoding past the end.
            if (inputEos && flushed) {
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                inputEos = false;
                flushed = false;
            }

            if (!inputEos) {
                int index = decoder.dequeueInputBuffer(1_000);
                if (index >= 0) {
                    ByteBuffer inputBuffer = decoder.getInputBuffers()[index];
                    int size = extractor.readSampleData(inputBuffer, 0);
                    // A negative size means no samples remain, so an empty buffer flagged end of
                    // stream is queued.
                    if (size < 0) {
                        inputEos = true;
                        decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        long pts = extractor.getSampleTime();
                        decoder.queueInputBuffer(index, 0, size, pts, 0);
                        extractor.advance();
                    }
                }
            }

            int index = decoder.dequeueOutputBuffer(bufferInfo, 1_000);
            // No output within the 1 ms timeout (or a format or buffer change notice) just moves
            // to the next pass, which may queue more input.
            if (index < 0) {
                continue;
            }

            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                // Converts microseconds to the nanosecond scale of presentationTime; a frame at
                // 40,000 us becomes 40,000,000.
                long pts = bufferInfo.presentationTimeUs * 1_000;
                if (!needsFrame(pts, presentationTime.getValue())) {
                    lastPresentationTime.setMicros(bufferInfo.presentationTimeUs);
                    decoder.releaseOutputBuffer(index, true);
                    return;
                }
                // Frames still too far from the target are dropped without rendering.
                decoder.releaseOutputBuffer(index, false);
            } else {
                // End of stream on output flushes the decoder, which resets lastPresentationTime
                // to -1 so the loop continues and seeks to the start on its next pass; a failed
                // flush reports an error and stops.
                if (flushDecoder()) {
                    flushed = true;
                } else {
                    callback.setError(ErrorCode.PipelineErrorCodes.PIPELINE_RESET_FAILED);
                    return;
                }
            }
        }

        // Reached when the last shown frame already fits the target, so the previous texture is
        // reported again, or -1 if none was drawn.
        callback.setResult(renderedTexture);
    }

    /**
     * Clears any pending result, seeks to the start and flushes, so the next decodeFrames begins
     * from the first frame.
     */
    public boolean rewind() {
        callback.reset();
        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        inputEos = false;
        return flushDecoder();
    }

    public Timestamp getDuration() {
        return duration;
    }

    public void release() {
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }

        if (decoder != null) {
            decoder.release();
            decoder = null;
        }

        if (frameRenderer != null) {
            frameRenderer.release();
            frameRenderer = null;
        }

        if (surfaceHolder != null) {
            surfaceHolder.release();
            surfaceHolder = null;
        }
    }

    /**
     * With a 25 fps config the frame duration is 40,000,000 ns; for target 100 ms a frame at 50 ms
     * is 50 ms behind and still needs replacing, one at 70 ms is 30 ms behind and is kept, and one
     * later than the target or a pts of -1 always asks for another frame.
     */
    public final boolean needsFrame(long pts, long targetTime) {
        if (pts < 0) {
            return true;
        }

        if (pts > targetTime) {
            return true;
        }

        return targetTime - pts > frameDuration.getValue();
    }

    /**
     * Schemes other than FILE and ASSETS, or an IOException while opening, give null.
     */
    public final RandomAccessContainer createContainer(Context context, ResUri resUri) {
        try {
            switch (resUri.getScheme()) {
                case FILE:
                    File file = new File(resUri.getName());
                    return new FileContainer(file.toPath());
                case ASSETS:
                    AssetFileDescriptor afd = context.getAssets().openFd(resUri.getName());
                    return new AssetContainer(afd);
            }
        } catch (IOException e) {
            Logger.error("VapVideoLoader", "create fileContainer error: " + e);
        }
        return null;
    }

    public final boolean prepareConfig(RandomAccessContainer container) {
        config = VapConfigParser.parseConfig(container);
        if (config == null || config.getFps() == 0) {
            return false;
        }
        // A zero fps is rejected above to avoid division by zero; for example 30 fps gives
        // 33,333,333 ns per frame.
        frameDuration.setValue((long) (1_000_000_000.0 / config.getFps()));
        return true;
    }

    public final boolean prepareExtractor(RandomAccessContainer container) {
        try {
            extractor = new MediaExtractor();
            container.setDataSource(extractor);
        } catch (Exception e) {
            Logger.error("VapVideoLoader", "prepare extractor error: " + e);
            return false;
        }
        return true;
    }

    /**
     * Picks the first track whose MIME type starts with "video"; duration stays 0 when the format
     * does not report one.
     */
    public final boolean selectVideoTrack() {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);

            if (!format.containsKey(MediaFormat.KEY_MIME)) {
                continue;
            }

            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video")) {
                extractor.selectTrack(i);
                this.format = format;

                width = format.getInteger(MediaFormat.KEY_WIDTH);
                height = format.getInteger(MediaFormat.KEY_HEIGHT);

                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    long us = format.getLong(MediaFormat.KEY_DURATION);
                    duration.set(Timestamp.fromMicros(us));
                }
                return true;
            }
        }
        return false;
    }

    public final boolean prepareRenderer() {
        try {
            frameRenderer = new FrameRenderer(config);
            return frameRenderer.setupProgram();
        } catch (Exception e) {
            Logger.error("VapVideoLoader", "prepare renderer error: " + e);
            return false;
        }
    }

    public final boolean prepareDecoder() {
        try {
            // The surface texture is created only once and kept when the decoder is rebuilt; its
            // buffer size follows the video track size.
            if (surfaceHolder == null) {
                surfaceHolder = new ExternalTexture();
                if (!surfaceHolder.createTexture()) {
                    return false;
                }

                SurfaceTexture surface = surfaceHolder.getSurfaceTexture();
                surface.setOnFrameAvailableListener(frameListener);
                surface.setDefaultBufferSize(width, height);
            }

            String mime = format.getString(MediaFormat.KEY_MIME);
            decoder = MediaCodec.createDecoderByType(mime);
            // Output goes to the surface rather than to buffers, so frames reach the renderer only
            // through the frame-available callback.
            decoder.configure(format, surfaceHolder.getSurface(), null, 0);
            decoder.start();
            return true;
        } catch (Exception e) {
            Logger.error("VapVideoLoader", "prepare decoder error: " + e);
            return false;
        }
    }

    /**
     * Resetting lastPresentationTime to -1 makes needsFrame true for the next call, and clearing
     * bufferInfo drops the stale end-of-stream flag from the last output.
     */
    public final boolean flushDecoder() {
        lastPresentationTime.setValue(-1);
        bufferInfo.set(0, 0, 0, 0);
        try {
            decoder.flush();
        } catch (Exception e) {
            Logger.error("VapVideoLoader", "flush decoder error: " + e);
            return false;
        }
        return true;
    }

    public static class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {

        public final VapVideoLoader owner;

        public FrameAvailableListener(VapVideoLoader owner) {
            this.owner = owner;
        }

        /**
         * Runs after the decoder renders a frame to the surface: updateFrame brings that frame
         * into the external texture before it is converted and the resulting texture is published
         * to the callback.
         */
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            owner.surfaceHolder.updateFrame();
            int textureId = owner.surfaceHolder.getTextureId();
            owner.renderedTexture = owner.frameRenderer.drawFrame(textureId);
            owner.callback.setResult(owner.renderedTexture);
        }
    }
}
