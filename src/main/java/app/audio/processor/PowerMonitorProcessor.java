/*
 * Measures the loudness of the audio without changing it and reports it when the processor is
 * about to stop. doPrepare starts a session with a random id, a start time and an
 * AudioPowerCalculator, and processBuffer feeds every frame's bytes to that calculator. beforeStop
 * calls updateMeter, which reads the RMS and peak and sends them to the registered callback
 * together with a JSON description of the capture and the time since prepare. doStop releases the
 * calculator, so the meter has to be read before that.
 */
package app.audio.processor;

import android.content.Context;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.capture.AudioCapture;
import zalnerix.live.core.engine.media.audio.utils.AudioPowerCalculator;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;
import app.audio2.HeadsetConnectionChecker;
import app.filter.Host;
import sync.ActionLatch;
import timing.Timestamp;
import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import util.Check;
import pipeline.ResultStatus;
import registry.ProcessorRegistry;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerMonitorProcessor extends Processor implements Host {
    public final Context context;
    public final MAudioFormat format;
    public AudioPowerCalculator calculator;

    public PowerMonitorProcessor(Context context, MAudioFormat format) {
        super("PowerMonitorProcessor");
        this.context = context;
        this.format = format;
    }

    @Override
    public void beforeStop() {
        super.beforeStop();
        updateMeter();
    }

    @Override
    public ResultStatus doPrepare() {
        sessionId = UUID.randomUUID();
        timestamp = Timestamp.of(System.nanoTime());
        calculator = new AudioPowerCalculator();
        if (!calculator.prepare(format)) {
            return PowerMonitorState.getInstance();
        }
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        return super.doRelease();
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        return super.doStart(latch);
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        calculator.release();
        return super.doStop(latch);
    }

    @Override
    public AudioFrame processBuffer(AudioFrame data) throws ProcessException {
        // Frames must match the format the calculator was prepared with; the calculator only reads
        // the bytes, so apart from its position the frame goes on unchanged.
        Check.verify(format.equals(data.getFormat()), "format error!");
        data.getBuffer().rewind();
        calculator.putData(data.getBuffer(), data.getBuffer().limit());
        data.getBuffer().position(data.getBuffer().limit());
        return data;
    }

    public UUID sessionId;
    public float rms;
    public Timestamp timestamp;

    public float getRms() {
        return rms;
    }

    public final void updateMeter() {
        // rms is kept in a field, so getRms still returns the last reported value after the
        // calculator has been released.
        rms = calculator.calculateRMS();
        float maxv = calculator.getMaxValue();
        AudioCapture.AudioCaptureConfig audioCaptureConfig = new AudioCapture.AudioCaptureConfig(
                0, 0, format, "agora", HeadsetConnectionChecker.isHeadsetConnected(context), 0);
        try {
            // If building the JSON throws, the catch below swallows the exception and the callback
            // is not called for this stop.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("capture_config", audioCaptureConfig.toString());
            jsonObject.put("record_id", sessionId.toString());
            // time elapsed since prepare
            Timestamp duration = Timestamp.of(0L);
            Timestamp.of(System.nanoTime()).subtract(timestamp, duration);
            // The listener is read once into a local, so the null check and the call see the same
            // object even if setCallback runs in between.
            Callback callback = listener;
            if (null != callback) {
                callback.onEvent(jsonObject.toString(), duration, rms, maxv);
            }
        } catch (JSONException ignored) {
        }
    }

    public Callback listener;

    @Override
    public void setCallback(Callback callback) {
        this.listener = callback;
    }

    public static final class PowerMonitorState extends ProcessorState {
        public PowerMonitorState(short value) {
            super(ProcessorRegistry.getInstance().getId(PowerMonitorProcessor.class.getName()), value, (short) 0);
        }

        public static final PowerMonitorState instance = new PowerMonitorState((short) 0x01);

        public static PowerMonitorState getInstance() {
            return instance;
        }
    }
}
