/*
 * Drives a native audio capture engine held by a long handle and exposes it as a capture source
 * with loopback effects. innerPrepare initializes the engine, trying 48 kHz mono float capture and
 * then the caller's format, and records the chosen formats, the callback buffer size and a config
 * snapshot. It also binds the recording monitor to the new session. innerStop frees the engine and
 * sets the handle to 0. A later innerStart re-creates and re-initializes the engine from the saved
 * formats before starting it. queryBuffer, onBufferArrived, onBufferFilled and onError forward to
 * the current data or error callback under separate locks. The howling, noise and AGC1 configs
 * must be set before prepare or start, because native_init reads their fields.
 */
package zalnerix.live.core.engine.media.audio.capture;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.audio2.AudioDeviceSelector;
import app.audio2.HeadsetConnectionChecker;
import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.capture.AudioCapture.AudioCaptureConfig;
import zalnerix.live.core.engine.media.audio.capture.AudioCapture.CaptureError;
import zalnerix.live.core.engine.media.audio.effect.AdaptiveGainController1;
import zalnerix.live.core.engine.media.audio.effect.HowlingSuppressor;
import zalnerix.live.core.engine.media.audio.effect.NoiseSuppressor;

import java.nio.ByteBuffer;

/**
 * Implements each effect controller interface on this class, so the controller getters below
 * mostly return this and every call reaches the same native engine.
 */
@Keep
public abstract class CommonAudioCapture extends BaseAudioCapture implements
        LoopbackEffectController,
        LoopbackEffectController.ReverbController,
        LoopbackEffectController.CapoController,
        LoopbackEffectController.NoiseSuppressionController,
        LoopbackEffectController.AdaptiveGainController,
        LoopbackEffectController.HowlingSuppressionController,
        AudioRecordingMonitor.SilenceListener,
        AudioEffectConfigurable {
    static {
        // Loads the native library when the class loads, before the constructor's native_create
        // can run.
        System.loadLibrary("ha_media");
    }

    private static final int SUCCESS = 0;
    /**
     * The native_init result that maps to ERROR_CAPTURE; every other non-zero result maps to
     * ERROR_FORMAT.
     */
    private static final int ERROR_CAPTURE_UNAVAILABLE = 22;
    /**
     * Static, so all instances share one value. A successful innerPrepare sets it from the engine,
     * and innerStart passes it as callbacksSize when it re-initializes.
     */
    private static int mMinFramesPerCallback;
    private static final int AUTO_AUDIO_SESSION_ID = 0;

    /**
     * The native engine pointer; 0 means no engine exists. It becomes 0 after innerStop, release
     * or a failed re-init, and every native call is guarded on it.
     */
    private long mHandle;
    /**
     * The format the device actually opened, which may be the 48 kHz mono float attempt. The
     * output format is always the one the caller asked for, and innerStart reuses both.
     */
    private MAudioFormat mCaptureAudioFormat;
    private MAudioFormat mOutputAudioFormat;
    private int mSource;
    /**
     * Bytes per callback buffer: output frame size times the engine's minimum frames per callback.
     * It stays 0 until innerPrepare succeeds.
     */
    private int mBufferSize;
    /**
     * Separate locks for data and error callbacks, so delivering an error never waits on buffer
     * exchange and the reverse.
     */
    private final Object mDataCallbackLock = new Object();
    private final Object mErrorCallbackLock = new Object();
    private AudioBufferSource mDataCallback;
    private CaptureErrorListener mErrorCallback;
    private volatile State2 mStatus = State2.INITIALIZED;
    private AdaptiveGainController1.AdaptiveGainConfig mAgc1Config;
    private HowlingSuppressor.HowlingSuppressorConfig mHowlingSuppressConfig;
    private NoiseSuppressor.NoiseSuppressorConfig mNoiseSuppressConfig;
    /**
     * Snapshot of the opened device, session, format and API. It is null until an init succeeds
     * and is rebuilt on each successful init.
     */
    private AudioCapture.AudioCaptureConfig mConfig;
    private AudioRecordingMonitor mCaptureRecordingMonitor;
    private Context mContext;

    public enum State2 {
        INITIALIZED,
        STARTED,
        STOPPED,
    }

    /**
     * Creates the native engine at once, so innerPrepare can initialize it without creating one
     * first.
     */
    public CommonAudioCapture() {
        mHandle = native_create();
    }

    abstract public CaptureMode getCaptureMode();

    /**
     * Defaults to 0; subclasses may override.
     */
    public int getNoiseSuppressLevel() {
        return 0;
    }

    public enum CaptureMode {
        A_AUDIO,
        OPEN_SL
    }

    private native long native_create();

    private native void native_enableLoopback(long handle, boolean enable);

    private native boolean native_setHowlingSuppressionEnabled(long handle, boolean z);

    private native boolean native_getHowlingSuppressionEnabled(long handle);

    private native void native_setVolume(long handle, float f);

    private native int native_getLastError(long handle);

    private native int native_getMinFramesPerCallback(long handle);

    @Override
    public void OnBeSilenced(int err) {
        // The silence report's own code is dropped, and a fixed code 7 is passed through maskError
        // to the error listener.
        onError(7);
    }

    /**
     * Delivers the subclass-masked error code to the registered listener under its lock; with no
     * listener set, the error is dropped.
     */
    public void onError(int error) {
        synchronized (mErrorCallbackLock) {
            if (mErrorCallback != null) {
                mErrorCallback.onError(maskError(error));
            }
        }
    }

    /**
     * Hands out the buffer at bufferIndex from the data callback, or null when no callback is
     * registered.
     */
    public ByteBuffer queryBuffer(int bufferIndex) {
        synchronized (mDataCallbackLock) {
            if (mDataCallback != null) {
                return mDataCallback.getBuffer(bufferIndex);
            }
        }
        return null;
    }

    /**
     * Returns the data callback's end-of-stream flag, or false when no callback is registered.
     */
    public boolean onBufferArrived() {
        synchronized (mDataCallbackLock) {
            if (mDataCallback != null) {
                return mDataCallback.isEndOfStream();
            }
        }
        return false;
    }

    /**
     * Returns the buffer slot to the data callback; this does nothing when no callback is set.
     */
    public void onBufferFilled(int bufferIndex) {
        synchronized (mDataCallbackLock) {
            if (mDataCallback != null) {
                mDataCallback.releaseBuffer(bufferIndex);
            }
        }
    }

    private native int native_getSessionId(long handle);

    public abstract int maskError(int error);

    private native int native_start(long handle);

    private native boolean native_stop(long handle);

    @Override
    public CaptureError innerStart() {
        // A repeated start returns success without touching the engine.
        if (mStatus == State2.STARTED) {
            return CaptureError.SUCCESS;
        }
        CaptureError error = CaptureError.SUCCESS;
        // A handle of 0 here means innerStop or release freed the engine. This path needs an
        // earlier successful innerPrepare, because it reads the saved formats and the three effect
        // configs.
        if (mHandle == 0) {
            mHandle = native_create();
            boolean inputFloat = mCaptureAudioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
            boolean outputFloat = mOutputAudioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
            int deviceId = AudioDeviceSelector.selectInputDevice(mContext);
            // Sample bits are bytes shifted left by 3, so 2 bytes per sample gives 16. Unlike
            // innerPrepare, this passes the stored mMinFramesPerCallback as callbacksSize.
            int ret = native_init(
                    mHandle,
                    mCaptureAudioFormat.getSampleRate(),
                    mCaptureAudioFormat.getChannels(),
                    mCaptureAudioFormat.getBitPerSample().getBytes() << 3,
                    inputFloat,
                    mOutputAudioFormat.getSampleRate(),
                    mOutputAudioFormat.getChannels(),
                    mOutputAudioFormat.getBitPerSample().getBytes() << 3,
                    outputFloat,
                    0,
                    deviceId,
                    mMinFramesPerCallback,
                    getCaptureMode().equals(CaptureMode.A_AUDIO),
                    mSource,
                    mHowlingSuppressConfig.peakThreshold,
                    mHowlingSuppressConfig.feedbackGain,
                    mHowlingSuppressConfig.suppressDepth,
                    mHowlingSuppressConfig.hopSize,
                    mHowlingSuppressConfig.filterLength,
                    mNoiseSuppressConfig.getLevel(),
                    mAgc1Config.minGain,
                    mAgc1Config.maxGain,
                    mAgc1Config.targetLevel,
                    mAgc1Config.enableLimiter,
                    mAgc1Config.attackTime,
                    mAgc1Config.releaseTime,
                    0);
            // A failed re-init frees the engine and zeroes the handle, so later effect calls
            // return false. Code 22 means capture is unavailable; any other code is reported as a
            // format error.
            if (ret != 0) {
                native_uninit(mHandle);
                mHandle = 0;
                if (ret == ERROR_CAPTURE_UNAVAILABLE) {
                    return CaptureError.ERROR_CAPTURE;
                } else {
                    return CaptureError.ERROR_FORMAT;
                }
            } else {
                // The re-created engine may have a new session id, so the config snapshot and the
                // monitor's session are refreshed.
                String apiName = getCaptureMode().equals(CaptureMode.A_AUDIO) ? "AAudio" : "OpenSL";
                boolean isConnect = HeadsetConnectionChecker.isHeadsetConnected(mContext);
                int sessionId = native_getSessionId(mHandle);
                mConfig = new AudioCaptureConfig(deviceId, sessionId, mOutputAudioFormat, apiName, isConnect, mSource);
                mCaptureRecordingMonitor = AudioRecordingMonitor.getInstance(mContext);
                mCaptureRecordingMonitor.setListener(this);
                mCaptureRecordingMonitor.updateSession(sessionId);
            }
        }
        // A start failure returns ERROR_CAPTURE and leaves the state unchanged, so a later call
        // tries to start again.
        int startRet = native_start(mHandle);
        if (startRet != SUCCESS)
            return CaptureError.ERROR_CAPTURE;

        mStatus = State2.STARTED;
        return error;
    }


    @Override
    public CaptureError innerPrepare(Context context, MAudioFormat audioFormat, int source) {
        // After innerStop or release the handle is 0, and prepare fails until innerStart
        // re-creates the engine.
        if (mHandle == 0) {
            return CaptureError.ERROR_CAPTURE;
        }
        mSource = source;
        // Keeps the application context rather than the caller's, since it is used later by
        // innerStart and the monitor.
        mContext = context.getApplicationContext();
        int deviceId = AudioDeviceSelector.selectInputDevice(mContext);
        // Try 48 kHz mono float capture first, then fall back to the requested format.
        MAudioFormat[] format = {new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT), audioFormat};
        CaptureError error = CaptureError.SUCCESS;
        // Tries each capture format in turn, with the output always set to audioFormat. If the 48
        // kHz float attempt returns 0, it is kept. If it returns 22, the loop stops with
        // ERROR_CAPTURE and never tries the requested format. Any other code moves on to the
        // requested format, and if that also fails with a code other than 22 the result is
        // ERROR_FORMAT.
        for (int index = 0; index < format.length; index++) {
            boolean inputFloat = format[index].getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
            boolean outputFloat = audioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
            int ret = native_init(
                    mHandle,
                    format[index].getSampleRate(),
                    format[index].getChannels(),
                    format[index].getBitPerSample().getBytes() << 3,
                    inputFloat,
                    audioFormat.getSampleRate(),
                    audioFormat.getChannels(),
                    audioFormat.getBitPerSample().getBytes() << 3,
                    outputFloat,
                    0,
                    deviceId,
                    AUTO_AUDIO_SESSION_ID,
                    getCaptureMode().equals(CaptureMode.A_AUDIO),
                    mSource,
                    mHowlingSuppressConfig.peakThreshold,
                    mHowlingSuppressConfig.feedbackGain,
                    mHowlingSuppressConfig.suppressDepth,
                    mHowlingSuppressConfig.hopSize,
                    mHowlingSuppressConfig.filterLength,
                    mNoiseSuppressConfig.getLevel(),
                    mAgc1Config.minGain,
                    mAgc1Config.maxGain,
                    mAgc1Config.targetLevel,
                    mAgc1Config.enableLimiter,
                    mAgc1Config.attackTime,
                    mAgc1Config.releaseTime,
                    0);
            // Only a successful attempt records the formats that innerStart later reuses.
            if (ret == SUCCESS) {
                mCaptureAudioFormat = format[index];
                mOutputAudioFormat = audioFormat;
                error = CaptureError.SUCCESS;
                break;
            } else if (ret == ERROR_CAPTURE_UNAVAILABLE) {
                error = CaptureError.ERROR_CAPTURE;
                break;
            }
            error = CaptureError.ERROR_FORMAT;
        }
        if (CaptureError.SUCCESS == error) {
            String apiName = getCaptureMode().equals(CaptureMode.A_AUDIO) ? "AAudio" : "OpenSL";
            boolean isConnect = HeadsetConnectionChecker.isHeadsetConnected(mContext);
            int sessionId = native_getSessionId(mHandle);
            mConfig = new AudioCaptureConfig(deviceId, sessionId, mOutputAudioFormat, apiName, isConnect, mSource);
            // Example: stereo 16-bit output is 2 × 2 = 4 bytes per frame, so 480 minimum frames
            // gives a 1920-byte buffer.
            mMinFramesPerCallback = native_getMinFramesPerCallback(mHandle);
            int bytesPerFrame = mOutputAudioFormat.getChannels() * mOutputAudioFormat.getBitPerSample().getBytes();
            mBufferSize = bytesPerFrame * mMinFramesPerCallback;
            // Binds the shared recording monitor to this session so that a silenced recording
            // reaches OnBeSilenced.
            mCaptureRecordingMonitor = AudioRecordingMonitor.getInstance(mContext);
            mCaptureRecordingMonitor.setListener(this);
            mCaptureRecordingMonitor.updateSession(sessionId);
        }
        return error;
    }

    @Override
    public boolean innerStop() {
        // Returns false with no engine. Otherwise it resets the monitor, stops and uninitializes
        // the engine, and zeroes the handle, so the next innerStart rebuilds the engine. The
        // result is native_stop's result.
        if (mHandle == 0) return false;
        if(mCaptureRecordingMonitor!= null){
            mCaptureRecordingMonitor.reset();
        }
        boolean ret = native_stop(mHandle);
        native_uninit(mHandle);
        mHandle = 0;
        mStatus = State2.STOPPED;
        return ret;
    }

    /**
     * The argument order must match the native function's signature. Both callers pass 0 for
     * audioFormat and adaptiveGainNoiseGateThreshold.
     */
    private native int native_init(
            long ptrEngine,
            int inputSampleRate,
            int inputChannelCount,
            int inputDataBits,
            boolean inputFlagsFloat,
            int outputSampleRate,
            int outputChannelCount,
            int outputDataBits,
            boolean outputFlagsFloat,
            int audioFormat,
            int deviceId,
            int callbacksSize,
            boolean useAAudio,
            int microPhoneSource,
            float howlingSuppressPeakThreshold,
            float howlingSuppressFeedbackGain,
            float howlingSuppressSuppressDepth,
            int howlingSuppressHopSize,
            int howlingSuppressFilterLength,
            int noiseSuppressionLevel,
            int adaptiveGainMinGain,   //AGC1 minimum gain
            int adaptiveGainMaxGain, //AGC1 maximum gain
            int adaptiveGainTargetLevel,  // AGC1 target level
            boolean adaptiveGainEnableLimiter, // AGC1 enable limiter
            int adaptiveGainAttackTime, // AGC1 attack time
            int adaptiveGainReleaseTime, //AGC1 release time
            int adaptiveGainNoiseGateThreshold
    );

    private native boolean native_uninit(long handle);

    private native boolean native_setTargetGain(long handle, int targetGain);

    private native void native_setCompensateCacheBufferCount(long handle, int count);

    private native double native_getEarLoopbackLossRate(long handle);
    
    private native boolean native_getAdaptiveGainEnabled(long handle);
    
    private native boolean native_setAdaptiveGainEnabled(long handle, boolean enable);
    
    private native boolean native_setCapoEnabled(long handle, boolean enable);
    
    private native boolean native_getCapoEnabled(long handle);
    
    private native boolean native_setTempo(long handle, double tempo);

    /**
     * The reverb parameter setters all forward to the engine and return false without it. The
     * engine's own boolean is the result.
     */
    @Override
    public boolean setWet(float wet) {
        if (mHandle == 0) {
            return false;
        }
        return native_setWet(mHandle, wet);
    }

    private native boolean native_setWet(long handle, float wet);

    @Override
    public boolean setDry(float dry) {
        if (mHandle == 0) {
            return false;
        }
        return native_setDry(mHandle, dry);
    }

    private native boolean native_setDry(long handle, float dry);
    
    @Override
    public boolean setPreDelay(int preDelay) {
        if (mHandle == 0) {
            return false;
        }
        return native_setPreDelay(mHandle, preDelay);
    }

    private native boolean native_setPreDelay(long handle, int preDelay);

    @Override
    public boolean setWidth(float width) {
        if (mHandle == 0) {
            return false;
        }
        return native_setWidth(mHandle, width);
    }

    private native boolean native_setWidth(long handle, float width);

    @Override
    public boolean setRoomSize(float roomSize) {
        if (mHandle == 0) {
            return false;
        }
        return native_setRoomSize(mHandle, roomSize);
    }

    private native boolean native_setRoomSize(long handle, float roomSize);

    @Override
    public boolean setDamping(float damping) {
        if (mHandle == 0) {
            return false;
        }
        return native_setDamping(mHandle, damping);
    }

    private native boolean native_setDamping(long handle, float damping);
    
    private native boolean native_getNoiseSuppressionEnabled(long handle);

    private native boolean native_setNoiseSuppressionEnabled(long handle, boolean enable);

    private native boolean native_getReverbEnabled(long handle);

    private native boolean native_setReverbEnabled(long handle, boolean enable);

    private native boolean native_setPitchSemitones(long handle, int pitchSemitones);


    /**
     * Returns this, so effect configs set through the returned object are stored on this capture
     * and used at the next native_init.
     */
    @Override
    public AudioEffectConfigurable getLoopbackProcessorConfigureSetter() {
        return this;
    }


    /**
     * Stops only when started, then uninitializes. Unlike innerStop, it does not reset the
     * monitor, and it returns the state to INITIALIZED instead of STOPPED.
     */
    @Override
    public void release() {
        if (mHandle != 0) {
            if (mStatus == State2.STARTED) {
                native_stop(mHandle);
            }
            native_uninit(mHandle);
        }
        mHandle = 0;
        mStatus = State2.INITIALIZED;
    }

    @Override
    public boolean setTargetGain(int targetGain) {
        if (mHandle == 0) {
            return false;
        }
        return native_setTargetGain(mHandle, targetGain);
    }

    @Override
    public void setDataCallback(AudioBufferSource suppliedCallback) {
        // Swapped under the same lock the buffer methods take, so each buffer call sees either the
        // old callback or the new one, never a partial change.
        synchronized (mDataCallbackLock) {
            mDataCallback = suppliedCallback;
        }
    }

    @Override
    public void setErrorCallback(CaptureErrorListener callback) {
        synchronized (mErrorCallbackLock) {
            mErrorCallback = callback;
        }
    }

    /**
     * 0 until innerPrepare succeeds.
     */
    public int getReadyBufferSize() {
        return mBufferSize;
    }

    @Nullable
    @Override
    public AudioCaptureConfig getRealConfig() {
        return mConfig;
    }

    /**
     * native_enableLoopback returns nothing, so any existing engine yields true.
     */
    @Override
    public boolean enableLoopback(boolean enable) {
        if (mHandle == 0) {
            return false;
        }
        native_enableLoopback(mHandle, enable);
        return true;
    }


    /**
     * Only stored; it takes effect at the next native_init and does not change a running engine.
     */
    @Override
    public void setHowlingSuppressProcessorConfig(HowlingSuppressor.HowlingSuppressorConfig config) {
        mHowlingSuppressConfig = config;
    }

    @Override
    public void setNoiseSuppressProcessorConfig(NoiseSuppressor.NoiseSuppressorConfig noiseSuppressConfig) {
        this.mNoiseSuppressConfig = noiseSuppressConfig;
    }


    @Override
    public boolean setNoiseSuppressionEnabled(boolean enable) {
        if (mHandle == 0) {
            return false;
        }
        return native_setNoiseSuppressionEnabled(mHandle, enable);
    }

    @Override
    public boolean setReverbEnabled(boolean enable) {
         if (mHandle == 0) {
            return false;
        }
        return native_setReverbEnabled(mHandle, enable);
    }

    @Override
    public boolean setPitchSemitones(int pitch) {
        if (mHandle == 0) {
            return false;
        }
        return native_setPitchSemitones(mHandle, pitch);
    }

    public boolean getNoiseSuppressionEnabled() {
        if (mHandle == 0) {
            return false;
        }
        return native_getNoiseSuppressionEnabled(mHandle);
    }

    public boolean getReverbEnabled() {
        if (mHandle == 0) {
            return false;
        }
        return native_getReverbEnabled(mHandle);
    }

    public boolean getAdaptiveGainEnabled() {
        if (mHandle == 0) {
            return false;
        }
        return native_getAdaptiveGainEnabled(mHandle);
    }

    @Override
    public boolean setAdaptiveGainEnabled(boolean enable) {
        if (mHandle == 0) {
            return false;
        }
        return native_setAdaptiveGainEnabled(mHandle, enable);
    }

    /**
     * The engine's boolean result is ignored, so this returns true whenever an engine exists.
     */
    @Override
    public boolean setHowlingSuppressionEnabled(boolean enable) {
        if (mHandle == 0) {
            return false;
        }
        native_setHowlingSuppressionEnabled(mHandle, enable);
        return true;
    }

    public boolean getCapoEnabled() {
        if (mHandle == 0) {
            return false;
        }
        return native_getCapoEnabled(mHandle);
    }

    @Override
    public boolean setCapoEnabled(boolean enabled) {
        if (mHandle == 0) {
            return false;
        }
        return native_setCapoEnabled(mHandle, enabled);
    }

    /**
     * Sets the loopback volume on the engine; with an engine present the result is always true,
     * since the native call returns nothing.
     */
    public boolean setLoopbackVolume(float volume) {
        if (mHandle == 0) {
            return false;
        }
        native_setVolume(mHandle, volume);

        return true;
    }

    public boolean setTempo(double tempo) {
        if (mHandle == 0) {
            return false;
        }
        return native_setTempo(mHandle, tempo);
    }

    
    /**
     * 0 without an engine; otherwise the engine's last error code.
     */
    @Override
    public int getLastError() {
        if (mHandle == 0) {
            return 0;
        }
        return native_getLastError(mHandle);
    }
    
    public boolean getHowlingSuppressionEnabled() {
        if (mHandle == 0) {
            return false;
        }
        return native_getHowlingSuppressionEnabled(mHandle);
    }
    
    /**
     * Returns true whenever an engine exists, since the native setter returns nothing.
     */
    public boolean setCompensateCacheBufferCount(int count) {
        if (mHandle == 0) {
            return false;
        }
        native_setCompensateCacheBufferCount(mHandle, count);
        return true;
    }
    
    /**
     * 0 without an engine; otherwise the rate computed by the engine.
     */
    @Override
    public double getEarLoopbackLossRate() {
        if (mHandle == 0) {
            return 0;
        }
        return native_getEarLoopbackLossRate(mHandle);
    }

    @NonNull
    @Override
    public LoopbackEffectController getAudioCaptureEffectController() {
        return this;
    }

    /**
     * No vendor reverb or equalizer is provided, so both getters return null.
     * getEqualizeController below also returns null, since this class does not implement
     * EqualizeController.
     */
    @Nullable
    @Override
    public CompanyReverbController getCompanyReverbController() {
        return null;
    }

    @Nullable
    @Override
    public CompanyEqualizeController getCompanyEqualizeController() {
        return null;
    }
    
    @Override
    public CapoController getCapoController() {
        return this;
    }

    @Override
    public ReverbController getReverbController() {
        return this;
    }

    @Override
    public EqualizeController getEqualizeController() {
        return null;
    }

    @Override
    public NoiseSuppressionController getNoiseSuppressionController() {
        return this;
    }

    @Override
    public AdaptiveGainController getAdaptiveGainController() {
        return this;
    }

    @Nullable
    @Override
    public HowlingSuppressionController getHowlingSuppressionController() {
        return this;
    }


    /**
     * Only stored; native_init reads its gain, level, limiter and timing fields the next time the
     * engine is initialized.
     */
    @Override
    public void setAGC1ProcessorConfig(AdaptiveGainController1.AdaptiveGainConfig config) {
        this.mAgc1Config = config;
    }
}
