package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.video.decoder.AsyncVideoDecoder;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.nodeinterfaces.FpsLimiter;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

/**
 * 带有帧率限制的视频解码组件.
 * {@link AsyncVideoDecodeProcessor}
 */
public class AsyncVideoDecodeFpsLimitProcessor extends AsyncVideoDecodeProcessor implements FpsLimiter {

    /**
     * 构造函数.
     *
     * @param name               组件名.
     * @param sharedEglContextProvider 外部提供的上下文.
     */
    public AsyncVideoDecodeFpsLimitProcessor(@NonNull String name,
                                             SharedEglContextProvider sharedEglContextProvider) {
        super(name, sharedEglContextProvider);
    }

    private long minFrameIntervalNs;
    private long lastFrameTimeNs;

    @Override
    public boolean setMaxFps(int maxFps) {
        // The limit can only be changed before or just after prepare, not while frames are being
        // decoded.
        if (isInState(State.StateValue.STATE_NONE) && isInState(State.StateValue.STATE_PREPARED)) {
            return false;
        }
        // Interval in nanoseconds; for example, 30 fps gives 33333333. A maxFps of 0 throws
        // ArithmeticException.
        minFrameIntervalNs = 1000000000 / maxFps;
        return true;
    }

    @Override
    public @NonNull ErrorCode doPrepare() {
        lastFrameTimeNs = 0;
        return super.doPrepare();
    }

    @Override
    public AsyncVideoDecoder.VideoDecoderCallback.ReadBufferResult readOutputBuffer(ByteBuffer outputByteBuffer, int size,
                                                                  int pinId, int presentationTimeUs, Time presentationTime) {
        long frameTimeNs = presentationTime.getValue();
        // Frames more than an interval before the threshold follow a backward move and are accepted.
        if (frameTimeNs < lastFrameTimeNs && frameTimeNs >= lastFrameTimeNs - minFrameIntervalNs) {
            return AsyncVideoDecoder.VideoDecoderCallback.ReadBufferResult.DROP;
        }
        // The threshold moves forward by a fixed interval; the first frame and a move forward or
        // backward start it again from the accepted frame's time.
        lastFrameTimeNs = frameTimeNs >= lastFrameTimeNs && frameTimeNs - lastFrameTimeNs < minFrameIntervalNs
                ? lastFrameTimeNs + minFrameIntervalNs : frameTimeNs + minFrameIntervalNs;
        return super.readOutputBuffer(outputByteBuffer,  size, pinId, presentationTimeUs, presentationTime);
    }

}
