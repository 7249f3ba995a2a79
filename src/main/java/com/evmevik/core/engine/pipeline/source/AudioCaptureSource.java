/*
 * Records microphone audio through a pluggable AudioCapture and acts as a single-output source
 * node that pushes filled PCM packages downstream. Preparation picks a capture creator and format
 * by trial in configAudioCapture, starting falls back to up to three rebuilds, and doStop, close,
 * open and resetAudioDevice tear the capture down and rebuild it from currentFormat. Each buffer
 * follows a fixed call order: onBufferArrived claims a package and keeps packageLock, queryBuffer
 * hands out its buffer, and onBufferFilled stamps, delivers and unlocks it. Effect delegates
 * remember the settings they forwarded so doStart can replay them onto a rebuilt capture, and
 * delivered data feeds power and silence calculators that are reported when the capture stops.
 */
package com.evmevik.core.engine.pipeline.source;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.base._Core_;
import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.AdaptiveGainController1Config;
import zalnerix.live.core.engine.config.entity.processor.HowlingSuppressConfig;
import zalnerix.live.core.engine.config.entity.processor.NoiseSuppressConfig;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.capture.AudioCapture;
import com.evmevik.core.engine.media.audio.capture.AudioCaptureDataCallback;
import com.evmevik.core.engine.media.audio.capture.AudioCaptureErrorCallback;
import com.evmevik.core.engine.media.audio.capture.CaptureFactory;
import com.evmevik.core.engine.media.audio.capture.EarLoopbackStatistic;
import com.evmevik.core.engine.media.audio.capture.LoopbackEffectController;
import com.evmevik.core.engine.media.audio.effect.AdaptiveGainController1;
import com.evmevik.core.engine.media.audio.effect.HowlingSuppressor;
import com.evmevik.core.engine.media.audio.effect.NoiseSuppressor;
import com.evmevik.core.engine.media.audio.utils.AudioManagerUtil;
import com.evmevik.core.engine.media.audio.utils.AudioPowerCalculator;
import com.evmevik.core.engine.media.audio.utils.AudioSilenceCalculator;
import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageReceiver;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.OutputPin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCaptureDeviceController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioPowerMonitor;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.EarLoopbackController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.LoopbackEffectControlProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ManufacturerEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ManufacturerReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ResetAudioDeviceController;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 捕获模块
 */
public class AudioCaptureSource extends AbstractSource implements AudioCaptureDataCallback, AudioCaptureErrorCallback, ResetAudioDeviceController,
        Engine.EngineStateChangedListener, EarLoopbackController, AmplitudeModifierConfig, LoopbackEffectControlProvider, AudioCaptureDeviceController,
        AudioPowerMonitor {

    /**
     * Static bridges that let the nested static classes reach the outer instance's calculators,
     * locks, capture and report methods through an explicit reference; this one hands the elapsed
     * capture time to reportPowerAndSilence.
     */
    public static void dispatchPowerStatistics(AudioCaptureSource audioCaptureSource, Time time) {
        audioCaptureSource.reportPowerAndSilence(time);
    }

    public static Object getPowerLock(AudioCaptureSource audioCaptureSource) {
        return audioCaptureSource.powerLock;
    }

    public static AudioPowerCalculator getPowerCalculator(AudioCaptureSource audioCaptureSource) {
        return audioCaptureSource.powerCalculator;
    }

    public static Object getSilenceLock(AudioCaptureSource audioCaptureSource) {
        return audioCaptureSource.silenceLock;
    }

    public static AudioSilenceCalculator getSilenceCalculator(AudioCaptureSource audioCaptureSource) {
        return audioCaptureSource.silenceCalculator;
    }

    public static AudioCapture getActiveCapture(AudioCaptureSource audioCaptureSource) {
        return audioCaptureSource.capture;
    }

    /**
     * Forwards the elapsed span to reportEarLoopbackStatistic; StatusChangedListener calls it
     * while the capture is stopping.
     */
    public static void dispatchEarLoopbackStatistic(AudioCaptureSource audioCaptureSource, Time time) {
        audioCaptureSource.reportEarLoopbackStatistic(time);
    }

    /**
     * Attached to every candidate capture in configAudioCapture. It records the wall-clock start
     * of a successful start and turns the time elapsed at stop into the duration passed to the
     * statistics reports; the started flag keeps a failed or missing start from producing reports.
     */
    public static class StatusChangedListener implements AudioCapture.StatusChangedListener, _Core_ {
        public boolean started = false;
        /**
         * One Time object reused across starts; setMillis overwrites it on each successful start.
         */
        public final Time startTime = Time.fromNanos(0);
        public final AudioCaptureSource audioCaptureSource;

        public StatusChangedListener(AudioCaptureSource audioCaptureSource) {
            this.audioCaptureSource = audioCaptureSource;
        }

        @Override
        public void onInitialized(@NonNull AudioCapture.CaptureError captureError) {
        }

        /**
         * Only a SUCCESS result arms the timer; a failed start leaves started false, so the later
         * stop callbacks report nothing.
         */
        @Override
        public void onStarted(@NonNull AudioCapture.CaptureError captureError) {
            if (captureError.equals(AudioCapture.CaptureError.SUCCESS)) {
                startTime.setMillis(System.currentTimeMillis());
                started = true;
            }
        }

        /**
         * Power and silence are reported only when the stop succeeded and a start was recorded,
         * and started is cleared either way, so a second stop without a new start reports nothing.
         * Example: a start at 10000 ms and a stop at 15000 ms give a 5000 ms duration.
         */
        @Override
        public void onStopped(boolean success) {
            if (success) {
                if (startTime != null && started) {
                    // This duration is the wall-clock milliseconds elapsed since start.
                    final Time duration = Time.fromMillis(System.currentTimeMillis() - startTime.toMillis());
                    AudioCaptureSource.dispatchPowerStatistics(audioCaptureSource, duration);
                }
            }
            started = false;
        }

        /**
         * Runs before the capture stops and reports the ear loopback loss rate over the same
         * elapsed span; it leaves started set, so onStopped still sees the recorded start.
         */
        @Override
        public void onStopping(@NonNull AudioCapture audioCapture) {
            if (startTime != null && started) {
                final Time duration = Time.fromMillis(System.currentTimeMillis() - startTime.toMillis());
                AudioCaptureSource.dispatchEarLoopbackStatistic(audioCaptureSource, duration);
            }
        }
    }

    /**
     * The node's only pin. It advertises exactly the format set by applyCaptureConfig, and on
     * delivery it feeds the power and silence calculators before forwarding the package to the
     * connected input pin's receiver.
     */
    public static class CaptureSourceOutputPin extends OutputPin {
        public final AudioCaptureSource source;
        /**
         * Null until applyCaptureConfig runs in doPrepare, so format queries made before
         * preparation see a null entry.
         */
        public MMediaFormat format;

        public CaptureSourceOutputPin(@NonNull AudioCaptureSource source) {
            super(source);
            this.source = source;
        }

        /**
         * Returns a one-element vector holding the current format, so negotiation can only settle
         * on the format the capture actually opened.
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            final Vector<MMediaFormat> v = new Vector<>();
            v.add(format);
            return v;
        }

        /**
         * Turns the matcher's comparison of the offered format against the current format into a
         * connection result.
         */
        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mMediaFormat) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.compare(mMediaFormat, format));
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat mMediaFormat) {
            return getActiveCapture(source).getVolume();
        }

        /**
         * A fixed pool size of four packages; onBufferArrived claims one per captured buffer and
         * fails when the allocator yields none.
         */
        @Override
        public int getBufferCount() {
            return 4;
        }

        /**
         * Called from onBufferFilled while packageLock is held. Each calculator is updated under
         * its own lock because reportPowerAndSilence reads the same calculators from the stop
         * callback.
         */
        public ErrorCode deliverPackage(MediaPackage pack) {
            //当收到 onPause 时不向下交付媒体数据
            if (source.isInState(State.StateValue.STATE_PAUSE) && source.isInState(State.StateValue.STATE_RUNNING)) {
                pack.release();
                return PipelineErrorCode.SUCCESS;
            }
            synchronized (getPowerLock(source)) {
                getPowerCalculator(source).putData(pack.getBuffer(), pack.getSize());
            }
            synchronized (getSilenceLock(source)) {
                getSilenceCalculator(source).putData(pack.getBuffer(), pack.getSize());
            }
            // Assumes an input pin is connected. The receiver's result becomes this method's
            // result, and onBufferFilled reports it to the engine when it is not a success.
            final PackageReceiver receiver = getConnectedInputPin().getReceiver();
            return receiver.receive(pack);
        }

        public void setFormat(MMediaFormat format) {
            this.format = format;
        }
    }

    /**
     * Error codes tagged with this node's id. The first constructor derives the id from the class
     * name through NodeIDProvider; the second copies an existing code and adds a subcode, which
     * doStart and doStop use to attach the capture's buffer size.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        public NodeErrorCode(PipelineErrorCode pipelineErrorCode, short nodeErrorCode) {
            super(pipelineErrorCode, NodeIDProvider.getInstance().getId(AudioCaptureSource.class.getName()), nodeErrorCode);
        }

        public NodeErrorCode(NodeErrorCode nodeErrorCode, short subCode) {
            super(nodeErrorCode.getPipelineErrorCodeValue(), nodeErrorCode.getNodeID(), nodeErrorCode.getNodeErrorCodeValue(), subCode);
        }

        static {
            new NodeErrorCode(PipelineErrorCode.STATE_ERROR, (short) 1);
        }

        /**
         * Shared codes that differ by the node-level value in the second argument; the getters
         * below return these same instances.
         */
        public final static NodeErrorCode noCaptureError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 2);
        public final static NodeErrorCode genericError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 3);
        public final static NodeErrorCode processorError = new NodeErrorCode(PipelineErrorCode.PROCESSOR_ERROR, (short) 4);
        public final static NodeErrorCode parameterError = new NodeErrorCode(PipelineErrorCode.PARAMETER_ERROR, (short) 5);
        public final static NodeErrorCode startFailedError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 6);
        public final static NodeErrorCode noCreatorError = new NodeErrorCode(PipelineErrorCode.PARAMETER_ERROR, (short) 7);
        public final static NodeErrorCode stopError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 8);

        public static NodeErrorCode getNoCaptureError() {
            return noCaptureError;
        }

        public static NodeErrorCode getStopError() {
            return stopError;
        }

        public static NodeErrorCode getNoCreatorError() {
            return noCreatorError;
        }

        public static NodeErrorCode getGenericError() {
            return genericError;
        }

        public static NodeErrorCode getProcessorError() {
            return processorError;
        }

        public static NodeErrorCode getParameterError() {
            return parameterError;
        }
    }

    /**
     * Each delegate below wraps one effect controller of the current capture, forwards settings to
     * it and remembers what it forwarded, so doStart can rebind it to a rebuilt capture with
     * setController and replay the stored state. create returns null for a null controller, which
     * makes the matching getter on the source return null when the capture lacks that effect.
     */
    public static class HowlingSuppressionControlDelegate implements HowlingSuppressionController, _Core_ {
        public boolean enabled;
        public LoopbackEffectController.HowlingSuppressionController controller;

        public HowlingSuppressionControlDelegate(LoopbackEffectController.HowlingSuppressionController controller) {
            this.controller = controller;
        }

        public static HowlingSuppressionControlDelegate create(LoopbackEffectController.HowlingSuppressionController controller) {
            if (controller == null) {
                return null;
            }

            return new HowlingSuppressionControlDelegate(controller);
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setController(@NonNull LoopbackEffectController.HowlingSuppressionController controller) {
            this.controller = controller;
        }

        /**
         * The flag is stored before it is forwarded, and doStart later replays it through
         * isEnabled.
         */
        @Override
        public void setEnabled(boolean on) {
            MLog.e("AudioCaptureSource", "howling suppress enable:" + on);
            enabled = on;
            controller.setHowlingSuppressionEnabled(on);
        }
    }

    public static class NoiseSuppressControlDelegate implements NoiseSuppressController, _Core_ {
        public LoopbackEffectController.NoiseSuppressionController controller;
        public boolean enabled;

        public NoiseSuppressControlDelegate(LoopbackEffectController.NoiseSuppressionController controller) {
            this.controller = controller;
        }

        public static NoiseSuppressControlDelegate create(LoopbackEffectController.NoiseSuppressionController controller) {
            if (controller == null) {
                return null;
            }

            return new NoiseSuppressControlDelegate(controller);
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setController(@NonNull LoopbackEffectController.NoiseSuppressionController controller) {
            this.controller = controller;
        }

        @Override
        public void setEnabled(boolean enable) {
            MLog.e("AudioCaptureSource", "noise suppress enable:" + enable);
            enabled = enable;
            controller.setNoiseSuppressionEnabled(enable);
        }

        @Override
        public void setNoiseSuppressLevel(@NonNull NoiseSuppressLevel level) {

        }
    }

    public static class AdaptiveGainProcessControlDelegate implements AdaptiveGainProcessController, _Core_ {
        public boolean enabled;
        public int targetLevel;
        public LoopbackEffectController.AdaptiveGainController controller;

        public AdaptiveGainProcessControlDelegate(LoopbackEffectController.AdaptiveGainController controller) {
            this.controller = controller;
        }

        public static AdaptiveGainProcessControlDelegate create(@NonNull LoopbackEffectController.AdaptiveGainController controller) {
            if (controller == null) {
                return null;
            }

            return new AdaptiveGainProcessControlDelegate(controller);
        }

        /**
         * Stores the target before forwarding it. doStart calls setAdaptive before this, so the
         * new controller receives the enable state before the level.
         */
        @Override
        public void setGainLevel(int targetLevelDBFS) {
            MLog.e("AudioCaptureSource", "agc parameter: target level dbfs:" + targetLevelDBFS);
            this.targetLevel = targetLevelDBFS;
            controller.setTargetGain(targetLevelDBFS);
        }

        @Override
        public void setAdaptive(boolean enable) {
            MLog.e("AudioCaptureSource", "agc enable:" + enable);
            this.enabled = enable;
            controller.setAdaptiveGainEnabled(enable);
        }

        public int getTargetLevel() {
            return targetLevel;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setController(LoopbackEffectController.AdaptiveGainController controller) {
            this.controller = controller;
        }
    }

    public static class AudioCapoControlDelegate implements AudioCapoController, _Core_ {
        public int pitch;
        public boolean enabled;
        public LoopbackEffectController.CapoController controller;

        public AudioCapoControlDelegate(LoopbackEffectController.CapoController controller) {
            this.controller = controller;
        }

        public static AudioCapoControlDelegate create(LoopbackEffectController.CapoController controller) {
            if (controller == null) {
                return null;
            }

            return new AudioCapoControlDelegate(controller);
        }

        /**
         * Returns whether the controller accepted the semitone shift, but the pitch is stored even
         * when it is rejected, so doStart replays the last requested value.
         */
        @Override
        public boolean setPitch(int pitch) {
            MLog.e("AudioCaptureSource", "capo pitch: " + pitch);
            this.pitch = pitch;
            return controller.setPitchSemitones(pitch);
        }

        @Override
        public void setEnabled(boolean enable) {
            MLog.e("AudioCaptureSource", "capo enable:" + enable);
            this.enabled = enable;
            controller.setCapoEnabled(enable);
        }

        public int getPitch() {
            return pitch;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setController(@NonNull LoopbackEffectController.CapoController controller) {
            this.controller = controller;
        }
    }

    public static class AudioEqualizeConfigDelegate implements AudioEqualizeConfig, _Core_ {
        /**
         * Band settings accumulated by applyParameters, at most one entry per band index; doStart
         * replays them after a rebuild.
         */
        public final ArrayList<Parameter> parameters = new ArrayList<>();
        public boolean enabled;
        public LoopbackEffectController.EqualizeConfig controller;

        public AudioEqualizeConfigDelegate(LoopbackEffectController.EqualizeConfig controller) {
            this.controller = controller;
        }

        public static AudioEqualizeConfigDelegate create(@NonNull LoopbackEffectController.EqualizeConfig controller) {
            if (controller == null) {
                return null;
            }
            return new AudioEqualizeConfigDelegate(controller);
        }

        @Override
        public ArrayList<BandInformation> getBandInformation() {
            return new ArrayList<>();
        }

        @Override
        public void setEqualizeEnabled(boolean enable) {
            this.enabled = enable;
            controller.setEnabled(enable);
        }

        /**
         * Sends the gains to the controller as two parallel arrays in list order, then merges them
         * into the stored list by removing any entry with the same index and appending a fresh
         * one. Example: stored (2, 3) and input [(2, 5), (4, -1)] send indices [2, 4] and gains
         * [5, -1] and leave (2, 5), (4, -1) stored. An empty input sends two empty arrays, and the
         * method returns true whatever the controller does.
         */
        @Override
        public boolean applyParameters(ArrayList<Parameter> bandGains) {
            final int[] indices = new int[bandGains.size()];
            final int[] gains = new int[bandGains.size()];
            for (int i = 0; i < bandGains.size(); i++) {
                indices[i] = bandGains.get(i).getIndex();
                gains[i] = bandGains.get(i).getValue();
            }

            controller.setBands(indices, gains);

            for (int i = 0; i < bandGains.size(); i++) {
                for (int j = 0; j < parameters.size(); j++) {
                    if (parameters.get(j).getIndex() == bandGains.get(i).getIndex()) {
                        parameters.remove(j);
                        break;
                    }
                }
                parameters.add(new Parameter(bandGains.get(i).getIndex(), bandGains.get(i).getValue()));
            }

            return true;
        }

        @NonNull
        public ArrayList<Parameter> getParameters() {
            return parameters;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setController(LoopbackEffectController.EqualizeConfig controller) {
            this.controller = controller;
        }
    }

    public static class AudioReverbConfigDelegate implements AudioReverbConfig, _Core_ {
        public Parameter parameter;
        public boolean enabled;
        public LoopbackEffectController.ReverbController controller;

        public AudioReverbConfigDelegate(LoopbackEffectController.ReverbController controller) {
            this.controller = controller;
        }

        public static AudioReverbConfigDelegate create(LoopbackEffectController.ReverbController controller) {
            if (controller == null) {
                return null;
            }
            return new AudioReverbConfigDelegate(controller);
        }

        /**
         * A copy of the argument is stored first, so it is kept for replay even when the
         * controller is missing or rejects a value. Setters run in the order damping, dry,
         * pre-delay, room size, wet, width; the first one that returns false ends the call with
         * parameterError and leaves the later ones unapplied. A null controller yields
         * processorError.
         */
        @Override
        public ErrorCode setParameter(@NonNull Parameter parameter) {
            MLog.e("AudioCaptureSource", "Reverb Parameters, Damping:" + parameter.getDamping()
                    + ", Dry:" + parameter.getDry()
                    + ", PreDelay:" + parameter.getPreDelay()
                    + ", RoomSize:" + parameter.getRoomSize()
                    + ", wet:" + parameter.getWet()
                    + ", width:" + parameter.getWidth());
            this.parameter = new Parameter(parameter.getPreDelay(), parameter.getRoomSize(), parameter.getDamping(), parameter.getWet(), parameter.getDry(), parameter.getWidth());

            if (controller == null) {
                return NodeErrorCode.getProcessorError();
            }

            if (!controller.setDamping(parameter.getDamping())) {
                return NodeErrorCode.getParameterError();
            }
            if (!controller.setDry(parameter.getDry())) {
                return NodeErrorCode.getParameterError();
            }
            if (!controller.setPreDelay(parameter.getPreDelay())) {
                return NodeErrorCode.getParameterError();
            }
            if (!controller.setRoomSize(parameter.getRoomSize())) {
                return NodeErrorCode.getParameterError();
            }
            if (!controller.setWet(parameter.getWet())) {
                return NodeErrorCode.getParameterError();
            }
            if (!controller.setWidth(parameter.getWidth())) {
                return NodeErrorCode.getParameterError();
            }

            return PipelineErrorCode.SUCCESS;
        }

        @Override
        public void setEnabled(boolean enabled) {
            MLog.e("AudioCaptureSource", "reverb enable:" + enabled);
            this.enabled = enabled;
            controller.setReverbEnabled(enabled);
        }

        @Nullable
        public Parameter getParameter() {
            return parameter;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setController(@NonNull LoopbackEffectController.ReverbController controller) {
            this.controller = controller;
        }
    }

    public static class ManufacturerEqualizeConfigDelegate implements ManufacturerEqualizeConfig, _Core_ {
        public LoopbackEffectController.ManufacturerEqualizeMode mode;
        public LoopbackEffectController.CompanyEqualizeController controller;

        public ManufacturerEqualizeConfigDelegate(LoopbackEffectController.CompanyEqualizeController controller) {
            this.controller = controller;
        }

        public static ManufacturerEqualizeConfigDelegate create(LoopbackEffectController.CompanyEqualizeController controller) {
            if (controller == null) {
                return null;
            }
            return new ManufacturerEqualizeConfigDelegate(controller);
        }

        @Override
        public List<LoopbackEffectController.ManufacturerEqualizeMode> getEqualizeModes() {
            return controller.getModes();
        }

        /**
         * Records the mode and applies it, returning the controller's result. The mode is stored
         * even when setMode returns false, and doStart reapplies it after a rebuild.
         */
        @Override
        public boolean isEqualizeModeSupported(LoopbackEffectController.ManufacturerEqualizeMode mode) {
            this.mode = mode;
            return controller.setMode(mode);
        }

        @Nullable
        public LoopbackEffectController.ManufacturerEqualizeMode getMode() {
            return mode;
        }

        public void setController(@NonNull LoopbackEffectController.CompanyEqualizeController controller) {
            this.controller = controller;
        }
    }

    public static class ManufacturerReverbConfigDelegate implements ManufacturerReverbConfig, _Core_ {
        public LoopbackEffectController.ManufacturerReverbMode mode;
        public LoopbackEffectController.ManufacturerReverbController controller;

        public ManufacturerReverbConfigDelegate(LoopbackEffectController.ManufacturerReverbController controller) {
            this.controller = controller;
        }

        public static ManufacturerReverbConfigDelegate create(LoopbackEffectController.ManufacturerReverbController controller) {
            if (controller == null) {
                return null;
            }

            return new ManufacturerReverbConfigDelegate(controller);
        }

        @Override
        public List<LoopbackEffectController.ManufacturerReverbMode> getReverbModes() {
            return controller.getModes();
        }

        /**
         * Records and applies the mode and returns true whatever setMode does; doStart replays the
         * stored mode on a rebuilt capture.
         */
        @Override
        public boolean isReverbModeSupported(LoopbackEffectController.ManufacturerReverbMode mode) {
            this.mode = mode;
            controller.setMode(mode);
            return true;
        }

        @Nullable
        public LoopbackEffectController.ManufacturerReverbMode getMode() {
            return mode;
        }

        public void setController(@NonNull LoopbackEffectController.ManufacturerReverbController controller) {
            this.controller = controller;
        }
    }

    /**
     * Called after every successful configAudioCapture, including the rebuilds inside retries,
     * open and resetAudioDevice, with the chosen capture and its config.
     */
    public interface AudioCaptureSourceConfigCallback {
        void onCaptureConfigured(AudioCapture capture, AudioCapture.Config config);
    }

    public final CaptureSourceOutputPin outputPin = new CaptureSourceOutputPin(this);

    public final Context context;
    /**
     * Creators selected once in the constructor from the remote category list; an empty list makes
     * every configuration fail with noCreatorError.
     */
    public final ArrayList<CaptureFactory.CaptureCreator> captureCreators;
    /**
     * Remote-configured source type, passed unchanged to every initialize call.
     */
    public final int captureSourceType;

    /**
     * Replaced and nulled by configuration, stop, close and reset, so methods that run after those
     * check it for null before use.
     */
    public volatile AudioCapture capture;
    /**
     * Set only when the creator loop in configAudioCapture succeeds. Later rebuilds with a
     * preferred format reuse it, so it must be set before retries, open or reset reconfigure.
     */
    public CaptureFactory.CaptureCreator captureCreator;
    /**
     * Duration of the most recent package, recomputed for each buffer in onBufferFilled.
     */
    public Time mediaTime = Time.fromNanos(0);
    /**
     * False until the first buffer after prepare, when onBufferFilled queries the receiver once.
     */
    public boolean receiverReady = false;
    /**
     * The package claimed by onBufferArrived and not yet delivered. At most one is pending at a
     * time, and packageLock guards it.
     */
    public MediaPackage mediaPackage;
    public final ReentrantLock packageLock = new ReentrantLock();
    /**
     * Start timestamp for the next package; doPrepare zeroes it and each package advances it by
     * its duration.
     */
    public final Time captureTime = Time.fromNanos(0);
    /**
     * Set before any teardown so onBufferArrived refuses new buffers; it is cleared only once a
     * capture has started or, in resetAudioDevice, has been rebuilt.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Mute choice applied when preview stops: isEarLoopbackSupported sets it and
     * isEarLoopbackEnabled clears it.
     */
    public volatile boolean previewEnabled = false;
    /**
     * Format of the last configured capture, reused as the preferred format when open or
     * resetAudioDevice rebuild the capture.
     */
    public MAudioFormat currentFormat = null;
    public AudioCaptureSourceConfigCallback configCallback;
    /**
     * Attached to every statistics report and regenerated at each prepare, so all reports from one
     * recording share the same id.
     */
    public UUID recordId = UUID.randomUUID();

    /**
     * The power and silence calculators are written by deliverPackage and read by
     * reportPowerAndSilence, each under its own lock object.
     */
    public final AudioPowerCalculator powerCalculator = new AudioPowerCalculator();
    public final Object powerLock = new Object();
    public final AudioSilenceCalculator silenceCalculator = new AudioSilenceCalculator();
    public final Object silenceLock = new Object();
    /**
     * Format candidates that configAudioCapture tries in order; they are built once in the
     * constructor.
     */
    public MAudioFormat[] supportedFormats;

    public AudioPowerMonitor.Listener powerListener;

    public AudioReverbConfigDelegate reverbDelegate;
    public AudioCapoControlDelegate capoDelegate;
    public NoiseSuppressControlDelegate noiseSuppressDelegate;
    public AdaptiveGainProcessControlDelegate adaptiveGainDelegate;
    public AudioEqualizeConfigDelegate equalizeDelegate;
    public ManufacturerReverbConfigDelegate manufacturerReverbDelegate;
    public ManufacturerEqualizeConfigDelegate manufacturerEqualizeDelegate;
    public HowlingSuppressionControlDelegate howlingSuppressionDelegate;

    /**
     * Keeps the application context rather than the one passed in, selects capture creators from
     * the remote category list, and builds the format candidates with the caller's format first.
     * Creating the node opens no capture; doPrepare does that.
     */
    public AudioCaptureSource(@NonNull String name, @NonNull Context context, @NonNull MAudioFormat audioFormat) {
        super(name);
        this.context = context.getApplicationContext();
        this.captureCreators = new CaptureFactory(this.context).selectCreators(createEarLoopbackCategories());
        captureSourceType = RemoteConfigHolder.getInstance().getRemoteConfig().getCaptureConfig().getAudioCaptureConfig().getSource();

        buildSupportedFormats(audioFormat);
    }

    /**
     * There is only one pin, so every id maps to outputPin.
     */
    @Override
    public Pin getPin(int id) {
        return outputPin;
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public void onPrepared2() {
    }

    @Override
    public void onReleased() {
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onPaused2() {
    }

    @Override
    public void onPreviewStarted2() {

    }

    @Override
    public void onStarted() {
    }

    /**
     * When preview stops, the capture is muted if isEarLoopbackSupported was called last and
     * unmuted if isEarLoopbackEnabled was called last.
     */
    @Override
    public void onPreviewStopped2() {
        if (capture != null) {
            capture.setMute(previewEnabled);
        }
    }

    /**
     * Converts each remote-configured name into a category in list order, so the names must match
     * the category constants.
     */
    public final List<CaptureFactory.EarLoopbackCategory> createEarLoopbackCategories() {
        final List<CaptureFactory.EarLoopbackCategory> categories = new ArrayList<>();
        final List<String> captureTypeList = RemoteConfigHolder.getInstance().getRemoteConfig().getCaptureConfig().getAudioCaptureConfig().getCaptureList();
        for (int i = 0; i < captureTypeList.size(); i++) {
            categories.add(CaptureFactory.EarLoopbackCategory.valueOf(captureTypeList.get(i)));
        }

        return categories;
    }

    /**
     * Throws an unchecked exception naming the operation when RECORD_AUDIO is not granted, so
     * preparation and reset stop before any capture is built.
     */
    public final void checkRecordPermission(String op) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException(op + " not granted record audio permission");
        }
    }

    /**
     * With a null preferred format, each creator is tried in order, and for each creator every
     * supportedFormats entry in order, until a capture initializes. ERROR_CAPTURE skips the
     * creator's remaining formats, any other error moves on to the next format, and a failed
     * creator's capture is released. With a format, the capture is rebuilt from the previously
     * chosen captureCreator using that format only. On success it wires callbacks, sets up the
     * calculators and, when asked, replaces all effect delegates.
     */
    public final ErrorCode configAudioCapture(@Nullable MAudioFormat preferred, boolean enableAudioProcess) {
        if (captureCreators.isEmpty()) {
            return NodeErrorCode.getNoCreatorError();
        }

        boolean success = false;
        // Processor settings are read from remote config on every call, so a rebuild picks up
        // current values; they are pushed only into candidates that expose a configure setter.
        final HowlingSuppressConfig config = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getHowlingSuppressConfig();
        final HowlingSuppressor.Config howlingSuppressConfig = new HowlingSuppressor.Config();
        howlingSuppressConfig.ptpr = config.getPtpr();
        howlingSuppressConfig.papr = config.getPapr();
        howlingSuppressConfig.pnpr = config.getPnpr();
        howlingSuppressConfig.ipmpLength = config.getIpmpLength();
        howlingSuppressConfig.ipmp = config.getIpmp();

        final NoiseSuppressConfig noiseSuppressConfig = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getNoiseSuppressConfig();
        final NoiseSuppressor.Config ns = new NoiseSuppressor.Config(noiseSuppressConfig.getLevel());

        final AdaptiveGainController1Config adaptiveGain = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getAdaptiveGainController1Config();
        final AdaptiveGainController1.Config agc = new AdaptiveGainController1.Config();
        agc.targetLevelDb = adaptiveGain.getTargetLevelDB();
        agc.streamAnalogLevel = adaptiveGain.getStreamAnalogLevel();
        agc.compressionGainDb = adaptiveGain.getCompressionGainDB();
        agc.enableLimiter = adaptiveGain.isEnableLimiter();
        agc.analogLevelMin = adaptiveGain.getAnalogLevelMin();
        agc.analogLevelMax = adaptiveGain.getAnalogLevelMax();

        if (preferred == null) {
            for (int i = 0; i < captureCreators.size(); i++) {
                final CaptureFactory.CaptureCreator creator = captureCreators.get(i);
                final AudioCapture candidate = creator.create();
                if (candidate.getLoopbackProcessorConfigureSetter() != null) {
                    candidate.getLoopbackProcessorConfigureSetter().setHowlingSuppressorConfig(howlingSuppressConfig);
                    candidate.getLoopbackProcessorConfigureSetter().setNoiseSuppressorConfig(ns);
                    candidate.getLoopbackProcessorConfigureSetter().setAdaptiveGainConfig(agc);
                }
                candidate.setStatusChangedListener(new StatusChangedListener(this));

                boolean isValid = false;
                AudioCapture.CaptureError captureError = AudioCapture.CaptureError.SUCCESS;
                // Example: if the caller's format at index 0 fails with an error other than
                // ERROR_CAPTURE, 48000 Hz mono 16-bit at index 1 is tried next, and a SUCCESS
                // there ends the search for this creator.
                for (int j = 0; j < supportedFormats.length; j++) {
                    final MAudioFormat format = supportedFormats[j];
                    captureError = candidate.initialize(context, format, captureSourceType);
                    if (captureError == AudioCapture.CaptureError.SUCCESS) {
                        isValid = true;
                        break;
                    } else if (captureError == AudioCapture.CaptureError.ERROR_CAPTURE) {
                        break;
                    }
                }

                if (isValid) {
                    capture = candidate;
                    captureCreator = creator;
                    success = true;
                    break;
                } else {
                    candidate.release();
                }
            }
        } else {
            // Depends on captureCreator from an earlier success of the creator loop. On failure
            // the candidate is released only for ERROR_CAPTURE or ERROR_FORMAT, and capture keeps
            // its previous value.
            final AudioCapture candidate = captureCreator.create();
            if (candidate.getLoopbackProcessorConfigureSetter() != null) {
                candidate.getLoopbackProcessorConfigureSetter().setHowlingSuppressorConfig(howlingSuppressConfig);
                candidate.getLoopbackProcessorConfigureSetter().setNoiseSuppressorConfig(ns);
                candidate.getLoopbackProcessorConfigureSetter().setAdaptiveGainConfig(agc);
            }
            candidate.setStatusChangedListener(new StatusChangedListener(this));
            final AudioCapture.CaptureError e = candidate.initialize(context, preferred, captureSourceType);
            if (AudioCapture.CaptureError.SUCCESS == e) {
                capture = candidate;
                success = true;
            } else if (AudioCapture.CaptureError.ERROR_CAPTURE == e || AudioCapture.CaptureError.ERROR_FORMAT == e) {
                candidate.release();
            }
        }

        // The construction report carries the capture's config string on success and an empty
        // string on failure.
        reportCaptureConstruction(success ? capture.getConfig().toString() : "", success);

        if (!success) {
            return NodeErrorCode.startFailedError;
        }

        // From here on the new capture is needed: its format feeds the calculators and later
        // rebuilds, and this node becomes its data and error callback.
        currentFormat = capture.getConfig().getFormat();
        capture.setDataCallback(this);
        capture.setErrorCallback(this);
        powerCalculator.init(currentFormat);
        silenceCalculator.create(currentFormat);
        MLog.e("AudioCaptureSource", "configAudioCapture success，AudioCapture is " + capture.getClass().getSimpleName() + " config = " + capture.getConfig().toString());

        if (configCallback != null) {
            configCallback.onCaptureConfigured(capture, capture.getConfig());
        }

        // Delegates are created afresh here, each null when the capture lacks that controller.
        // retryStartCapture(false) skips this step, so the existing delegates and their stored
        // settings survive for doStart to rebind.
        if (enableAudioProcess) {
            reverbDelegate = AudioReverbConfigDelegate.create(capture.getEffectController().getReverbController());
            capoDelegate = AudioCapoControlDelegate.create(capture.getEffectController().getCapoController());
            noiseSuppressDelegate = NoiseSuppressControlDelegate.create(capture.getEffectController().getNoiseSuppressionController());
            adaptiveGainDelegate = AdaptiveGainProcessControlDelegate.create(capture.getEffectController().getAdaptiveGainController());
            equalizeDelegate = AudioEqualizeConfigDelegate.create(capture.getEffectController().getEqualizeConfig());
            howlingSuppressionDelegate = HowlingSuppressionControlDelegate.create(capture.getEffectController().getHowlingSuppressionController());
            manufacturerReverbDelegate = ManufacturerReverbConfigDelegate.create(capture.getEffectController().getManufacturerReverbController());
            manufacturerEqualizeDelegate = ManufacturerEqualizeConfigDelegate.create(capture.getEffectController().getCompanyEqualizeController());
        }

        return PipelineErrorCode.SUCCESS;
    }

    /**
     * The candidate list holds the caller's format, then 16 fixed combinations of 48000, 16000,
     * 32000 and 44100 Hz, mono or stereo, 16-bit or float, which makes 17 entries. When none of
     * them, the caller's included, uses the device output rate from AudioManagerUtil, four entries
     * at that rate are appended. Example: an output rate of 22050 gives 21 entries, while 48000
     * leaves 17.
     */
    public final void buildSupportedFormats(MAudioFormat preferred) {
        supportedFormats = new MAudioFormat[]{
                preferred,
                new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT), //高精度
                new MAudioFormat(48000, 2, MAudioFormat.BitPerSample.PCM_FLOAT), //高精度 双声道
                new MAudioFormat(48000, 2, MAudioFormat.BitPerSample.PCM_16_BIT),

                new MAudioFormat(16000, 1, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(16000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(16000, 2, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(16000, 2, MAudioFormat.BitPerSample.PCM_16_BIT),

                new MAudioFormat(32000, 1, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(32000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(32000, 2, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(32000, 2, MAudioFormat.BitPerSample.PCM_16_BIT),

                new MAudioFormat(44100, 1, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(44100, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(44100, 2, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(44100, 2, MAudioFormat.BitPerSample.PCM_16_BIT)
        };


        // The array is copied into a list so entries can be appended, then copied back into a new
        // array.
        List<MAudioFormat> temp = new ArrayList<>(Arrays.asList(supportedFormats));
        final int optimalSampleRate = AudioManagerUtil.getOutputSampleRate(context);

        // append formats for this sample rate when none of the listed ones uses it
        boolean shouldAppendOptimal = true;
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getSampleRate() == optimalSampleRate) {
                shouldAppendOptimal = false;
                break;
            }
        }

        if (shouldAppendOptimal) {
            temp.add(new MAudioFormat(optimalSampleRate, 1, MAudioFormat.BitPerSample.PCM_FLOAT));
            temp.add(new MAudioFormat(optimalSampleRate, 1, MAudioFormat.BitPerSample.PCM_16_BIT));
            temp.add(new MAudioFormat(optimalSampleRate, 2, MAudioFormat.BitPerSample.PCM_FLOAT));
            temp.add(new MAudioFormat(optimalSampleRate, 2, MAudioFormat.BitPerSample.PCM_16_BIT));
        }

        supportedFormats = new MAudioFormat[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            supportedFormats[i] = temp.get(i);
        }
    }

    /**
     * Emits the construction-result statistic with the config description and the success flag.
     */
    @MethodLogReporter(@Log(code = "audio_capture_construction_result", params = "{media_source: $captureConfig, ext0: $isSuccess}", pointcut = Log.Pointcut.BEFORE))
    public final void reportCaptureConstruction(String captureConfig, boolean isSuccess) {
        StatisticsManager.getInstance().report(
                new StatisticsLogBuilder("audio_capture_construction_result")
                        .setType(0)
                        .setLevel(100)
                        .putExtra("media_source", String.valueOf(captureConfig))
                        .putExtra("ext0", String.valueOf(isSuccess))
                        .build()
        );
    }

    /**
     * Publishes the capture's format as the output pin's PCM audio format and reports the capture
     * parameters; doPrepare calls it after every successful configuration.
     */
    @MethodLogReporter({
            @Log(code = "audio_capture_params", params = "{ext0: $config}")
    })
    public final void applyCaptureConfig(AudioCapture.Config config) {
        MMediaFormat format = new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, MMediaFormat.SubFormat.PCM_DATA, config.getFormat());
        outputPin.setFormat(format);

        StatisticsManager.getInstance().report(new StatisticsLogBuilder("audio_capture_params")
                .setType(0).setLevel(100).putExtra("ext0", String.valueOf(config)).build());
    }

    /**
     * Marks loopback as wanted for the next preview stop. It returns true without touching the
     * capture when the node can enter a preview or stop-preview state; otherwise it returns
     * whether muting the capture succeeded, or false with no capture.
     */
    @Override
    public boolean isEarLoopbackSupported() {
        previewEnabled = true;
        if (canEnterState(State.StateValue.STATE_PREVIEW) || canEnterState(State.StateValue.STATE_STOP_PREVIEW)
                || canEnterState(State.StateValue.STATE_PREVIEW)
        ) {
            return true;
        } else {
            return capture != null && capture.setMute(true);
        }
    }

    /**
     * Logs the value and returns whether the capture reports supporting it, or false when there is
     * no capture.
     */
    @Override
    public boolean setEarLoopbackVolume(int value) {
        MLog.e("AudioCaptureSource", "CompensateCacheBufferCount: " + value);
        return capture != null && capture.supportsEffect(value);
    }

    /**
     * Captures of the company category receive the scale unchanged; others get it multiplied by
     * the remote multiplier, so 0.5 with a multiplier of 2.0 becomes 1.0. Relies on captureCreator
     * being set whenever capture is.
     */
    @Override
    public void setAmplitudeScale(float scale) {
        if (capture == null) {
            return;
        }

        if (CaptureFactory.EarLoopbackCategory.COMPANY == captureCreator.getCategory()) {
            capture.applyVolume(scale);
        } else {
            float multiple = RemoteConfigHolder.getInstance().getRemoteConfig().getCaptureConfig().getAudioCaptureConfig().getEarLoopAmplitudeMultiplier();
            capture.applyVolume(scale * multiple);
        }
    }

    /**
     * Clears the preview mark and unmutes immediately, returning the capture's result, or false
     * without a capture.
     */
    @Override
    public boolean isEarLoopbackEnabled() {
        previewEnabled = false;
        return capture != null && capture.setMute(false);
    }

    /**
     * The effect getters return the current delegates, which are null before a configuration with
     * audio processing or when the capture lacks that effect.
     */
    public HowlingSuppressionController getHowlingSuppressionController() {
        return howlingSuppressionDelegate;
    }

    public NoiseSuppressController getNoiseSuppressController() {
        return noiseSuppressDelegate;
    }

    public AudioReverbConfig getReverbConfig() {
        return reverbDelegate;
    }

    public AudioCapoController getCapoController() {
        return capoDelegate;
    }

    public AudioEqualizeConfig getEqualizeConfig() {
        return equalizeDelegate;
    }

    public AdaptiveGainProcessController getAdaptiveGainController() {
        return adaptiveGainDelegate;
    }

    public ManufacturerEqualizeConfig getManufacturerEqualizeConfig() {
        return manufacturerEqualizeDelegate;
    }

    public ManufacturerReverbConfig getManufacturerReverbConfig() {
        return manufacturerReverbDelegate;
    }


    /**
     * Resets per-recording state, checks the permission, configures a capture only when none is
     * kept from before, and then publishes its format on the pin. A configuration failure is
     * returned without applying a config.
     */
    @Override
    @NonNull
    public ErrorCode doPrepare() {
        receiverReady = false;
        // A new recordId for each prepare keeps statistics from separate recordings apart.
        recordId = UUID.randomUUID();
        captureTime.setZero();
        checkRecordPermission("innerPrepare");
        ErrorCode errorCode = PipelineErrorCode.SUCCESS;
        // A capture kept from an earlier prepare is reused as it is; only a missing one triggers
        // the full creator and format search.
        if (capture == null) {
            errorCode = configAudioCapture(null, true);
        }

        if (errorCode.isSuccess()) {
            applyCaptureConfig(capture.getConfig());
        }
        return errorCode;
    }

    /**
     * Starts the capture and falls back to retryStartCapture(false) on failure. Every early exit,
     * a thrown error included, counts down the latch for this node, and only the success path
     * hands over to the base doStart. A failed retry carries the capture's buffer size as subcode
     * when a capture remains.
     */
    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        NodeErrorCode failure = null;
        try {
            // No capture means prepare did not succeed, so noCaptureError is returned after the
            // latch countdown.
            if (capture == null) {
                failure = NodeErrorCode.getNoCaptureError();
            } else if (capture.start() != AudioCapture.CaptureError.SUCCESS) {
                if (!retryStartCapture(false).isSuccess()) {
                    failure = capture != null ? new NodeErrorCode(NodeErrorCode.startFailedError, (short) capture.getBufferSize()) : NodeErrorCode.startFailedError;
                } else {
                    // The retry rebuilt the capture without new delegates, so each existing
                    // delegate is rebound to the new controller and replays its stored enable
                    // state and values. When the first start succeeds this is skipped, because the
                    // delegates already wrap this capture's controllers.
                    if (reverbDelegate != null) {
                        reverbDelegate.setController(capture.getEffectController().getReverbController());
                        reverbDelegate.setEnabled(reverbDelegate.isEnabled());
                        if (reverbDelegate.getParameter() != null) {
                            reverbDelegate.setParameter(reverbDelegate.getParameter());
                        }
                    }

                    if (capoDelegate != null) {
                        capoDelegate.setController(capture.getEffectController().getCapoController());
                        capoDelegate.setEnabled(capoDelegate.isEnabled());
                        capoDelegate.setPitch(capoDelegate.getPitch());
                    }

                    if (noiseSuppressDelegate != null) {
                        noiseSuppressDelegate.setController(capture.getEffectController().getNoiseSuppressionController());
                        noiseSuppressDelegate.setEnabled(noiseSuppressDelegate.isEnabled());
                    }

                    if (adaptiveGainDelegate != null) {
                        adaptiveGainDelegate.setController(capture.getEffectController().getAdaptiveGainController());
                        adaptiveGainDelegate.setAdaptive(adaptiveGainDelegate.isEnabled());
                        adaptiveGainDelegate.setGainLevel(adaptiveGainDelegate.getTargetLevel());
                    }

                    if (equalizeDelegate != null) {
                        equalizeDelegate.setController(capture.getEffectController().getEqualizeConfig());
                        equalizeDelegate.setEqualizeEnabled(equalizeDelegate.isEnabled());
                        equalizeDelegate.applyParameters(equalizeDelegate.getParameters());
                    }

                    if (manufacturerReverbDelegate != null) {
                        manufacturerReverbDelegate.setController(capture.getEffectController().getManufacturerReverbController());
                        if (manufacturerReverbDelegate.getMode() != null) {
                            manufacturerReverbDelegate.isReverbModeSupported(manufacturerReverbDelegate.getMode());
                        }
                    }

                    if (manufacturerEqualizeDelegate != null) {
                        manufacturerEqualizeDelegate.setController(capture.getEffectController().getCompanyEqualizeController());
                        if (manufacturerEqualizeDelegate.getMode() != null) {
                            manufacturerEqualizeDelegate.isEqualizeModeSupported(manufacturerEqualizeDelegate.getMode());
                        }
                    }

                    if (howlingSuppressionDelegate != null) {
                        howlingSuppressionDelegate.setController(capture.getEffectController().getHowlingSuppressionController());
                        howlingSuppressionDelegate.setEnabled(howlingSuppressionDelegate.isEnabled());
                    }
                }
            }

            // stopped is cleared only after a successful start, so buffers are accepted from this
            // point on.
            if (failure == null) {
                stopped.set(false);
            }
        } catch (Throwable e) {
            // The latch is counted down before rethrowing, so it registers this node even when
            // start throws.
            latch.countDown(this);
            throw e;
        }

        if (failure != null) {
            latch.countDown(this);
            return failure;
        }
        return super.doStart(latch);
    }

    /**
     * Marks the node stopped before freeing pins and any pending package, so no new buffer is
     * claimed during teardown. If the capture refuses to stop, the latch is counted down, a stop
     * error with its buffer size is returned and the capture is kept; otherwise the callbacks are
     * detached and the capture is released and nulled, so the next doPrepare configures a new one.
     */
    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        if (stopped.get()) {
            //audioCapture is stopped, write nothing
            MLog.warn("AudioCaptureSource", "innerStop audioCapture is stopped, write nothing");
        }
        stopped.set(true);
        freePins();
        releasePackage();
        if (capture != null) {
            if (!capture.stop()) {
                latch.countDown(this);
                return new NodeErrorCode(NodeErrorCode.getStopError(), (short) capture.getBufferSize());
            }
            // Callbacks are detached before release so the old capture no longer calls into this
            // node.
            capture.setDataCallback(null);
            capture.setErrorCallback(null);
            capture.release();
            capture = null;
        }

        return super.doStop(latch);
    }

    /**
     * Stops and releases without checking the stop result; release, retries and reset use it where
     * teardown has to go on regardless.
     */
    public final void stopAndReleaseCapture() {
        stopped.set(true);
        if (capture != null) {
            capture.stop();
            capture.release();
        }
        capture = null;
    }

    /**
     * Blocks while another thread holds packageLock between onBufferArrived and onBufferFilled, so
     * a package in flight is delivered before the pending slot is cleared.
     */
    public final void releasePackage() {
        packageLock.lock();
        if (mediaPackage != null) {
            mediaPackage.release();
            mediaPackage = null;
        }
        packageLock.unlock();
    }

    /**
     * Final teardown: the capture is dropped and the silence calculator freed before the base
     * release runs.
     */
    @Override
    public ErrorCode doRelease() {
        stopAndReleaseCapture();
        silenceCalculator.release();
        return super.doRelease();
    }

    /**
     * The same teardown as doStop without a latch; when the stop fails, the error goes through
     * onError with the capture's buffer size, and the capture stays open while stopped remains
     * set.
     */
    @Override
    public void close() {
        stopped.set(true);
        freePins();
        releasePackage();
        if (capture != null) {
            if (!capture.stop()) {
                onError(capture.getBufferSize());
                return;
            }
            capture.release();
            capture = null;
        }
    }

    /**
     * Reallocates pins and, when close has dropped the capture, rebuilds it from currentFormat
     * with effect delegates recreated, using the creator chosen during prepare. A start failure is
     * retried with audio processing enabled; on final failure the error goes to the engine and
     * stopped stays set.
     */
    @Override
    public void open() {
        allocatePins();
        if (capture == null) {
            if (!configAudioCapture(currentFormat, true).isSuccess()) {
                getEngine().reportError(NodeErrorCode.startFailedError);
                return;
            }
        }

        if (capture.start() != AudioCapture.CaptureError.SUCCESS) {
            if (!retryStartCapture(true).isSuccess()) {
                if (capture != null) {
                    onError(capture.getBufferSize());
                } else {
                    getEngine().reportError(NodeErrorCode.startFailedError);
                }
                return;
            }
        }

        stopped.set(false);
    }

    /**
     * Makes up to three attempts, each tearing down the current capture, rebuilding it from the
     * last creator with the format it had, and starting it, with a 20 ms pause after each failed
     * attempt. Needs a non-null capture on entry, because its format is read first. The flag
     * decides whether configAudioCapture recreates the effect delegates. Example: a failure
     * followed by success on the second attempt returns SUCCESS after one 20 ms sleep.
     */
    public final ErrorCode retryStartCapture(boolean shouldEnableAudioProcess) {
        MAudioFormat retryFormat = capture.getConfig().getFormat();
        int i = 0;
        boolean isStarted = false;
        while (i < 3) {
            MLog.e("AudioCaptureSource", "retryStart");
            stopAndReleaseCapture();
            ErrorCode errorCode = configAudioCapture(retryFormat, shouldEnableAudioProcess);
            if (errorCode.isSuccess()) {
                if (capture.start() == AudioCapture.CaptureError.SUCCESS) {
                    isStarted = true;
                    break;
                }
            }
            // An interrupted sleep is ignored and the loop goes on to the next attempt.
            try {
                Thread.sleep(20);
            } catch (Exception ee) {
            }
            i += 1;
        }

        if (!isStarted) {
            return NodeErrorCode.startFailedError;
        }

        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Valid only between onBufferArrived returning true and onBufferFilled. The index is ignored,
     * and the pending package's buffer is rewound to position zero for the capture to fill.
     */
    @Override
    public ByteBuffer queryBuffer(int i) {
        ByteBuffer ret = mediaPackage.getBuffer();
        ((Buffer) ret).rewind();
        return ret;
    }

    /**
     * Returns true with packageLock still held; onBufferFilled releases it after delivery. Returns
     * false and releases the lock when a package is already pending.
     */
    @Override
    public boolean onBufferArrived() {
        // Checked before locking so a stopped node never claims a package.
        if (stopped.get()) {
            return false;
        }

        packageLock.lock();
        // Only one package may be pending; an arrival before the previous onBufferFilled is
        // refused and the lock released.
        if (mediaPackage != null) {
            packageLock.unlock();
            return false;
        }

        boolean success = false;
        // A null package from the allocator makes the call fail, and the lock is released below.
        mediaPackage = outputPin.getAllocator().get(-1);
        if (mediaPackage != null) {
            success = true;
        }

        if (!success) {
            packageLock.unlock();
        }
        return success;
    }

    /**
     * Must follow a true onBufferArrived on the same thread, because it unlocks packageLock, and a
     * ReentrantLock throws IllegalMonitorStateException when a thread that does not hold it
     * unlocks it. It sets size, duration and start timestamp, advances captureTime by the
     * duration, delivers, and clears the pending slot before unlocking. Example: with 20 ms
     * packages the timestamps run 0, 20, 40 ms.
     */
    @Override
    public void onBufferFilled(int receivedBytes) {
        // On the first buffer after prepare, the receiver is queried once for end of stream and
        // for readiness at time zero.
        if (!receiverReady) {
            final PackageReceiver receiver = outputPin.getConnectedInputPin().getReceiver();
            receiver.isEndOfStream();
            receiver.canReceiveAt(Time.fromNanos(0));
            receiverReady = true;
        }
        mediaTime = AudioInfoUnitConvertor.bytesToTime(receivedBytes,
                mediaPackage.getMediaFormat().getAudioFormat(), mediaTime);
        mediaPackage.setSize(receivedBytes);
        mediaPackage.setDuration(mediaTime);
        mediaPackage.setTimestamp(captureTime);
        captureTime.addAssign(mediaTime);

        // The slot is cleared before unlocking so the next onBufferArrived can claim a package,
        // and a delivery error is passed to the engine only after the lock is released.
        ErrorCode errorCode = outputPin.deliverPackage(mediaPackage);
        mediaPackage = null;

        packageLock.unlock();
        if (!errorCode.isSuccess()) {
            getEngine().reportError(errorCode);
        }
    }

    /**
     * When the masked value equals 7 the code maps to startFailedError; any other code becomes a
     * generic device error that carries the full code, cast to short, as its subcode.
     */
    @Override
    public void onError(int code) {
        NodeErrorCode errorCode;
        // the low 11 bits carry the capture error kind
        if ((code & 0x7ff) == 7) {
            errorCode = NodeErrorCode.startFailedError;
        } else {
            errorCode = new NodeErrorCode(NodeErrorCode.getGenericError(), (short) code);
        }
        getEngine().reportError(errorCode);
    }

    /**
     * Reports the loss rate with the description and the duration in seconds, then logs the same
     * values.
     */
    @MethodLogReporter({
            @Log(code = "ear_loopback_discard_rate", pointcut = Log.Pointcut.BEFORE, params = "{media_source: $desc, duration: $duration.inMillisecond(), ext0: $discardRate}")
    })
    public final void reportEarLoopbackDiscardRate(String desc, Time duration, double discardRate) {
        StatisticsManager.getInstance().report(
                new StatisticsLogBuilder("ear_loopback_discard_rate")
                        .setType(0)
                        .setLevel(100)
                        .putExtra("media_source", String.valueOf(desc))
                        .putExtra("duration", String.valueOf(duration.toSeconds()))
                        .putExtra("ext0", String.valueOf(discardRate))
                        .build()
        );
        MLog.e(getName(), "reportEarLoopbackDiscardRate, desc:" + desc + ",duration:" + duration.toSeconds() + ",discardRate:" + discardRate);
    }

    /**
     * Reports the silent and total sample counts with the description and the duration in seconds.
     */
    @MethodLogReporter({
            @Log(code = "audio_record_silence", pointcut = Log.Pointcut.BEFORE, params = "{media_source: $desc, duration: $duration.inMillisecond(), ext0: $silenceSamples, ext1: $totalSamples}")
    })
    public static void reportAudioRecordSilence(String desc, Time duration, long silenceSamples, long totalSamples) {
        StatisticsManager.getInstance().report(
                new StatisticsLogBuilder("audio_record_silence")
                        .setType(0)
                        .setLevel(100)
                        .putExtra("media_source", String.valueOf(desc))
                        .putExtra("duration", String.valueOf(duration.toSeconds()))
                        .putExtra("ext0", String.valueOf(silenceSamples))
                        .putExtra("ext1", String.valueOf(totalSamples))
                        .build()
        );
    }

    /**
     * The capture must implement EarLoopbackStatistic, otherwise the cast throws
     * ClassCastException. The description is a JSON object holding the capture config and
     * recordId, which ties the report to the current recording.
     */
    public final void reportEarLoopbackStatistic(Time duration) {
        if (capture != null) {
            final double lossRate = ((EarLoopbackStatistic) capture).getEarLoopbackLossRate();
            try {
                JSONObject obj = new JSONObject();
                obj.put("capture_config", capture.getConfig().toString());
                obj.put("record_id", recordId.toString());
                reportEarLoopbackDiscardRate(obj.toString(), duration, lossRate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Power goes to the listener only when one is set, with the peak value and RMS read together
     * under powerLock, and any exception from building the description or from the listener is
     * dropped. Silence counts are reported whenever a capture exists, both read under silenceLock
     * so they come from the same moment.
     */
    public final void reportPowerAndSilence(Time totalDuration) {
        if (powerListener != null) {
            if (capture != null) {
                float db;
                float rms;
                synchronized (powerLock) {
                    db = powerCalculator.getMaxValue();
                    rms = powerCalculator.getRms();
                }

                try {
                    JSONObject obj = new JSONObject();
                    obj.put("capture_config", capture.getConfig().toString());
                    obj.put("record_id", recordId.toString());
                    String desc = obj.toString();
                    powerListener.onPowerUpdate(desc, totalDuration, db, rms);
                } catch (Exception e) {
                }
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
                JSONObject obj = new JSONObject();
                obj.put("capture_config", capture.getConfig().toString());
                obj.put("record_id", recordId.toString());
                String desc = obj.toString();
                reportAudioRecordSilence(desc, totalDuration, silenceSamples, totalSamples);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setPowerListener(AudioPowerMonitor.Listener listener) {
        this.powerListener = listener;
    }

    /**
     * Outside the prepared, preview, pause, stop-preview and running states there is nothing to
     * reset and true is returned; without a capture the result is false. Otherwise the capture is
     * torn down together with the pins and the pending package, the pins are reallocated, the
     * permission is checked, and a capture is rebuilt from currentFormat with fresh delegates. It
     * is restarted only when the node is paused or running.
     */
    @Override
    public boolean resetAudioDevice(boolean shouldUseCurrentConfig) {
        if (isNotInStates(Arrays.asList(State.StateValue.STATE_PREPARED, State.StateValue.STATE_PREVIEW, State.StateValue.STATE_PAUSE, State.StateValue.STATE_STOP_PREVIEW, State.StateValue.STATE_RUNNING))) {
            return true;
        }

        if (capture == null) {
            return false;
        }
        // Teardown order: stop intake, free pins, drop the capture, clear the pending package,
        // then reallocate pins for the new capture.
        stopped.set(true);
        freePins();
        stopAndReleaseCapture();
        releasePackage();
        allocatePins();

        checkRecordPermission("resetAudioDevice");

        ErrorCode errorCode = configAudioCapture(currentFormat, true);

        if (!errorCode.isSuccess()) {
            getEngine().reportError(NodeErrorCode.startFailedError);
            return false;
        }

        // stopped is cleared before start so the rebuilt capture's first buffers are accepted; in
        // the prepared and preview states it is cleared without starting.
        stopped.set(false);
        if (isInStates(Arrays.asList(State.StateValue.STATE_PAUSE, State.StateValue.STATE_RUNNING))) {
            if (capture.start() != AudioCapture.CaptureError.SUCCESS) {
                if (!retryStartCapture(true).isSuccess()) {
                    // When the retries left no capture, the plain start failure is reported;
                    // otherwise a device error carries the buffer size.
                    getEngine().reportError(capture != null ? new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) capture.getBufferSize()) : NodeErrorCode.startFailedError);
                    return false;
                }
            }
        }

        return true;
    }
}
