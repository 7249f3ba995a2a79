/*
 * Measures the level of the audio passing through without changing it. doProcess feeds each packet
 * to a power calculator, and each markActive call reads the RMS and peak from it and sends them to
 * the listener. doPrepare creates a new record id, marks the start time and initialises the
 * calculator, so reportPower depends on an earlier doPrepare. doStop releases the calculator.
 */
package com.evmevik.core.engine.syncprocessor;

import android.content.Context;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.capture.AudioCapture;
import com.evmevik.core.engine.media.audio.device.AudioDeviceInfoProvider;
import com.evmevik.core.engine.media.audio.utils.AudioPowerCalculator;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioPowerMonitor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;
import com.evmevik.core.engine.utils.DebugAssert;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerMonitorProcessor extends BaseProcessor
        implements AudioPowerMonitor {

    public final Context context;
    public final MAudioFormat audioFormat;

    public AudioPowerCalculator calculator;
    /**
     * The last RMS read by reportPower and returned by getAveragePower; it stays zero until the
     * first report.
     */
    public float averagePower;
    public Listener listener;
    public Time startTime;
    /**
     * A new id is made at each prepare, so reports from different prepare cycles carry different
     * ids.
     */
    public UUID recordId;

    public PowerMonitorProcessor(Context context, MAudioFormat audioFormat) {
        super("PowerMonitorProcessor");
        this.context = context;
        this.audioFormat = audioFormat;
    }

    @Override
    public void markActive() {
        // Each activation handled by the base class also triggers a power report.
        super.markActive();
        reportPower();
    }

    @Override
    public ErrorCode doPrepare() {
        recordId = UUID.randomUUID();
        startTime = Time.fromNanos(System.nanoTime());
        calculator = new AudioPowerCalculator();
        if (!calculator.init(audioFormat)) {
            return ProcessErrorCode.getPowerError();
        }
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doRelease() {
        return super.doRelease();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        return super.doStart(latch);
    }

    @Override
    public void setPowerListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        calculator.release();
        return super.doStop(latch);
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        // Only a debug check. The calculator was initialised for audioFormat, so a packet in any
        // other format is flagged here.
        DebugAssert.check(audioFormat.equals(packet.getAudioFormat()), "format error!");
        packet.getBuffer().rewind();
        calculator.putData(packet.getBuffer(),
                packet.getBuffer().limit());
        // The data is read but not altered; moving the position to the limit leaves the buffer in
        // the same written state the effect stages produce.
        packet.getBuffer().position(packet.getBuffer().limit());
        return packet;
    }

    public float getAveragePower() {
        return averagePower;
    }

    public final void reportPower() {
        // The RMS is stored for getAveragePower, while the peak is only passed to the listener.
        averagePower = calculator.getRms();
        float peakPower = calculator.getMaxValue();
        AudioCapture.Config captureConfig = new AudioCapture
                .Config(0,
                0,
                audioFormat,
                "agora",
                AudioDeviceInfoProvider.isHeadsetConnected(context),
                0);

        try {
            JSONObject captureCfg = new JSONObject();
            captureCfg.put("capture_config", captureConfig.toString());
            captureCfg.put("record_id", recordId.toString());
            // time elapsed since prepare
            Time captureTime = Time.fromNanos(0L);
            // The difference from startTime is written into captureTime, giving the time elapsed
            // since doPrepare.
            Time.fromNanos(System.nanoTime())
                    .subtract(startTime, captureTime);
            // Copied to a local so a concurrent setPowerListener cannot change it between the null
            // check and the call. With no listener nothing is sent, but averagePower has already
            // been updated. A JSONException skips only the listener call.
            Listener listener = this.listener;
            if (listener != null) {
                listener.onPowerUpdate(captureCfg.toString(),
                        captureTime,
                        averagePower,
                        peakPower);
            }
        } catch (JSONException ignore) {
        }
    }


    /**
     * Init-failure code 1 for the power calculator, under the processor id for this class name.
     */
    public static final class ProcessErrorCode extends AbstractProcessErrorCode {

        public static final ProcessErrorCode powerError = new ProcessErrorCode((short) 1);

        public ProcessErrorCode(short internalErrorCode) {
            super(ProcessorIdProvider.getInstance()
                    .getProcessorId(PowerMonitorProcessor.class.getName()), internalErrorCode, (short) 0);
        }

        public static ProcessErrorCode getPowerError() {
            return powerError;
        }
    }
}
