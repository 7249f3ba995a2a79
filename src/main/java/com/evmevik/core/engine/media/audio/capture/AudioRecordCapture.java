/*
 * Captures audio from an Android AudioRecord on an audio-priority thread and hands each read to
 * two consumers: the registered data callback and, unless the subclass is passthrough, an
 * ear-loopback path that processes, converts and plays the audio through an AudioTrackWrapper.
 * doInitialize must run before doStart, because it creates the AudioRecord on the capture thread,
 * opens the track, sizes the recycler containers and starts the loopback thread. RecordAction
 * loops on the capture thread, reading and packing capture-sized chunks into captureCache.
 * ProcessAction on the loopback thread takes those chunks, runs the subclass's processBuffer and
 * the format convertor, and repacks the result into render-sized buffers in loopbackCache. The
 * track pulls buffers through getBuffer and returns them through onWritten. Subclasses decide
 * passthrough, processing, configuration, error translation and naming.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.device.AudioDeviceInfoProvider;
import com.evmevik.core.engine.media.audio.format.AudioFormatConvertor;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.media.audio.utils.BiResult;
import com.evmevik.core.engine.media.audio.utils.BlockingTakeCache;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.media.audio.utils.InfinityRecyclerContainer;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.LoopRunnable;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.utils.DebugAssert;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Implements the track's render callback so the track can pull loopback audio, and the
 * data-callback interface so RecordAction can reach the current dataCallback through this object.
 */
abstract class AudioRecordCapture extends AbstractAudioCapture
    implements AudioTrackWrapper.RenderCallback, AudioCaptureDataCallback, CaptureRecordingMonitor.OnRecordingCallback {
  /**
   * Null-object sink. Because onBufferArrived returns false, RecordAction stops delivering a read
   * before it ever asks for a buffer.
   */
  private static class EmptyCallback implements AudioCaptureDataCallback, _Core_{

    @Override
    public boolean onBufferArrived() {
      return false;
    }

    @Override
    public ByteBuffer queryBuffer(int requestSize) {
      return null;
    }

    @Override
    public void onBufferFilled(int size) {

    }
  }

  private final EmptyCallback emptyCallback = new EmptyCallback();

  private AudioTrackWrapper audioTrack;
  private AudioFormatConvertor formatConvertor;
  private CaptureRecordingMonitor recordingMonitor;
  private Config config;

  private AudioRecord audioRecord;
  private int bufferSize;
  private MAudioFormat format;
  private AudioCaptureErrorCallback errorCallback;
  private final MediaThread captureThread = new MediaThread("AudioRecordCaptureThread", Process.THREAD_PRIORITY_AUDIO);
  /**
   * Queue of filled capture-sized holders from the record thread to the loopback thread. Offer
   * results are handled as 0 meaning accepted and -2 meaning full.
   */
  private final BlockingTakeCache<InfinityRecyclerContainer.Holder<ByteBuffer>> captureCache = new BlockingTakeCache<>(5);
  private final MediaThread earLoopbackThread = new MediaThread("EarLoopbackEffect", Process.THREAD_PRIORITY_AUDIO);

  /**
   * Zero interval, so the processing loop runs back to back on the loopback thread, consuming at
   * most one capture chunk per pass.
   */
  private final ProcessAction processAction = new ProcessAction(earLoopbackThread, Time.fromNanos(0), this);
  /**
   * Render-sized holders waiting for the track. processCaptureData fills them and getBuffer drains
   * them.
   */
  private final BlockingTakeCache<InfinityRecyclerContainer.Holder<ByteBuffer>> loopbackCache = new BlockingTakeCache<>(5);
  /**
   * Used only for the handshake in which doStart waits for the first read.
   */
  private final Object lock = new Object();
  private final EarLoopbackLossRateStatistic lossRateStatistic = new EarLoopbackLossRateStatistic();
  private InfinityRecyclerContainer<ByteBuffer> recordContainer;
  private InfinityRecyclerContainer<ByteBuffer> renderContainer;
  /**
   * Holder whose buffer getBuffer returned last. onWritten recycles it back to renderContainer.
   */
  private volatile InfinityRecyclerContainer.Holder<ByteBuffer> renderHolder;
  /**
   * Render holder that is only partly filled. It carries over between processCaptureData calls, so
   * converted data that does not fill a whole render buffer continues on the next pass.
   */
  private volatile InfinityRecyclerContainer.Holder<ByteBuffer> loopbackHolder;

  private RecordAction recordAction;

  /**
   * Set only at the end of a successful doInitialize and cleared by release. doStart, doStop and
   * release all check it first.
   */
  private volatile boolean started = false;
  private volatile boolean capturing = false;
  private volatile AudioCaptureDataCallback dataCallback = emptyCallback;
  /**
   * Last code stored by reportError, already masked to its low 11 bits.
   */
  private int errorCode = 0;

  AudioRecordCapture(){
  }

  /**
   * Returns the last error code stored by reportError, not a byte count.
   */
  @Override public int getBufferSize() {
    return errorCode;
  }

  /**
   * A null callback is replaced by emptyCallback, so dataCallback is never null and RecordAction
   * needs no null check.
   */
  @Override
  public void setDataCallback(AudioCaptureDataCallback callback) {
    if (callback != null) {
      dataCallback = callback;
    } else {
      dataCallback = emptyCallback;
    }
  }

  /**
   * The track reports that the buffer from getBuffer has been written, and its holder goes back to
   * the container for reuse.
   */
  @Override
  public void onWritten(int size) {
    renderHolder.recycle();
  }

  private static class ProcessAction extends LoopRunnable {
    private final AudioRecordCapture owner;

    public ProcessAction(MediaThread thread, Time interval, AudioRecordCapture owner) {
      super(thread, interval);
      this.owner = owner;
    }

    @Override public void doWork() {
      owner.processCaptureData();
    }
  }

  @Override public void setErrorCallback(AudioCaptureErrorCallback callback) {
    errorCallback = callback;
  }

  /**
   * The capture thread is started first because prepareCapture blocks on it. Once the AudioRecord
   * exists, every later failure calls releaseCapture before returning ERROR_FORMAT. getConfig is
   * usable here because prepareCapture has already built the Config.
   */
  @Override public AudioCapture.CaptureError doInitialize(Context context, MAudioFormat format, int source) {
    if (captureThread.canStart()) {
      captureThread.start();
    }
    boolean result = prepareCapture(context, format, source);
    if (!result) {
      return CaptureError.ERROR_FORMAT;
    }
    recordingMonitor = CaptureRecordingMonitor.getInstance(context);
    recordingMonitor.setCallback(this);
    recordingMonitor.setRecordingSession(getConfig().getSessionId());

    this.format = format;
    audioTrack = new AudioTrackWrapper(context);
    // The track may choose a format different from the capture format. A null result means no
    // format the track can play.
    MAudioFormat thatFormat = audioTrack.findBestFormat(this.format);
    if (thatFormat == null) {
      releaseCapture();
      return CaptureError.ERROR_FORMAT;
    }
    result = audioTrack.open(thatFormat, isLowLatency());
    if (!result) {
      releaseCapture();
      return CaptureError.ERROR_FORMAT;
    }
    audioTrack.setRenderCallback(this);

    if (!isPassthrough()) {
      formatConvertor = new AudioFormatConvertor(thatFormat);
      // Example: if the track buffer is 960 frames at 48000 Hz and capture runs at 16000 Hz,
      // interSize is 960*16000/48000 = 320 frames, and the integer division truncates any
      // remainder.
      int renderSize = AudioUtils.toFrameCount(thatFormat, audioTrack.getBufferSize());
      // same duration expressed at the capture sample rate
      int interSize = renderSize * this.format.getSampleRate() / thatFormat.getSampleRate();
      int captureSize = AudioUtils.toByteCount(this.format, interSize);
      recordContainer = new InfinityRecyclerContainer<>(new ByteBufferCreator(captureSize));
      renderContainer = new InfinityRecyclerContainer<>(new ByteBufferCreator(audioTrack.getBufferSize()));
      // The subclass receives both the capture-side and the render-side chunk sizes, so it can set
      // up its processing for exactly this chunk size.
      configureCapture(this.format, interSize, thatFormat, renderSize, captureSize);

      // The loopback thread exists only on the non-passthrough path. canStart keeps a repeated
      // initialize from starting it twice.
      if (earLoopbackThread.canStart()) {
        earLoopbackThread.start();
        earLoopbackThread.postWithDefaultDelay(processAction);
      }
    }
    lossRateStatistic.prepare(this.format.getSampleRate());
    started = true;
    return CaptureError.SUCCESS;
  }

  /**
   * Already capturing returns success at once, and an uninitialized object fails. The track starts
   * before the recorder, and any earlier RecordAction is cancelled so that only one read loop
   * runs.
   */
  @Override
  public CaptureError doStart() {
    if (capturing) {
      return CaptureError.SUCCESS;
    }
    if (!started) {
      return CaptureError.ERROR_CAPTURE;
    }
    if (!audioTrack.start()) {
      return CaptureError.ERROR_CAPTURE;
    }
    if (!startCapture()) {
      return CaptureError.ERROR_CAPTURE;
    }
    if (recordAction != null) {
      recordAction.cancel();
    }
    recordAction = new RecordAction(captureThread, Time.fromNanos(0), AudioRecordCapture.this);
    captureThread.postWithDefaultDelay(recordAction);

    // wait until the record loop has read its first buffer
    try {
      // Blocks the caller until RecordAction's first pass calls notify. An interrupt skips the
      // rest of the wait, and capturing is still set.
      synchronized (lock) {
        lock.wait();
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    capturing = true;
    return CaptureError.SUCCESS;
  }

  /**
   * Read loop on the capture thread. Each pass reads once, feeds the loopback chunking if it is
   * enabled, and then delivers the same bytes to the data callback.
   */
  private static class RecordAction extends LoopRunnable {
    private final ByteBuffer recordBuffer;
    private ByteBuffer outBuffer;
    private final AudioRecordCapture capture;
    /**
     * Separate from the outer loopbackHolder. It holds the capture-sized chunk being filled and
     * persists across reads.
     */
    private InfinityRecyclerContainer.Holder<ByteBuffer> loopbackHolder;

    public RecordAction(@NonNull MediaThread thread, @NonNull Time interval, AudioRecordCapture capture) {
      super(thread, interval);
      this.capture = capture;
      // Sized once from getVolume. For example, a record minimum of 3840 and a track buffer of
      // 1920 give a 1920-byte read buffer.
      recordBuffer = ByteBuffer.allocateDirect(capture.getVolume());
      recordBuffer.order(ByteOrder.nativeOrder());
    }

    @Override public void cancel() {
      super.cancel();
    }

    @Override
    public void doWork() {
      recordBuffer.rewind();
      // Each pass reads at most the buffer's capacity from the AudioRecord into a buffer sized by
      // getVolume(), the smaller of the record and render buffer sizes.
      int error = capture.audioRecord.read(recordBuffer, recordBuffer.capacity());
      DebugAssert.check(error <= capture.bufferSize, "mAudioRecord read error!");
      DebugAssert.check(error == recordBuffer.limit(), "mAudioRecord read error, mBuffer limit error");
      // Until doStart sets capturing, every pass notifies, and this wakes the waiting doStart. The
      // notify comes before the error check, so a failed first read also wakes it.
      if (!capture.capturing) {
        synchronized (capture.lock) {
          capture.lock.notify();
        }
      }
      // A negative read count is reported as error 3, and nothing from this pass is delivered to
      // either consumer.
      if (error < 0) {
        capture.reportError(3);
        return;
      }
      // Limiting to the bytes actually read keeps both copy loops within valid data.
      recordBuffer.limit(error);
      // Splits the read into capture-sized chunks. For example, with captureSize 640, a 1920-byte
      // read yields three full chunks, while a 1000-byte read queues one chunk and leaves 360
      // bytes in loopbackHolder for the next read.
      if (!capture.isPassthrough()) {
        recordBuffer.rewind();
        while (recordBuffer.hasRemaining()) {
          ByteBuffer inputBuffer;
          if (loopbackHolder == null) {
            loopbackHolder = capture.recordContainer.obtain();
            inputBuffer = loopbackHolder.getThing();
            if (inputBuffer == null) {
              break;
            }
            inputBuffer.limit(inputBuffer.capacity());
            inputBuffer.rewind();
          } else {
            inputBuffer = loopbackHolder.getThing();
          }
          if (inputBuffer == null) {
            break;
          }
          final int length = Math.min(recordBuffer.remaining(), inputBuffer.remaining());
          ByteBufferHelper.copy(recordBuffer, recordBuffer.position(), inputBuffer, inputBuffer.position(), length);
          if (!inputBuffer.hasRemaining()) {
            // Counts the chunk in units of getBitPerSample().getBytes(). If that is 2, a 640-byte
            // chunk counts as 320.
            int frames = inputBuffer.limit() / capture.format.getBitPerSample().getBytes();
            // A result of 0 transfers the holder to the cache. A result of -2 means the cache is
            // full, so the chunk is dropped, recycled and counted as lost.
            int ret = capture.captureCache.offer(loopbackHolder);
            if (ret == 0) {
              loopbackHolder = null;
            } else if (ret == -2) {
              capture.lossRateStatistic.addLossSamples(frames);
              loopbackHolder.recycle();
              loopbackHolder = null;
              MLog.warn("AudioRecordCapture", "ear loopback capture cache is full!");
            }
            // Every completed chunk counts toward the total, whether it was queued or dropped, so
            // the loss rate is lost divided by total.
            capture.lossRateStatistic.addTotalSamples(frames);
          }
        }
      }
      // Rewinds so the data callback receives the same bytes from the start.
      recordBuffer.rewind();

      // outBuffer persists across passes, so a callback buffer larger than one read fills over
      // several reads. If onBufferArrived is false or queryBuffer returns null, the rest of this
      // read is not delivered.
      while (recordBuffer.hasRemaining()) {
        if (outBuffer == null) {
          if (!capture.onBufferArrived()) {
            break;
          }
          outBuffer = capture.queryBuffer(recordBuffer.remaining());
          if (outBuffer == null) {
            break;
          }
          outBuffer.limit(outBuffer.capacity());
          outBuffer.rewind();
        }
        int copyLength = Math.min(recordBuffer.remaining(), outBuffer.remaining());
        ByteBufferHelper.copy(recordBuffer, recordBuffer.position(), outBuffer, outBuffer.position(), copyLength);
        if (!outBuffer.hasRemaining()) {
          capture.onBufferFilled(outBuffer.limit());
          outBuffer = null;
        }
      }
    }
  }

  /**
   * Returning true skips the whole loopback path: no convertor, containers, loopback thread or
   * chunking.
   */
  abstract boolean isPassthrough();

  /**
   * Passed to audioTrack.open. Subclasses may override it.
   */
  public boolean isLowLatency() {
    return true;
  }

  /**
   * Per the checks in processCaptureData, the result must hold a non-null buffer with nothing
   * remaining. Its format is what the convertor receives.
   */
  abstract @NonNull
  BiResult<MAudioFormat, ByteBuffer> processBuffer(MAudioFormat format, ByteBuffer buffer);

  /**
   * Called once from doInitialize, with capture-rate frames and bytes (inSize, captureSize) and
   * render-side frames (outSize).
   */
  abstract void configureCapture(MAudioFormat inFormat, int inSize, MAudioFormat outFormat, int outSize, int captureSize);

  /**
   * Maps the masked internal code from reportError to the value passed to the error callback.
   */
  abstract int translateError(int error);

  /**
   * Called from release after both threads have stopped.
   */
  abstract void releaseResources();

  /**
   * Returns false if never initialized. It cancels the read loop, pauses the track and stops the
   * AudioRecord on its thread. The AudioRecord is kept, so doStart can start it again.
   */
  @Override
  public boolean doStop() {
    if (!started) {
      return false;
    }
    if (recordAction != null) {
      recordAction.cancel();
    }
    if (recordingMonitor != null) {
      recordingMonitor.reset();
    }
    audioTrack.pause();
    stopCapture();
    capturing = false;
    return true;
  }

  /**
   * Keeps the low 11 bits. For example, 3 stays 3 and 0x803 also becomes 3. The masked code is
   * stored even if no callback is set.
   */
  public void reportError(int error) {
    errorCode = (0x7ff & error);
    if (errorCallback != null) {
      errorCallback.onError(translateError(errorCode));
    }
  }

  /**
   * The recording monitor's silenced event is reported as internal code 7.
   */
  @Override
  public void onRecordingSilenced(int session) {
    reportError(7);
  }

  /**
   * Called by the track to pull the next render buffer. A null holder or buffer returns null.
   */
  @Override public ByteBuffer getBuffer() {
    // when the cache is full, drop stale buffers down to two
    if (loopbackCache.size() == 5) {
      while (loopbackCache.size() > 2) {
        InfinityRecyclerContainer.Holder<ByteBuffer> holder = loopbackCache.take();
        if (holder != null) {
          holder.recycle();
        }
      }
    }
    // Remembered so that the matching onWritten can recycle it.
    renderHolder = loopbackCache.take();
    if (renderHolder == null) {
      return null;
    }
    ByteBuffer renderBuffer = renderHolder.getThing();
    if (renderBuffer == null) {
      return null;
    }
    // Render buffers are created at the track's buffer size and are queued only when completely
    // full, so the limit should equal that size.
    DebugAssert.check(renderBuffer.limit() == audioTrack.getBufferSize(), "render data size not match!");
    return renderBuffer;
  }

  /**
   * Always accepts, so the track never waits on this source.
   */
  @Override
  public boolean canRender(int size) {
    return true;
  }

  /**
   * Runs PrepareCaptureAction on the capture thread and blocks for its result, so the AudioRecord
   * is created on the thread that later reads, stops and releases it.
   */
  private boolean prepareCapture(Context context, MAudioFormat format, int source) {
    PrepareCaptureAction action = new PrepareCaptureAction(this, context, format, source);
    BlockingAction<Boolean, PrepareCaptureAction> captureAction = new BlockingAction<>("PrepareCaptureAction", captureThread, action);
    captureAction.run();
    return captureAction.getResult();
  }

  private static class PrepareCaptureAction implements Action<Boolean>, _Core_ {
    private Boolean result = false;
    private final AudioRecordCapture capture;
    private final Context context;
    private final MAudioFormat format;
    private final int source;

    PrepareCaptureAction(AudioRecordCapture capture, Context context, MAudioFormat format, int source) {
      this.capture = capture;
      this.context = context;
      this.format = format;
      this.source = source;
    }

    @Override public Boolean getResult() {
      return result;
    }

    /**
     * A negative minimum buffer size is an AudioRecord error value and fails early. Android S and
     * later use the builder, which also takes the Context, while older versions use the
     * constructor.
     */
    @Override public void run() {
      capture.bufferSize = AudioRecord.getMinBufferSize(format.getSampleRate(), MAudioFormat.getChannelInMask(format.getChannels()),
          MAudioFormat.getEncoding(format.getBitPerSample()));
      if (capture.bufferSize < 0) {
        result = false;
        return;
      }
      try {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
          capture.audioRecord = new AudioRecord(source, format.getSampleRate(), MAudioFormat.getChannelInMask(format.getChannels()), MAudioFormat.getEncoding(format.getBitPerSample()),
              capture.bufferSize);
        } else {
          AudioFormat audioFormat =
              new AudioFormat.Builder().setSampleRate(format.getSampleRate()).setChannelMask(MAudioFormat.getChannelInMask(format.getChannels()))
                  .setEncoding(MAudioFormat.getEncoding(format.getBitPerSample())).build();
          AudioRecord.Builder builder = new AudioRecord.Builder();
          builder.setAudioSource(source);
          builder.setAudioFormat(audioFormat);
          builder.setContext(context);
          builder.setBufferSizeInBytes(capture.bufferSize);
          capture.audioRecord = builder.build();
        }
        // An AudioRecord that failed to initialize is released at once, and prepare reports false.
        if (capture.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
          capture.audioRecord.release();
          result = false;
        } else {
          // Stays 0 when there is no routed device or the platform is older than M.
          int deviceId = 0;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo routedDevice = capture.audioRecord.getRoutedDevice();
            if (routedDevice != null) {
              deviceId = routedDevice.getId();
            }
          }
          // Whether a headset is connected is recorded in the Config as the volumeControl flag.
          boolean volumeControl = AudioDeviceInfoProvider.isHeadsetConnected(context);
          capture.config =
              new Config(deviceId, capture.audioRecord.getAudioSessionId(), format, capture.getCaptureName(), volumeControl, source);
          result = true;
        }
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        result = false;
      }
    }

    @Override public String getName() {
      return "PrepareAction";
    }
  }

  abstract String getCaptureName();

  /**
   * Size of each read: the smaller of the recorder's minimum buffer and the track buffer. For
   * example, min(3840, 1920) = 1920.
   */
  @Override
  public int getVolume() {
    return Math.min(bufferSize, audioTrack.getBufferSize());
  }

  private boolean startCapture() {
    BlockingAction<Boolean, StartCaptureAction> captureAction = new BlockingAction<>("StartCaptureAction", captureThread, new StartCaptureAction(this));
    captureAction.run();
    return captureAction.getResult();
  }

  private static class StartCaptureAction implements Action<Boolean>, _Core_ {

    private boolean started;
    private final AudioRecordCapture capture;

    StartCaptureAction(AudioRecordCapture capture) {
      this.capture = capture;
    }

    @Override public Boolean getResult() {
      return started;
    }

    /**
     * If the recorder is already recording, the result is true without restarting it. Otherwise
     * success is judged by the recording state after startRecording.
     */
    @Override
    public void run() {
      if (capture.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
        started = true;
        return;
      }
      capture.audioRecord.startRecording();
      started = capture.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    @Override public String getName() {
      return "StartAction";
    }
  }

  /**
   * Blocks until the stop has run on the capture thread. The stop result is not checked.
   */
  private void stopCapture() {
    BlockingAction<Boolean, StopCaptureAction> captureAction = new BlockingAction<>("StopCaptureAction", captureThread, new StopCaptureAction(this));
    captureAction.run();
  }

  private static class StopCaptureAction implements Action<Boolean>, _Core_ {

    private boolean stopped;
    private final AudioRecordCapture capture;

    public StopCaptureAction(AudioRecordCapture capture) {
      this.capture = capture;
    }

    @Override public Boolean getResult() {
      return stopped;
    }

    @Override
    public void run() {
      capture.audioRecord.stop();
      stopped = capture.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED;
    }

    @Override public String getName() {
      return "StopAction";
    }
  }

  private void releaseCapture() {
    BlockingAction<Void, ReleaseCaptureAction> captureAction = new BlockingAction<>("ReleaseCaptureAction", captureThread, new ReleaseCaptureAction(this));
    captureAction.run();
  }

  private static class ReleaseCaptureAction implements Action<Void>, _Core_ {

    private final AudioRecordCapture capture;

    ReleaseCaptureAction(AudioRecordCapture capture) {
      this.capture = capture;
    }

    @Override public Void getResult() {
      return null;
    }

    /**
     * stop and release run in order, and any exception from either is printed. The finally block
     * clears the reference either way, so a repeated release is a no-op.
     */
    @Override
    public void run() {
      try {
        if (capture.audioRecord != null) {
          capture.audioRecord.stop();
          capture.audioRecord.release();
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        capture.audioRecord = null;
      }
    }

    @Override public String getName() {
      return "ReleaseAction";
    }
  }

  /**
   * Consumes one capture chunk per call. When captureCache holds 5, it discards holders until 2
   * remain, which bounds how far loopback lags behind capture.
   */
  private void processCaptureData() {
    // when the cache is full, drop stale buffers down to two
    if (captureCache.size() == 5) {
      while (captureCache.size() > 2) {
        InfinityRecyclerContainer.Holder<ByteBuffer> holder = captureCache.take();
        if (holder != null) {
          holder.recycle();
        }
      }
    }
    InfinityRecyclerContainer.Holder<ByteBuffer> captureHolder = captureCache.take();
    if (captureHolder == null) {
      return;
    }
    ByteBuffer inputBuffer = captureHolder.getThing();
    if (inputBuffer == null) {
      // A holder without a buffer is recycled and the pass ends.
      captureHolder.recycle();
      return;
    }
    DebugAssert.check(inputBuffer.limit() == inputBuffer.capacity(), "capture cache data miss!");
    // Both checks require processBuffer to consume its whole output before conversion.
    BiResult<MAudioFormat, ByteBuffer> result = processBuffer(format, inputBuffer);
    DebugAssert.check(result.second != null, "must have data!");
    DebugAssert.check(!result.second.hasRemaining(), "data must process complete!");
    ByteBuffer convertBuffer =convertFormat(result);
    DebugAssert.check(!convertBuffer.hasRemaining(), "data must process complete!!");
    convertBuffer.rewind();

    // With the sizes chosen in doInitialize, one converted chunk roughly fills one render buffer.
    // Any shortfall or excess carries over through loopbackHolder.
    while (convertBuffer.hasRemaining()) {
      ByteBuffer renderBuffer;
      if(loopbackHolder == null) {
        loopbackHolder = renderContainer.obtain();
        renderBuffer = loopbackHolder.getThing();
        if (renderBuffer == null) {
          break;
        }
        renderBuffer.limit(renderBuffer.capacity());
        renderBuffer.rewind();
      } else {
        renderBuffer = loopbackHolder.getThing();
      }
      if (renderBuffer == null) {
        break;
      }
      final int length = Math.min(convertBuffer.remaining(), renderBuffer.remaining());
      ByteBufferHelper.copy(convertBuffer, convertBuffer.position(), renderBuffer, renderBuffer.position(), length);
      if (!renderBuffer.hasRemaining()) {
        // Same ownership rule as on the record side: 0 hands the holder to loopbackCache, and -2
        // recycles and drops it.
        int ret = loopbackCache.offer(loopbackHolder);
        if (ret == 0) {
          loopbackHolder = null;
        } else if(ret == -2){
          loopbackHolder.recycle();
          loopbackHolder = null;
          MLog.warn("AudioRecordCapture", "ear loopback renderer cache is full!");
        }
      }
    }

    // The capture holder is recycled only after all of its converted data has been copied out.
    captureHolder.recycle();
  }

  /**
   * formatConvertor exists only on the non-passthrough path, which is the only path that calls
   * this.
   */
  @NonNull private ByteBuffer convertFormat(BiResult<MAudioFormat, ByteBuffer> result) {
    BiResult<MAudioFormat, ByteBuffer> interResult = formatConvertor.process(result);
    DebugAssert.check(interResult.second != null, "data transform error!");
    return interResult.second;
  }

  /**
   * The next three methods forward to whichever dataCallback is current, so RecordAction sees
   * callback changes made while it runs.
   */
  @Override
  public boolean onBufferArrived() {
    return dataCallback.onBufferArrived();
  }

  @Override
  public ByteBuffer queryBuffer(int requestSize) {
    return dataCallback.queryBuffer(requestSize);
  }

  @Override
  public void onBufferFilled(int size) {
    dataCallback.onBufferFilled(size);
  }

  /**
   * The AudioRecord is released through the capture thread before that thread is stopped, since
   * releaseCapture needs the thread running. Subclass resources, the convertor, the track and the
   * statistics follow. When started is false, only the read loop is cancelled.
   */
  @Override
  public void release() {
    if(recordAction != null){
      recordAction.cancel();
    }
    if (started) {
      releaseCapture();
      processAction.cancel();
      captureThread.stopBlocking();
      earLoopbackThread.stopBlocking();
      releaseResources();

      if (formatConvertor != null) {
        formatConvertor.release();
      }
      audioTrack.stop();
      lossRateStatistic.release();
    }
    started = false;
  }

  /**
   * Null until prepareCapture succeeds.
   */
  @Override
  public @Nullable
  Config getConfig() {
    return config;
  }

  @Override
  public double getEarLoopbackLossRate() {
    return lossRateStatistic.getLossRate();
  }

  /**
   * Makes direct, native-order buffers of one fixed capacity for the recycler containers:
   * capture-sized for recordContainer and track-sized for renderContainer.
   */
  private static class ByteBufferCreator implements InfinityRecyclerContainer.ThingCreator<ByteBuffer>, _Core_ {
    private final int capacity;

    public ByteBufferCreator(int capacity) {
      this.capacity = capacity;
    }

    @Override public ByteBuffer create() {
      ByteBuffer buffer = ByteBuffer.allocateDirect(capacity);
      buffer.order(ByteOrder.nativeOrder());
      return buffer;
    }
  }
}
