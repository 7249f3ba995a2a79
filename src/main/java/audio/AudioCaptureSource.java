/*
 * Captures microphone audio for a media pipeline and exposes each captured frame as a buffer
 * source. It picks and prepares an AudioCapture from a list of factories. Its loopback effects are
 * exposed through small control wrappers. The pipeline calls doPrepare, doStart, doStop and
 * doRelease in turn: prepare picks a device and format, start launches it and rebuilds it up to
 * three times if it fails, and stop or release tears it down. The nested control classes remember
 * each effect setting so doStart can replay them onto a rebuilt capture. CaptureStatusReporter
 * times the gap from a successful start to loopback events and triggers level, silence and
 * loopback-loss statistics, while SourceError packs failures into pipeline error codes.
 */
package audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import sync.ActionLatch;
import timing.TimestampHelper;
import timing.Timestamp;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;

import app.filter.AudioEffect;
import app.filter.AudioSink;
import app.filter.Effect;
import app.filter.Host;
import app.filter.Span;

import app.pipeline.PackedErrorCode;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.AdaptiveGainController1Config;
import zalnerix.live.core.engine.config.entity.processor.HowlingSuppressConfig;
import zalnerix.live.core.engine.config.entity.processor.NoiseSuppressConfig;
import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.capture.AudioBufferSource;
import zalnerix.live.core.engine.media.audio.capture.AudioCapture;
import zalnerix.live.core.engine.media.audio.capture.AudioCaptureFactory;
import zalnerix.live.core.engine.media.audio.capture.CaptureErrorListener;
import zalnerix.live.core.engine.media.audio.capture.EarLoopbackLossRateProvider;
import zalnerix.live.core.engine.media.audio.capture.LoopbackEffectController;
import zalnerix.live.core.engine.media.audio.effect.AdaptiveGainController1;
import zalnerix.live.core.engine.media.audio.effect.HowlingSuppressor;
import zalnerix.live.core.engine.media.audio.effect.NoiseSuppressor;
import zalnerix.live.core.engine.media.audio.utils.AudioPowerCalculator;
import zalnerix.live.core.engine.media.audio.utils.AudioSilenceCalculator;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.MMediaFormat;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import log.Logger;

import errors.ErrorBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import pipeline.MediaSample;
import pipeline.PipelineState;
import pipeline.ResultStatus;

import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

/**
 * Acts as a single-output source whose capture device pushes data through the AudioBufferSource
 * callbacks and reports failures through onError. The capture field is null before prepare, after
 * a successful stop and after release, so code reading it must expect null between sessions.
 */
public class AudioCaptureSource extends PinnedSource implements
        AudioBufferSource, CaptureErrorListener, PipelineState.CompletionListener, AudioEffect, Host {

    public Context context;
    /**
     * Tried in list order when no format is forced; an empty list makes configureCapture return
     * the format error before any remote config is read.
     */
    public ArrayList<AudioCaptureFactory> factories;
    /**
     * Guards silenceCalculator so reportAudioLevels reads its silent and total sample counts as
     * one consistent pair.
     */
    public Object silenceLock;
    /**
     * Guards powerCalculator so the RMS and maximum read in reportAudioLevels come from the same
     * state.
     */
    public Object powerLock;
    /**
     * Both calculators are prepared with the capture's real format in configureCapture and are
     * read only under their locks.
     */
    public AudioSilenceCalculator silenceCalculator;
    public AudioPowerCalculator powerCalculator;
    /**
     * Offered to each new capture in array order until one prepares successfully or the device
     * reports a capture error.
     */
    public MAudioFormat[] candidateFormats;
    /**
     * Applied to the capture in onComplete; volatile so that read sees the latest value written
     * from any thread.
     */
    public volatile boolean loopbackEnabled;
    public boolean prepared;
    /**
     * Passed unchanged to every AudioCapture.prepare call.
     */
    public int prepareFlags;
    /**
     * Volatile so every thread sees the instance swapped in by configureCapture, retryStart and
     * stop.
     */
    public volatile AudioCapture capture;
    /**
     * Factory that built the current capture; configureCapture reuses it when a specific format is
     * requested, so an earlier format-less configuration must have set it.
     */
    public AudioCaptureFactory captureFactory;
    /**
     * Set true by stop and release, and cleared only after a successful start or retry.
     */
    public AtomicBoolean stopped;
    /**
     * Sample handed out by getBuffer and stamped by releaseBuffer; freed and cleared under lock
     * during stop.
     */
    public MediaSample dataBuffer;
    public MAudioFormat audioFormat;
    /**
     * Serialises the release of dataBuffer with the locked section of isEndOfStream.
     */
    public ReentrantLock lock;
    public Timestamp frameTime;
    /**
     * Reset at each doPrepare so timing starts over for every capture session.
     */
    public Timestamp timeBase;
    /**
     * Receives the RMS and peak level events from reportAudioLevels; when null that report is
     * skipped.
     */
    public Host.Callback reportListener;
    /**
     * The effect wrappers are created only by configureCapture with hasControl true and stay null
     * when the capture lacks the matching controller; doStart rebinds the non-null ones after a
     * restart.
     */
    public ReverbControl reverbControl;
    public NoiseControl noiseControl;
    public CapoControl capoControl;
    public AgcControl agcControl;
    public EqualizeControl equalizeControl;
    public HowlingControl howlingControl;
    public CompanyReverbControl companyReverbControl;
    public CompanyEqualizeControl companyEqualizeControl;

    /**
     * Regenerated at every prepare and written into each statistics payload so reports from one
     * capture session can be grouped.
     */
    public UUID recordId;

    @Override
    public void setCallback(Host.Callback reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * Starts a new session by clearing prepared, drawing a fresh recordId and resetting timeBase.
     * It then throws if the record-audio permission is missing, before any device is touched. A
     * capture left over from an earlier run is reused as is; otherwise configureCapture probes
     * every factory and creates the control wrappers. The chosen capture's real configuration is
     * reported only when configuration succeeded.
     */
    @Override
    @NonNull
    public ResultStatus doPrepare() {
        prepared = false;
        recordId = UUID.randomUUID();
        timeBase.reset();
        ResultStatus result;
        checkRecordPermission("innerPrepare");
        result = PipelineErrorCode.SUCCESS;
        if (capture == null) {
            result = configureCapture(null, true);
        }

        if (result.isSuccess()) {
            reportCaptureConfig(capture.getRealConfig());
        }
        return result;
    }

    /**
     * Stops and releases the capture before the base class releases its own resources.
     */
    @Override
    public ResultStatus doRelease() {
        releaseCapture();
        return super.doRelease();
    }


    /**
     * Fails with the open error when no capture was prepared. If the first start call fails,
     * retryStart rebuilds the capture from its last real format with hasController false, so the
     * existing control wrappers survive. Each non-null wrapper is then pointed at the new
     * capture's controller and its remembered state is replayed.
     */
    @Override
    public ResultStatus doStart(ActionLatch actionLatch) {
        ResultStatus failure = null;
        try {
            if (null == capture) {
                failure = SourceError.getOpenError();
            } else {
                if (capture.start() != AudioCapture.CaptureError.SUCCESS) {
                    // Because retryStart does not recreate wrappers, the replay below reapplies
                    // the stored settings, such as reverb parameters, pitch and AGC target level,
                    // to the fresh controllers.
                    if (retryStart(false).isSuccess()) {
                        if (reverbControl != null) {
                            reverbControl.setController(capture.getAudioCaptureEffectController().getReverbController());
                            reverbControl.setEnabled(reverbControl.isEnabled());
                            // A null params means create was never called, so there is nothing to
                            // replay.
                            if (reverbControl.getParams() != null) {
                                reverbControl.create(reverbControl.getParams());
                            }
                        }
                        if (capoControl != null) {
                            capoControl.setController(capture.getAudioCaptureEffectController().getCapoController());
                            capoControl.setEnabled(capoControl.isEnabled());
                            capoControl.setPitch(capoControl.getPitch());
                        }
                        if (noiseControl != null) {
                            noiseControl.setController(capture.getAudioCaptureEffectController().getNoiseSuppressionController());
                            noiseControl.setEnabled(noiseControl.isEnabled());
                        }
                        if (agcControl != null) {
                            agcControl.setController(capture.getAudioCaptureEffectController().getAdaptiveGainController());
                            agcControl.setEnabled(agcControl.isEnabled());
                            agcControl.setTargetLevel(agcControl.getTargetLevel());
                        }
                        if (equalizeControl != null) {
                            capture.getAudioCaptureEffectController().getEqualizeController();
                            equalizeControl.setController(null);
                            equalizeControl.setEnabled(equalizeControl.isEnabled());
                            equalizeControl.setBands(equalizeControl.getBands());
                        }
                        if (companyReverbControl != null) {
                            capture.getAudioCaptureEffectController().getCompanyReverbController();
                            companyReverbControl.setController(null);
                            if (companyReverbControl.getMode() != null)
                                companyReverbControl.setMode(companyReverbControl.getMode());
                        }
                        if (companyEqualizeControl != null) {
                            capture.getAudioCaptureEffectController().getCompanyEqualizeController();
                            companyEqualizeControl.setController(null);
                            if (companyEqualizeControl.getMode() != null)
                                companyEqualizeControl.setMode(companyEqualizeControl.getMode());
                        }
                        if (howlingControl != null) {
                            howlingControl.setController(capture.getAudioCaptureEffectController().getHowlingSuppressionController());
                            howlingControl.setEnabled(howlingControl.isEnabled());
                        }
                    } else {
                        // capture is null when the last retry could not even be configured, and
                        // then the plain captureFailed is returned. Otherwise the device's last
                        // error becomes the sub-code, cast to short so only its low 16 bits
                        // remain.
                        failure = capture != null
                                ? new SourceError(SourceError.captureFailed, (short) capture.getLastError())
                                : SourceError.captureFailed;
                    }
                }
                // stopped is cleared only when the start or its retry succeeded.
                if (failure == null) {
                    stopped.set(false);
                }
            }
        } catch (Throwable e) {
            actionLatch.countDown(this);
            throw e;
        }
        if (failure != null) {
            // A failed start completes the latch here; a successful one leaves it to the base class.
            actionLatch.countDown(this);
            return failure;
        }
        return super.doStart(actionLatch);
    }

    @Override
    public ResultStatus doStop(ActionLatch actionLatch) {
        if (stopped.get()) {
            Logger.warn("AudioCaptureSource", "innerStop audioCapture is stopped, write nothing");
        }
        stopped.set(true);
        releasePins();
        releaseDataBuffer();
        if (capture != null) {
            if (!capture.stop()) {
                actionLatch.countDown(this);
                return new SourceError(SourceError.getStartError(), (short) capture.getLastError());
            } else {
                capture.setDataCallback(null);
                capture.setErrorCallback(null);
                capture.release();
                capture = null;
            }
        }
        return super.doStop(actionLatch);
    }

    /**
     * Throws a RuntimeException naming desc when RECORD_AUDIO is not granted, so preparation stops
     * before any capture is created.
     */
    public final void checkRecordPermission(String desc) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException(desc + " not granted record audio permission");
        }
    }

    /**
     * With a null format, walks the factories in order and tries every candidate format on each
     * new capture, keeping the first whose prepare returns SUCCESS. ERROR_CAPTURE skips that
     * factory's remaining formats, any other error moves on to the next format, and a factory that
     * found nothing has its capture released. With a format, only captureFactory is tried, with
     * that single format. On success this source becomes the data and error callback, and the
     * calculators are prepared for the real format.
     */
    public final ResultStatus configureCapture(@Nullable MAudioFormat format, boolean hasControl) {
        boolean success = false;
        if (factories.isEmpty()) {
            return SourceError.getFormatError();
        }

        // Remote processor settings are copied field by field into the loopback processor configs
        // once, so every capture built below receives the same values.
        HowlingSuppressConfig howlingSuppressConfig = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getHowlingSuppressConfig();
        HowlingSuppressor.HowlingSuppressorConfig howlingSuppressorConfig = new HowlingSuppressor.HowlingSuppressorConfig();
        howlingSuppressorConfig.peakThreshold = howlingSuppressConfig.getPtpr();
        howlingSuppressorConfig.feedbackGain = howlingSuppressConfig.getPapr();
        howlingSuppressorConfig.suppressDepth = howlingSuppressConfig.getPnpr();
        howlingSuppressorConfig.filterLength = howlingSuppressConfig.getIpmpLength();
        howlingSuppressorConfig.hopSize = howlingSuppressConfig.getIpmp();

        NoiseSuppressConfig noiseSuppressConfig = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getNoiseSuppressConfig();
        NoiseSuppressor.NoiseSuppressorConfig noiseSuppressorConfig = new NoiseSuppressor.NoiseSuppressorConfig(noiseSuppressConfig.getLevel());

        AdaptiveGainController1Config adaptiveGainController1Config = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getAdaptiveGainController1Config();
        AdaptiveGainController1.AdaptiveGainConfig adaptiveGainConfig = new AdaptiveGainController1.AdaptiveGainConfig();
        adaptiveGainConfig.minGain = adaptiveGainController1Config.getTargetLevelDB();
        adaptiveGainConfig.maxGain = adaptiveGainController1Config.getStreamAnalogLevel();
        adaptiveGainConfig.targetLevel = adaptiveGainController1Config.getCompressionGainDB();
        adaptiveGainConfig.enableLimiter = adaptiveGainController1Config.isEnableLimiter();
        adaptiveGainConfig.attackTime = adaptiveGainController1Config.getAnalogLevelMin();
        adaptiveGainConfig.releaseTime = adaptiveGainController1Config.getAnalogLevelMax();
        if (format == null) {
            // For example, with factories A and B and formats f1 and f2: A returns ERROR_FORMAT
            // for f1 and ERROR_CAPTURE for f2, so A's capture is released; B returns SUCCESS for
            // f1, so B and f1 are kept and the loop ends.
            for (int fi = 0; fi < factories.size(); ++fi) {
                AudioCaptureFactory factory = factories.get(fi);
                // This local shadows the field; the field is assigned only when prepare succeeds.
                AudioCapture capture = factory.create();
                // Captures without a loopback configuration setter skip the processor configs but
                // are still tried.
                if (capture.getLoopbackProcessorConfigureSetter() != null) {
                    capture.getLoopbackProcessorConfigureSetter().setHowlingSuppressProcessorConfig(howlingSuppressorConfig);
                    capture.getLoopbackProcessorConfigureSetter().setNoiseSuppressProcessorConfig(noiseSuppressorConfig);
                    capture.getLoopbackProcessorConfigureSetter().setAGC1ProcessorConfig(adaptiveGainConfig);

                }
                capture.setStatusChangedListener(new CaptureStatusReporter(this));

                for (int fmi = 0; fmi < candidateFormats.length; ++fmi) {
                    MAudioFormat candidate = candidateFormats[fmi];
                    AudioCapture.CaptureError prepareResult = capture.prepare(context, candidate, prepareFlags);
                    if (AudioCapture.CaptureError.SUCCESS == prepareResult) {
                        this.capture = capture;
                        this.captureFactory = factory;
                        success = true;
                        break;
                    } else if (AudioCapture.CaptureError.ERROR_CAPTURE == prepareResult) {
                        break;
                    }
                }
                if (success) {
                    break;
                } else {
                    capture.release();
                }
            }
        } else {
            // Relies on captureFactory having been stored by an earlier format-less configuration.
            AudioCapture capture = captureFactory.create();
            if (capture.getLoopbackProcessorConfigureSetter() != null) {
                capture.getLoopbackProcessorConfigureSetter().setHowlingSuppressProcessorConfig(howlingSuppressorConfig);
                capture.getLoopbackProcessorConfigureSetter().setNoiseSuppressProcessorConfig(noiseSuppressorConfig);
                capture.getLoopbackProcessorConfigureSetter().setAGC1ProcessorConfig(adaptiveGainConfig);
            }
            capture.setStatusChangedListener(new CaptureStatusReporter(this));
            AudioCapture.CaptureError prepareResult = capture.prepare(context, format, prepareFlags);
            if (AudioCapture.CaptureError.SUCCESS == prepareResult) {
                this.capture = capture;
                success = true;
            } else if (AudioCapture.CaptureError.ERROR_CAPTURE == prepareResult ||
                    AudioCapture.CaptureError.ERROR_FORMAT == prepareResult) {
                capture.release();
            }
        }
        // This refers to the field, which holds the chosen device only on success; a failure logs
        // an empty configuration string.
        logCaptureConstruction(success ? capture.getRealConfig().toString() : "", success);
        if (!success) {
            return SourceError.captureFailed;
        }
        // audioFormat takes the device's reported real format, and the calculators are prepared
        // with that rather than the requested candidate.
        audioFormat = capture.getRealConfig().getFormat();
        capture.setDataCallback(this);
        capture.setErrorCallback(this);
        powerCalculator.prepare(audioFormat);
        silenceCalculator.prepare(audioFormat);
        Logger.info("AudioCaptureSource", "configAudioCapture success，AudioCapture is " + capture.getClass().getSimpleName() + " config = " + capture.getRealConfig().toString());
        // Each wrap returns null for a null controller, so a missing effect leaves its wrapper
        // null and doStart skips it; the equalize and company wrappers are given null here and so
        // come back null.
        if (hasControl) {
            reverbControl = ReverbControl.wrap(capture.getAudioCaptureEffectController().getReverbController());
            capoControl = CapoControl.wrap(capture.getAudioCaptureEffectController().getCapoController());
            noiseControl = NoiseControl.wrap(capture.getAudioCaptureEffectController().getNoiseSuppressionController());
            agcControl = AgcControl.wrap(capture.getAudioCaptureEffectController().getAdaptiveGainController());
            capture.getAudioCaptureEffectController().getEqualizeController();
            equalizeControl = EqualizeControl.wrap(null);
            howlingControl = HowlingControl.wrap(capture.getAudioCaptureEffectController().getHowlingSuppressionController());
            capture.getAudioCaptureEffectController().getCompanyReverbController();
            companyReverbControl = CompanyReverbControl.wrap(null);
            capture.getAudioCaptureEffectController().getCompanyEqualizeController();
            companyEqualizeControl = CompanyEqualizeControl.wrap(null);
        }
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * The annotation records the config under the audio_capture_params code.
     */
    @MethodLogReporter(@Log(code = "audio_capture_params", params = "{ext0: $config}"))
    public final void reportCaptureConfig(AudioCapture.AudioCaptureConfig config) {
        new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, MMediaFormat.SubFormat.PCM_DATA, config.getFormat());
        throw null;
    }

    /**
     * Sets stopped first, then stops and releases any capture and always clears the field, so a
     * second call does nothing beyond setting stopped again.
     */
    public final void releaseCapture() {
        stopped.set(true);
        if (null != capture) {
            capture.stop();
            capture.release();
        }
        capture = null;
    }

    /**
     * Runs under lock so it cannot interleave with the locked section of isEndOfStream; the field
     * is cleared so a later call finds nothing to release.
     */
    public final void releaseDataBuffer() {
        lock.lock();
        if (null != dataBuffer) {
            dataBuffer.release();
            dataBuffer = null;
        }
        lock.unlock();
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

    /**
     * Maps a device error to a SourceError and reports it to the owner. For example, 0x807 masks
     * to 7 and becomes captureFailed, while 0x803 masks to 3 and becomes the setup error with
     * sub-code 0x803, because the sub-code takes the full value rather than the masked one.
     */
    @Override
    public void onError(int error) {
        SourceError se;
        // An error code of 7 in the low 11 bits is reported as a failed capture.
        if ((error & 0x7FF) == 7) {
            se = SourceError.captureFailed;
        } else {
            se = new SourceError(SourceError.getSetupError(), (short) error);
        }
        getOwner().reportStatus(se);
    }

    /**
     * Sends the construction outcome to statistics, with the config string and the success flag
     * stored as text extras.
     */
    @MethodLogReporter(@Log(code = "audio_capture_construction_result", params = "{media_source: $captureConfig, ext0: $isSuccess}", pointcut = Log.Pointcut.BEFORE))
    public final void logCaptureConstruction(String captureConfig, boolean isSuccess) {
        StatisticsManager.getInstance()
                .report(new StatisticsLogBuilder("audio_capture_construction_result").setType(0).setLevel(100)
                        .putExtra("media_source", String.valueOf(captureConfig))
                        .putExtra("ext0", String.valueOf(isSuccess)).build());
    }

    /**
     * Applies the stored loopback flag once the pipeline state change completes; nothing happens
     * if the capture is gone.
     */
    @Override
    public void onComplete() {
        if (capture != null) {
            capture.enableLoopback(loopbackEnabled);
        }
    }

    /**
     * Rewinds so the caller reads from position zero; requires a non-null dataBuffer, and the
     * index is not used.
     */
    @Override
    public ByteBuffer getBuffer(int index) {
        ByteBuffer b = dataBuffer.getBuffer();
        b.rewind();
        return b;
    }

    @Override
    public boolean isEndOfStream() {
        if (stopped.get()) {
            return false;
        }
        lock.lock();
        try {
            return false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Advances frameTime from len and the buffer's audio format, stamps the buffer with that time
     * and timeBase, then adds frameTime into timeBase.
     */
    @Override
    public void releaseBuffer(int len) {
        if (!prepared) {
            throw null;
        }
        frameTime = TimestampHelper.advance(len, dataBuffer.getFormat().getAudioFormat(), frameTime);
        dataBuffer.setSequenceNumber(len);
        dataBuffer.setTimestamp(frameTime);
        dataBuffer.setDuration(timeBase);
        timeBase.add(frameTime);
        throw null;
    }


    /**
     * Keeps the last reverb enable flag and parameters so doStart can reapply them to a new
     * controller after a capture restart.
     */
    public static class ReverbControl implements Effect {
        public LoopbackEffectController.ReverbController controller;
        public Settings params;
        public boolean enabled;

        public ReverbControl(LoopbackEffectController.ReverbController controller) {
            this.controller = controller;
        }

        /**
         * Returns null for a null controller, which leaves the wrapper field null when the device
         * lacks reverb.
         */
        public static ReverbControl wrap(LoopbackEffectController.ReverbController controller) {
            return controller == null ? null : new ReverbControl(controller);
        }

        public void setController(@NonNull LoopbackEffectController.ReverbController controller) {
            this.controller = controller;
        }

        @Nullable
        public Settings getParams() {
            return params;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Records the flag before forwarding it, so the remembered state survives even if the
         * controller call throws; requires a bound controller.
         */
        @Override
        public void setEnabled(boolean enabled) {
            Logger.info("AudioCaptureSource", "reverb enable:" + enabled);
            this.enabled = enabled;
            controller.setReverbEnabled(enabled);
        }

        /**
         * Stores a copy of the settings before checking the controller, so doStart can replay them
         * even if this call fails. The settings map Y to damping, height to dry, mode to
         * pre-delay, X to room size, width to wet and radius to width, applied in that order. The
         * first setter that returns false ends the call with the parameter error and leaves the
         * later values unapplied.
         */
        @Override
        public ResultStatus create(@NonNull Settings settings) {
            Logger.info("AudioCaptureSource", "Reverb Parameters, " +
                    "Damping:" + settings.getY()
                    + ", Dry:" + settings.getHeight()
                    + ", PreDelay:" + settings.getMode()
                    + ", RoomSize:" + settings.getX()
                    + ", wet:" + settings.getWidth()
                    + ", width:" + settings.getRadius());
            params = new Settings(
                    settings.getMode(),
                    settings.getX(),
                    settings.getY(),
                    settings.getWidth(),
                    settings.getHeight(),
                    settings.getRadius()
            );
            if (null == controller) {
                return SourceError.getProcessorError();
            }
            if (!controller.setDamping(settings.getY())) {
                return SourceError.getParameterError();
            }
            if (!controller.setDry(settings.getHeight())) {
                return SourceError.getParameterError();
            }
            if (!controller.setPreDelay(settings.getMode())) {
                return SourceError.getParameterError();
            }
            if (!controller.setRoomSize(settings.getX())) {
                return SourceError.getParameterError();
            }
            if (!controller.setWet(settings.getWidth())) {
                return SourceError.getParameterError();
            }
            return controller.setWidth(settings.getRadius()) ?
                    PipelineErrorCode.SUCCESS : SourceError.getParameterError();
        }
    }

    /**
     * Remembers equalizer bands and enable state for replay in doStart.
     */
    public static class EqualizeControl {
        public final ArrayList<Span> bands;
        public boolean enabled;

        public EqualizeControl(LoopbackEffectController.EqualizeController controller) {
            this.bands = new ArrayList<>();
        }

        public static EqualizeControl wrap(@NonNull LoopbackEffectController.EqualizeController controller) {
            return controller == null ? null : new EqualizeControl(controller);
        }

        public void setController(LoopbackEffectController.EqualizeController controller) {
        }

        @NonNull
        public ArrayList<Span> getBands() {
            return bands;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            throw null;
        }

        /**
         * Splits the bands into parallel arrays of start and end frequencies in list order, so
         * index i of both arrays describes band i; an empty list gives empty arrays.
         */
        public boolean setBands(ArrayList<Span> bands) {
            int[] startFrequencyHz = new int[bands.size()];
            int[] endFrequencyHz = new int[bands.size()];
            for (int i = 0; i < bands.size(); i++) {
                startFrequencyHz[i] = bands.get(i).getStart();
                endFrequencyHz[i] = bands.get(i).getEnd();
            }
            throw null;
        }
    }

    /**
     * Remembers the chosen manufacturer reverb mode; a null mode means none was set, and doStart
     * skips replaying it.
     */
    public static class CompanyReverbControl {
        public LoopbackEffectController.ManufacturerReverbMode mode;

        public CompanyReverbControl(LoopbackEffectController.CompanyReverbController controller) {
        }

        public static CompanyReverbControl wrap(LoopbackEffectController.CompanyReverbController controller) {
            return controller == null ? null : new CompanyReverbControl(controller);
        }

        public void setController(@NonNull LoopbackEffectController.CompanyReverbController controller) {
        }

        @Nullable
        public LoopbackEffectController.ManufacturerReverbMode getMode() {
            return mode;
        }

        public boolean setMode(LoopbackEffectController.ManufacturerReverbMode mode) {
            this.mode = mode;
            throw null;
        }
    }

    /**
     * Remembers the chosen manufacturer equalizer mode; a null mode means none was set, and
     * doStart skips replaying it.
     */
    public static class CompanyEqualizeControl {
        public LoopbackEffectController.ManufacturerEqualizeMode mode;

        public CompanyEqualizeControl(LoopbackEffectController.CompanyEqualizeController controller) {
        }

        public static CompanyEqualizeControl wrap(LoopbackEffectController.CompanyEqualizeController controller) {
            return controller == null ? null : new CompanyEqualizeControl(controller);
        }

        public void setController(@NonNull LoopbackEffectController.CompanyEqualizeController controller) {
        }

        @Nullable
        public LoopbackEffectController.ManufacturerEqualizeMode getMode() {
            return mode;
        }

        public boolean setMode(LoopbackEffectController.ManufacturerEqualizeMode mode) {
            this.mode = mode;
            throw null;
        }
    }

    /**
     * Remembers the AGC enable flag and target level so doStart can replay them on a rebound
     * controller.
     */
    public static class AgcControl {
        public LoopbackEffectController.AdaptiveGainController controller;
        public boolean enabled;
        public int targetLevel;

        public AgcControl(LoopbackEffectController.AdaptiveGainController controller) {
            this.controller = controller;
        }

        public static AgcControl wrap(@NonNull LoopbackEffectController.AdaptiveGainController controller) {
            return controller == null ? null : new AgcControl(controller);
        }

        public void setController(LoopbackEffectController.AdaptiveGainController controller) {
            this.controller = controller;
        }

        public int getTargetLevel() {
            return targetLevel;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            Logger.info("AudioCaptureSource", "agc enable:" + enabled);
            this.enabled = enabled;
            controller.setAdaptiveGainEnabled(enabled);
        }

        /**
         * Stores the level before forwarding it to setTargetGain; the log labels the value in
         * dBFS.
         */
        public void setTargetLevel(int targetLevel) {
            Logger.info("AudioCaptureSource", "agc parameter: target level dbfs:" + targetLevel
            );
            this.targetLevel = targetLevel;
            controller.setTargetGain(targetLevel);
        }
    }

    /**
     * Remembers whether noise suppression is on so doStart can replay it after a restart.
     */
    public static class NoiseControl {
        public LoopbackEffectController.NoiseSuppressionController controller;
        public boolean enabled;

        public NoiseControl(LoopbackEffectController.NoiseSuppressionController controller) {
            this.controller = controller;
        }

        public static NoiseControl wrap(LoopbackEffectController.NoiseSuppressionController controller) {
            return controller == null ? null : new NoiseControl(controller);
        }

        public void setController(@NonNull LoopbackEffectController.NoiseSuppressionController controller) {
            this.controller = controller;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            Logger.info("AudioCaptureSource", "noise suppress enable:" + enabled);
            this.enabled = enabled;
            controller.setNoiseSuppressionEnabled(enabled);
        }


    }

    /**
     * Remembers whether howling suppression is on so doStart can replay it after a restart.
     */
    public static class HowlingControl implements AudioSink {
        public LoopbackEffectController.HowlingSuppressionController controller;
        public boolean enabled;

        public HowlingControl(LoopbackEffectController.HowlingSuppressionController controller) {
            this.controller = controller;
        }

        public static HowlingControl wrap(LoopbackEffectController.HowlingSuppressionController controller) {
            return controller == null ? null : new HowlingControl(controller);
        }

        public void setController(@NonNull LoopbackEffectController.HowlingSuppressionController controller) {
            this.controller = controller;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            Logger.info("AudioCaptureSource", "howling suppress enable:" + enabled);
            this.enabled = enabled;
            controller.setHowlingSuppressionEnabled(enabled);
        }

    }

    /**
     * Remembers the capo enable flag and pitch so doStart can replay them after a restart.
     */
    public static class CapoControl {
        public LoopbackEffectController.CapoController controller;
        public int pitch;
        public boolean enabled;

        public CapoControl(LoopbackEffectController.CapoController controller) {
            this.controller = controller;
        }

        public static CapoControl wrap(LoopbackEffectController.CapoController controller) {
            return controller == null ? null : new CapoControl(controller);
        }

        public void setController(@NonNull LoopbackEffectController.CapoController controller) {
            this.controller = controller;
        }

        public int getPitch() {
            return pitch;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            Logger.info("AudioCaptureSource", "capo enable:" + enabled);
            this.enabled = enabled;
            controller.setCapoEnabled(enabled);
        }

        /**
         * Stores the pitch first and then returns the controller's acceptance result, so a
         * rejected pitch is still remembered and replayed later.
         */
        public boolean setPitch(int pitch) {
            Logger.info("AudioCaptureSource", "capo pitch: " + pitch);
            this.pitch = pitch;
            return controller.setPitchSemitones(pitch);
        }
    }

    /**
     * One instance is attached to each capture created in configureCapture. It measures the time
     * from a successful start to loopback events and hands that span to the owner's reports.
     */
    public static class CaptureStatusReporter implements AudioCapture.CaptureStatusListener {
        public final AudioCaptureSource owner;
        public final Timestamp startTime = Timestamp.fromMillis(0L);
        /**
         * True from a successful start until the next loopback change; both latency reports depend
         * on it.
         */
        public boolean pending = false;

        public CaptureStatusReporter(AudioCaptureSource owner) {
            this.owner = owner;
        }

        /**
         * Only SUCCESS arms the timing; startTime is updated in place because the field is final.
         */
        @Override
        public void onStartResult(AudioCapture.CaptureError result) {
            if (result.equals(AudioCapture.CaptureError.SUCCESS)) {
                startTime.setMillis(System.currentTimeMillis());
                pending = true;
            }
        }

        @Override
        public void onStopResult(AudioCapture.CaptureError result) {

        }

        /**
         * If loopback turns on while timing is armed, the elapsed time becomes the duration for
         * the level and silence reports. For a start at 1000 ms and this event at 1250 ms, the
         * duration is 250 ms. Every call disarms the timing, so only the first change after a
         * start reports.
         */
        @Override
        public void onLoopbackChanged(boolean enabled) {
            if (enabled && startTime != null && pending) {
                Timestamp latency = Timestamp.fromMillis(System.currentTimeMillis() - startTime.toMillis());
                onSilenceFrame(owner, latency);
            }
            pending = false;
        }

        /**
         * Reports loopback loss for the time since start but does not disarm, so each attachment
         * before the next loopback change reports again.
         */
        @Override
        public void onCaptureAttached(AudioCapture capture) {
            if (startTime != null && pending) {
                Timestamp latency = Timestamp.fromMillis(System.currentTimeMillis() - startTime.toMillis());
                onLoopbackFrame(owner, latency);
            }
        }
    }

    /**
     * Reads the last real format before releasing anything, because releaseCapture clears capture;
     * requires a current capture. Makes at most three release, configure and start attempts, with
     * a 20 ms pause after each failed one, so a full failure waits about 60 ms before returning
     * captureFailed. A capture that configured but failed to start stays in place until the next
     * attempt releases it.
     */
    public final ResultStatus retryStart(boolean hasController) {
        int retryCount = 0;
        final int kRetryMax = 3;
        MAudioFormat lastFormat = capture.getRealConfig().getFormat();
        while (retryCount < kRetryMax) {
            Logger.info("AudioCaptureSource", "retryStart");
            releaseCapture();
            if (configureCapture(lastFormat, hasController).isSuccess()
                    && this.capture.start() == AudioCapture.CaptureError.SUCCESS) {
                return PipelineErrorCode.SUCCESS;
            }
            ++retryCount;
            try {
                Thread.sleep(20L);
            } catch (Exception ignore) {
            }
        }
        return SourceError.captureFailed;
    }

    /**
     * Requires the capture to implement EarLoopbackLossRateProvider, since any other type makes
     * the cast throw ClassCastException. The real config and the session id are packed into JSON
     * and logged with the rate and duration.
     */
    public final void reportLoopbackLoss(Timestamp duration) {
        if (capture != null) {
            double discardRate = ((EarLoopbackLossRateProvider) capture).getEarLoopbackLossRate();
            try {
                JSONObject object = new JSONObject();
                object.put("capture_config", capture.getRealConfig().toString());
                object.put("record_id", recordId.toString());
                logLoopbackDiscardRate(object.toString(), duration, discardRate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends two independent reports. The level report needs a listener; it snapshots RMS and
     * maximum under powerLock and ignores any failure. The silence report snapshots the silent and
     * total sample counts under silenceLock and goes to statistics. Each lock is held only for the
     * reads, not while the JSON is built.
     */
    public final void reportAudioLevels(Timestamp duration) {
        if (reportListener != null && capture != null) {
            float rms;
            float max;
            synchronized (powerLock) {
                rms = powerCalculator.calculateRMS();
                max = powerCalculator.getMaxValue();
            }
            try {
                JSONObject object = new JSONObject();
                object.put("capture_config", capture.getRealConfig().toString());
                object.put("record_id", recordId.toString());
                String data = object.toString();
                reportListener.onEvent(data, duration, rms, max);
            } catch (Exception ignore) {
            }
        }
        if (capture != null) {
            long silenceSamples;
            long totalSamples;
            synchronized (silenceLock) {
                silenceSamples = silenceCalculator.getSilenceSamples();
                totalSamples = silenceCalculator.getTotalSamples();
            }
            try {
                JSONObject object = new JSONObject();
                object.put("capture_config", capture.getRealConfig().toString());
                object.put("record_id", recordId.toString());
                String data = object.toString();
                logSilenceRecord(data, duration, silenceSamples, totalSamples);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the loss rate with the duration in milliseconds and logs the same values under this
     * node's title.
     */
    @MethodLogReporter(@Log(code = "ear_loopback_discard_rate", params = "{media_source: $desc, duration: $duration.inMillisecond(), ext0: $discardRate}", pointcut = Log.Pointcut.BEFORE))
    public final void logLoopbackDiscardRate(String desc, Timestamp duration, double discardRate) {
        StatisticsManager.getInstance()
                .report(new StatisticsLogBuilder("ear_loopback_discard_rate").setType(0).setLevel(100)
                        .putExtra("media_source", String.valueOf(desc))
                        .putExtra("duration", String.valueOf(duration.toMillis()))
                        .putExtra("ext0", String.valueOf(discardRate)).build());
        Logger.info(getTitle(), "reportEarLoopbackDiscardRate, desc:" + desc + ",duration:" + duration.toMillis() + ",discardRate:" + discardRate);
    }

    /**
     * Static because it uses only its arguments; the counts are sent as decimal strings.
     */
    @MethodLogReporter(@Log(code = "audio_record_silence", params = "{media_source: $desc, duration: $duration.inMillisecond(), ext0: $silenceSamples, ext1: $totalSamples}", pointcut = Log.Pointcut.BEFORE))
    public static void logSilenceRecord(String desc, Timestamp duration, long silenceSamples, long totalSamples) {
        StatisticsManager.getInstance()
                .report(new StatisticsLogBuilder("audio_record_silence").setType(0).setLevel(100)
                        .putExtra("media_source", String.valueOf(desc))
                        .putExtra("duration", String.valueOf(duration.toMillis()))
                        .putExtra("ext0", String.valueOf(silenceSamples))
                        .putExtra("ext1", String.valueOf(totalSamples)).build());
    }

    /**
     * Called by CaptureStatusReporter when a capture attaches; forwards to the loopback-loss
     * report.
     */
    public static void onLoopbackFrame(AudioCaptureSource source, Timestamp latency) {
        source.reportLoopbackLoss(latency);
    }

    /**
     * Called by CaptureStatusReporter when loopback turns on; forwards to the level and silence
     * reports.
     */
    public static void onSilenceFrame(AudioCaptureSource source, Timestamp latency) {
        source.reportAudioLevels(latency);
    }

    /**
     * Error codes for this source: each static instance pairs a pipeline category with a distinct
     * sub-code from 1 to 8. The first constructor tags the code with the module id looked up from
     * this class's name. The second copies an existing error's pipeline code, node id and node
     * code and replaces only the sub-code, which is how doStart and doStop attach a device's last
     * error.
     */
    public static class SourceError extends PackedErrorCode {
        public static final SourceError stateError = new SourceError(PipelineErrorCode.STATE_ERROR, (short) 1);
        public static final SourceError openError;
        public static final SourceError setupError;
        public static final SourceError processorError;
        public static final SourceError parameterError;
        public static final SourceError captureFailed;
        public static final SourceError formatError;
        public static final SourceError startError;

        static {
            openError = new SourceError(PipelineErrorCode.DEVICE_ERROR, (short) 2);
            setupError = new SourceError(PipelineErrorCode.DEVICE_ERROR, (short) 3);
            processorError = new SourceError(PipelineErrorCode.PROCESSOR_ERROR, (short) 4);
            parameterError = new SourceError(PipelineErrorCode.PARAMETER_ERROR, (short) 5);
            captureFailed = new SourceError(PipelineErrorCode.DEVICE_ERROR, (short) 6);
            formatError = new SourceError(PipelineErrorCode.PARAMETER_ERROR, (short) 7);
            startError = new SourceError(PipelineErrorCode.DEVICE_ERROR, (short) 8);
        }

        public SourceError(PipelineErrorCode errorCode, short subCode) {
            super(errorCode, ErrorBuilder.getInstance().getModuleId(AudioCaptureSource.class.getName()), subCode);
        }

        public SourceError(SourceError error, short subCode) {
            super(error.getPipelineErrorCodeValue(),
                    error.getNodeID(), error.getNodeErrorCodeValue(), subCode);
        }

        public static SourceError getOpenError() {
            return openError;
        }

        public static SourceError getStartError() {
            return startError;
        }

        public static SourceError getFormatError() {
            return formatError;
        }

        public static SourceError getSetupError() {
            return setupError;
        }

        public static SourceError getProcessorError() {
            return processorError;
        }

        public static SourceError getParameterError() {
            return parameterError;
        }
    }
}
