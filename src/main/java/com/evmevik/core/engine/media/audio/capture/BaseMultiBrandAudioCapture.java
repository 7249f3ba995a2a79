/*
 * Serves as an abstract capture base built on AudioRecordCapture that acts as its own
 * LoopbackEffectController and reports none of the optional effect controllers. canRender keeps
 * one direct buffer sized to the render size, and getBuffer hands that buffer out rewound, so
 * canRender must run before getBuffer while buffer is still null. processBuffer passes the format
 * and buffer through unchanged inside a single reused BiResult. The fixed flags report a
 * passthrough path that is not low-latency.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.BiResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

abstract class BaseMultiBrandAudioCapture extends AudioRecordCapture implements LoopbackEffectController {

    public ByteBuffer buffer;
    public Context context;
    public final BiResult<MAudioFormat, ByteBuffer> reusableResult = new BiResult<>();

    public BaseMultiBrandAudioCapture() {
    }

    @Override
    public boolean canRender(int renderSize) {
        // Reallocates only when there is no buffer yet or its limit differs from the request.
        // After a 1920-byte render, a call with 960 replaces it with a 960-byte buffer, while a
        // second call with 960 keeps that buffer and its contents.
        if (buffer == null || buffer.limit() != renderSize) {
            buffer = ByteBuffer.allocateDirect(renderSize);
            // Direct buffers start out big-endian, so this switches multi-byte samples to the
            // platform's own byte order.
            buffer.order(ByteOrder.nativeOrder());
            buffer.limit(renderSize);
        }
        return super.canRender(renderSize);
    }

    @Override
    public void onWritten(int count) {

    }

    @Override
    public @NonNull
    LoopbackEffectController getEffectController() {
        return this;
    }

    @Override
    public AudioCapture.CaptureError doInitialize(Context context, MAudioFormat initialFormat, int renderSize) {
        // The context is stored before delegating, so getContext returns it even when the
        // superclass initialization reports an error.
        this.context = context;
        return super.doInitialize(context, initialFormat, renderSize);
    }

    @Override
    public ByteBuffer getBuffer() {
        // Rewinding resets the position to 0 without changing the limit, so each caller sees all
        // renderSize bytes.
        buffer.rewind();
        return buffer;
    }

    @Override
    public @NonNull
    BiResult<MAudioFormat, ByteBuffer> processBuffer(MAudioFormat captureFormat, ByteBuffer buffer) {
        // The same BiResult is returned on every call, so a caller must read first and second
        // before the next call overwrites them. The buffer placed here is the argument, not the
        // buffer field.
        reusableResult.first = captureFormat;
        reusableResult.second = buffer;
        return reusableResult;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public @Nullable
    NoiseSuppressionController getNoiseSuppressionController() {
        return null;
    }

    @Override
    public @Nullable
    HowlingSuppressionController getHowlingSuppressionController() {
        return null;
    }

    @Override
    public @Nullable
    CapoController getCapoController() {
        return null;
    }

    @Override
    public @Nullable
    CompanyEqualizeController getCompanyEqualizeController() {
        return null;
    }

    @Override
    public @Nullable
    ReverbController getReverbController() {
        return null;
    }

    @Override
    public @Nullable
    AdaptiveGainController getAdaptiveGainController() {
        return null;
    }

    @Override
    public @Nullable
    EqualizeConfig getEqualizeConfig() {
        return null;
    }

    @Override
    public @Nullable
    ManufacturerReverbController getManufacturerReverbController() {
        return null;
    }

    @Override
    public double getEarLoopbackLossRate() {
        return 0;
    }

    @Override
    public LoopbackProcessorConfigureSetter getLoopbackProcessorConfigureSetter() {
        return null;
    }

    @Override
    public boolean isLowLatency() {
        return false;
    }

    @Override
    public boolean isPassthrough() {
        return true;
    }

    @Override
    public void configureCapture(MAudioFormat workingFormat, int bufferSize, MAudioFormat input, int inputStartOffset, int bufferStartOffset) {

    }
}
