/*
 * Base manager for one recording session. It owns delegates that wrap controllers taken from a
 * RecordLinkBuilder, and it passes engine events on to the seek, duration, record and playing
 * listeners. attachLinkBuilder has to run before most other members, because bindDelegates,
 * onStatusChanged, getStreamInfoProvider, beforeStop and notifyRecordComplete all read
 * linkBuilder. The package task classes do the preview and seek work, reach the private engine
 * calls through the static dispatch methods, and post their results back with postTask. When
 * recording stops, beforeStop may extract a cover image, then gives every record listener a
 * RecordInfo built from the link's monitors.
 */
package com.evmevik.sdk.impl.manager;

import android.text.TextUtils;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.video.CoverFetcher;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.impl.action.AmplitudeControlDelegate;
import com.evmevik.sdk.impl.action.AudioPowerMonitorDelegate;
import com.evmevik.sdk.impl.action.CameraControlDelegate;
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
import com.evmevik.sdk.impl.action.MidiDataListenerImpl;
import com.evmevik.sdk.impl.action.RecordStreamPeriodTruncateControlDelegate;
import com.evmevik.sdk.impl.action.ResetAudioDeviceControlDelegate;
import com.evmevik.sdk.impl.action.ScoreCalculatorImpl;
import com.evmevik.sdk.impl.action.SurfaceViewControllerDelegate;
import com.evmevik.sdk.impl.action.VideoEffectControllerDelegate;
import com.evmevik.sdk.impl.listeners.RecordFileMeanPowerListener;
import com.evmevik.sdk.impl.listeners.RecordPrioriListener;
import com.evmevik.sdk.interfaces.action.MAudioEffectControllerStatusCallback;
import com.evmevik.sdk.interfaces.action.MCameraController;
import com.evmevik.sdk.interfaces.action.MSurfaceViewImageScaleTypeController;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.interfaces.config.MRecordConfig;
import com.evmevik.sdk.interfaces.listener.MPlayingListener;
import com.evmevik.sdk.interfaces.listener.MRecordListener;
import com.evmevik.sdk.interfaces.listener.MSeekListener;
import com.evmevik.sdk.interfaces.listener.MStreamDurationListener;
import com.evmevik.sdk.interfaces.manager.MRecordManager;
import com.evmevik.sdk.links.RecordLinkBuilder;
import com.evmevik.sdk.utils.FileUtils;
import com.evmevik.sdk.utils.IsolationThread;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * T is the record config type passed on to AbstractSingleEngineManager and MRecordManager. The
 * manager hands itself to several of its delegates and registers itself as the engine's audio
 * effect status callback.
 */
public abstract class AbstractRecordManager<T extends MRecordConfig> extends AbstractSingleEngineManager<T> implements MThreadTaskPoster, MAudioEffectControllerStatusCallback, MRecordManager<T> {

    public SurfaceViewControllerDelegate surfaceViewController;
    public ScoreCalculatorImpl scoreCalculator;
    public EarLoopbackControlDelegate earLoopbackControl;
    public CameraControlDelegate cameraControl;
    public ResetAudioDeviceControlDelegate resetAudioDeviceControl;

    /**
     * A plain ArrayList, not a concurrent one: onProgressUpdate walks it while holding listLock,
     * so code that changes this list should take the same lock.
     */
    public ArrayList<MPlayingListener> playingListeners;
    public SurfaceViewImageScaleTypeControllerDelegate scaleTypeController;
    public RecordStreamPeriodTruncateControlDelegate periodTruncateControl;
    public AmplitudeControlDelegate amplitudeControl;

    public EarLoopbackAudioReverbConfigDelegate audioReverbConfig;
    public EarLoopbackEqualizeConfigDelegate equalizeConfig;
    public EarLoopbackCapoControlDelegate capoControl;
    public EarLoopbackNoiseSuppressorControlDelegate noiseSuppressorControl;
    public EarLoopbackAdaptiveGainControlDelegate adaptiveGainControl;

    public ManufacturerAudioEqualizeControlDelegate manufacturerEqualizeControl;
    public ManufacturerAudioReverbControlDelegate manufacturerReverbControl;
    public EarLoopbackHowlingSuppressionControlDelegate howlingSuppressionControl;
    public VideoEffectControllerDelegate videoEffectController;
    public AudioPowerMonitorDelegate audioPowerMonitor;

    /**
     * These three deques are iterated without any lock. LinkedBlockingDeque iterators are weakly
     * consistent, so a listener added or removed during a notification causes no
     * ConcurrentModificationException, and it may or may not be called in that round.
     */
    public LinkedBlockingDeque<MSeekListener> seekListeners;
    public LinkedBlockingDeque<MStreamDurationListener> streamDurationListeners;
    public LinkedBlockingDeque<MRecordListener> recordListeners;
    public RecordFileMeanPowerListener meanPowerListener;
    public RecordPrioriListener prioriListener;
    public MidiDataListenerImpl midiDataListener;

    /**
     * Guards only playingListeners; the listener deques are iterated without it.
     */
    public Object listLock = new Object();
    /**
     * Holds the result of FileUtils.createCoverPath, not the raw argument. If it is null or empty,
     * beforeStop tries no cover extraction and listeners get a null cover path.
     */
    public String coverPath;
    /**
     * Null until attachLinkBuilder runs, and almost every link-dependent method dereferences it
     * without a check.
     */
    public RecordLinkBuilder linkBuilder;

    /**
     * Empty delegates and listener lists, filled with the link's controllers by attachLinkBuilder;
     * the engine tells this manager when those controllers change.
     */
    public AbstractRecordManager() {
        surfaceViewController = new SurfaceViewControllerDelegate();
        scoreCalculator = new ScoreCalculatorImpl(this);
        earLoopbackControl = new EarLoopbackControlDelegate();
        cameraControl = new CameraControlDelegate();
        resetAudioDeviceControl = new ResetAudioDeviceControlDelegate(this);
        playingListeners = new ArrayList<>();
        scaleTypeController = new SurfaceViewImageScaleTypeControllerDelegate();
        periodTruncateControl = new RecordStreamPeriodTruncateControlDelegate();
        // getTag() is called here, before any subclass constructor body has run, so an override
        // must not rely on subclass fields.
        amplitudeControl = new AmplitudeControlDelegate(this, new InvokedIdentity(getTag(), "AmplitudeControlDelegate"));
        audioReverbConfig = new EarLoopbackAudioReverbConfigDelegate() {};
        equalizeConfig = new EarLoopbackEqualizeConfigDelegate();
        capoControl = new EarLoopbackCapoControlDelegate();
        noiseSuppressorControl = new EarLoopbackNoiseSuppressorControlDelegate();
        adaptiveGainControl = new EarLoopbackAdaptiveGainControlDelegate();
        manufacturerEqualizeControl = new ManufacturerAudioEqualizeControlDelegate();
        manufacturerReverbControl = new ManufacturerAudioReverbControlDelegate();
        howlingSuppressionControl = new EarLoopbackHowlingSuppressionControlDelegate() {};
        videoEffectController = new VideoEffectControllerDelegate();
        audioPowerMonitor = new AudioPowerMonitorDelegate(this);
        seekListeners = new LinkedBlockingDeque<>();
        streamDurationListeners = new LinkedBlockingDeque<>();
        recordListeners = new LinkedBlockingDeque<>();
        meanPowerListener = new RecordFileMeanPowerListener();
        prioriListener = new RecordPrioriListener();
        midiDataListener = new MidiDataListenerImpl(this);
        // This runs last so that every delegate exists before a status change can arrive.
        // onStatusChanged also reads linkBuilder, so it relies on attachLinkBuilder having run
        // before the engine reports a change.
        getMediaEngine().setAudioEffectControllerStatusCallback(this);
    }

    /**
     * The subclass supplies these; bindDelegates passes the list to
     * periodTruncateControl.addTruncations each time it runs.
     */
    public abstract List<StreamPeriodTruncation> getPeriodTruncations();

    // Entry points used by the task classes of this package.
    public static void dispatchSeekFinish(AbstractRecordManager manager, boolean success){
        manager.onSeekFinish(success);
    }

    /**
     * Lets StartPreviewTask reach the private startEnginePreview. The ErrorCode is returned
     * unchecked; the task decides between reporting an error and notifying.
     */
    public static ErrorCode dispatchStartPreview(AbstractRecordManager particularRecordManager) {
        return particularRecordManager.startEnginePreview();
    }

    /**
     * Counterpart for StopPreviewTask; here too the caller inspects the ErrorCode.
     */
    public static ErrorCode dispatchStopPreview(AbstractRecordManager particularRecordManager) {
        return particularRecordManager.stopEnginePreview();
    }

    private ErrorCode startEnginePreview(){
        return getMediaEngine().startPreview();
    }

    private ErrorCode stopEnginePreview(){
        return getMediaEngine().stopPreview();
    }

    @Override
    public StreamInfoListProvider getStreamInfoProvider() {
        // Works only after attachLinkBuilder, because linkBuilder is null before that.
        return linkBuilder.getStreamInfoList();
    }

    @Override
    public void onProgressStart() {
        MLog.e(getLogTag(), "onRecordEnd(): listeners = " + recordListeners.size());
        // The base class handles the start first, and only then does each record listener receive
        // onRecordStarted.
        super.onProgressStart();
        for (MRecordListener listener : recordListeners){
            listener.onRecordStarted();
        }
    }

    @Override
    public void onProgressUpdate(final Time current, Time total) {
        super.onProgressUpdate(current, total);
        // Holding the lock across the whole loop keeps size() and get(index) consistent, provided
        // writers lock too. Positions go out in microseconds: a current time of 1.5 s reaches
        // listeners as 1500000.
        synchronized (listLock){
            for (int index = 0; index < playingListeners.size(); index++) {
                playingListeners.get(index).onPlayingPositionChanged(current.toMicros());
            }
        }
    }

    @Override
    public void beforeStop(Object msg) {
        super.beforeStop(msg);
        MLog.e(getLogTag(), "onComplete(): listeners = " + recordListeners.size());
        // This stays null unless all three checks pass. For example, a set coverPath with an empty
        // output path gives null. Because && short-circuits, extractCover is only attempted once
        // both paths are non-empty.
        String usedCoverPath = null;
        if (!TextUtils.isEmpty(coverPath)
                && !TextUtils.isEmpty(linkBuilder.getOutputPath())
                && CoverFetcher.extractCover(linkBuilder.getOutputPath(), coverPath)) {
            usedCoverPath = coverPath;
        }
        // Listeners get a cover path only when extractCover reported success. notifyRecordComplete
        // throws if the record file is missing, so that failure surfaces from beforeStop.
        notifyRecordComplete(usedCoverPath, msg);
    }

    @Override
    public boolean canStart() {
        // The notification comes before super.canStart(), so duration listeners are told even when
        // starting is then refused.
        notifyStreamDurationChanged(getClipDuration().toMicros());
        return super.canStart();
    }

    @Override
    public void onStatusChanged() {
        // Re-reads only the effect configs and the amplitude modifier from the link. The camera,
        // surface, loopback, scale type, truncation, reset, capo, video and power monitor bindings
        // stay as bindDelegates left them.
        adaptiveGainControl.setAdaptiveGainController(linkBuilder.getAdaptiveGain());
        amplitudeControl.setModifierConfig(linkBuilder.getAmplitudeModifier());
        audioReverbConfig.setReverbConfig(linkBuilder.getReverbConfig());
        equalizeConfig.setEqualizeConfig(linkBuilder.getEqualizeConfig());
        noiseSuppressorControl.setController(linkBuilder.getNoiseSuppressor());
        manufacturerEqualizeControl.setConfig(linkBuilder.getManufacturerEqualizer());
        manufacturerReverbControl.setConfig(linkBuilder.getManufacturerReverb());
        howlingSuppressionControl.setController(linkBuilder.getHowlingSuppressor());
    }

    @Override
    public void post(IsolationThread.Task task, boolean isManagerThread) {
        // Bridges MThreadTaskPoster to the base class postTask, so delegates given this manager
        // queue work on the same threads as the manager's own tasks.
        postTask(task, isManagerThread);
    }

    /**
     * Copies each controller from linkBuilder into its matching delegate. The last two lines
     * register this manager's own listeners on the link's power monitor and priori node;
     * notifyRecordComplete later reads their values into RecordInfo.
     */
    public void bindDelegates(){
        cameraControl.setCameraController(linkBuilder.getCameraController());
        surfaceViewController.setController(linkBuilder.getSurfaceController());
        earLoopbackControl.setController(linkBuilder.getEarLoopbackController());
        amplitudeControl.setModifierConfig(linkBuilder.getAmplitudeModifier());
        scaleTypeController.setController(linkBuilder.getImageScaleType());
        periodTruncateControl.addTruncations(getPeriodTruncations());
        resetAudioDeviceControl.addControllers(linkBuilder.getResetDeviceControllers());
        audioReverbConfig.setReverbConfig(linkBuilder.getReverbConfig());
        equalizeConfig.setEqualizeConfig(getLinkBuilder().getEqualizeConfig());
        capoControl.setCapoController(getLinkBuilder().getCapoController());
        noiseSuppressorControl.setController(getLinkBuilder().getNoiseSuppressor());
        adaptiveGainControl.setAdaptiveGainController(getLinkBuilder().getAdaptiveGain());
        manufacturerEqualizeControl.setConfig(getLinkBuilder().getManufacturerEqualizer());
        manufacturerReverbControl.setConfig(getLinkBuilder().getManufacturerReverb());
        howlingSuppressionControl.setController(getLinkBuilder().getHowlingSuppressor());
        videoEffectController.setController(linkBuilder.getVideoEffectController());
        audioPowerMonitor.attachMonitor(linkBuilder.getPowerMonitor());
        linkBuilder.getPowerMonitor().setPowerListener(meanPowerListener);
        linkBuilder.getAudioPriori().setPrioriListener(prioriListener);
    }

    public void attachLinkBuilder(RecordLinkBuilder provider) {
        // Set first, because both the lines below and bindDelegates read this field.
        this.linkBuilder = provider;
        // The MIDI callback and score calculator are wired only here, so calling bindDelegates on
        // its own does not redo them.
        linkBuilder.getMidiDataGenerator().setMidiDataCallback(midiDataListener);
        scoreCalculator.setCalculator(linkBuilder.getScoreCalculator());

        bindDelegates();
    }

    public MCameraController getCameraController() {
        return cameraControl;
    }

    public RecordLinkBuilder getLinkBuilder() {
        return linkBuilder;
    }

    /**
     * Final, so subclasses cannot change how seek results reach listeners. It is reached from
     * SeekRecordTask through dispatchSeekFinish once the engine seek has returned.
     */
    public final void onSeekFinish(boolean success) {
        MLog.e(getLogTag(), "onSeekFinish(): success = " + success + ", listeners = " + seekListeners.size());
        for (MSeekListener listener : seekListeners){
            listener.onSeekComplete(success);
        }
    }

    public final void notifyRecordComplete(String coverPath, Object msg){
        // The file path must exist on disk, otherwise IllegalArgumentException is thrown before
        // any listener is called. The output path is passed into RecordInfo without a check.
        String recordFilePath = linkBuilder.getFilePath();
        if (!new File(recordFilePath).exists()){
            throw new IllegalArgumentException("record file (" + recordFilePath + ") not exist");
        }

        // The max-power counts, the mean power and the priori value are all read at this moment,
        // so they reflect whatever the monitors and listeners last received.
        int[] positionData = linkBuilder.getMaxPowerCountMonitor().getMaxPowerCounts();
        MRecordListener.RecordInfo recordInfo = new MRecordListener.RecordInfo(recordFilePath, linkBuilder.getOutputPath(),
                coverPath, meanPowerListener.getMeanPower(), positionData, prioriListener.getPriori());

        for (MRecordListener listener : recordListeners){
            listener.onRecordFinished(recordInfo, msg);
        }
    }

    /**
     * The value is in microseconds; canStart supplies it from getClipDuration().toMicros().
     */
    public void notifyStreamDurationChanged(final long microsecond){
        MLog.e(getLogTag(), "notifyStreamDurationChanged(): microsecond = " + microsecond + ", listeners = " + streamDurationListeners.size());
        for (MStreamDurationListener listener : streamDurationListeners){
            listener.onStreamDurationChanged(microsecond);
        }
    }

    public void setCoverPath(String coverPath) {
        // Stores the path derived by FileUtils.createCoverPath, and that derived path is where
        // beforeStop later asks CoverFetcher to write the cover.
        this.coverPath = FileUtils.createCoverPath(coverPath);
    }

    /**
     * Holds the link's ImageScaleTypeController. The static getter lets ScaleTypeUpdateTask read
     * the controller from whichever delegate it is given.
     */
    public static class SurfaceViewImageScaleTypeControllerDelegate implements MSurfaceViewImageScaleTypeController {

        public ImageScaleTypeController controller;

        public static ImageScaleTypeController getController(SurfaceViewImageScaleTypeControllerDelegate delegate) {
            return delegate.controller;
        }

        public void setController(ImageScaleTypeController controller) {
            this.controller = controller;
        }
    }

}
