/*
 * Drives a native capture-and-effects engine through a long handle. The constructor creates the
 * native instance. doInitialize configures it by trying a fixed 48 kHz mono float format and then
 * the caller's format. doStart starts it and rebuilds it if doStop tore it down, and release frees
 * it. Effect setters and controller getters forward straight to the native instance and return
 * false while no handle exists. Buffer and error callbacks reach the registered Java callbacks
 * under separate locks, and subclasses supply the capture mode and the mapping of native error
 * codes.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.device.AudioDeviceChoiceStrategy;
import com.evmevik.core.engine.media.audio.device.AudioDeviceInfoProvider;
import com.evmevik.core.engine.media.audio.effect.AdaptiveGainController1;
import com.evmevik.core.engine.media.audio.effect.HowlingSuppressor;
import com.evmevik.core.engine.media.audio.effect.NoiseSuppressor;

import java.nio.ByteBuffer;

/**
 * Implements every effect-controller interface itself, so the supported getters below hand back
 * this same object, while the three unsupported groups return null for subclasses to override.
 */
public abstract class CommonAudioCapture extends AbstractAudioCapture implements
        LoopbackEffectController,
        LoopbackEffectController.ReverbController,
        LoopbackEffectController.CapoController,
        LoopbackEffectController.NoiseSuppressionController,
        LoopbackEffectController.AdaptiveGainController,
        LoopbackEffectController.HowlingSuppressionController,
        CaptureRecordingMonitor.OnRecordingCallback,
        LoopbackProcessorConfigureSetter {
    /**
     * Guards dataCallback; setDataCallback and the three buffer forwards all hold it, so replacing
     * the callback waits for any forward in progress.
     */
    public final Object dataLock = new Object();
    /**
     * Kept separate from dataLock so error reporting and error-callback swaps never contend with
     * buffer traffic.
     */
    public final Object errorLock = new Object();
    @Nullable
    public AudioCaptureDataCallback dataCallback;
    @Nullable
    public AudioCaptureErrorCallback errorCallback;
    /**
     * Volatile so other threads see the latest write. It is INITIALIZED after construction and
     * release, STARTED only after native_start returns 0, and STOPPED after doStop.
     */
    public volatile Status status = Status.INITIALIZED;
    /**
     * The format native_init actually accepted: the fixed 48 kHz mono float candidate or the
     * requested format, whichever succeeded first. doStart reuses it when rebuilding.
     */
    @Nullable
    public MAudioFormat activeFormat;
    @Nullable
    public AudioCapture.Config config;
    public Context context;
    public CaptureRecordingMonitor recordingMonitor;

    /**
     * Zero means no native instance exists: creation failed, doStop or release freed it, or a
     * failed rebuild in doStart dropped it. Every native call below checks this first.
     */
    public long nativeHandle;

    /**
     * The caller's format from the successful doInitialize; it is passed as the target side of
     * native_init and stored in Config.
     */
    public MAudioFormat requestedFormat;

    /**
     * Static, so one value is shared by every instance. The last successful doInitialize sets it,
     * and doStart passes it as the per-callback frame hint when rebuilding.
     */
    public static int minFramesPerCallback;
    /**
     * Bytes per minimum callback in the requested format; for example, 192 frames times 2 channels
     * times 2-byte samples gives 768.
     */
    public int bufferSizeBytes;

    public int audioSource;
    /**
     * These three configs must be set before doInitialize or doStart, because both read their
     * fields directly for native_init. Changing them later only affects the next native_init.
     */
    public AdaptiveGainController1.Config adaptiveGainConfig;
    public HowlingSuppressor.Config howlingConfig;
    public NoiseSuppressor.Config noiseConfig;

    static {
        // Runs once when the class loads, before the constructor's native_create can be called.
        System.loadLibrary("zalnerix_effect");
    }

    protected CommonAudioCapture() {
        // May yield 0, in which case doInitialize fails at once with ERROR_CAPTURE.
        nativeHandle = native_create();
    }

    public enum Mode {
        A_AUDIO,
        OPEN_SL,
    }

    public enum Status {
        INITIALIZED,
        STARTED,
        STOPPED,
    }

    private native long native_create();
    private native boolean native_uninit(long handle);

    @Override
    public AudioCapture.CaptureError doInitialize(Context context, MAudioFormat format, int audioSource) {
        if (nativeHandle == 0) {
            return AudioCapture.CaptureError.ERROR_CAPTURE;
        }
        this.audioSource = audioSource;
        // The application context is kept, so a short-lived context such as an Activity is not
        // retained.
        this.context = context.getApplicationContext();
        int targetDeviceId = AudioDeviceChoiceStrategy.getPreferredDeviceId(this.context);
        AudioCapture.CaptureError err = AudioCapture.CaptureError.SUCCESS;
        // Fixed sample rate
        MAudioFormat[] criterionFormats = new MAudioFormat[]{new MAudioFormat(
                48000,
                1,
                MAudioFormat.BitPerSample.PCM_FLOAT), format};
        // Tries the 48000 Hz mono float candidate first, then the requested format. A return of 0
        // keeps the candidate as activeFormat and stops the loop. A return of 22 sets
        // ERROR_CAPTURE and stops. Any other value sets ERROR_FORMAT and tries the next candidate.
        // Example: if the first call returns 5 and the second returns 0, activeFormat is the
        // requested format and err ends as SUCCESS.
        for (MAudioFormat cm : criterionFormats) {
            boolean isActiveFormatF32 = cm.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
            boolean isRequestFormatF32 = format.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
            // Sample sizes go in as bits, so getBytes() << 3 turns 4 bytes into 32 and 2 into 16.
            // Both frame hints are 0 here, MMAP is on only in A_AUDIO mode, and the last argument
            // is fixed at 0.
            int ret =native_init(nativeHandle,
                    cm.getSampleRate(),
                    cm.getChannels(),
                    cm.getBitPerSample().getBytes() << 3,
                    isActiveFormatF32,
                    format.getSampleRate(),
                    format.getChannels(),
                    format.getBitPerSample().getBytes() << 3,
                    isRequestFormatF32,
                    0,
                    targetDeviceId,
                    0,
                    getMode().equals(Mode.A_AUDIO),
                    this.audioSource,
                    howlingConfig.ptpr,
                    howlingConfig.papr,
                    howlingConfig.pnpr,
                    howlingConfig.ipmp,
                    howlingConfig.ipmpLength,
                    noiseConfig.getLevel(),
                    adaptiveGainConfig.targetLevelDb,
                    adaptiveGainConfig.streamAnalogLevel,
                    adaptiveGainConfig.compressionGainDb,
                    adaptiveGainConfig.enableLimiter,
                    adaptiveGainConfig.analogLevelMin,
                    adaptiveGainConfig.analogLevelMax,
                    0);
            if (ret == 0) {
                err = AudioCapture.CaptureError.SUCCESS;
                activeFormat = cm;
                requestedFormat = format;
                break;
            } else if (ret == 22) {
                err = AudioCapture.CaptureError.ERROR_CAPTURE;
                break;
            }
            err = AudioCapture.CaptureError.ERROR_FORMAT;
        }
        // Only on success: records the route and headset state, reads the session id from native,
        // and registers this object with the recording monitor for that session.
        if (AudioCapture.CaptureError.SUCCESS == err) {
            String route = getMode().equals(Mode.A_AUDIO) ? "AAudio" : "OpenSL";
            boolean connected = AudioDeviceInfoProvider.isHeadsetConnected(this.context);
            int recordingSessionId = native_getSessionId(nativeHandle);
            config = new AudioCapture.Config(
                    targetDeviceId,
                    recordingSessionId,
                    requestedFormat,
                    route,
                    connected,
                    this.audioSource);
            // Read after native_init succeeds. The buffer size below is computed from the
            // requested format, not from activeFormat.
            minFramesPerCallback = native_getMinFramesPerCallback(nativeHandle);
            bufferSizeBytes = minFramesPerCallback * format.getChannels() * format.getBitPerSample().getBytes();
            recordingMonitor = CaptureRecordingMonitor.getInstance(this.context);
            recordingMonitor.setCallback(this);
            recordingMonitor.setRecordingSession(recordingSessionId);
        }
        return err;
    }

    private native int native_init(long nativeHandle,
                                   int sourceSampleRate,
                                   int sourceChannelCount,
                                   int sourceFormat,
                                   boolean isSourceFormatF32,
                                   int targetSampleRate,
                                   int targetChannelCount,
                                   int targetFormat,
                                   boolean isRequestedFormatF32,
                                   int framesPerBufferHint,
                                   int preferDeviceId,
                                   int framesPerDataCallbackHint,
                                   boolean enableMMAP,
                                   int audioSource,
                                   float howlingEdraN,
                                   float howlingEdraHos,
                                   float howlingEdraMsd,
                                   int howlingEdraSubBandW,
                                   int howlingEdraWindows,
                                   int noiseViadDNoiseLevel,
                                   int adaptiveGainInitGain,
                                   int adaptiveGainTargetGain,
                                   int adaptiveGainBlockSize,
                                   boolean adaptiveGainEnableAdaptiveGain,
                                   int adaptiveGainBaseAdaptiveGainTc,
                                   int adaptiveGainMinVoiceElapPerFrame,
                                   int adaptiveGainChannelCount);

    private native int native_start(long handle);
    private native int native_getSessionId(long handle);

    @Override
    public AudioCapture.CaptureError doStart() {
        // When already running, reports success without touching native.
        if (status == Status.STARTED) {
            return AudioCapture.CaptureError.SUCCESS;
        }
        AudioCapture.CaptureError err = AudioCapture.CaptureError.SUCCESS;
        // The handle is 0 after doStop, release, or a failed earlier rebuild. In that case the
        // instance is recreated and re-initialised with the formats chosen by doInitialize, so
        // doInitialize must have succeeded before, or activeFormat is null here.
        if (nativeHandle == 0) {
            nativeHandle = native_create();
            boolean isActiveFormatF32 = activeFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
            boolean isRequestFormatF32 = requestedFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
            int targetDeviceId = AudioDeviceChoiceStrategy.getPreferredDeviceId(context);
            // Unlike doInitialize, this passes minFramesPerCallback as the data-callback hint and
            // tries no fallback format.
            int ret = native_init(nativeHandle,
                    activeFormat.getSampleRate(),
                    activeFormat.getChannels(),
                    activeFormat.getBitPerSample().getBytes() << 3,
                    isActiveFormatF32,
                    requestedFormat.getSampleRate(),
                    requestedFormat.getChannels(),
                    requestedFormat.getBitPerSample().getBytes() << 3,
                    isRequestFormatF32,
                    0,
                    targetDeviceId,
                    minFramesPerCallback,
                    getMode().equals(Mode.A_AUDIO),
                    audioSource,
                    howlingConfig.ptpr,
                    howlingConfig.papr,
                    howlingConfig.pnpr,
                    howlingConfig.ipmp,
                    howlingConfig.ipmpLength,
                    noiseConfig.getLevel(),
                    adaptiveGainConfig.targetLevelDb,
                    adaptiveGainConfig.streamAnalogLevel,
                    adaptiveGainConfig.compressionGainDb,
                    adaptiveGainConfig.enableLimiter,
                    adaptiveGainConfig.analogLevelMin,
                    adaptiveGainConfig.analogLevelMax,
                    0);
            // On failure, 22 maps to ERROR_CAPTURE and anything else to ERROR_FORMAT. The new
            // instance is then freed and the handle zeroed, so the next doStart starts over.
            if (ret != 0) {
                if (ret == 22) {
                    err = AudioCapture.CaptureError.ERROR_CAPTURE;
                } else {
                    err = AudioCapture.CaptureError.ERROR_FORMAT;
                }
                native_uninit(nativeHandle);
                nativeHandle = 0;
                return err;
            }
            // Builds the same Config and monitor registration as doInitialize, with the session id
            // read again from the rebuilt instance.
            String route = getMode().equals(Mode.A_AUDIO) ? "AAudio" : "OpenSL";
            boolean connected = AudioDeviceInfoProvider.isHeadsetConnected(this.context);
            int recordingSessionId = native_getSessionId(nativeHandle);
            config = new AudioCapture.Config(
                    targetDeviceId,
                    recordingSessionId,
                    requestedFormat,
                    route,
                    connected,
                    audioSource);
            recordingMonitor = CaptureRecordingMonitor.getInstance(this.context);
            recordingMonitor.setCallback(this);
            recordingMonitor.setRecordingSession(recordingSessionId);
        }
        // A nonzero code yields ERROR_CAPTURE and leaves status unchanged.
        int ret = native_start(nativeHandle);
        if (ret == 0) {
            status = Status.STARTED;
        } else {
            err = AudioCapture.CaptureError.ERROR_CAPTURE;
        }
        return err;
    }

    @Override
    public boolean doStop() {
        if (nativeHandle == 0) {
            return false;
        }
        // recordingMonitor is still null if doInitialize never succeeded.
        if (recordingMonitor != null) {
            recordingMonitor.reset();
        }
        // Returns native_stop's result, but the instance is freed and status set to STOPPED either
        // way, so a later doStart rebuilds from scratch.
        boolean ret = native_stop(nativeHandle);
        native_uninit(nativeHandle);
        nativeHandle = 0;
        status = Status.STOPPED;
        return ret;
    }

    private native boolean native_stop(long handle);

    @Override
    public int getVolume() {
        return bufferSizeBytes;
    }

    @Override
    public void release() {
        // Stops first only when STARTED. Afterwards status returns to INITIALIZED, not STOPPED,
        // while the handle stays 0, so a later doStart would rebuild.
        if (nativeHandle != 0) {
            if (status == Status.STARTED) {
                native_stop(nativeHandle);
            }
            native_uninit(nativeHandle);
        }
        nativeHandle = 0;
        status = Status.INITIALIZED;
    }

    @Override
    public void setDataCallback(AudioCaptureDataCallback callback) {
        synchronized (dataLock) {
            dataCallback = callback;
        }
    }

    @Override
    public void setErrorCallback(AudioCaptureErrorCallback callback) {
        synchronized (errorLock) {
            errorCallback = callback;
        }
    }

    @Nullable
    @Override
    public AudioCapture.Config getConfig() {
        return config;
    }

    /**
     * Holds dataLock for the whole callback so setDataCallback cannot swap it mid-call. With no
     * callback this returns false, onBufferFilled does nothing, and queryBuffer returns null.
     */
    public boolean onBufferArrived() {
        synchronized (dataLock) {
            if (dataCallback == null) {
                return false;
            }
            return dataCallback.onBufferArrived();
        }
    }

    public void onBufferFilled(int frames) {
        synchronized (dataLock) {
            if (dataCallback == null) {
                return;
            }
            dataCallback.onBufferFilled(frames);
        }
    }

    public ByteBuffer queryBuffer(int size) {
        synchronized (dataLock) {
            if (dataCallback == null) {
                return null;
            }
            return dataCallback.queryBuffer(size);
        }
    }

    /**
     * Native codes pass through the subclass's convertError before reaching the callback, and are
     * dropped when no error callback is set.
     */
    public void onError(int errorCode) {
        synchronized (errorLock) {
            if (errorCallback == null) {
                return;
            }
            errorCallback.onError(convertError(errorCode));
        }
    }

    @Override
    public void onRecordingSilenced(int sessionId) {
        onError(7);
    }

    @Override
    public double getEarLoopbackLossRate() {
        // Returns 0 when no native instance exists, such as before init or after stop.
        if (nativeHandle == 0) {
            return 0;
        }
        return native_getEarLoopbackLossRate(nativeHandle);
    }

    @Override
    @NonNull
    public LoopbackEffectController getEffectController() {
        return this;
    }

    @Override
    public ReverbController getReverbController() {
        return this;
    }

    /**
     * No generic equalizer here. This getter and the company-equalize and manufacturer-reverb
     * getters return null unless a subclass overrides them.
     */
    @Override
    public EqualizeConfig getEqualizeConfig() {
        return null;
    }

    @Override
    @Nullable
    public HowlingSuppressionController getHowlingSuppressionController() {
        return this;
    }

    @Override
    public CapoController getCapoController() {
        return this;
    }

    @Override
    public NoiseSuppressionController getNoiseSuppressionController() {
        return this;
    }

    @Nullable
    @Override
    public AdaptiveGainController getAdaptiveGainController() {
        return this;
    }

    @Nullable
    @Override
    public CompanyEqualizeController getCompanyEqualizeController() {
        return null;
    }

    @Nullable
    @Override
    public ManufacturerReverbController getManufacturerReverbController() {
        return null;
    }

    /**
     * The flag goes to native_enableLoopback unchanged. A true result only means a handle existed,
     * since the native call returns nothing.
     */
    @Override
    public boolean setMute(boolean mute) {
        if (nativeHandle == 0) {
            return false;
        }
        native_enableLoopback(nativeHandle, mute);
        return true;
    }

    private native void native_enableLoopback(long handle, boolean enable);

    private native void native_setVolume(long handle, float gain);

    /**
     * The gain goes to native as is, and true again only means a handle existed.
     */
    @Override
    public boolean applyVolume(float volume) {
        if (nativeHandle == 0) {
            return false;
        }
        native_setVolume(nativeHandle, volume);
        return true;
    }

    /**
     * The effect setters from here on return false without a handle and otherwise return the
     * native result. Values are not kept on the Java side, so a rebuild in doStart does not
     * re-send them.
     */
    @Override
    public boolean setReverbEnabled(boolean enabled) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setReverbEnabled(nativeHandle, enabled);
    }

    private native boolean native_setReverbEnabled(long handle, boolean enabled);

    private native boolean native_getReverbEnabled(long handle);

    @Override
    public boolean setWidth(float width) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setWidth(nativeHandle, width);
    }

    private native boolean native_setWidth(long handle, float width);

    /**
     * These three setters only store the config; it reaches native at the next native_init in
     * doInitialize, or in doStart after doStop.
     */
    @Override
    public void setHowlingSuppressorConfig(HowlingSuppressor.Config config) {
        howlingConfig = config;
    }

    @Override
    public void setAdaptiveGainConfig(AdaptiveGainController1.Config config) {
        adaptiveGainConfig = config;
    }

    @Override
    public void setNoiseSuppressorConfig(NoiseSuppressor.Config config) {
        noiseConfig = config;
    }

    /**
     * Returns true whenever a handle exists; the native call's boolean is not read.
     */
    @Override
    public boolean setHowlingSuppressionEnabled(boolean enabled) {
        if (nativeHandle == 0) {
            return false;
        }
        native_setHowlingSuppressionEnabled(nativeHandle, enabled);
        return true;
    }

    @Override
    public boolean setCapoEnabled(boolean enabled) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setCapoEnabled(nativeHandle, enabled);
    }

    @Override
    public boolean setPitchSemitones(int st) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setPitchSemitones(nativeHandle, st);
    }

    private native boolean native_setPitchSemitones(long handle, int pitch);

    private native boolean native_setTempo(long handle, double tempo);

    private native boolean native_setCapoEnabled(long handle, boolean enabled);

    private native boolean native_getCapoEnabled(long handle);

    @Override
    public boolean setNoiseSuppressionEnabled(boolean enabled) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setNoiseSuppressionEnabled(nativeHandle, enabled);
    }

    private native boolean native_setNoiseSuppressionEnabled(long handle, boolean enabled);

    private native boolean native_getNoiseSuppressionEnabled(long handle);

    @Override
    public boolean setAdaptiveGainEnabled(boolean enabled) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setAdaptiveGainEnabled(nativeHandle, enabled);
    }

    private native boolean native_setAdaptiveGainEnabled(long handle, boolean enabled);

    private native boolean native_getAdaptiveGainEnabled(long handle);

    @Override
    public boolean setTargetGain(int gainDb) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setTargetGain(nativeHandle, gainDb);
    }

    private native boolean native_setTargetGain(long handle, int gainDb);

    private native boolean native_setHowlingSuppressionEnabled(long handle, boolean enabled);

    private native boolean native_getHowlingSuppressionEnabled(long handle);

    @Override
    public boolean setDry(float dry) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setDry(nativeHandle, dry);
    }

    @Override
    public boolean setWet(float wet) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setWet(nativeHandle, wet);
    }

    private native boolean native_setDry(long handle, float dry);

    private native boolean native_setWet(long handle, float wet);

    @Override
    public boolean setDamping(float damping) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setDamping(nativeHandle, damping);
    }

    private native boolean native_setDamping(long handle, float damping);

    @Override
    public boolean setRoomSize(float roomSize) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setRoomSize(nativeHandle, roomSize);
    }

    @Override
    public boolean setPreDelay(int preDelayMs) {
        if (nativeHandle == 0) {
            return false;
        }
        return native_setPreDelay(nativeHandle, preDelayMs);
    }

    private native boolean native_setRoomSize(long handle, float roomSize);

    private native boolean native_setPreDelay(long handle, int preDelayMs);

    private native int native_getMinFramesPerCallback(long handle);

    private native void native_setCompensateCacheBufferCount(long handle, int compensateCacheBufferCount);

    private native int native_getLastError(long handle);

    private native double native_getEarLoopbackLossRate(long handle);

    /**
     * Sends the argument to native as the compensate cache buffer count and returns true whenever
     * a handle exists.
     */
    @Override
    public boolean supportsEffect(int compensateCacheBufferCount) {
        if (nativeHandle == 0) {
            return false;
        }
        native_setCompensateCacheBufferCount(nativeHandle, compensateCacheBufferCount);
        return true;
    }

    /**
     * Selects MMAP in native_init and the route name in Config: A_AUDIO gives "AAudio" with MMAP
     * on, and any other mode gives "OpenSL".
     */
    public abstract Mode getMode();

    /**
     * Maps native error codes, and the fixed code from onRecordingSilenced, to the value onError
     * passes to the error callback.
     */
    public abstract int convertError(int errCode);

    @Override
    public int getBufferSize() {
        if (nativeHandle == 0) {
            return 0;
        }
        return native_getLastError(nativeHandle);
    }

    @Override
    public LoopbackProcessorConfigureSetter getLoopbackProcessorConfigureSetter() {
        return this;
    }

}
