/*
 * Runs a live recording session on two media engines: a record engine whose link writes the voice
 * to the config's stream URL, and a music engine whose link plays the accompaniment and reads the
 * record link's PCM source. prepare2 queues the record preparation; when that completes with the
 * record engine started, the music engine is prepared synchronously on the same path. Each prepare
 * task builds a link, prepares its engine, attaches listeners and points the manager's long-lived
 * control delegates at the new link's nodes. Engine callbacks fan out to the listener lists, and
 * music teardown steps the engine through its states until it is released.
 */
package com.evmevik.sdk.impl.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.EngineState;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.controllers.MediaEngine;
import com.evmevik.core.engine.pipeline.nodeinterfaces.MidiDataGenerator;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamDataCallback;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.source.PCMDataSource;
import com.evmevik.core.engine.pipeline.util.MediaPackageDiskCacheUtil;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.sdk.constant.Constants;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.action.AmplitudeControlDelegate;
import com.evmevik.sdk.impl.action.AudioCapoControlDelegate;
import com.evmevik.sdk.impl.action.AudioCaptureDeviceControlDelegate;
import com.evmevik.sdk.impl.action.AudioPowerMonitorDelegate;
import com.evmevik.sdk.impl.action.AudioReverbConfigDelegate;
import com.evmevik.sdk.impl.action.EarLoopbackAdaptiveGainControlDelegate;
import com.evmevik.sdk.impl.action.EarLoopbackAudioReverbConfigDelegate;
import com.evmevik.sdk.impl.action.EarLoopbackCapoControlDelegate;
import com.evmevik.sdk.impl.action.EarLoopbackControlDelegate;
import com.evmevik.sdk.impl.action.EarLoopbackEqualizeConfigDelegate;
import com.evmevik.sdk.impl.action.EarLoopbackHowlingSuppressionControlDelegate;
import com.evmevik.sdk.impl.action.EarLoopbackNoiseSuppressorControlDelegate;
import com.evmevik.sdk.impl.action.InvokedIdentity;
import com.evmevik.sdk.impl.action.ManufacturerAudioEqualizeControlDelegate;
import com.evmevik.sdk.impl.action.ManufacturerAudioReverbControlDelegate;
import com.evmevik.sdk.impl.action.NoiseSuppressControlDelegate;
import com.evmevik.sdk.impl.action.RecordStreamPeriodTruncateControlDelegate;
import com.evmevik.sdk.impl.action.ResetAudioDeviceControlDelegate;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.impl.listeners.RecordFileMeanPowerListener;
import com.evmevik.sdk.impl.listeners.RecordPrioriListener;
import com.evmevik.sdk.interfaces.action.MAudioEffectControllerStatusCallback;
import com.evmevik.sdk.interfaces.action.MResetLiveMusicController;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.interfaces.config.MLiveRecordConfig;
import com.evmevik.sdk.interfaces.listener.MLiveStreamDataListener;
import com.evmevik.sdk.interfaces.listener.MMidiDataListener;
import com.evmevik.sdk.interfaces.listener.MPlayingListener;
import com.evmevik.sdk.interfaces.listener.MRecordListener;
import com.evmevik.sdk.interfaces.listener.MSeekListener;
import com.evmevik.sdk.interfaces.listener.MStreamDurationListener;
import com.evmevik.sdk.interfaces.manager.MLiveRecordManager;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.links.LinkBuilderFactory;
import com.evmevik.sdk.links.RecordLinkBuilder;
import com.evmevik.sdk.utils.IsolationThread;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 口播和伴奏播放控制器
 */
@SuppressWarnings({"WeakerAccess", "DanglingJavadoc", "unused"})
public class LiveRecordManagerImpl
    extends AbstractMultipleEngineManager<MLiveRecordConfig>
    implements
    MLiveRecordManager,
    MThreadTaskPoster,
    MAudioEffectControllerStatusCallback {
  // The record, duration and seek deques are iterated here without a lock, relying on the deque's
  // weakly consistent iterators. playingListeners is a plain ArrayList and is iterated here only
  // inside listenerLock.
  public LinkedBlockingDeque<MRecordListener> recordListeners;
  public LinkedBlockingDeque<MStreamDurationListener> streamDurationListeners;
  public LinkedBlockingDeque<MSeekListener> seekListeners;
  public ArrayList<MPlayingListener>          playingListeners;
  public Object                               listenerLock;
  // These collect the recording's mean power and priori. bindMusicDelegates hooks them to the
  // record link, and notifyRecordComplete reads them into the RecordInfo it sends out.
  public RecordFileMeanPowerListener          meanPowerListener;
  public RecordPrioriListener                 prioriListener;
  // Bound to the record link's output renderer during record preparation. It forwards each
  // rendered PCM block to the live stream listeners.
  public LiveStreamDataOutputDelegate         liveStreamOutput;
  // Bound to the record link's MIDI generator. It posts each MIDI block to the MIDI listeners on a
  // task.
  public MidiDataListenerDelegate midiDataListenerDelegate;

  // prepare2 creates recordEngine lazily and reuses it on later calls. createMusicEngine replaces
  // musicEngine and releaseMusicEngine clears it, so the field is null between a release and the
  // next create.
  public MediaEngine recordEngine;
  public MediaEngine musicEngine;
  // Each builder is stored only after its link has built and its engine has prepared, so a failed
  // prepare leaves the earlier value in place. getRecordPcmSource, onStatusChanged and
  // notifyRecordComplete dereference recordLinkBuilder, so a record prepare must have succeeded
  // before any of them runs.
  public RecordLinkBuilder recordLinkBuilder;
  public RecordLinkBuilder musicLinkBuilder;

  // The constructor creates every control delegate once. bindRecordDelegates, bindMusicDelegates
  // and onStatusChanged then point them at nodes of the current links, so the same delegate
  // objects outlive any rebuild of a link.
  public RecordStreamPeriodTruncateControlDelegate periodTruncateControl;
  public AudioPowerMonitorDelegate audioPowerMonitor;
  public EarLoopbackControlDelegate earLoopbackControl;
  public AmplitudeControlDelegate earMonitorAmplitudeControl;
  public EarLoopbackAdaptiveGainControlDelegate earAdaptiveGainControl;
  public AudioCaptureDeviceControlDelegate audioCapoDeviceControl;
  public EarLoopbackEqualizeConfigDelegate earEqualizeConfig;
  public EarLoopbackAudioReverbConfigDelegate earReverbConfig;
  public EarLoopbackCapoControlDelegate earCapoControl;
  public ResetAudioDeviceControlDelegate resetAudioDeviceControl;
  public EarLoopbackNoiseSuppressorControlDelegate earNoiseSuppressorControl;
  public EarLoopbackHowlingSuppressionControlDelegate earHowlingSuppressionControl;
  public EarLoopbackAdaptiveGainControlDelegate earAdaptiveGainMonitor;
  public AmplitudeControlDelegate musicAmplitudeControl;
  public AmplitudeControlDelegate monitorAmplitudeControl;
  public AmplitudeControlDelegate accompanyAmplitudeControl;
  public AmplitudeControlDelegate micAmplitudeControl;
  public AmplitudeControlDelegate earAmplitudeControl;
  public AmplitudeControlDelegate mixAmplitudeControl;
  public ManufacturerAudioReverbControlDelegate manufacturerReverbControl;
  public ManufacturerAudioEqualizeControlDelegate manufacturerEqualizeControl;
  // In bindMusicDelegates the four capo delegates take, in this order, the music link's singer
  // capo, backing capo, capo output and capo controller.
  public AudioCapoControlDelegate primaryCapoControl;
  public AudioCapoControlDelegate secondaryCapoControl;
  public AudioCapoControlDelegate tertiaryCapoControl;
  public AudioCapoControlDelegate quaternaryCapoControl;
  public AudioReverbConfigDelegate audioReverbConfig;
  public NoiseSuppressControlDelegate noiseSuppressControl;

  /**
   * Delegates and listener lists; the record and music engines are created by prepare.
   */
  public LiveRecordManagerImpl() {
    recordListeners = new LinkedBlockingDeque<>();
    streamDurationListeners = new LinkedBlockingDeque<>();
    seekListeners = new LinkedBlockingDeque<>();
    playingListeners = new ArrayList<>();
    listenerLock = new Object();
    meanPowerListener = new RecordFileMeanPowerListener();
    prioriListener = new RecordPrioriListener();
    liveStreamOutput = new LiveStreamDataOutputDelegate();
    midiDataListenerDelegate = new MidiDataListenerDelegate();
    // The MIDI delegate is wired field by field. It needs the manager to post tasks, a lock for
    // its listener list, and a task cache keyed by pooled action.
    midiDataListenerDelegate.manager = this;
    midiDataListenerDelegate.listeners = new ArrayList<>();
    midiDataListenerDelegate.listenerLock = new Object();
    midiDataListenerDelegate.notifyTasks = new HashMap<>();
    // The creator's delegate is set before the pool is constructed, so any action the pool creates
    // is bound to this delegate.
    MidiDataListenerDelegate.MidiDataNotifyAction.MidiDataNotifyActionCreator creator = new MidiDataListenerDelegate.MidiDataNotifyAction.MidiDataNotifyActionCreator();
    creator.delegate = midiDataListenerDelegate;
    midiDataListenerDelegate.actionPool = new CancellableActionPool<>(creator);
    periodTruncateControl = new RecordStreamPeriodTruncateControlDelegate();
    audioPowerMonitor = new AudioPowerMonitorDelegate(this);
    earLoopbackControl = new EarLoopbackControlDelegate();
    earMonitorAmplitudeControl = amplitudeControl("EarMonitorAmplitudeControlDelegate");
    earAdaptiveGainControl = new EarLoopbackAdaptiveGainControlDelegate();
    audioCapoDeviceControl = new AudioCaptureDeviceControlDelegate();
    // When the capture device controller's status changes, it calls back into onStatusChanged,
    // which points the ear loopback delegates at the record link again.
    audioCapoDeviceControl.effectControllerStatusCallback = this;
    earEqualizeConfig = new EarLoopbackEqualizeConfigDelegate();
    earReverbConfig = new EarLoopbackAudioReverbConfigDelegate() {};
    earCapoControl = new EarLoopbackCapoControlDelegate();
    resetAudioDeviceControl = new ResetAudioDeviceControlDelegate(this);
    earNoiseSuppressorControl = new EarLoopbackNoiseSuppressorControlDelegate();
    earHowlingSuppressionControl = new EarLoopbackHowlingSuppressionControlDelegate() {};
    earAdaptiveGainMonitor = new EarLoopbackAdaptiveGainControlDelegate();
    musicAmplitudeControl = amplitudeControl("MusicAmplitudeControlDelegate");
    monitorAmplitudeControl = amplitudeControl("MonitorAmplitudeControlDelegate");
    accompanyAmplitudeControl = amplitudeControl("AccompanyAmplitudeControlDelegate");
    micAmplitudeControl = amplitudeControl("MicAmplitudeControlDelegate");
    earAmplitudeControl = amplitudeControl("EarAmplitudeControlDelegate");
    mixAmplitudeControl = amplitudeControl("MixAmplitudeControlDelegate");
    manufacturerReverbControl = new ManufacturerAudioReverbControlDelegate();
    manufacturerEqualizeControl = new ManufacturerAudioEqualizeControlDelegate();
    primaryCapoControl = new AudioCapoControlDelegate();
    secondaryCapoControl = new AudioCapoControlDelegate();
    tertiaryCapoControl = new AudioCapoControlDelegate();
    quaternaryCapoControl = new AudioCapoControlDelegate();
    audioReverbConfig = new AudioReverbConfigDelegate(this);
    noiseSuppressControl = new NoiseSuppressControlDelegate();
  }

  // Builds an amplitude delegate bound to this manager. Its InvokedIdentity pairs getTag() with
  // the given name, for example "MicAmplitudeControlDelegate", so the delegates differ only by
  // that name.
  private AmplitudeControlDelegate amplitudeControl(String name) {
    return new AmplitudeControlDelegate(this, new InvokedIdentity(getTag(), name));
  }


  // Stream info comes only from the music link. The record engine, or any other engine, gets null.
  @Override
  public StreamInfoListProvider getStreamInfoProvider(
      @NonNull final MediaEngine engine) {
    return musicEngine == engine ? musicLinkBuilder.getStreamInfoList() : null;
  }

  @Override
  public void onBeforeStart() {
    MLog.e( getLogTag(),
            "onPlayEnd(): listeners = " + seekListeners.size() );
    super.onBeforeStart();

    // playingListeners is a non-concurrent list, so the walk over it stays inside listenerLock.
    synchronized (listenerLock) {
      for (final MPlayingListener listener : playingListeners) {
        listener.onPlayingCompleted();
      }
    }
  }

  // Listeners receive the elapsed time in milliseconds, not currentPosition. The index loop under
  // listenerLock creates no iterator on each progress tick.
  @Override
  public void onProgressChanged(
          @NonNull final Time time,
          @NonNull final Time currentPosition) {
    super.onProgressChanged( time, currentPosition );
    synchronized (listenerLock) {
      for (int i = 0; i < playingListeners.size(); i++) {
        playingListeners.get( i ).onPlayingPositionChanged( time.toMillis() );
      }
    }
  }

  // Dispatch is by engine identity. A stop of the music engine goes to every playing listener with
  // the user data, and a stop of the record engine produces the record result. Any other engine
  // gets only the base handling.
  @Override
  public void onEngineStopped(
      @NonNull final MediaEngine engine, @Nullable final Object userData) {
    super.onEngineStopped( engine, userData );
    MLog.e( getLogTag(),
            "onComplete(): listeners = " + playingListeners.size() );
    if (engine == musicEngine) {
      synchronized (listenerLock) {
        for (MPlayingListener listener : playingListeners) {
          listener.onPlayingStarted( userData );
        }
      }
    }
    else if (engine == recordEngine) {
      // This throws IllegalArgumentException if the recorded file does not exist on disk.
      notifyRecordComplete( userData );
    }
  }

  // With no music engine this returns at once. Otherwise the engine goes to removeEngine and the
  // field is cleared, so getMusicEngine returns null afterwards and the pause and resume tasks
  // skip their work.
  public final void releaseMusicEngine() {
    if (musicEngine == null) {
      return;
    }
    MediaEngine mediaEngine = musicEngine;
    removeEngine( mediaEngine );
    musicEngine = null;
  }

  /**
   * 销毁音乐引擎
   */
  public final void destroyMusicEngine(
      @Nullable final DestroyEngineCallback callback,
      final boolean waitCompleted) {
    // The task captures musicEngine as it is now; with no engine, it calls the callback straight
    // away. The task registers itself as a state listener when built, so an error state reached
    // during teardown goes to onEngineError. waitCompleted is passed as runOnThread's second
    // argument.
    final IsolationThread.Task destroyTask = new DestroyEngineTask( this, musicEngine,
                                                                    callback );
    runOnThread( destroyTask, waitCompleted );
  }

  // This throws NullPointerException until a record link is stored. Both music link builders take
  // this source, so the record engine has to be prepared before the music engine.
  public final PCMDataSource getRecordPcmSource(){
    return recordLinkBuilder.getPcmDataSource();
  }

  // Builds one RecordInfo from the record link's file path, output path and max power counts, plus
  // the mean power and priori from the listeners, and gives the same object to every record
  // listener. A missing file throws before any listener is called.
  public final void notifyRecordComplete( final Object userData ){
    final String filePath = recordLinkBuilder.getFilePath();
    final File file = new File(filePath);
    if (!file.exists()) {
      throw new IllegalArgumentException(
          "record file (" + filePath + ") not exist" );
    }
    final int[] power = recordLinkBuilder.getMaxPowerCountMonitor().getMaxPowerCounts();
    final String outputFile = recordLinkBuilder.getOutputPath();

    MRecordListener.RecordInfo recordInfo = new MRecordListener.RecordInfo(filePath, outputFile, null, meanPowerListener.getMeanPower(), power, prioriListener.getPriori());
    for(MRecordListener listener : recordListeners) {
      listener.onRecordFinished(recordInfo, userData);
    }
  }

  /**
   * 创建并准备伴奏音频引擎
   */
  public final void prepareMusicEngine(final MLiveRecordConfig config, final Object userData ){
    // A null or empty accompaniment name skips the music engine completely. Nothing is created and
    // the skip is only logged, so recording goes on without accompaniment.
    if (TextUtils.isEmpty( config.getRecordName() )) {
      MLog.e( getTag(), "Accompany file is not exists, music engine can not to prepare" );
      return;
    }
    // The engine must exist before the task is built, because the task's constructor reads
    // manager.musicEngine. The task then runs on the calling thread, not through runOnThread.
    createMusicEngine();

    final PrepareMusicEngineTask task = new PrepareMusicEngineTask( this, config, userData );
    task.run();
  }

  @Override
  public void onDurationChanged(long microSecond) {
    // The new duration, in microseconds, goes to every stream duration listener after the base
    // handling.
    super.onDurationChanged( microSecond );
    MLog.e( getLogTag(), "notifyStreamDurationChanged(): microsecond = "
        + microSecond + ", listeners = " + streamDurationListeners.size() );

    for (MStreamDurationListener listener : streamDurationListeners) {
      listener.onStreamDurationChanged( microSecond );
    }
  }

  // Copies each rendered PCM block into one reused byte array and passes it to every live stream
  // listener, together with the format's sample rate, channel count and bytes per sample.
  public static class LiveStreamDataOutputDelegate implements StreamDataCallback{

    /**
     * A CopyOnWriteArrayList lets listeners be added or removed from other threads while a frame
     * is being dispatched.
     */
    public final CopyOnWriteArrayList<MLiveStreamDataListener> listeners
        = new CopyOnWriteArrayList<MLiveStreamDataListener>();
    /**
     * The array is reused across frames and its contents are overwritten by the next frame, so a
     * listener that keeps the bytes after the call must copy them.
     */
    public byte[] buffer = new byte[1];

    @Override
    public void onStreamData(
        @NonNull final MAudioFormat audioFormat,
        @NonNull final ByteBuffer data,
        @NonNull final Time streamTime,
        final int sampledCount) {
      // sampledCount is a byte count. A 4096-byte block resizes the initial one-byte array once,
      // and every later 4096-byte block reuses it; only a change in block size allocates again.
      if (buffer.length != sampledCount) {
        buffer = new byte[sampledCount];
        MLog.error( "onAudioFrame",
                "resize array length to " + sampledCount +
                    " maybe cause GC" );
      }

      // Reads bytes 0 to sampledCount from the start of the buffer, whatever its position, then
      // restores the limit, which leaves the position at sampledCount. A sampledCount above the
      // buffer's capacity makes limit throw IllegalArgumentException.
      int oldLimit = data.limit();
      data.rewind();
      data.limit( sampledCount );
      data.get( buffer );
      data.limit( oldLimit );
      for (int i = 0; i < listeners.size(); i++) {
        MLiveStreamDataListener listener = listeners.get( i );
        listener.onStreamData( buffer, audioFormat.getSampleRate(),
                               audioFormat.getChannels(),
                               audioFormat.getBitPerSample().getBytes(), streamTime );
      }
    }
  }

  // Called after an engine's teardown has finished, or at once when there was no engine to tear
  // down.
  public interface DestroyEngineCallback{
    void onDestroy();
  }

  /**
   * 播放结束, 自动销毁引擎
   */
  public static class AutoDestroyMusicEngineListener
      implements
      DestroyEngineCallback ,
      OnProgressListener {

    public final LiveRecordManagerImpl manager;

    private AutoDestroyMusicEngineListener( final LiveRecordManagerImpl manager ) {
      this.manager = manager;
    }

    /**
     * Once teardown has finished, this only detaches the released engine from the manager and
     * clears the field.
     */
    @Override
    public void onDestroy() {
      releaseMusicEngineOf( manager );
    }

    /**
     * When the music engine reports that progress has started, a teardown runs with this listener
     * as its callback and waitCompleted set to true. releaseMusicEngineOf follows once the engine
     * is released.
     */
    @Override
    public void onProgressStart() {
      destroyMusicEngineOf( manager,this,true );
    }

    @Override
    public void onProgressUpdate(Time time) {

    }
  }

  /**
   * Builds the record link on a record engine of its own; the music engine follows once the
   * record engine has started.
   */
  @Override
  public boolean prepare2( MLiveRecordConfig config, @Nullable Object userData ) {
    // Created once, indexed by the current engine count, and reused by later prepare2 calls, so
    // repeated prepares rebuild the link on the same record engine.
    if (recordEngine == null) {
      recordEngine = createEngine( "RecordEngine", engines.size(), false );
    }
    // The task gets the manager, engine and user data through its constructor, and the same values
    // are copied into its own fields, which buildLink and onPrepareCompleted read. The task is
    // queued rather than run, so true only means the preparation was scheduled.
    final PrepareRecordEngineTask task = new PrepareRecordEngineTask( this, recordEngine, userData );
    task.manager = this;
    task.config = config;
    task.engine = recordEngine;
    task.userData = userData;
    runOnThread( task, false );
    return true;
  }

  public final void createMusicEngine() {
    // Each call replaces musicEngine with a new engine. That engine reports effect status changes
    // to onStatusChanged and tears itself down through an AutoDestroyMusicEngineListener.
    musicEngine = createEngine( "MusicEngine",
                                0, true );
    musicEngine.setAudioEffectControllerStatusCallback( this );
    musicEngine.addProgressListener( new AutoDestroyMusicEngineListener( this ) );
  }

  /**
   * 音效控制器状态变化后，把录音链路中的控制器重新绑定到耳返相关的代理
   */
  @Override
  public void onStatusChanged() {
    // Reads recordLinkBuilder directly, so a record link must be prepared first. Only the ear-side
    // and manufacturer delegates are rebound here; the music-side amplitude and capo delegates
    // keep their bindings.
    earAdaptiveGainControl.setAdaptiveGainController( recordLinkBuilder.getAdaptiveGain() );
    earMonitorAmplitudeControl.setModifierConfig( recordLinkBuilder.getGainModifier() );
    earReverbConfig.setReverbConfig( recordLinkBuilder.getReverbOutput() );
    earEqualizeConfig.setEqualizeConfig( recordLinkBuilder.getEqualizeConfig() );
    earCapoControl.setCapoController( recordLinkBuilder.getAccompanyCapo() );
    earNoiseSuppressorControl.setController( recordLinkBuilder.getNoiseGate() );
    manufacturerEqualizeControl.setConfig( recordLinkBuilder.getManufacturerEqualizer() );
    manufacturerReverbControl.setConfig( recordLinkBuilder.getManufacturerReverb() );
    earHowlingSuppressionControl.setController( recordLinkBuilder.getHowlingSuppressor() );
  }

  /**
   * 销毁音乐资源并创建新的音乐资源
   */
  public static class ResetMusicEngineRunnable implements Runnable,
                                                           DestroyEngineCallback{
    /**
     * Both fields must be set before run or onDestroy is called. run takes config's record name as
     * the accompaniment path and passes the whole config to the prepare task.
     */
    public LiveRecordManagerImpl manager;
    public MLiveRecordConfig config;

    @Override
    public void onDestroy() {
      // The stored music link is cleared before the rebuild, because the engine it was built on
      // has been torn down.
      setMusicLinkBuilder(getManager(), null);
      // 销毁之后重建然后播放
      run();
    }

    public final void startMusicEngine(final MediaEngine engine) {
      // Starts the rebuilt engine with a one-count latch. If the start fails, the error goes to
      // reportEngineError from a task posted with true, not from the current thread.
      final ErrorCode errorCode = engine.startWithLatch(
              new TraceCountDownLatch("ResetMusicEngineRunnable", 1));
      if (errorCode.isSuccess()) {
        return;
      }
      getManager().runOnThread(new IsolationThread.Task() {
        @Override
        public void execute() {
          getManager().reportEngineError(engine,
                  errorCode.getCodeValue(), "engine start error", null);
        }
      }, true);
    }

    @Override
    public void run() {
      // The release comes before the name check, so an empty accompaniment name leaves the manager
      // with no music engine at all.
      releaseMusicEngineOf( manager );
      if ( TextUtils.isEmpty( config.getRecordName() ) ) {
        MLog.e( "ResetMusicEngine", "Accompany file is not exists, music engine can not to prepare" );
        return;
      }
      createMusicEngineOf( manager );
      // The engine is prepared synchronously with no user data and is started only if preparation
      // succeeded; otherwise it stays created but not started.
      final PrepareMusicEngineTask task = new PrepareMusicEngineTask(manager,config,null);
      task.run();
      if(task.isSucceeded()) {
        startMusicEngine(getMusicEngine(manager));
      }
    }

    private LiveRecordManagerImpl getManager() {
      return manager;
    }
  }

  public static class ResetLiveMusicControllerDelegate
      implements MResetLiveMusicController{

    /**
     * The prepare tasks see this mapping: outputPath becomes the stream URL and record file path,
     * accompanyFilePath the music file, and sourcePath the optional second play file. An empty
     * sourcePath selects the accompaniment-only music link.
     */
    public static class SimpleLiveRecordConfigImpl implements MLiveRecordConfig{
      public Context context;
      public String accompanyFilePath;
      public String sourcePath;
      public String outputPath;
      @NonNull
      @Override
      public String getStreamUrl() {
        return outputPath;
      }

      @Nullable
      @Override
      public String getRecordName() {
        return accompanyFilePath;
      }

      @Override
      @Nullable
      public String getBackupUrl() {
        return sourcePath;
      }

      @NonNull
      @Override
      public Context getContext() {
        return context;
      }
    }
  }

  // Receives MIDI blocks from the record link's generator and delivers them to MIDI listeners on a
  // posted task, reusing pooled actions and keeping one task per action.
  public static class MidiDataListenerDelegate
          implements MidiDataGenerator.MidiDataCallback {
    public LiveRecordManagerImpl manager;
    public ArrayList<MMidiDataListener> listeners;
    public Object listenerLock;
    /**
     * An unsynchronized HashMap that only onMidiData touches. It is keyed by action, so a reused
     * pooled action finds the task already made for it.
     */
    public Map<MidiDataNotifyAction, MidiDataNotifyTask> notifyTasks;
    public CancellableActionPool<Void> actionPool;

    @Override
    public void onMidiData(@NonNull final ByteBuffer midiData, @NonNull Time startTime,
                           @NonNull final Time endTime) {
      // Each callback fills a pooled action before posting: the MIDI bytes are copied into the
      // action's int array, and the start and end times are set on its fields.
      MidiDataNotifyAction notifyAction = actionPool.obtain();
      notifyAction.copyMidiData(midiData);
      notifyAction.setEndTime(endTime);
      notifyAction.setStartTime(startTime);
      MidiDataNotifyTask notifyTask = notifyTasks.get(notifyAction);
      if(null == notifyTask) {
        notifyTask = new MidiDataNotifyTask();
        notifyTask.setAction(notifyAction);
        notifyTasks.put(notifyAction,notifyTask);
      }
      // The task is posted with false as runOnThread's second argument and runs the action later.
      manager.runOnThread( notifyTask, false );
    }

    public static class MidiDataNotifyAction extends CancellableActionPool.CancellableAction<Void>{

      /**
       * Both times start at zero. setStartTime and setEndTime overwrite them in place through
       * getTime().set for each use of the action.
       */
      public final MNanosecond startTime = MNanosecond.fromNanoseconds(0L);
      public final MNanosecond endTime = MNanosecond.fromNanoseconds(0L);
      /**
       * This array grows but never shrinks, so only its first dataLength entries belong to the
       * current block. Listeners receive both the array and dataLength.
       */
      public int[] midiData = new int[1];
      public int dataLength = 0;
      public final MidiDataListenerDelegate delegate;

      public MidiDataNotifyAction(final MidiDataListenerDelegate delegate) {
        this.delegate = delegate;
      }

      @Override
      public void execute() {
        // Listeners are called while listenerLock is held, so any change to the list that takes
        // the same lock waits until the dispatch ends.
        synchronized (delegate.listenerLock) {
          for (int i = 0; i < delegate.listeners.size(); i++) {
            delegate.listeners.get(i).onMidiData(midiData, dataLength, startTime, endTime);
          }
        }
      }

      public void setEndTime(@NonNull final Time endTime) {
        this.endTime.getTime().set(endTime);
      }

      public void copyMidiData(@NonNull final ByteBuffer midiData) {
        // The buffer is read as 32-bit ints. A 12-byte limit gives dataLength 3, read from byte
        // offsets 0, 4 and 8 with absolute getInt in the buffer's byte order. A 10-byte limit
        // gives 2 and drops the last two bytes.
        dataLength = midiData.limit() >> 2;
        if(dataLength > this.midiData.length) {
          this.midiData = new int[dataLength];
        }
        // rewind only resets the position; the absolute getInt reads below do not depend on it.
        midiData.rewind();
        for (int i = 0; i < dataLength << 2; i += 4) {
          this.midiData[i>>2] = midiData.getInt(i);
        }
      }

      public void setStartTime(@NonNull final Time startTime) {
        this.startTime.getTime().set(startTime);
      }

      @Override
      public String getName() {
        return "MidiDataNotifyAction";
      }

      public static class MidiDataNotifyActionCreator implements CancellableActionPool.CancellableActionCreator<Void>{
        /**
         * The pool calls create for new actions, so this delegate must be set before the pool
         * hands out its first action.
         */
        public MidiDataListenerDelegate delegate;

        @Override
        public CancellableActionPool.CancellableAction<Void> create() {
          return new MidiDataNotifyAction( delegate );
        }
      }
    }

    /**
     * A posted wrapper that runs its action. The private constructor means only enclosing code
     * creates these, one for each cached action.
     */
    public static class MidiDataNotifyTask extends IsolationThread.Task{
      public MidiDataNotifyAction action;

      private MidiDataNotifyTask() {
      }

      @Override
      public void execute() {
        action.run();
      }

      public void setAction(final MidiDataNotifyAction action) {
        this.action = action;
      }
    }
  }

  // Tears down one engine by moving it from whatever state it is in towards release, one step per
  // pass, then calls the callback.
  public static class DestroyEngineTask extends IsolationThread.Task
      implements EngineState.StateListener {
    public final MediaEngine engine;
    public final LiveRecordManagerImpl manager;
    public final DestroyEngineCallback callback;

    private DestroyEngineTask(
            final LiveRecordManagerImpl manager,
            @Nullable final MediaEngine engine, final DestroyEngineCallback callback) {
      this.manager = manager;
      this.engine = engine;
      {
        if (engine != null) {
          engine.addStateListener( this );
        }
      }
      this.callback = callback;
    }

    @Override
    public void onStateChanged(final State.StateValue from, final State.StateValue to) {
      // Only a transition into the error state is forwarded, with the engine's own error code.
      if (to == State.StateValue.STATE_ERROR) {
        manager.onEngineError(engine, engine.getErrorCode().getCodeValue(),
                "Engine state error",
                null);
      }
    }

    @Override
    public void execute() {
      // With no engine there is nothing to tear down, so the callback runs at once.
      if (engine == null) {
        callback.onDestroy();
        return;
      }
      // While the engine reports that it can enter the error state, the task returns without
      // tearing down, removing its listener or calling back.
      if (engine.canEnterState( State.StateValue.STATE_ERROR )) {
        return;
      }
      // 释放引擎资源
      final boolean canDestroy = tryDestroyEngine();
      // Each pass takes one step. A false result runs the task again so that the next pass sees
      // the new state. Only a true result removes the listener and calls back, which happens for a
      // released engine or for a state that none of the lists cover.
      if (!canDestroy) {
        run();
        return;
      }
      engine.removeStateListener( this );
      callback.onDestroy();
    }

    /**
     * Maps the current state to one step. For example, RUNNING gives stopAsync and false; if the
     * engine has moved to STOP by the next pass, it gives release and false; and RELEASE finally
     * gives true.
     */
    public final boolean tryDestroyEngine() {
      final List<State.StateValue> releaseStates = Collections.singletonList(
              State.StateValue.STATE_RELEASE);
      final List<State.StateValue> runningStates = Arrays.asList(
              State.StateValue.STATE_RUNNING,
              State.StateValue.STATE_PAUSE);
      final List<State.StateValue> preparedState = Arrays.asList(
              State.StateValue.STATE_NONE,
              State.StateValue.STATE_PREPARED,
              State.StateValue.STATE_STOP,
              State.StateValue.STATE_STOP_PREVIEW);
      final List<State.StateValue> previewingState = Collections
              .singletonList( State.StateValue.STATE_PREVIEW );

      if (engine.isInStates(releaseStates)) {
        return true;
      }

      if (engine.isInStates(preparedState)) { // 初始状态
        engine.release();
        return false;
      }

      if (engine.isInStates( runningStates )) { // 运行状态是执行停止
        engine.stopAsync(
                new TraceCountDownLatch("DestroyEngineRunnable", 1));
        return false;
      }

      // A previewing engine is first taken out of preview. STOP_PREVIEW is in the prepared list,
      // so a later pass releases it.
      if (engine.isInStates( previewingState )) {
        engine.stopPreview();
        return false;
      }
      return true;
    }
  }

  /**
   * 音乐引擎准备任务
   */
  public static class PrepareMusicEngineTask
      extends
          AbstractMultipleEngineManager.AbstractPrepareTask {
    public final LiveRecordManagerImpl manager;

    public final MLiveRecordConfig config;

    public PrepareMusicEngineTask(
        final LiveRecordManagerImpl manager, final MLiveRecordConfig config, final Object userData) {
      // The base task receives manager.musicEngine as it is at this moment, so createMusicEngine
      // must run before this constructor.
      super( manager, manager.musicEngine, userData, false );
      this.manager = manager;
      this.config = config;
    }

    @Override
    public LinkBuiltErrorCode buildLink() {
      // 1.检查配置
      ConfigChecker.checkLiveRecordConfig( config );

      // Both builders below take the record link's PCM source, which is how the recorded voice
      // reaches the music link; they throw if no record link is stored.
      final RecordLinkBuilder musicLinkBuilder;
      // 2. 创建链路，如果 getBackupUrl 为 null 或空，表示只使用本地文件作为音乐混音输入
      if (TextUtils.isEmpty( config.getBackupUrl() )) {
        musicLinkBuilder = LinkBuilderFactory.newOnlyAccompanyFilePlayBuilder(
            getMusicEngine(manager).getNodeGraph(),
            config.getRecordName(),
            getRecordPcmSourceOf(manager));
      }
      else {
        musicLinkBuilder = LinkBuilderFactory.newBothFilePlayBuilder(
            getMusicEngine(manager).getNodeGraph(),
            config.getRecordName(),
            config.getBackupUrl(),
            getRecordPcmSourceOf(manager) );
      }
      musicLinkBuilder.setGraph( getMusicEngine(manager) );
      // 3. 准备链路
      final LinkBuiltErrorCode linkBuiltErrorCode = musicLinkBuilder.build();
      // On a failed build or prepare, the method returns before listeners, delegates or the stored
      // builder change, so musicLinkBuilder keeps its earlier value.
      if (!linkBuiltErrorCode.isSuccess()) {
        return linkBuiltErrorCode;
      }

      // 4. 准备引擎
      final ErrorCode errorCode = getMusicEngine(manager).prepare();
      if (!errorCode.isSuccess()) {
        return new LinkBuiltErrorCode(errorCode);
      }

      // 5. 设置监听器回调
      attachMusicEngineListeners();

      // 6. 绑定设备代理
      bindMusicDelegates( musicLinkBuilder );

      // 6. 设置Android上下文
      manager.initContext( config.getContext() );
      // 7. 保存已经创建好的伴奏链路
      setMusicLinkBuilder( manager, musicLinkBuilder );
      // Success is signalled by the shared INSTANCE code, not by a new object.
      return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * 将设备控制代理绑定到实际的引擎或设备上
     */
    public final void bindMusicDelegates( final RecordLinkBuilder musicLinkBuilder ) {
      // The mapping is fixed: mic amplitude takes the amplitude modifier, accompany the tempo
      // modifier, mix the delay modifier and ear the volume modifier.
      getMicAmplitudeControl(manager).setModifierConfig(
              musicLinkBuilder.getAmplitudeModifier() );
      getAccompanyAmplitudeControl( manager )
          .setModifierConfig( musicLinkBuilder.getTempoModifier() );
      getMixAmplitudeControl( manager )
          .setModifierConfig( musicLinkBuilder.getDelayModifier() );
      getEarAmplitudeControl( manager )
          .setModifierConfig( musicLinkBuilder.getVolumeModifier() );
      getPrimaryCapoControl( manager )
          .setCapoController( musicLinkBuilder.getSingerCapo() );
      getSecondaryCapoControl( manager )
          .setCapoController( musicLinkBuilder.getBackingCapo() );
      getTertiaryCapoControl( manager )
          .setCapoController( musicLinkBuilder.getCapoOutput() );
      getQuaternaryCapoControl( manager )
          .setCapoController( musicLinkBuilder.getCapoController() );
      // These two hooks are set on the record link, not the music link, so the mean power and
      // priori that notifyRecordComplete reads are gathered only after a music engine has been
      // prepared.
      getRecordLinkBuilder(manager).getPowerMonitor().setPowerListener(
              getMeanPowerListener(manager));
      getRecordLinkBuilder(manager).getAudioPriori().setPrioriListener(
              getPrioriListener(manager));
    }

    /**
     * 注册引擎监听器
     */
    public final void attachMusicEngineListeners() {
      // The music engine gets three listeners. State changes go to the manager's state listener,
      // progress goes to the base class's progress listener, and the record link's PCM source also
      // follows music progress.
      getMusicEngine(manager).addStateListener( new OnStateListenerImpl( manager,
                                                           getMusicEngine(manager) ) );
      getMusicEngine(manager).addProgressListener(
          new AbstractMultipleEngineManager.OnProgressListenerImpl( manager ) );

      getMusicEngine(manager).addProgressListener(
          getRecordLinkBuilder( manager ).getPcmDataSource() );
    }
  }

  // Turns raw engine progress into the time elapsed since the manager's start time. Both fields
  // must be assigned before the first update, and the time object is reused for every update.
  public static class OnProgressListenerImpl implements OnProgressListener {

    public LiveRecordManagerImpl manager;

    public Time time;

    @Override
    public void onProgressStart() {
      manager.onBeforeStart();
    }

    @Override
    public void onProgressUpdate(@NonNull Time currentTime) {
      time.set( currentTime);
      // For example, a current time of 5000 ms with a start time of 2000 ms leaves 3000 ms, which
      // is passed to onProgressChanged together with the current position.
      time.subtractAssign( manager.getStartTime() );
      manager.onProgressChanged( time, manager.getCurrentPosition() );
    }
  }

  /**
   * 录音引擎准备任务
   */
  public static class PrepareRecordEngineTask
      extends
          AbstractMultipleEngineManager.AbstractPrepareTask {
    public LiveRecordManagerImpl manager;
    public MLiveRecordConfig config;
    public MediaEngine engine;
    public Object userData;

    /**
     * The base task runs on the manager, engine and user data handed here; the fields must still be
     * assigned before the task runs.
     */
    protected PrepareRecordEngineTask( final LiveRecordManagerImpl manager, final MediaEngine engine, final Object userData ) {
      super( manager, engine, userData, false );
    }

    @Override
    public void onPrepareCompleted() {
      // After the base completion, the music engine is prepared only if the record engine has
      // started. It uses the same config and user data and runs synchronously on this thread.
      super.onPrepareCompleted();
      if (manager.isEngineStarted(engine)) {
        prepareMusicEngineOf(manager, config, userData);
      }

    }

    @Override
    public LinkBuiltErrorCode buildLink() {
      // 1. 检查配置
      ConfigChecker.checkLiveRecordConfig( config );
      // 2. 创建链路
      MediaPackageDiskCacheUtil.prepareCacheDir( config.getStreamUrl() );
      // The stream URL serves as the record file path: its cache directory is prepared, the link
      // writes audio there, and setRecordFilePathOf receives it. The format is always
      // Constants.defaultAudioFormat.
      final RecordLinkBuilder recordLinkBuilder = LinkBuilderFactory.newLiveRecordBuilder(
          engine.getNodeGraph() );
      recordLinkBuilder.setAudioPath( config.getStreamUrl() );
      recordLinkBuilder.setContext( config.getContext() );
      recordLinkBuilder.setAudioFormat( Constants.defaultAudioFormat );
      final LinkBuiltErrorCode linkBuiltErrorCode = recordLinkBuilder.build();
      // A failed build or prepare returns before listeners, delegates or the stored builder
      // change.
      if (!linkBuiltErrorCode.isSuccess()) {
        return linkBuiltErrorCode;
      }

      // 4. 准备引擎
      final ErrorCode errorCode = engine.prepare();
      if (!errorCode.isSuccess()) {
        return new LinkBuiltErrorCode(errorCode);
      }

      // 5. 设置引擎监听器
      attachRecordEngineListener();

      // 6. 绑定设备代理
      bindRecordDelegates( recordLinkBuilder );

      // 9. 设置Android上下文
      manager.initContext( config.getContext() );
      // 7. 保存录音链路
      setRecordLinkBuilder( manager, recordLinkBuilder );
      // 8. 保存录音文件路径
      setRecordFilePathOf( manager, config.getStreamUrl() );
      return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * 绑定录音链路到可用的代理类
     */
    public final void bindRecordDelegates( final RecordLinkBuilder recordLinkBuilder ) {
      // The record link's noise gate is bound both to the ear noise suppressor and to the general
      // noise suppress delegate. The mix modifier drives the music amplitude delegate, and the
      // echo modifier drives the monitor amplitude delegate.
      getEarLoopbackControl( manager )
          .setController( recordLinkBuilder.getEarLoopbackController() );
      getEarMonitorAmplitudeControl( manager )
          .setModifierConfig( recordLinkBuilder.getGainModifier() );
      getEarAdaptiveGainControl( manager )
          .setAdaptiveGainController( recordLinkBuilder.getAdaptiveGain() );
      getEarReverbConfig( manager )
          .setReverbConfig( recordLinkBuilder.getReverbOutput() );
      getEarEqualizeConfig( manager )
          .setEqualizeConfig(recordLinkBuilder.getEqualizeConfig());
      getEarNoiseSuppressorControl( manager )
              .setController(recordLinkBuilder.getNoiseGate());
      getEarCapoControl( manager )
              .setCapoController(recordLinkBuilder.getAccompanyCapo());
      getManufacturerEqualizeControl(manager)
              .setConfig(recordLinkBuilder.getManufacturerEqualizer());
      getManufacturerReverbControl(manager)
              .setConfig(recordLinkBuilder.getManufacturerReverb());
      getRecordPeriodTruncateControl(manager)
              .addTruncations(getPeriodTruncations(recordLinkBuilder));
      getResetAudioDeviceControl( manager )
          .addControllers( recordLinkBuilder.getResetDeviceControllers() );

      getMusicAmplitudeControl( manager )
          .setModifierConfig( recordLinkBuilder.getMixModifier() );
      getAudioCaptureDeviceControl( manager )
          .setCaptureDeviceController( recordLinkBuilder.getCaptureDevice() );
      getEarHowlingSuppressionControl( manager )
          .setController( recordLinkBuilder.getHowlingSuppressor() );
      getAudioReverbConfig( manager )
          .setReverbConfig( recordLinkBuilder.getReverbConfig() );
      getNoiseSuppressControl( manager )
          .setController( recordLinkBuilder.getNoiseGate() );
      getEarAdaptiveGainMonitor(manager)
          .setAdaptiveGainController(recordLinkBuilder.getAdaptiveGainOutput() );
      getMonitorAmplitudeControl( manager )
          .setModifierConfig( recordLinkBuilder.getEchoModifier() );
      // The data outputs are wired last: rendered PCM goes to the live stream delegate, MIDI to
      // the MIDI delegate, and the output power monitor to the power monitor delegate.
      recordLinkBuilder.getOutputRenderer().setCallback( getLiveStreamOutput(manager) );
      recordLinkBuilder.getMidiDataGenerator().setMidiDataCallback(getMidiDataListenerDelegate(manager));
      getAudioPowerMonitor(manager).attachMonitor(
              recordLinkBuilder.getOutputPowerMonitor());
    }

    /**
     * Always returns two entries, the input truncation followed by the secondary truncation.
     */
    public List<StreamPeriodTruncation> getPeriodTruncations(
            RecordLinkBuilder recordLinkBuilder) {
      return Arrays.asList(recordLinkBuilder.getPeriodTruncationInput(),
              recordLinkBuilder.getSecondaryTruncation());
    }

    public final void attachRecordEngineListener() {
      // A single state listener ties the record engine's state changes to the manager.
      engine.addStateListener( new OnStateListenerImpl( manager,
                                           engine ) );
    }
  }

  // These static accessors give the nested tasks the manager's fields exactly as they are, null
  // included.
  public static EarLoopbackNoiseSuppressorControlDelegate getEarNoiseSuppressorControl(
      LiveRecordManagerImpl manager) {
    return manager.earNoiseSuppressorControl;
  }


  public static AmplitudeControlDelegate getMusicAmplitudeControl(
      LiveRecordManagerImpl manager) {
    return manager.musicAmplitudeControl;
  }

  public static AmplitudeControlDelegate getEarMonitorAmplitudeControl(
      LiveRecordManagerImpl manager) {
    return manager.earMonitorAmplitudeControl;
  }

  public static AudioCaptureDeviceControlDelegate getAudioCaptureDeviceControl(
      LiveRecordManagerImpl manager) {
    return manager.audioCapoDeviceControl;
  }

  public static EarLoopbackHowlingSuppressionControlDelegate getEarHowlingSuppressionControl(
      LiveRecordManagerImpl manager) {
    return manager.earHowlingSuppressionControl;
  }

  public static AudioReverbConfigDelegate getAudioReverbConfig(
      LiveRecordManagerImpl manager) {
    return manager.audioReverbConfig;
  }

  public static NoiseSuppressControlDelegate getNoiseSuppressControl(
      LiveRecordManagerImpl manager) {
    return manager.noiseSuppressControl;
  }

  public static EarLoopbackAdaptiveGainControlDelegate getEarAdaptiveGainMonitor(
      LiveRecordManagerImpl manager) {
    return manager.earAdaptiveGainMonitor;
  }

  public static AmplitudeControlDelegate getMonitorAmplitudeControl(
      LiveRecordManagerImpl manager) {
    return manager.monitorAmplitudeControl;
  }

  public static LiveStreamDataOutputDelegate getLiveStreamOutput(
      LiveRecordManagerImpl manager) {
    return manager.liveStreamOutput;
  }

  public static MidiDataListenerDelegate getMidiDataListenerDelegate(
      LiveRecordManagerImpl manager) {
    return manager.midiDataListenerDelegate;
  }

  public static AudioPowerMonitorDelegate getAudioPowerMonitor(
     LiveRecordManagerImpl manager) {
    return manager.audioPowerMonitor;
  }

  public static PCMDataSource getRecordPcmSourceOf(
      LiveRecordManagerImpl manager) {
    return manager.getRecordPcmSource();
  }

  // Stores the builder, null included, and returns it. ResetMusicEngineRunnable passes null after
  // a teardown.
  public static RecordLinkBuilder setMusicLinkBuilder(
      LiveRecordManagerImpl manager,RecordLinkBuilder linkBuilder ) {
    manager.musicLinkBuilder = linkBuilder;
    return linkBuilder;
  }

  public static EarLoopbackControlDelegate getEarLoopbackControl(
      LiveRecordManagerImpl manager) {
    return manager.earLoopbackControl;
  }

  public static void prepareMusicEngineOf(
      LiveRecordManagerImpl manager,MLiveRecordConfig config, Object userData ) {
    // Runs the music prepare synchronously on the calling thread. An empty accompaniment name
    // makes it a no-op.
    manager.prepareMusicEngine( config,userData );
  }

  public static void releaseMusicEngineOf(
      LiveRecordManagerImpl manager) {
    // Detaches and clears the music engine, if one exists.
    manager.releaseMusicEngine();
  }


  public static void createMusicEngineOf( LiveRecordManagerImpl manager ) {
    manager.createMusicEngine();
  }

  public static MediaEngine getMusicEngine(
      LiveRecordManagerImpl manager) {
    return manager.musicEngine;
  }

  public static RecordLinkBuilder getRecordLinkBuilder(
      LiveRecordManagerImpl manager) {
    return manager.recordLinkBuilder;
  }

  public static void destroyMusicEngineOf(
      LiveRecordManagerImpl manager,@Nullable DestroyEngineCallback callback, boolean waitCompleted) {
    // Queues a teardown of the current music engine, passing waitCompleted through to runOnThread.
    manager.destroyMusicEngine( callback ,waitCompleted);
  }

  public static AmplitudeControlDelegate getMicAmplitudeControl(
      LiveRecordManagerImpl manager) {
    return manager.micAmplitudeControl;
  }

  public static AmplitudeControlDelegate getAccompanyAmplitudeControl(
      LiveRecordManagerImpl manager) {
    return manager.accompanyAmplitudeControl;
  }

  public static AmplitudeControlDelegate getMixAmplitudeControl(
      LiveRecordManagerImpl manager) {
    return manager.mixAmplitudeControl;

  }

  public static AmplitudeControlDelegate getEarAmplitudeControl(
      LiveRecordManagerImpl manager) {
    return manager.earAmplitudeControl;

  }

  public static AudioCapoControlDelegate getPrimaryCapoControl(
      LiveRecordManagerImpl manager) {
    return manager.primaryCapoControl;
  }
  public static AudioCapoControlDelegate getSecondaryCapoControl(
      LiveRecordManagerImpl manager) {
    return manager.secondaryCapoControl;
  }
  public static AudioCapoControlDelegate getTertiaryCapoControl(
      LiveRecordManagerImpl manager) {
    return manager.tertiaryCapoControl;
  }
  public static AudioCapoControlDelegate getQuaternaryCapoControl(
      LiveRecordManagerImpl manager) {
    return manager.quaternaryCapoControl;
  }

  public static EarLoopbackAdaptiveGainControlDelegate getEarAdaptiveGainControl(
      LiveRecordManagerImpl manager) {
    return manager.earAdaptiveGainControl;
  }

  public static EarLoopbackEqualizeConfigDelegate getEarEqualizeConfig(
      LiveRecordManagerImpl manager) {
    return manager.earEqualizeConfig;
  }

  public static EarLoopbackAudioReverbConfigDelegate getEarReverbConfig(LiveRecordManagerImpl manager) {
    return manager.earReverbConfig;
  }

  public static EarLoopbackCapoControlDelegate getEarCapoControl(
      LiveRecordManagerImpl manager) {
    return manager.earCapoControl;
  }

  public static ResetAudioDeviceControlDelegate getResetAudioDeviceControl(
      LiveRecordManagerImpl manager) {
    return manager.resetAudioDeviceControl;
  }

  public static void setRecordFilePathOf( LiveRecordManagerImpl manager,String path ) {
    // Passes the record path to onRecordFilePathSet.
    manager.onRecordFilePathSet( path );
  }

  public static RecordFileMeanPowerListener getMeanPowerListener(LiveRecordManagerImpl manager) {
    return manager.meanPowerListener;
  }

  public static RecordPrioriListener getPrioriListener(LiveRecordManagerImpl manager) {
    return manager.prioriListener;
  }

  public static RecordStreamPeriodTruncateControlDelegate getRecordPeriodTruncateControl(
      LiveRecordManagerImpl manager) {
    return manager.periodTruncateControl;
  }

  public static ManufacturerAudioReverbControlDelegate getManufacturerReverbControl(
          LiveRecordManagerImpl manager) {
    return manager.manufacturerReverbControl;
  }

  public static ManufacturerAudioEqualizeControlDelegate getManufacturerEqualizeControl(
      LiveRecordManagerImpl manager) {
    return manager.manufacturerEqualizeControl;
  }

  public static RecordLinkBuilder setRecordLinkBuilder( LiveRecordManagerImpl manager,
                                            RecordLinkBuilder builder ) {
    // Stores the record link that the PCM source, status rebinding and record completion read.
    manager.recordLinkBuilder = builder;
    return builder;
  }

  public final void onRecordFilePathSet( String path ) {

  }

  @Override
  public void post( IsolationThread.Task task, boolean isManagerThread ) {
    // Posting a task is the same as runOnThread, with the flag passed straight through.
    runOnThread( task, isManagerThread );
  }

  @Override
  public String getTag() {
    return super.getTag();
  }

}
