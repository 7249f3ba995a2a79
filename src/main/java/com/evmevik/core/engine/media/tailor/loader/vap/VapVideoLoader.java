/*
 * Decodes an animation video on demand and turns each frame into a texture with alpha. prepare
 * runs a chain of steps in order: open the file, parse a config with a nonzero fps, set up a
 * MediaExtractor and select its first video track, require a width that is a multiple of 16, build
 * the renderer, and configure a MediaCodec to output to a SurfaceTexture.
 * decodeFrames(requestTime) feeds and drains the codec until a frame lies within one frame
 * interval of the requested time, and renders that frame to the surface. The surface's
 * onFrameAvailable callback then composites the frame and posts the texture id to the pipeline.
 * currentTime, endOfStream, outputIndex and bufferInfo carry state between calls, and playback
 * loops by flushing the codec and seeking back to 0.
 */
package com.evmevik.core.engine.media.tailor.loader.vap;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.gles.texture.ExternalTextureObject;
import com.evmevik.core.engine.media.tailor.loader.ResUri;
import com.evmevik.core.engine.media.tailor.loader.vap.file.AssetsFileContainer;
import com.evmevik.core.engine.media.tailor.loader.vap.file.FileContainer;
import com.evmevik.core.engine.media.tailor.loader.vap.file.IFileContainer;
import com.evmevik.core.engine.media.tailor.loader.vap.utils.AsyncDataPipeline;
import com.evmevik.core.engine.pipeline.util.Time;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VapVideoLoader implements _Core_ {

    /**
     * Receives a texture id for each frame, or an error code.
     */
    public final AsyncDataPipeline<Integer> pipeline;

    public final FrameAvailableDelegate frameListener;

    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /**
     * duration stays 0 when the track has no KEY_DURATION. frameInterval is set from the fps, in
     * nanoseconds.
     */
    public final Time duration = Time.fromNanos(0L);
    public final Time frameInterval = Time.fromNanos(0L);

    public VapAnimConfig config;
    public VapAlphaRenderer renderer;

    public ExternalTextureObject textureObject;

    public MediaExtractor extractor;
    public MediaCodec decoder;
    public MediaFormat format;

    public int videoWidth;
    public int videoHeight;

    /**
     * The last composited framebuffer texture id, or -1 before any frame. It is posted again when
     * the current frame still covers the requested time.
     */
    public int outputIndex = -1;

    public boolean endOfStream;

    /**
     * Presentation time of the last rendered frame, in nanoseconds. The value -1 means there is
     * none, which forces decodeFrames to decode.
     */
    public final Time currentTime = Time.fromNanos(-1L);

    public VapVideoLoader(AsyncDataPipeline<Integer> pipeline) {
        this.frameListener = new FrameAvailableDelegate(this);
        this.pipeline = pipeline;
    }

    /**
     * Returns null for any other resource type or on an IOException. prepare treats null as a
     * failure.
     */
    public final IFileContainer createFileContainer(Context context, ResUri resUri) {
        try {
            switch (resUri.getType()) {
                case ASSETS:
                    return new AssetsFileContainer(context.getAssets(), resUri.getPath());
                case FILE:
                    return new FileContainer(new File(resUri.getPath()));
                default:
                    return null;
            }
        } catch (IOException e) {
            MLog.error("VapVideoLoader", "create fileContainer error: " + e);
            return null;
        }
    }

    /**
     * Clears pending pipeline output and rewinds to the sync sample closest to 0. The flush then
     * resets currentTime, so the next decodeFrames decodes from the start.
     */
    public boolean restart() {
        pipeline.clear();

        extractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        endOfStream = false;

        return flushDecoder();
    }

    public final boolean flushDecoder() {
        // With currentTime at -1, shouldSkipFrame reports true until a new frame is rendered.
        currentTime.setValue(-1L);
        bufferInfo.set(0, 0, 0L, 0);

        try {
            decoder.flush();
            return true;
        } catch (Exception e) {
            MLog.error("VapVideoLoader", "flush decoder error: " + e);
            return false;
        }
    }

    public Time getDuration() {
        return duration;
    }

    public int getAnimHeight() {
        return config.getHeight();
    }

    public int getAnimWidth() {
        return config.getWidth();
    }

    // True while the frame is missing or lags the requested time by more than one frame interval.
    public final boolean shouldSkipFrame(long frameTime, long requestTime) {
        if (frameTime < 0L) return true;
        if (frameTime > requestTime) return true;

        // With 25 fps the interval is 40,000,000 ns. A frame at 1.00 s with a request at 1.03 s
        // gives a delta of 30 ms and is kept. A request at 1.05 s gives 50 ms, so the frame is
        // skipped.
        final long delta = requestTime - frameTime;

        return delta > frameInterval.getValue();
    }

    public final boolean parseConfig(IFileContainer container) {
        config = VapConfigParser.parse(container);

        // An fps of 0 is rejected before it can be divided by below.
        if (config == null || config.getFps() == 0) {
            return false;
        }

        // For example, 30 fps gives (long)(1e9 / 30) = 33,333,333 ns.
        frameInterval.setValue((long) (1E9 / this.config.getFps()));

        return true;
    }

    public final boolean prepareExtractor(IFileContainer container) {
        try {
            extractor = new MediaExtractor();
            container.setDataSource(extractor);
            return true;
        } catch (Exception e) {
            MLog.error("VapVideoLoader", "prepare extractor error: " + e);
            return false;
        }
    }

    public final boolean prepareRenderer() {
        try {
            renderer = new VapAlphaRenderer(config);
            return renderer.prepare();
        } catch (Exception e) {
            MLog.error("VapVideoLoader", "prepare renderer error: " + e);
            return false;
        }
    }

    public final boolean selectVideoTrack() {
        // Only the first track whose MIME type starts with "video" is selected, and the loop
        // returns false if no track matches.
        for (int index = 0; index < extractor.getTrackCount(); index++) {
            final MediaFormat format = extractor.getTrackFormat(index);

            if (!format.containsKey(MediaFormat.KEY_MIME)) {
                continue;
            }

            final String mime = format.getString(MediaFormat.KEY_MIME);
            if (!mime.startsWith("video")) {
                continue;
            }

            extractor.selectTrack(index);
            this.format = format;

            videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);

            if (format.containsKey(MediaFormat.KEY_DURATION)) {
                final long duration = format.getLong(MediaFormat.KEY_DURATION);
                // KEY_DURATION is in microseconds.
                this.duration.set(Time.fromMicros(duration));
            }

            return true;
        }

        return false;
    }

    /**
     * Each field is nulled after its release, so a second call does nothing. prepare calls this
     * method to undo a partial setup.
     */
    public void release() {
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }

        if (decoder != null) {
            decoder.release();
            decoder = null;
        }

        if (renderer != null) {
            renderer.release();
            renderer = null;
        }

        if (textureObject != null) {
            textureObject.release();
            textureObject = null;
        }
    }

    public void decodeFrames(Time requestTime) {
        boolean hasOutputDecodedFrame = false;

        // This loop runs until a frame that covers requestTime has been sent to the surface, or
        // until an error occurs.
        while (shouldSkipFrame(currentTime.getValue(), requestTime.getValue())) {
            // The input side is rewound only after an end-of-stream output has already been
            // flushed within this call. This loops the animation from the start.
            if (endOfStream && hasOutputDecodedFrame) {
                extractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                endOfStream = false;
                hasOutputDecodedFrame = false;
            }

            if (!endOfStream) {
                // Waits at most 1000 µs for an input buffer. When none is free, the loop goes on
                // to drain output.
                int index = decoder.dequeueInputBuffer(1000);
                if (index >= 0) {
                    ByteBuffer buffer = decoder.getInputBuffers()[index];

                    int chunkSize = extractor.readSampleData(buffer, 0);
                    // A negative size means the extractor has no more samples, so an empty buffer
                    // flagged end-of-stream is queued.
                    if (chunkSize < 0) {
                        endOfStream = true;
                        decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        decoder.queueInputBuffer(index, 0, chunkSize, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }

            int index = decoder.dequeueOutputBuffer(bufferInfo, 1000);

            // A negative index (no output yet, or a format or buffer change) just goes round the
            // loop again.
            if (index < 0) {
                continue;
            }

            final boolean isEndOfStream = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            if (isEndOfStream) {
                // Flushing resets currentTime to -1, which keeps the loop going so that the rewind
                // above runs. A failed flush posts error 304 and returns without posting a frame.
                if (flushDecoder()) {
                    hasOutputDecodedFrame = true;
                    continue;
                }

                pipeline.postError(MediaErrorCode.VideoTailor.videoTailorError304);

                return;
            }

            // Converts microseconds to nanoseconds. A frame outside the window is released without
            // being rendered.
            if (shouldSkipFrame(bufferInfo.presentationTimeUs * 1000L, requestTime.getValue())) {
                decoder.releaseOutputBuffer(index, false);
                continue;
            }

            currentTime.setMicros(bufferInfo.presentationTimeUs);
            // Rendering sends the buffer to the SurfaceTexture. Its onFrameAvailable callback
            // posts the new texture, so this path posts nothing itself.
            decoder.releaseOutputBuffer(index, true);

            return;
        }

        // Reached only when the current frame already covers the request, so the previous texture
        // is posted again.
        pipeline.post(outputIndex);
    }

    public boolean prepare(Context context, ResUri resUri) {
        final IFileContainer fileContainer = createFileContainer(context, resUri);

        // The steps short-circuit in order, and each one needs state set by an earlier step: the
        // renderer needs config, and the decoder needs format and the video size. A width of 720
        // passes the check, while 750 fails it.
        final boolean result = fileContainer != null
                && parseConfig(fileContainer)
                && prepareExtractor(fileContainer)
                && selectVideoTrack()
                && videoWidth % 16 == 0
                && prepareRenderer()
                && prepareDecoder();

        if (!result) {
            release();
        }

        return result;
    }

    public final boolean prepareDecoder() {
        try {
            // The external texture is created once and kept across later calls. Its buffer size
            // matches the decoded video, not the animation.
            if (textureObject == null) {
                textureObject = new ExternalTextureObject();
                if (!textureObject.create()) {
                    return false;
                }

                final SurfaceTexture texture = textureObject.getSurfaceTexture();
                texture.setOnFrameAvailableListener(frameListener);
                texture.setDefaultBufferSize(videoWidth, videoHeight);
            }

            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            // Output goes to the texture's surface rather than to readable buffers, so frames
            // arrive only through onFrameAvailable.
            decoder.configure(format, textureObject.getSurface(), null, 0);
            decoder.start();

            return true;
        } catch (Exception e) {
            MLog.error("VapVideoLoader", "prepare decoder error: " + e);
            return false;
        }
    }

    public static class FrameAvailableDelegate implements SurfaceTexture.OnFrameAvailableListener, _Core_ {

        public final VapVideoLoader owner;

        private FrameAvailableDelegate(VapVideoLoader owner) {
            this.owner = owner;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // updateTexImage latches the newest decoded frame into the external texture before the
            // renderer samples it. The composited result becomes outputIndex and is posted.
            owner.textureObject.updateTexImage();
            final int textureId = owner.textureObject.getTextureId();

            owner.outputIndex = owner.renderer.drawFrame(textureId);
            owner.pipeline.post(owner.outputIndex);
        }
    }

}
