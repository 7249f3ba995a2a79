/*
 * Holds every option of a combine link as a public field, set through fluent setters that each
 * store one argument and return this so calls can chain, and read back through getters by
 * subclasses as they assemble their node chains. Many setters write to a field whose name differs
 * from the setter's, for example setGain into speed and setLoopEnabled into denoise, so the setter
 * body alone decides which getter later returns a value. saveBuildErrorCode keeps, logs and
 * reports the outcome of each build.
 */
package com.evmevik.sdk.links.combine;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.interfaces.action.MNoiseSuppressController;
import com.evmevik.sdk.links.CombineLinkBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseCombineLinkBuilder implements CombineLinkBuilder {

  public float volume;
  /**
   * Both start at 0; setGain fills speed and setReverbGain fills pitch.
   */
  public float speed = 0.0f, pitch = 0.0f;
  public int filterLevel = 0;
  public int index;
  public int bitrate = 0;
  /**
   * Both start at zero nanoseconds and are replaced as references by setTimeRange, which does not
   * check that start comes before end.
   */
  public Time startTime = Time.fromNanos(0);
  public Time endTime = Time.fromNanos(0);
  /**
   * Final, so setStartTime updates this object through set instead of replacing it, and the
   * reference from getTimeOffset stays the same object.
   */
  public final Time timeOffset = Time.fromNanos(0);

  public boolean audioEnabled;
  public boolean videoEnabled;
  public boolean autoLoop;
  public boolean mixEnabled;
  public boolean silent;
  public boolean mirror;
  public int frameRate;
  public AudioReverbConfig.Parameter reverbParam;
  public int[] selectedIndices;
  public String sourcePath;
  public String accompanyPath;
  public String audioPath;
  public String videoPath;
  public ArrayList<AudioEqualizeConfig.Parameter> equalizeParams;
  public ArrayList<AudioEqualizeConfig.Parameter> secondEqualizeParams;
  public VideoConfiguration videoConfig;
  public List<Pair<Integer, Integer>> cutRanges;
  public boolean loop = false;
  public MNoiseSuppressController.Level noiseLevel;
  /**
   * Starts at 1 and is changed only by setFilterIndex; subclasses pass it to the extractor's
   * setGainWindow.
   */
  public int repeatCount = 1;
  public JSONObject extraParams;
  public NodeGraph graph;
  public Context context;
  public boolean denoise = false;
  /**
   * Starts at LinkBuiltErrorCode.INSTANCE and keeps it until saveBuildErrorCode stores a build
   * result.
   */
  public LinkBuiltErrorCode buildErrorCode = LinkBuiltErrorCode.INSTANCE;
  public String tempDir;

  @Override
  public CombineLinkBuilder setEqualizerParams(ArrayList<AudioEqualizeConfig.Parameter> params) {
    equalizeParams = params;
    return this;
  }

  /**
   * The gain lands in speed, which subclasses pass to the accompaniment decoder's setVolume.
   */
  @Override
  public CombineLinkBuilder setGain(float gain) {
    speed = gain;
    return this;
  }

  /**
   * tempDir becomes the output directory argument of the MediaMuxRenderer the subclasses create.
   */
  @Override
  public CombineLinkBuilder setOutputPath(String outputPath) {
    tempDir = outputPath;
    return this;
  }

  /**
   * accompanyPath is later passed to the extractor's setFlacOutputPath, not used as a decode
   * source.
   */
  @Override
  public CombineLinkBuilder setBackgroundPath(@Nullable String backgroundPath) {
    accompanyPath = backgroundPath;
    return this;
  }

  /**
   * The flag lands in denoise, which subclasses pass to the accompaniment decoder's
   * setCapoEnabled.
   */
  @Override
  public CombineLinkBuilder setLoopEnabled(boolean enabled) {
    denoise = enabled;
    return this;
  }

  @Override
  public CombineLinkBuilder setNoiseSuppressLevel(MNoiseSuppressController.Level level) {
    noiseLevel = level;
    return this;
  }

  /**
   * The value lands in pitch and reaches the extractor's setAmplitudeGain.
   */
  @Override
  public CombineLinkBuilder setReverbGain(float reverbGain) {
    pitch = reverbGain;
    return this;
  }

  /**
   * The flag lands in loop and reaches the extractor's setCapoEnabled.
   */
  @Override
  public CombineLinkBuilder setEchoEnabled(boolean enabled) {
    loop = enabled;
    return this;
  }

  @Override
  public CombineLinkBuilder setEqualizerBands(ArrayList<AudioEqualizeConfig.Parameter> params) {
    secondEqualizeParams = params;
    return this;
  }

  /**
   * The value lands in volume and reaches the extractor's setBeautifyStrength.
   */
  @Override
  public CombineLinkBuilder setPitchShift(float volume) {
    this.volume = volume;
    return this;
  }

  /**
   * The count lands in filterLevel and reaches the accompaniment decoder's setCapoFret.
   */
  @Override
  public CombineLinkBuilder setChannelCount(int channelCount) {
    filterLevel = channelCount;
    return this;
  }

  public String getVideoPath() {
    return videoPath;
  }

  public Context getContext() {
    return context;
  }

  public Time getEndTime() {
    return endTime;
  }

  public NodeGraph getGraph() {
    return graph;
  }

  public MNoiseSuppressController.Level getNoiseLevel() {
    return noiseLevel;
  }

  public String getAccompanyPath() {
    return accompanyPath;
  }

  public String getTempDir() {
    return tempDir;
  }

  public float getPitch() {
    return pitch;
  }

  public String getAudioPath() {
    return audioPath;
  }

  public int getBitrate() {
    return bitrate;
  }

  public ArrayList<AudioEqualizeConfig.Parameter> getSecondEqualizeParams() {
    return secondEqualizeParams;
  }

  public float getVolume() {
    return volume;
  }

  public int[] getSelectedIndices() {
    return selectedIndices;
  }

  public List<Pair<Integer, Integer>> getCutRanges() {
    return cutRanges;
  }

  public AudioReverbConfig.Parameter getReverbParam() {
    return reverbParam;
  }

  public ArrayList<AudioEqualizeConfig.Parameter> getEqualizeParams() {
    return equalizeParams;
  }

  public float getSpeed() {
    return speed;
  }

  public String getSourcePath() {
    return sourcePath;
  }

  /**
   * The path lands in audioPath, which subclasses give to the extractor's setInputPath as its
   * audio source.
   */
  @Override
  public CombineLinkBuilder setAccompanyPath(String path) {
    audioPath = path;
    return this;
  }

  public int getFilterLevel() {
    return filterLevel;
  }

  /**
   * A null here makes the tailor subclass skip its video mux stage.
   */
  @Override
  public CombineLinkBuilder setConfig(JSONObject params) {
    extraParams = params;
    return this;
  }

  public JSONObject getExtraParams() {
    return extraParams;
  }

  /**
   * The flag lands in audioEnabled and reaches the extractor's setBeautifierFlag.
   */
  @Override
  public CombineLinkBuilder setFlipEnabled(boolean enabled) {
    audioEnabled = enabled;
    return this;
  }

  public int getFrameRate() {
    return frameRate;
  }

  @Override
  public CombineLinkBuilder setInputPath(String path) {
    sourcePath = path;
    return this;
  }

  public VideoConfiguration getVideoConfig() {
    return videoConfig;
  }

  public int getIndex() {
    return index;
  }

  public int getRepeatCount() {
    return repeatCount;
  }

  /**
   * The value lands in index and reaches the accompaniment decoder's setTrackIndex; the bitrate
   * field is filled by setBeautyLevel instead.
   */
  @Override
  public CombineLinkBuilder setBitrate(int bitrate) {
    index = bitrate;
    return this;
  }

  public boolean getVideoEnabled() {
    return videoEnabled;
  }

  /**
   * Both times are read by every sub-builder in the subclasses as the range start and end.
   */
  @Override
  public CombineLinkBuilder setTimeRange(Time startTime, Time endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
    return this;
  }

  public boolean getAutoLoop() {
    return autoLoop;
  }

  @Override
  public CombineLinkBuilder setSelectedTracks(int[] indices) {
    selectedIndices = indices;
    return this;
  }

  public boolean getSilent() {
    return silent;
  }

  @Override
  public CombineLinkBuilder setContext(Context context) {
    this.context = context;
    return this;
  }

  public boolean getMirror() {
    return mirror;
  }

  public Time getTimeOffset() {
    return timeOffset;
  }

  public boolean getMixEnabled() {
    return mixEnabled;
  }

  @Override
  public CombineLinkBuilder setMirrorEnabled(boolean enabled) {
    mirror = enabled;
    return this;
  }

  public boolean getLoop() {
    return loop;
  }

  /**
   * The path lands in videoPath, which the record subclass gives to the video muxer's
   * setSourceName.
   */
  @Override
  public CombineLinkBuilder setAudioPath(String path) {
    videoPath = path;
    return this;
  }

  public boolean getDenoise() {
    return denoise;
  }

  public Time getStartTime() {
    return startTime;
  }

  public boolean getAudioEnabled() {
    return audioEnabled;
  }

  /**
   * The pairs land in cutRanges, which only the tailor subclass reads, as the extractor's gain
   * curve.
   */
  @Override
  public CombineLinkBuilder setResolutionPairs(List<Pair<Integer, Integer>> resolutionPairs) {
    cutRanges = resolutionPairs;
    return this;
  }

  /**
   * Stores the code, writes it to MLog and reports it under "link_construction_ret" with type 0
   * and level 100, adding the code's text, the runtime class name and its success flag; the
   * annotation logs the same fields after the call. A null code throws in the MLog line before
   * anything is stored.
   */
  @MethodLogReporter(@Log(code = "link_construction_ret", params = "{tag: $mErrorCode.toString(), className: $getClass().getName(), result: $mErrorCode.isSuccess()}", pointcut = Log.Pointcut.AFTER))
  public void saveBuildErrorCode(LinkBuiltErrorCode errorCode) {
    MLog.info("BaseCombineLinkBuilder", "saveBuildErrorCode：" + errorCode.toString());
    this.buildErrorCode = errorCode;
    StatisticsManager.getInstance().report(new StatisticsLogBuilder("link_construction_ret")
            .setType(0)
            .setLevel(100)
            .putExtra("tag", String.valueOf(buildErrorCode.toString()))
            .putExtra("className", getClass().getName())
            .putExtra("result", String.valueOf(buildErrorCode.isSuccess()))
            .build()
    );
  }

  /**
   * The offset is copied into timeOffset, not startTime; subclasses use it as the source end time
   * of the extractor and video muxer.
   */
  @Override
  public CombineLinkBuilder setStartTime(Time offset) {
    this.timeOffset.set(offset);
    return this;
  }

  /**
   * Must be called before build, since the subclasses call getGraph() without a null check and a
   * null graph throws on the first node.
   */
  public CombineLinkBuilder setGraph(NodeGraph graph) {
    this.graph = graph;
    return this;
  }

  /**
   * The flag lands in mixEnabled and reaches the extractor's setNoiseSuppressEnabled.
   */
  @Override
  public CombineLinkBuilder setDelayEnabled(boolean enabled) {
    mixEnabled = enabled;
    return this;
  }

  /**
   * The flag lands in autoLoop and reaches the extractor's setBeautifierEnabled.
   */
  @Override
  public CombineLinkBuilder setDenoiseEnabled(boolean enabled) {
    autoLoop = enabled;
    return this;
  }

  /**
   * The flag lands in videoEnabled and reaches the extractor's setGainControlEnabled.
   */
  @Override
  public CombineLinkBuilder setAutoGainEnabled(boolean enabled) {
    videoEnabled = enabled;
    return this;
  }

  /**
   * The value lands in frameRate, which the tailor subclass passes to setRepeatCount.
   */
  @Override
  public CombineLinkBuilder setOrientation(int frameRate) {
    this.frameRate = frameRate;
    return this;
  }

  @Override
  public CombineLinkBuilder setReverbParameter(AudioReverbConfig.Parameter parameter) {
    reverbParam = parameter;
    return this;
  }

  /**
   * The flag lands in silent and reaches the extractor's setHowlingEnabled.
   */
  @Override
  public CombineLinkBuilder setHowlingEnabled(boolean enabled) {
    silent = enabled;
    return this;
  }

  @Override
  public CombineLinkBuilder setVideoConfiguration(VideoConfiguration videoConfig) {
    this.videoConfig = videoConfig;
    return this;
  }

  /**
   * The value lands in bitrate and reaches the extractor's setCapoPosition.
   */
  @Override
  public CombineLinkBuilder setBeautyLevel(int mode) {
    bitrate = mode;
    return this;
  }

  @Override
  public CombineLinkBuilder setFilterIndex(int index) {
    // The value lands in repeatCount, replacing its default of 1.
    repeatCount = index;
    return this;
  }
}
