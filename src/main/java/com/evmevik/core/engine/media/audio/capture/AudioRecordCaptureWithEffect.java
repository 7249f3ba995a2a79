/*
 * Captures audio through the AudioRecordCapture base and runs every captured buffer through a
 * chain of software effects before handing it on. processBuffer converts the input to 48 kHz mono
 * float, then applies howling suppression, noise suppression, adaptive gain, capo, reverb,
 * equalizer, limiter and a final gain, each gated by a volatile flag. Reverb alone works in
 * stereo, so its stage converts the buffer to stereo and back. configureCapture must run before
 * processBuffer or releaseResources, because it creates the suppressors, the adaptive gain
 * controller and the effect controller those methods use. The nested controllers write the flags
 * back into this object or pass parameters to the shared effect instances, and the creator and
 * support classes expose this capture to the factory.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AdaptiveGainController1;
import com.evmevik.core.engine.media.audio.effect.AudioCapo;
import com.evmevik.core.engine.media.audio.effect.AudioEqualizer;
import com.evmevik.core.engine.media.audio.effect.AudioLimiter;
import com.evmevik.core.engine.media.audio.effect.AudioReverberator;
import com.evmevik.core.engine.media.audio.effect.HowlingSuppressor;
import com.evmevik.core.engine.media.audio.effect.NoiseSuppressor;
import com.evmevik.core.engine.media.audio.format.AudioFormatConvertor;
import com.evmevik.core.engine.media.audio.utils.AudioAmplitudeModifier;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.media.audio.utils.BiResult;
import com.evmevik.core.engine.utils.DebugAssert;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioRecordCaptureWithEffect extends AudioRecordCapture implements LoopbackProcessorConfigureSetter {

    /**
     * Applied last in every processBuffer call, whatever the effect flags are.
     */
    public final AudioAmplitudeModifier amplitudeModifier = new AudioAmplitudeModifier();
    @NonNull
    public final AudioCapo capo = new AudioCapo();
    @NonNull
    public final AudioReverberator reverberator = new AudioReverberator();
    @NonNull
    public final AudioEqualizer equalizer = new AudioEqualizer();
    @NonNull
    public final AudioLimiter limiter = new AudioLimiter();
    /**
     * Working format for every stage except reverb; all buffers passed between stages hold 48 kHz
     * mono float samples.
     */
    @NonNull
    public final MAudioFormat monoFormat = new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT);
    @NonNull
    public final AudioFormatConvertor monoConvertor = new AudioFormatConvertor(monoFormat);
    /**
     * Used only inside applyReverb, which upmixes to this format and then converts back to mono.
     */
    @NonNull
    public final MAudioFormat stereoFormat = new MAudioFormat(48000, 2, MAudioFormat.BitPerSample.PCM_FLOAT);
    @NonNull
    public final AudioFormatConvertor stereoConvertor = new AudioFormatConvertor(stereoFormat);
    /**
     * The same instance is filled and returned by each processBuffer call, so a caller must finish
     * with one result before the next call overwrites it.
     */
    public final BiResult<MAudioFormat, ByteBuffer> resultHolder = new BiResult<>();
    /**
     * Written by applyVolume and read by applyAmplitude only while amplitudeEnabled is true.
     */
    public volatile float amplitudeGain;
    /**
     * setMute stores its argument here; applyAmplitude uses amplitudeGain when this is true and a
     * gain of 0 when it is false.
     */
    public volatile boolean amplitudeEnabled;
    /**
     * These flags are volatile so writes made through the controller objects become visible to the
     * thread running processBuffer without locking; each is read once per stage per buffer.
     */
    public volatile boolean capoEnabled;
    public volatile boolean equalizeEnabled;
    public volatile boolean reverbEnabled;
    public volatile boolean noiseSuppressEnabled;
    public volatile boolean howlingEnabled;
    public volatile boolean adaptiveGainEnabled;
    /**
     * Null until configureCapture builds it, even though getEffectController is marked non-null.
     */
    public LoopbackEffectController effectController;
    /**
     * Output buffer for the capo stage; it only grows, is reused across calls, and can become the
     * buffer processBuffer returns.
     */
    public ByteBuffer capoBuffer;
    /**
     * Output buffer for the stereo reverb pass, grown and reused the same way as capoBuffer.
     */
    public ByteBuffer reverbBuffer;
    public NoiseSuppressor noiseSuppressor;
    /**
     * Read only when configureCapture constructs the suppressor, so a config set later has no
     * effect until configureCapture runs again; the same holds for the other two configs.
     */
    public NoiseSuppressor.Config noiseSuppressorConfig;
    public HowlingSuppressor howlingSuppressor;
    public HowlingSuppressor.Config howlingSuppressorConfig;
    /**
     * Declared as the base type but always assigned an AdaptiveGainController1 in
     * configureCapture.
     */
    public com.evmevik.core.engine.media.audio.effect.AdaptiveGainController adaptiveGainController;
    public AdaptiveGainController1.Config adaptiveGainConfig;

    /**
     * Each static setter stores one flag on the given instance and returns the value it stored;
     * the nested controllers toggle effects only through these.
     */
    public static boolean setEqualizeEnabled(AudioRecordCaptureWithEffect effect, boolean enabled) {
        effect.equalizeEnabled = enabled;
        return enabled;
    }

    public static boolean setReverbEnabled(AudioRecordCaptureWithEffect effect, boolean enabled) {
        effect.reverbEnabled = enabled;
        return enabled;
    }

    public static boolean setCapoEnabled(AudioRecordCaptureWithEffect effect, boolean enabled) {
        effect.capoEnabled = enabled;
        return enabled;
    }

    public static boolean setNoiseSuppressEnabled(AudioRecordCaptureWithEffect effect, boolean enabled) {
        effect.noiseSuppressEnabled = enabled;
        return enabled;
    }

    public static boolean setAdaptiveGainEnabled(AudioRecordCaptureWithEffect effect, boolean enabled) {
        effect.adaptiveGainEnabled = enabled;
        return enabled;
    }

    public static boolean setHowlingEnabled(AudioRecordCaptureWithEffect effect, boolean enabled) {
        effect.howlingEnabled = enabled;
        return enabled;
    }

    @Override
    public String getCaptureName() {
        return "AudioRecord";
    }

    @Override
    public boolean isPassthrough() {
        return false;
    }

    @Override
    public boolean supportsEffect(int effect) {
        return true;
    }

    @Override
    public int translateError(int originError) {
        // Sets the 0x1800 bits on the original code, so 0x0003 becomes 0x1803, and a code that
        // already has those bits comes back unchanged.
        return originError | 0x1800;
    }

    @Override
    public void configureCapture(MAudioFormat formatCaptured, int bufferSizeHinted, MAudioFormat formatPlay, int bufferSizePlay, int sessionId) {
        howlingSuppressor = new HowlingSuppressor(howlingSuppressorConfig);
        howlingSuppressor.init(monoFormat);

        noiseSuppressor = new NoiseSuppressor(noiseSuppressorConfig);
        noiseSuppressor.prepare(monoFormat.getBitPerSample(), monoFormat.getSampleRate(), monoFormat.getChannels());

        capo.prepare(monoFormat, true);

        reverberator.init(stereoFormat);

        adaptiveGainController = new AdaptiveGainController1(adaptiveGainConfig);
        adaptiveGainController.init(monoFormat);

        limiter.init(monoFormat);

        equalizer.init(monoFormat);

        // Built last because the controllers capture the instances just created; controllers
        // obtained from an earlier call still point at the previous suppressor and gain objects.
        effectController = new InternalLoopbackEffectController(
                new InternalEqualizeController(this, equalizer),
                new InternalReverbController(this, reverberator),
                new InternalCapoController(this, capo),
                new InternalNoiseSuppressorController(this, noiseSuppressor),
                new InternalAdaptiveGainController(this, adaptiveGainController),
                new InternalHowlingSuppressorController(this, howlingSuppressor)
        );
    }


    @Override
    public boolean applyVolume(float gain) {
        // Only stored; the new gain takes effect on the next buffer through applyAmplitude.
        amplitudeGain = gain;
        return true;
    }

    @Override
    public boolean setMute(boolean mute) {
        // Returns true without writing when the stored flag already equals the argument.
        if (amplitudeEnabled == mute) {
            return true;
        }
        amplitudeEnabled = mute;
        return true;
    }

    @NonNull
    @Override
    public LoopbackEffectController getEffectController() {
        return effectController;
    }

    @Override
    public LoopbackProcessorConfigureSetter getLoopbackProcessorConfigureSetter() {
        return this;
    }

    @Override
    @NonNull
    public BiResult<MAudioFormat, ByteBuffer> processBuffer(MAudioFormat formatCaptured, ByteBuffer buffer) {
        // Every stage below assumes mono float input, so the capture format is normalised first;
        // the checks require that the convertor consumed the whole input and produced exactly
        // monoFormat.
        BiResult<MAudioFormat, ByteBuffer> formatBufferBiResult = monoConvertor.convert(formatCaptured, buffer);
        DebugAssert.check(!formatBufferBiResult.second.hasRemaining(), "buffer data should be processed complete");
        DebugAssert.check(formatBufferBiResult.first.equals(monoFormat), "format error!");

        ByteBuffer byteBuffer = formatBufferBiResult.second;
        // Order matters: suppression and gain work on the raw signal, capo, reverb and the
        // equalizer colour it, and the limiter runs after them so the added energy is clamped
        // before the final gain.
        byteBuffer = applyHowlingSuppression(byteBuffer);
        byteBuffer = applyNoiseSuppression(byteBuffer);
        byteBuffer = applyAdaptiveGain(byteBuffer);
        byteBuffer = applyCapo(byteBuffer);
        byteBuffer = applyReverb(byteBuffer);
        // Equalizer, limiter and amplitude work in place on whatever buffer the earlier stages
        // returned, which may be capoBuffer or the reverb output rather than the converted input.
        applyEqualize(byteBuffer);
        applyLimiter(byteBuffer);
        applyAmplitude(byteBuffer);
        // Reuses the shared holder instead of allocating a result per buffer.
        BiResult<MAudioFormat, ByteBuffer> resultHolder = this.resultHolder;
        resultHolder.first = monoFormat;
        resultHolder.second = byteBuffer;
        return resultHolder;
    }

    @Override
    public void releaseResources() {
        // Only the howling suppressor is null-checked; the remaining release calls need
        // configureCapture to have created their objects.
        if (howlingSuppressor != null) {
            howlingSuppressor.release();
        }

        monoConvertor.release();
        noiseSuppressor.release();
        capo.release();
        reverberator.release();
        stereoConvertor.release();
        adaptiveGainController.release();
        equalizer.release();
        limiter.release();
    }

    @Override
    public void setNoiseSuppressorConfig(NoiseSuppressor.Config config) {
        noiseSuppressorConfig = config;
    }

    @Override
    public void setHowlingSuppressorConfig(HowlingSuppressor.Config config) {
        howlingSuppressorConfig = config;
    }

    @Override
    public void setAdaptiveGainConfig(AdaptiveGainController1.Config config) {
        adaptiveGainConfig = config;
    }

    /**
     * Processes in place from position 0 with a byte count; the returned value is used directly as
     * the new byte limit. Like the other in-place stages, it leaves position equal to limit, the
     * state of a freshly written buffer, and the next stage rewinds before reading.
     */
    public final ByteBuffer applyHowlingSuppression(ByteBuffer buffer) {
        if (howlingEnabled) {
            buffer.rewind();

            int out = howlingSuppressor.process(buffer, buffer.limit());
            buffer.limit(out);
            buffer.position(buffer.limit());
        }
        return buffer;
    }

    public final ByteBuffer applyAdaptiveGain(ByteBuffer buffer) {
        if (adaptiveGainEnabled) {
            buffer.rewind();

            // The controller takes sample counts (frames times channels), with the buffer capacity
            // as the output room. Its result is a sample count, turned back into bytes below: for
            // example, 480 samples written with 4-byte floats gives a limit of 1920.
            int written = adaptiveGainController.process(buffer,
                    AudioUtils.toFrameCount(monoFormat, buffer.limit()) * monoFormat.getChannels(),
                    AudioUtils.toFrameCount(monoFormat, buffer.capacity()) * monoFormat.getChannels(),
                    0L
            );
            buffer.limit(written * monoFormat.getBitPerSample().getBytes());
            buffer.position(buffer.limit());
        }
        return buffer;
    }

    public final ByteBuffer applyCapo(ByteBuffer buffer) {
        if (capoEnabled) {
            buffer.rewind();

            // Reallocated only when missing or smaller than the input capacity. allocateDirect
            // starts in big-endian order, so native order is set explicitly.
            if (this.capoBuffer == null || this.capoBuffer.capacity() < buffer.capacity()) {
                this.capoBuffer = ByteBuffer.allocateDirect(buffer.capacity());
                this.capoBuffer.order(ByteOrder.nativeOrder());
            }
            this.capoBuffer.rewind();

            // The same sample count serves as both input length and output limit, so the capo
            // output can be no longer than its input.
            int sampleCount = AudioUtils.toFrameCount(monoFormat, buffer.limit()) * monoFormat.getChannels();
            int written = capo.process(buffer,
                    sampleCount,
                    this.capoBuffer,
                    sampleCount
            );
            this.capoBuffer.limit(written * monoFormat.getBitPerSample().getBytes());
            this.capoBuffer.position(this.capoBuffer.limit());

            // From here on the chain works on capoBuffer instead of the converted input buffer.
            return this.capoBuffer;
        }
        return buffer;
    }

    public final ByteBuffer applyReverb(ByteBuffer buffer) {
        if (reverbEnabled) {

            // Upmixes mono to stereo. The second check requires the same byte count per channel,
            // so 1920 mono bytes must become 3840 stereo bytes.
            BiResult<MAudioFormat, ByteBuffer> resConvert = stereoConvertor.convert(monoFormat, buffer);
            DebugAssert.check(resConvert.first.getChannels() == stereoFormat.getChannels(), "reverb process convertor cover false!");
            DebugAssert.check((resConvert.second.limit() / stereoFormat.getChannels()) == (buffer.limit() / monoFormat.getChannels()), "reverb process convertor cover false!");

            // Sized from the stereo buffer's capacity, twice the mono size, because the
            // reverberator writes stereo output.
            if (this.reverbBuffer == null || this.reverbBuffer.capacity() < resConvert.second.capacity()) {
                this.reverbBuffer = ByteBuffer.allocateDirect(resConvert.second.capacity());
                this.reverbBuffer.order(ByteOrder.nativeOrder());
            }

            resConvert.second.rewind();
            this.reverbBuffer.rewind();

            // Input and output sizes are given in samples; the returned sample count is multiplied
            // by the sample size to get the byte count of reverbBuffer's valid data.
            int processByteCount = reverberator.process(
                    resConvert.second,
                    AudioUtils.toFrameCount(stereoFormat, resConvert.second.limit()) * stereoFormat.getChannels(),
                    this.reverbBuffer,
                    AudioUtils.toFrameCount(stereoFormat, resConvert.second.capacity()) * stereoFormat.getChannels()
            ) * stereoFormat.getBitPerSample().getBytes();

            DebugAssert.check(processByteCount <= resConvert.second.limit(), "reverberator process false!");

            this.reverbBuffer.limit(processByteCount);
            this.reverbBuffer.position(this.reverbBuffer.limit());

            // Converts the reverberated stereo back to mono, and the stage returns the convertor's
            // buffer rather than reverbBuffer.
            BiResult<MAudioFormat, ByteBuffer> resRestore = monoConvertor.convert(resConvert.first, this.reverbBuffer);

            return resRestore.second;
        }
        return buffer;
    }

    public final void applyEqualize(ByteBuffer buffer) {
        if (equalizeEnabled) {
            buffer.rewind();

            // The equalizer takes and returns byte counts, so its result is used as the limit
            // directly.
            int out = equalizer.processFloat(buffer, buffer.limit());
            buffer.limit(out);
            buffer.position(buffer.limit());
        }
    }

    public final void applyLimiter(ByteBuffer buffer) {
        // The limiter runs whenever any stage that can add level or energy is on; howling
        // suppression alone does not enable it.
        if (capoEnabled || equalizeEnabled || reverbEnabled || adaptiveGainEnabled || noiseSuppressEnabled) {
            buffer.rewind();

            int out = limiter.processFloat(buffer, buffer.limit());
            buffer.limit(out);
            buffer.position(buffer.limit());
        }
    }

    public final ByteBuffer applyNoiseSuppression(ByteBuffer buffer) {
        if (noiseSuppressEnabled) {
            int out;
            buffer.rewind();

            // Given the same sample count as input length and output limit; the returned sample
            // count is scaled to bytes for the new limit.
            out = noiseSuppressor.process(buffer,
                    AudioUtils.toFrameCount(monoFormat, buffer.limit()) * monoFormat.getChannels(),
                    AudioUtils.toFrameCount(monoFormat, buffer.limit()) * monoFormat.getChannels()
            ) * monoFormat.getBitPerSample().getBytes();


            buffer.limit(out);
            buffer.position(buffer.limit());
        }
        return buffer;
    }

    public final void applyAmplitude(ByteBuffer buffer) {

        buffer.rewind();
        // When amplitudeEnabled is false the gain is 0. The position is moved to the limit only if
        // the modifier reports a change; otherwise it stays at 0 after the rewind.
        float gain = amplitudeEnabled ? amplitudeGain : 0;
        boolean modify = amplitudeModifier.modifyFloatByteBuffer(buffer, gain, buffer.limit());
        if (modify) {
            buffer.position(buffer.limit());
        }
    }

    /**
     * Toggles only the owner's flag and always reports success; the suppressor argument is not
     * kept.
     */
    public static class InternalHowlingSuppressorController implements LoopbackEffectController.HowlingSuppressionController, _Core_ {
        public final AudioRecordCaptureWithEffect owner;

        public InternalHowlingSuppressorController(AudioRecordCaptureWithEffect owner, HowlingSuppressor howlingSuppressor) {
            this.owner = owner;
        }

        @Override
        public boolean setHowlingSuppressionEnabled(boolean enabled) {
            AudioRecordCaptureWithEffect.setHowlingEnabled(owner, enabled);
            return true;
        }
    }

    /**
     * Enabling goes through the owner's flag, while the target level is forwarded to the
     * controller instance passed at construction.
     */
    public static class InternalAdaptiveGainController implements LoopbackEffectController.AdaptiveGainController, _Core_ {
        public final AudioRecordCaptureWithEffect owner;
        public final com.evmevik.core.engine.media.audio.effect.AdaptiveGainController adaptiveGainController;

        public InternalAdaptiveGainController(AudioRecordCaptureWithEffect owner,
                com.evmevik.core.engine.media.audio.effect.AdaptiveGainController adaptiveGainController) {
            this.owner = owner;
            this.adaptiveGainController = adaptiveGainController;
        }

        @Override
        public boolean setTargetGain(int targetLevel) {
            return adaptiveGainController.setTargetGain(targetLevel);
        }

        @Override
        public boolean setAdaptiveGainEnabled(boolean enabled) {
            AudioRecordCaptureWithEffect.setAdaptiveGainEnabled(owner, enabled);
            return true;
        }
    }

    /**
     * Like the howling controller, keeps only the owner and ignores the suppressor argument.
     */
    public static class InternalNoiseSuppressorController implements LoopbackEffectController.NoiseSuppressionController, _Core_ {
        public final AudioRecordCaptureWithEffect owner;

        public InternalNoiseSuppressorController(AudioRecordCaptureWithEffect owner, NoiseSuppressor ns) {
            this.owner = owner;
        }

        @Override
        public boolean setNoiseSuppressionEnabled(boolean enabled) {
            AudioRecordCaptureWithEffect.setNoiseSuppressEnabled(owner, enabled);
            return true;
        }
    }

    /**
     * Enabling flips the owner's flag, and pitch changes go straight to the shared AudioCapo that
     * processBuffer also uses.
     */
    public static class InternalCapoController implements LoopbackEffectController.CapoController, _Core_ {

        public final AudioRecordCaptureWithEffect owner;
        @NonNull
        public final AudioCapo capo;

        public InternalCapoController(AudioRecordCaptureWithEffect owner, @NonNull AudioCapo capo) {
            this.owner = owner;
            this.capo = capo;
        }

        @Override
        public boolean setCapoEnabled(boolean enabled) {
            AudioRecordCaptureWithEffect.setCapoEnabled(owner, enabled);
            return true;
        }

        @Override
        public boolean setPitchSemitones(int semitones) {
            return capo.setPitchSemitones(semitones);
        }

    }

    /**
     * The enable switch goes through the owner's flag; each parameter setter forwards to the
     * shared reverberator and returns its result.
     */
    public static class InternalReverbController implements LoopbackEffectController.ReverbController, _Core_ {

        public final AudioRecordCaptureWithEffect owner;
        @NonNull
        public final AudioReverberator reverberator;

        public InternalReverbController(AudioRecordCaptureWithEffect owner, @NonNull AudioReverberator reverberator) {
            this.owner = owner;
            this.reverberator = reverberator;
        }

        @Override
        public boolean setReverbEnabled(boolean enabled) {
            AudioRecordCaptureWithEffect.setReverbEnabled(owner, enabled);
            return true;
        }

        @Override
        public boolean setDry(float dry) {
            return reverberator.setDry(dry);
        }

        @Override
        public boolean setWidth(float width) {
            return reverberator.setWidth(width);
        }

        @Override
        public boolean setDamping(float damping) {
            return reverberator.setDamping(damping);
        }

        @Override
        public boolean setRoomSize(float roomSize) {
            return reverberator.setRoomSize(roomSize);
        }

        @Override
        public boolean setPreDelay(int preDelayMs) {
            return reverberator.setPreDelay(preDelayMs);
        }

        @Override
        public boolean setWet(float wet) {
            return reverberator.setWet(wet);
        }
    }

    /**
     * setBands passes the frequency and gain arrays unchanged to the equalizer, which decides
     * whether they are accepted.
     */
    public static class InternalEqualizeController implements LoopbackEffectController.EqualizeConfig, _Core_ {

        public final AudioRecordCaptureWithEffect owner;
        @NonNull
        public final AudioEqualizer equalizer;

        public InternalEqualizeController(AudioRecordCaptureWithEffect owner, @NonNull AudioEqualizer equalizer) {
            this.owner = owner;
            this.equalizer = equalizer;
        }

        @Override
        public boolean setEnabled(boolean enabled) {
            AudioRecordCaptureWithEffect.setEqualizeEnabled(owner, enabled);
            return true;
        }

        @Override
        public boolean setBands(@NonNull int[] frequency, @NonNull int[] dbGain) {
            return equalizer.setParameters(frequency, dbGain);
        }
    }

    /**
     * Gathers the six per-effect controllers built in configureCapture; the company equalizer and
     * manufacturer reverb getters return null because this capture implements neither.
     */
    public static class InternalLoopbackEffectController implements LoopbackEffectController, _Core_ {

        @NonNull
        public final EqualizeConfig equalizeController;
        @NonNull
        public final ReverbController reverbController;
        @NonNull
        public final CapoController capoController;
        @NonNull
        public final NoiseSuppressionController noiseSuppressionController;
        @NonNull
        public final AdaptiveGainController adaptiveGainController;
        @NonNull
        public final HowlingSuppressionController howlingSuppressionController;

        public InternalLoopbackEffectController(@NonNull EqualizeConfig equalizeController,
                                                @NonNull ReverbController reverbController,
                                                @NonNull CapoController capoController,
                                                @NonNull NoiseSuppressionController noiseSuppressionController,
                                                @NonNull AdaptiveGainController adaptiveGainController,
                                                @NonNull HowlingSuppressionController howlingSuppressionController
        ) {

            this.equalizeController = equalizeController;
            this.reverbController = reverbController;
            this.capoController = capoController;
            this.noiseSuppressionController = noiseSuppressionController;
            this.adaptiveGainController = adaptiveGainController;
            this.howlingSuppressionController = howlingSuppressionController;
        }

        @NonNull
        @Override
        public AdaptiveGainController getAdaptiveGainController() {
            return adaptiveGainController;
        }

        @NonNull
        @Override
        public NoiseSuppressionController getNoiseSuppressionController() {
            return noiseSuppressionController;
        }

        @NonNull
        @Override
        public CapoController getCapoController() {
            return capoController;
        }

        @NonNull
        @Override
        public ReverbController getReverbController() {
            return reverbController;
        }

        @NonNull
        @Override
        public EqualizeConfig getEqualizeConfig() {
            return equalizeController;
        }

        @Nullable
        @Override
        public CompanyEqualizeController getCompanyEqualizeController() {
            return null;
        }

        @Nullable
        @Override
        public HowlingSuppressionController getHowlingSuppressionController() {
            return howlingSuppressionController;
        }

        @Nullable
        @Override
        public ManufacturerReverbController getManufacturerReverbController() {
            return null;
        }
    }

    /**
     * Registers this capture under the AUDIO_RECORD category; every create call returns a new,
     * unconfigured instance.
     */
    public static class AudioRecordCaptureWithEffectCreator implements CaptureFactory.CaptureCreator, _Core_ {
        @Override
        public CaptureFactory.EarLoopbackCategory getCategory() {
            return CaptureFactory.EarLoopbackCategory.AUDIO_RECORD;
        }

        @Override
        public AudioCapture create() {
            return new AudioRecordCaptureWithEffect();
        }
    }

    /**
     * Reports support unconditionally; the context argument is not stored.
     */
    public static class AudioRecordCaptureWithEffectSupport implements CaptureFactory.CaptureSupport, _Core_ {

        public AudioRecordCaptureWithEffectSupport(@NonNull Context context) {
        }

        @Override
        public boolean isSupported() {
            return true;
        }
    }
}
