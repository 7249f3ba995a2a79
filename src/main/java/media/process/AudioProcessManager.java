/*
 * Runs captured PCM audio through a fixed chain of processors and reports recording results when
 * it stops. prepare builds the chain: incoming frames are converted to an internal 48 kHz mono
 * float format, metered, analysed, optionally written to a WAV file, de-howled, given reverb,
 * gain-adjusted and converted back to the configured format. decode hands each buffer to one
 * shared BufferProvider and blocks while taskQueue runs it, so processing happens on the queue and
 * the result is copied back into the caller's buffer. Lifecycle tasks from the base class and
 * failure tasks also go to taskQueue. Four controller delegates are rebound to the new processor
 * instances on every prepare.
 */
package media.process;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.audio.processor.AmplitudeModifyProcessor;
import app.audio.processor.FormatConvertProcessor;
import app.audio.processor.FrequencyMaxPowerProcessor;
import app.audio.processor.HowlingSuppressProcessor;
import app.audio.processor.PowerMonitorProcessor;
import app.audio.processor.ReverbProcessor;
import app.audio.processor.WavFileWriter;

import audio.control.AudioEffectHolder;
import audio.control.AudioPowerDelegate;
import audio.control.AudioReverbDelegate;
import audio.control.InvokedIdentity;
import audio.control.MidiDataDispatcher;
import audio.control.ProcessorHolder;
import audio.control.StateListenerDelegate;

import audio.effects.ReverbController;
import audio.effects.ResultListener;

import pipeline.ResultStatus;

import sync.ActionLatch;

import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;

import util.Check;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.utils.ByteBufferHelper;
import zalnerix.live.sdk.errors.MError;
import zalnerix.live.sdk.interfaces.config.MAudioDataFormat;
import zalnerix.live.sdk.utils.IsolationExecutor;

import filter.AudioFilter;
import filter.CompressorFilter;
import filter.EchoFilter;
import filter.EqualizerFilter;
import filter.LimiterFilter;
import filter.NoiseFilter;

import config.AudioConfig;

import app.decoder.OutputListener;

import log.Logger;

import app.video.AudioProcessor;

import file.FileNameUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioProcessManager extends BaseProcessManager<AudioConfig> implements AudioProcessor, ResultListener {
    /**
     * Executor shared by decode (runBlocking), lifecycle tasks (submit) and failure tasks
     * (enqueue).
     */
    private final IsolationExecutor taskQueue = new IsolationExecutor();
    /**
     * WAV path for the current session; null when recording is disabled, when the writer is not ok
     * at stop, or after release.
     */
    private String outputFile;
    /**
     * Wraps one reusable BufferProvider; decode sets its buffer and runs it blocking under the
     * lock, so only one buffer is in flight at a time.
     */
    private final IsolationExecutor.WaitableTask<ByteBuffer, BufferProvider> bufferHolder;

    /**
     * These four are bound in buildPipeline to the amplitude, reverb, howling and power-monitor
     * processors respectively; levelController is what getConfigNode exposes.
     */
    private final AudioEffectHolder amplitudeController;
    private final AudioReverbDelegate levelController;
    private final ProcessorHolder recorderController;
    private final AudioPowerDelegate formatController;

    /**
     * Frame chain in processing order; appended by buildPipeline and emptied by doRelease.
     */
    private final List<Processor> processors = new ArrayList<>();
    /**
     * First supported filter picked at prepare; it is not in the frame chain and is only started
     * by doStart and stopped, released and cleared by doStop.
     */
    private AudioFilter activeFilter;
    /**
     * Power monitor near the head of the chain; doStop reads its RMS for the output result.
     */
    private PowerMonitorProcessor preConvertor;
    /**
     * Running total of input bytes seen while RUNNING, logged at stop.
     */
    private long processedBytes;
    /**
     * Frequency analysis stage created once in the constructor and added to each new chain; doStop
     * reports its power counts.
     */
    private final FrequencyMaxPowerProcessor rawConvertor;
    private final List<OutputListener> outputListeners = new ArrayList<>();
    /**
     * Working format for every stage between the two converters: 48000 Hz, one channel, float
     * samples.
     */
    private final MAudioFormat audioFormat = new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT);
    private final MidiDataDispatcher statsController;
    private final StateListenerDelegate sizeController;
    private WavFileWriter fileWriter;
    /**
     * Single frame reused by every decode; doPrepare tags it with the configured format.
     */
    private final AudioFrame frameBuffer = new AudioFrame();
    /**
     * Shared listener added to each new WAV writer.
     */
    private final WriteErrorListener writeListener;

    /**
     * Builds the controllers, the long-lived analysis stage and the reusable buffer task; the
     * processor chain itself is only built at prepare.
     */
    public AudioProcessManager(){
        amplitudeController =  new AudioEffectHolder(this,new InvokedIdentity("AudioProcessManager", "AmplitudeControlDelegate"));
        levelController = new AudioReverbDelegate(this);
        recorderController = new ProcessorHolder(this);
        formatController = new AudioPowerDelegate(this);
        rawConvertor = new FrequencyMaxPowerProcessor(audioFormat);
        writeListener = new WriteErrorListener(this);
        bufferHolder = new IsolationExecutor.WaitableTask<>(new BufferProvider(this));

        statsController = new MidiDataDispatcher(this);
        sizeController = new StateListenerDelegate(this);
    }

    /**
     * Failure tasks from the base class arrive here and are enqueued on taskQueue; the sync flag
     * is not used.
     */
    @Override
    public void postToQueue(IsolationExecutor.VoidIsolationTask task, boolean sync) {
        taskQueue.enqueue(task);
    }

    /**
     * Exposes the reverb controller, which buildPipeline binds to the current ReverbProcessor.
     */
    @Override
    public ReverbController getConfigNode() {
        return levelController;
    }

    @Override
    public boolean doPrepare(AudioConfig config, Object object) {
        Context context = config.getContext();
        // Only PCM_16BIT maps to 16-bit samples; any other configured sample type is treated as
        // float. For example 44100 Hz, 2 channels, 16-bit yields MAudioFormat(44100, 2,
        // PCM_16_BIT).
        final MAudioFormat.BitPerSample bitPerSample = (config.getAudioDataFormat().getBitPerSample() == MAudioDataFormat.BitPerSample.PCM_16BIT ? MAudioFormat.BitPerSample.PCM_16_BIT : MAudioFormat.BitPerSample.PCM_FLOAT);
        MAudioFormat finalFormat = new MAudioFormat(config.getAudioDataFormat().getSampleRate(), config.getAudioDataFormat().getChannel(), bitPerSample);
        // The reused frame is tagged with the same configured format the post-convertor converts
        // back to.
        frameBuffer.setFormat(finalFormat);

        // A failed chain returns false before any filter is picked, which makes the base class
        // fail with "Prepare error".
        if(!buildPipeline(config, finalFormat)){
            return false;
        }
        selectActiveProcessor(context, finalFormat);
        return true;
    }

    /**
     * Constructs all five candidates and keeps the first whose isSupported is true, in the fixed
     * order noise, echo, compressor, equalizer, limiter; if none is supported activeFilter keeps
     * its previous value.
     */
    public final void selectActiveProcessor(Context context, MAudioFormat format) {
        List<AudioFilter> filters = Arrays.asList(
                new NoiseFilter(context, format),
                new EchoFilter(context, format),
                new CompressorFilter(context, format),
                new EqualizerFilter(context, format),
                new LimiterFilter(context, format)
        );
        for (int idx = 0; idx < filters.size(); idx++) {
            if (filters.get(idx).isSupported()) {
                activeFilter = filters.get(idx);
                break;
            }
        }
    }

    @NonNull
    @Override
    public String getTag() {
        return "AudioProcessManager";
    }

    @Override
    public void doRelease(Object object) {
        this.outputFile = null;

        // Release failures are only logged, so every processor still gets its release call.
        for (Processor processor : processors) {
            ResultStatus status = processor.release();
            if (!status.isSuccess()) {
                Logger.warn(getTag(), "innerRelease error: " + status.getCodeValue());
            }
        }
        processors.clear();
    }

    @Override
    public boolean doStart(Object object) {
        // The filter is started before the chain; doStop stops and releases it afterwards.
        if (activeFilter != null) {
            activeFilter.start();
        }
        // One latch count per processor, passed to each startWith and awaited before returning
        // true; the first failing startWith returns false at once, without waiting or starting
        // later processors, and an interrupt while waiting is printed and still returns true.
        ActionLatch latch = new ActionLatch(getTag(), processors.size());
        for (Processor processor : processors) {
            ResultStatus status = processor.startWith(latch);
            if (!status.isSuccess()) {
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
    public boolean doStop(Object object) {
        List<Processor> stoppableProcessors = new ArrayList<>();
        for (Processor processor : processors) {
            // Processors flagged by isIllegalStop are left out, and the latch is sized to the rest
            // so the wait counts only the stages asked to stop.
            if (!processor.isIllegalStop()) {
                stoppableProcessors.add(processor);
            }
        }

        ActionLatch latch = new ActionLatch(getTag(), stoppableProcessors.size());
        for (Processor processor : stoppableProcessors) {
            ResultStatus status = processor.stopWith(latch);
            if (!status.isSuccess()) {
                return false;
            }
        }

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Filter teardown happens only after the chain has stopped.
        if (activeFilter != null) {
            activeFilter.stop();
            activeFilter.release();
            activeFilter = null;
        }


        // A writer that does not report ok drops the path, so listeners receive null instead of
        // the file.
        if(!fileWriter.isOk()){
            outputFile = null;
        }

        // 输出后处理
        OutputListener.OutputArgs m = new
                OutputListener.OutputArgs(this.outputFile, null,
                null, this.preConvertor.getRms(),
                this.rawConvertor.getPowerCountValues(),
                null);

        // Each listener gets onReset and then onResult with the path, the power monitor's RMS and
        // the analyser's power counts, all under the list's own lock.
        synchronized (this.outputListeners) {
            for (int idx = 0; idx < this.outputListeners.size(); idx++) {
                outputListeners.get(idx).onReset();
                outputListeners.get(idx).onResult(m, object);
            }
        }

        Logger.info(getTag(), "process data byte size:" + this.processedBytes);
        return true;
    }


    @Override
    public void onErrorOccur() {
        // Pending queue work is cancelled first, then stoppable processors are stopped as in
        // doStop, except that failures are only logged and the remaining stops still run; the
        // filter and output listeners are not touched.
        taskQueue.cancelAll();
        //stop
        List<Processor> stoppableProcessors = new ArrayList<>();
        for (Processor processor : processors) {
            if (!processor.isIllegalStop()) {
                stoppableProcessors.add(processor);
            }
        }

        ActionLatch latch = new ActionLatch(getTag(), stoppableProcessors.size());
        for (Processor processor : stoppableProcessors) {
            ResultStatus status = processor.stopWith(latch);
            if (!status.isSuccess()) {
                // 记录警告但继续执行清理
                Logger.warn(getTag(), "innerStop in onErrorOccur error: " + status.getCodeValue());
            }
        }

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Processors are appended to the list, which only doRelease clears, so each prepare after a
     * release builds a single chain.
     * Order matters because frames pass through in list order: pre-convert, monitor, analysis,
     * writer, howling, reverb, amplitude, post-convert.
     */
    public final boolean buildPipeline(AudioConfig config, MAudioFormat audioFormat) {
        // 前置格式转换器（转换为内部处理格式）
        FormatConvertProcessor preFormatConvertor = new FormatConvertProcessor("PreFormatConvertor", AudioProcessManager.this.audioFormat);
        // The qualified field name selects the internal 48 kHz mono float format; the parameter
        // audioFormat of the same name is the configured one and is used only by the
        // post-convertor.
        processors.add(preFormatConvertor);
        // 实现当前音频电平监听的能力
        preConvertor = new PowerMonitorProcessor(config.getContext(), AudioProcessManager.this.audioFormat);
        processors.add(preConvertor);
        formatController.attachTo(preConvertor);

        // 预录
        if (config.isPreRecordEnabled()) {
            // Pre-recording only calls config.preRecord; no stage is added to the chain for it.
            config.preRecord();
        }

        //频率功率分析
        processors.add(rawConvertor);

        //录制
        WavFileWriter fileWriter = new WavFileWriter();
        // The writer is always in the chain; the enabled flag decides whether it writes, and
        // outputFile is resolved only when recording is on, otherwise null.
        fileWriter.setEnabled(config.isRecordEnabled());
        this.outputFile = (config.isRecordEnabled() ? FileNameUtil.resolvePath(config.getFilePath(), false) : null);
        fileWriter.setFilePath(this.outputFile);
        fileWriter.setFormat(AudioProcessManager.this.audioFormat);
        fileWriter.addListener(writeListener);
        processors.add(fileWriter);
        // Stored so doStop checks isOk on the writer of the current chain.
        this.fileWriter = fileWriter;

        // 啸叫消除
        HowlingSuppressProcessor howlingSuppressProcessor = new HowlingSuppressProcessor(AudioProcessManager.this.audioFormat);
        processors.add(howlingSuppressProcessor);
        recorderController.setCallback(howlingSuppressProcessor);

        //混响
        ReverbProcessor reverbProcessor = new ReverbProcessor(AudioProcessManager.this.audioFormat);
        processors.add(reverbProcessor);
        levelController.setReverb(reverbProcessor);

        //声音音量调整
        AmplitudeModifyProcessor amplitudeControlProcessor = new AmplitudeModifyProcessor();
        processors.add(amplitudeControlProcessor);
        amplitudeController.setEffect(amplitudeControlProcessor);

        //后置格式转换器（内部格式 -> 输出格式）
        FormatConvertProcessor postFormatConvertor = new FormatConvertProcessor("PostFormatConvertor", audioFormat);
        // Last stage converts back to the format doPrepare built from the config.
        processors.add(postFormatConvertor);

        // Prepare runs in chain order and stops at the first failure, which is reported with the
        // stage name; the partly prepared list stays until doRelease clears it.
        for (Processor processor : processors) {
            ResultStatus status = processor.prepare();
            if (!status.isSuccess()) {
                onInternalError(status.getCodeValue(), processor.getStageName() + " prepare error!");
                return false;
            }
        }
        return true;
    }

    /**
     * Once an error is recorded it is returned without touching the buffer; otherwise the buffer
     * is run through the queue and SUCCESS is returned.
     */
    @Nullable
    @Override
    public MError decode(ByteBuffer buffer) {
        // The lock covers both setting the shared provider's buffer and the blocking run, so two
        // callers cannot swap the single buffer slot mid-run.
        synchronized (getLock()) {
            MError smartMicError = getError();
            if (smartMicError != null) {
                return smartMicError;
            }
            this.bufferHolder.getTask().setBuffer(buffer);
            this.taskQueue.runBlocking(bufferHolder);
        }
        return MError.SUCCESS;
    }

    /**
     * Lifecycle tasks from prepare, start, stop and release are submitted to taskQueue, the same
     * queue decode runs on.
     */
    @Override
    public void onResult(IsolationExecutor.VoidIsolationTask task, boolean sync) {
        taskQueue.submit(task);
    }

    /**
     * Maps the writer's notReady status to a FILE_WRITING failure; every other finish status is
     * ignored.
     */
    private static class WriteErrorListener implements WavFileWriter.WriteListener {
        private final AudioProcessManager owner;

        public WriteErrorListener(AudioProcessManager owner) {
            this.owner = owner;
        }

        @Override
        public void onFinished(ResultStatus status) {
            if (status.getCodeValue() == WavFileWriter.WavWriterState.notReadyState.getCodeValue()) {
                this.owner.failWithError(MError.FILE_WRITING);
            }
        }
    }

    /**
     * Task run by decode on taskQueue; it holds the caller's buffer and writes the processed
     * result back into it.
     */
    private static class BufferProvider extends IsolationExecutor.BaseIsolationTask<ByteBuffer> {
        private final AudioProcessManager owner;
        private ByteBuffer currentBuffer;

        public BufferProvider(AudioProcessManager owner) {
            this.owner = owner;
        }

        @Override
        public ByteBuffer compute() {
            // decode sets the buffer before each run, so this check fails only if compute runs
            // before any decode call.
            Check.verify(currentBuffer != null, "");
            // Outside RUNNING the buffer passes through unchanged and is not counted.
            if (owner.getState() != ProcessState.STATE_RUNNING) {
                return currentBuffer;
            }

            // limit is counted, not remaining, so a buffer with limit 4096 adds 4096 whatever its
            // position.
            owner.processedBytes += currentBuffer.limit();

            try {
                owner.frameBuffer.setBuffer(currentBuffer);
                AudioFrame current = owner.frameBuffer;
                // Each stage's returned frame feeds the next. Afterwards min(output limit, input
                // limit) bytes are copied from offset 0 into the caller's buffer: with an output
                // of 3840 bytes and an input of 4096, the first 3840 bytes are replaced and the
                // last 256 keep their input values, while a longer output is cut at the input's
                // limit. The Buffer casts bind rewind to Buffer's method rather than the covariant
                // ByteBuffer override that older runtimes lack.
                for (int idx = 0; idx < owner.processors.size(); idx++) {
                    current = owner.processors.get(idx).process(current);
                }

                ((Buffer) current.getBuffer()).rewind();
                // 重置读写位置
                ((Buffer) currentBuffer).rewind();
                // 获取输出大小
                int writeSize = Math.min(current.getBuffer().limit(), currentBuffer.limit());
                // 复制有效数据
                ByteBufferHelper.copyBuffer(current.getBuffer(), 0, currentBuffer, 0, writeSize);
                ((Buffer) currentBuffer).rewind();

                // Rewound again so the caller reads the result from position zero.
                return currentBuffer;
            } catch (zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException e) {
                e.printStackTrace();
                // Reported as an internal error with code -1, which queues a failure task.
                owner.onInternalError(-1, e.getMessage());
                // The null from this path is not checked by decode, which still returns
                // SUCCESS; the internal error shows up on later calls.
                return null;
            }
        }

        public void setBuffer(ByteBuffer buffer) {
            this.currentBuffer = buffer;
        }
    }
}
