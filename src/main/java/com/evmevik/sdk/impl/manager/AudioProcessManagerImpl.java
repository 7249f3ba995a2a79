/*
 * Runs caller-supplied PCM buffers through a fixed chain of synchronous processors on a dedicated
 * thread and writes the result back into the caller's own buffer. Preparation builds the chain in
 * processing order: conversion into a 48 kHz mono float working format, power monitoring, optional
 * pitch scoring, frequency power counting, WAV dumping, howling suppression, reverb, amplitude
 * change, and conversion to the configured output format. The public delegates are wired to their
 * processors as the chain is built. Start and stop fan out to the processors and wait on a shared
 * latch. Stop then builds a record summary from the power monitor, frequency counter and dump path
 * and passes it to every record listener.
 */
package com.evmevik.sdk.impl.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.assess.PitchScoreCalculator;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.AmplitudeModifyProcessor;
import com.evmevik.core.engine.syncprocessor.AudioAssessProcessor;
import com.evmevik.core.engine.syncprocessor.AudioFormatConvertProcessor;
import com.evmevik.core.engine.syncprocessor.AudioFrequencyMaxPowerCountProcessor;
import com.evmevik.core.engine.syncprocessor.HowlingSuppressProcessor;
import com.evmevik.core.engine.syncprocessor.PowerMonitorProcessor;
import com.evmevik.core.engine.syncprocessor.ReverbProcessor;
import com.evmevik.core.engine.syncprocessor.WavDataDumpProcessor;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.utils.DebugAssert;
import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.impl.action.AmplitudeControlDelegate;
import com.evmevik.sdk.impl.action.AudioPowerMonitorDelegate;
import com.evmevik.sdk.impl.action.AudioReverbConfigDelegate;
import com.evmevik.sdk.impl.action.HowlingSuppressionControlDelegate;
import com.evmevik.sdk.impl.action.InvokedIdentity;
import com.evmevik.sdk.impl.action.MidiDataListenerImpl;
import com.evmevik.sdk.impl.action.ScoreCalculatorImpl;
import com.evmevik.sdk.impl.earloopback.HuaweiEarLoopbackController;
import com.evmevik.sdk.impl.earloopback.ManufacturerEarLoopbackController;
import com.evmevik.sdk.impl.earloopback.OneplusEarLoopbackController;
import com.evmevik.sdk.impl.earloopback.OppoEarLoopbackController;
import com.evmevik.sdk.impl.earloopback.VivoEarLoopbackController;
import com.evmevik.sdk.impl.earloopback.XiaomiEarLoopbackController;
import com.evmevik.sdk.interfaces.action.MAudioReverbConfig;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.interfaces.config.MAudioDataFormat;
import com.evmevik.sdk.interfaces.config.MAudioProcessConfig;
import com.evmevik.sdk.interfaces.listener.MRecordListener;
import com.evmevik.sdk.interfaces.manager.MAudioProcessManager;
import com.evmevik.sdk.links.LinkUtils;
import com.evmevik.sdk.utils.IsolationThread;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 音频处理器实现
 *
 */
public class AudioProcessManagerImpl extends AbstractStateManager<MAudioProcessConfig> implements MAudioProcessManager, MThreadTaskPoster {

    /**
     * Every task posted through post and postErrorTask, and each blocking per-buffer process call,
     * runs on this one thread; cleanupAfterError cancels whatever is still queued on it.
     */
    public final IsolationThread processThread = new IsolationThread();
    /**
     * Working format for every processor between the two converters: 48000 Hz, one channel, float
     * samples. Only the packet and the final convertor use the configured external format.
     */
    public final MAudioFormat audioFormat = new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT);

    /**
     * A single task object is reused for every buffer; processAudio swaps in the new buffer under
     * the manager lock before running it, so calls cannot overlap on it.
     */
    public final IsolationThread.BlockingTask<ByteBuffer, ProcessDataTask> processTask = new IsolationThread.BlockingTask<>(new ProcessDataTask());

    //耳返
    public ManufacturerEarLoopbackController earLoopbackController;
    /**
     * Set by initProcessors; canStop reads this, wavDumpProcessor and maxPowerCounter without null
     * checks, so a successful prepare must come first.
     */
    public PowerMonitorProcessor powerMonitor;
    public WavDataDumpProcessor wavDumpProcessor;
    public String dumpFilePath;

    /**
     * List order is processing order, because each processor's returned packet is the input to the
     * next one. It is only appended to during prepare and emptied in onRelease.
     */
    public final List<BaseProcessor> processors = new ArrayList<>();
    public final AmplitudeControlDelegate amplitudeControlDelegate = new AmplitudeControlDelegate(this, new InvokedIdentity("AudioProcessManager", "AmplitudeControlDelegate"));
    public final AudioReverbConfigDelegate reverbConfigDelegate = new AudioReverbConfigDelegate(this);
    public final HowlingSuppressionControlDelegate howlingSuppressionDelegate = new HowlingSuppressionControlDelegate(this);
    public final AudioPowerMonitorDelegate powerMonitorDelegate = new AudioPowerMonitorDelegate(this);
    /**
     * Created once with the manager, but added to the chain on every prepare; its frequency powers
     * go into the record summary at stop.
     */
    public final AudioFrequencyMaxPowerCountProcessor maxPowerCounter = new AudioFrequencyMaxPowerCountProcessor(audioFormat);
    /**
     * Running total of origin.limit() over buffers processed while in the running state; it is
     * only logged at stop.
     */
    public long processedByteCount;

    public final List<MRecordListener> recordListeners = new ArrayList<>();
    public final WavDumpListenerImpl wavDumpListener = new WavDumpListenerImpl();
    public final MidiDataListenerImpl midiDataListener = new MidiDataListenerImpl(this);
    public final ScoreCalculatorImpl scoreCalculator = new ScoreCalculatorImpl(this);
    /**
     * One packet is shared by every buffer. canPrepare sets its format, and compute points it at
     * each incoming buffer before the chain runs.
     */
    public final ExternalDataPacket externalDataPacket = new ExternalDataPacket();


    @Override
    public boolean canPrepare(MAudioProcessConfig config, Object lock) {
        Context context = config.getContext();
        MAudioFormat.BitPerSample bitPerSample = config.getAudioDataFormat().getBitPerSample() == MAudioDataFormat.BitPerSample.PCM_16BIT ? MAudioFormat.BitPerSample.PCM_16_BIT : MAudioFormat.BitPerSample.PCM_FLOAT;
        MAudioFormat mAudioFormat = new MAudioFormat(config.getAudioDataFormat().getSampleRate(), config.getAudioDataFormat().getChannelCount(), bitPerSample);
        externalDataPacket.setAudioFormat(mAudioFormat);

        if (!initProcessors(config, mAudioFormat)) {
            return false;
        }

        initEarLoopbackController(context, mAudioFormat);

        return true;
    }

    /**
     * Appends to processors without clearing it first, so it relies on onRelease having emptied
     * the list. Without scoring the chain holds 8 processors; with scoring it holds 9. Processors
     * prepare in list order; the first failure reports an internal error carrying that processor's
     * name and returns false, leaving the earlier ones prepared and still in the list.
     */
    public final boolean initProcessors(MAudioProcessConfig config, MAudioFormat outputAudioFormat) {
        final AudioFormatConvertProcessor preConvertor = new AudioFormatConvertProcessor("PreFormatConvertor", audioFormat);
        processors.add(preConvertor);

        powerMonitor = new PowerMonitorProcessor(config.getContext(), audioFormat);
        processors.add(powerMonitor);
        powerMonitorDelegate.attachMonitor(powerMonitor);

        // Scoring is added only when the flag is set and a score config is present; otherwise the
        // score calculator delegate receives no calculator.
        if (config.isScoreCalculateEnabled() && config.getScoreCalculateConfig() != null) {
            final PitchScoreCalculator.Config scoreCalculateConfig = new PitchScoreCalculator.Config(config.getScoreCalculateConfig().getStartOffset(), config.getScoreCalculateConfig().getEndOffset(), config.getScoreCalculateConfig().getTolerance(), config.getScoreCalculateConfig().getScoreWeight());
            final AudioAssessProcessor calculator = new AudioAssessProcessor(audioFormat, scoreCalculateConfig);
            calculator.setMidiDataCallback(midiDataListener);
            processors.add(calculator);
            scoreCalculator.setCalculator(calculator);
        }

        processors.add(maxPowerCounter);

        //Dump
        final WavDataDumpProcessor dumper = new WavDataDumpProcessor();
        // The dumper is always in the chain, but it is enabled and given an output path only when
        // the echo-cancel flag is set. Otherwise both the dumper path and dumpFilePath are null.
        dumper.setEnabled(config.isEchoCancelEnabled());
        final String filePath = config.isEchoCancelEnabled() ? LinkUtils.buildOutputPath(config.getFilePath(), false) : null;
        dumpFilePath = filePath;
        dumper.setFilePath(filePath);
        dumper.setAudioFormat(audioFormat);
        dumper.addListener(wavDumpListener);
        processors.add(dumper);
        wavDumpProcessor = dumper;

        //消啸
        final HowlingSuppressProcessor howlingSuppressor = new HowlingSuppressProcessor(audioFormat);
        processors.add(howlingSuppressor);
        howlingSuppressionDelegate.setController(howlingSuppressor);

        //混响
        final ReverbProcessor reverbProcessor = new ReverbProcessor(audioFormat);
        processors.add(reverbProcessor);
        reverbConfigDelegate.setReverbConfig(reverbProcessor);

        //音量
        final AmplitudeModifyProcessor amplitudeProcessor = new AmplitudeModifyProcessor();
        processors.add(amplitudeProcessor);
        amplitudeControlDelegate.setModifierConfig(amplitudeProcessor);

        // Converts from the internal working format back to the configured external format, so the
        // result has the layout the caller's buffer expects.
        final AudioFormatConvertProcessor mainTrackPostConvertor = new AudioFormatConvertProcessor("PostFormatConvertor", outputAudioFormat);
        processors.add(mainTrackPostConvertor);

        for (BaseProcessor processor : processors) {
            final ErrorCode errorCode = processor.prepare();
            if (!errorCode.isSuccess()) {
                reportInternalErrorDetail(errorCode.getCodeValue(), processor.getName() + " prepare error!");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds five manufacturer-specific controllers and keeps the first whose start() returns
     * true, trying them in list order. If none starts, the field keeps its previous value, which
     * is null after a stop.
     */
    public final void initEarLoopbackController(Context context, MAudioFormat mAudioFormat) {
        List<ManufacturerEarLoopbackController> controllerList = Arrays.asList(
                new VivoEarLoopbackController(context, mAudioFormat),
                new OppoEarLoopbackController(context, mAudioFormat),
                new HuaweiEarLoopbackController(context, mAudioFormat),
                new XiaomiEarLoopbackController(context, mAudioFormat),
                new OneplusEarLoopbackController(context, mAudioFormat));
        for (int i = 0; i < controllerList.size(); i++) {
            if (controllerList.get(i).start()) {
                earLoopbackController = controllerList.get(i);
                break;
            }
        }
    }

    @Override
    public boolean canStart(Object lock) {
        // Ear loopback is paused while processing runs; canStop resumes it and then stops it.
        if (earLoopbackController != null) {
            earLoopbackController.pause();
        }

        // The latch is sized to the processor count. A failing start returns false at once without
        // waiting. An interrupted wait is only printed, and the start still counts as successful.
        final TraceCountDownLatch latch = new TraceCountDownLatch(getLogTag(), processors.size());
        for (BaseProcessor processor : processors) {
            final ErrorCode errorCode = processor.startWithLatch(latch);
            if (!errorCode.isSuccess()) {
                return false;
            }
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean canStop(Object lock) {

        // Only processors whose canPause() is false are stopped; the latch is sized to that
        // subset, so an empty subset means await returns immediately.
        final List<BaseProcessor> stopList = new ArrayList<>();
        for (BaseProcessor processor : processors) {
            if (!processor.canPause()) {
                stopList.add(processor);
            }
        }

        final TraceCountDownLatch latch = new TraceCountDownLatch(getLogTag(), stopList.size());
        for (BaseProcessor processor : stopList) {
            final ErrorCode errorCode = processor.stopAsync(latch);
            if (!errorCode.isSuccess()) {
                return false;
            }
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Resuming before stopping undoes the pause from canStart. Clearing the field lets the
        // next prepare pick a controller afresh.
        if (earLoopbackController != null) {
            earLoopbackController.resume();
            earLoopbackController.stop();
            earLoopbackController = null;
        }

        // If the dumper never became writable, the summary carries a null path; with echo-cancel
        // off the path is already null.
        if (!wavDumpProcessor.isWritable()) {
            dumpFilePath = null;
        }
        final String dumpPath = dumpFilePath;
        final MRecordListener.RecordInfo recordInfo = new MRecordListener.RecordInfo(dumpPath, null, null, powerMonitor.getAveragePower(), maxPowerCounter.getFrequencyPowers(), null);
        // Under the listeners lock, each listener gets onRecordStarted and then onRecordFinished
        // with the summary and the state lock.
        synchronized (recordListeners) {
            for (int i = 0; i < recordListeners.size(); i++) {
                recordListeners.get(i).onRecordStarted();
                recordListeners.get(i).onRecordFinished(recordInfo, lock);
            }
        }
        MLog.info(getLogTag(), "process data byte size:" + processedByteCount);
        return true;
    }

    @Override
    public void onRelease(Object lock) {
        // Release failures are logged and the loop continues, so every processor gets a release
        // call. Clearing the list lets the next prepare build a fresh chain.
        dumpFilePath = null;
        for (BaseProcessor processor : processors) {
            final ErrorCode errorCode = processor.release();
            if (!errorCode.isSuccess()) {
                MLog.error(getLogTag(), "innerRelease error: " + errorCode.getCodeValue());
            }
        }
        processors.clear();
    }

    @Override
    public void cleanupAfterError() {
        // Pending tasks are cancelled first, so no queued processing reaches processors that are
        // being stopped. Unlike canStop, stop failures are only logged, and neither the listeners
        // nor ear loopback are touched.
        processThread.cancelAll();

        final List<BaseProcessor> stopList = new ArrayList<>();
        for (BaseProcessor processor : processors) {
            if (!processor.canPause()) {
                stopList.add(processor);
            }
        }

        final TraceCountDownLatch latch = new TraceCountDownLatch(getLogTag(), stopList.size());
        for (BaseProcessor processor : stopList) {
            final ErrorCode errorCode = processor.stopAsync(latch);
            if (!errorCode.isSuccess()) {
                MLog.error(getLogTag(), "innerStop in onErrorOccur error: " + errorCode.getCodeValue());
            }
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public  @NonNull String getLogTag() {
        return "AudioProcessManager";
    }

    @Override
    public void post(IsolationThread.Task task, boolean isManagerThread) {
        processThread.post(task);
    }

    @Override
    public void postErrorTask(IsolationThread.Task task, boolean isManagerThread) {
        processThread.postImmediately(task);
    }

    @Override
    public @Nullable MError processAudio(ByteBuffer origin) {

        synchronized (getLock()) {
            if (getError() != null) {
                return getError();
            }
            processTask.getTask().setBuffer(origin);

            processThread.executeBlocking(processTask);
            return MError.SUCCESS;
        }
    }

    @Override
    public MAudioReverbConfig getAudioReverbConfig() {
        return reverbConfigDelegate;
    }

    public class WavDumpListenerImpl implements WavDataDumpProcessor.Listener {
        @Override
        public void onError(ErrorCode errorCode) {
            // Only WRITE_ERROR from the dumper becomes a FILE_WRITING error; all other dump codes
            // are ignored.
            if (errorCode.getCodeValue() == WavDataDumpProcessor.ProcessErrorCode.WRITE_ERROR.getCodeValue()) {
                reportError(MError.FILE_WRITING);
            }
        }
    }

    public class ProcessDataTask extends IsolationThread.ResultTask<ByteBuffer> {

        public ByteBuffer origin;

        /**
         * When the state is not running, the buffer passes through untouched. Otherwise the result
         * is copied into origin up to the smaller of the two limits. For example, a 4096-byte
         * result into a 3840-byte origin copies 3840 bytes, while a shorter result leaves the tail
         * of origin holding input bytes. A ProcessException reports internal error -1 and returns
         * null.
         */
        @Override
        public ByteBuffer compute() {
            DebugAssert.check(origin != null, "");
            if (getState() != StateValue.STATE_RUNNING) {
                return origin;
            }

            processedByteCount += origin.limit();
            try {
                externalDataPacket.setBuffer(origin);

                ExternalDataPacket processResult = externalDataPacket;
                for (int i = 0; i < processors.size(); i++) {
                    processResult = processors.get(i).process(processResult);
                }
                ((Buffer) processResult.getBuffer()).rewind();

                ((Buffer) origin).rewind();
                final int limit = Math.min(processResult.getBuffer().limit(), origin.limit());
                ByteBufferHelper.copy(processResult.getBuffer(), 0, origin, 0, limit);
                ((Buffer) origin).rewind();

            } catch (Processor.ProcessException e) {
                e.printStackTrace();
                reportInternalErrorDetail(-1L, e.getMessage());
                return null;
            }
            return origin;
        }

        public void setBuffer(ByteBuffer buffer) {
            origin = buffer;
        }
    }


}
