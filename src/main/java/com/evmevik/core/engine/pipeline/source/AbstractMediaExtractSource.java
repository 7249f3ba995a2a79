package com.evmevik.core.engine.pipeline.source;

import android.annotation.SuppressLint;
import android.media.MediaFormat;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.media.extractor.Extractor;
import com.evmevik.core.engine.media.video.MVideoFormat;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageReceiver;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.StreamTimeConfig;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.action.BooleanAtomicAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.action.LoopRunnable;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.MediaFormatExternalData;
import com.evmevik.core.engine.pipeline.base.pin.OutputPin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamOffsetConfig;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractMediaExtractSource extends AbstractSource
		implements MediaSeeking, StreamInfoListProvider, StreamTimeConfig, StreamOffsetConfig {
	/**
	 * Decides which track kinds isSupportedFormat accepts: audio in ONLY_AUDIO or BOTH, AVC or
	 * HEVC video in ONLY_VIDEO or BOTH.
	 */
	public enum ExtractMode {
		ONLY_AUDIO,
		ONLY_VIDEO,
		BOTH,
	}

	/**
	 * Candidates from createExtractors, tried in list order by loadExtractor; each one that fails
	 * to open is released there.
	 */
	public final List<Extractor> extractors = new ArrayList<>();

	/**
	 * The extractor that opened filePath; null until loadExtractor succeeds, and every read and
	 * seek in this class goes through it.
	 */
	public Extractor extractor = null;

	/**
	 * One pin per accepted track, in ascending extractor track order; getPin and getPinCount index
	 * into this list, and loadExtractor clears and rebuilds it.
	 */
	public final Vector<MediaExtractSourceOutputPin> outputPins = new Vector<>();
	public final MediaThread thread;

	/**
	 * One queue per pin, built in doPrepare in the same order as outputPins, holding buffers that
	 * were read but not yet handed to a delivery thread.
	 */
	public final Vector<ContainerPackages> containerPackagesList = new Vector<>();

	/**
	 * The loop currently posted on the read thread; it copies the pin list when constructed, so
	 * restartReadLoop replaces it with a new instance rather than reposting it.
	 */
	public ExtractReadLoopRunnable readLoop = new ExtractReadLoopRunnable(this);

	/**
	 * Added to every sample's pts by adjustTime and subtracted from seek targets in seek, so
	 * downstream times are file times shifted by this value.
	 */
	public final Time streamTime = Time.fromNanos(0);

	/**
	 * Start position recorded by a seek before start and passed to the RealStartAction by
	 * startPlayback; resetState zeroes it.
	 */
	public final Time seekPosition = Time.fromNanos(0);

	/**
	 * Formats of the accepted tracks, appended in pin order by loadExtractor.
	 */
	public final List<MediaFormat> mediaFormats = new ArrayList<>();

	/**
	 * Chooses the read loop period: 0 µs when true, 1 µs otherwise.
	 */
	public final boolean readWithoutDelay;
	public final ExtractMode extractMode;

	public String filePath;

	/**
	 * Offset handed to extractor.updateSeekOffset before each track seek; set through
	 * setStreamOffset.
	 */
	public final Time seekOffset = Time.fromNanos(0);
	/**
	 * True between doResume and doPause (and after a seek issued while RUNNING can be entered);
	 * volatile because it is written and read from different threads, and flush only restarts
	 * reading while it is set.
	 */
	public volatile boolean running = false;
	/**
	 * Created once, on the first doPrepare, together with seekBeforeStarting; seek returns one of
	 * the two.
	 */
	public ExtractSeekActionAfterStarted seekAfterStarted;

	public ExtractSeekActionBeforeStarting seekBeforeStarting;
	/**
	 * Set after the first doPrepare starts the read thread; later doPrepare calls skip loading the
	 * extractor and starting the thread again.
	 */
	public boolean started = false;

	/**
	 * -1 accepts every track; any other value limits loadExtractor to that single extractor track
	 * index.
	 */
	public int selectedTrack = -1;

	/**
	 * createExtractors is abstract and called here, so a subclass override runs before the
	 * subclass's own field initializers and constructor body.
	 */
	public AbstractMediaExtractSource(@NonNull String name, boolean shouldReadWithoutDelay,@NonNull ExtractMode extractMode) {
		super(name);
		this.thread = new MediaThread(name);
		this.readWithoutDelay = shouldReadWithoutDelay;
		this.extractMode = extractMode;
		extractors.addAll(createExtractors());
	}

	@Override
	public void flush() {
		// Only the read loop is restarted; buffers already queued or pooled are left in place.
		if (running) {
			// 重新开始读循环
			restartReadLoop();
		}
	}

	@Override
	public List<MediaFormat> getStreamInfoList() {
		// Returns a copy so callers cannot alter the source's own list.
		return new ArrayList<>(mediaFormats);
	}

	@Override
	public Pin getPin(int pinIndex) {
		return outputPins.get(pinIndex);
	}

	/**
	 * Example: an "audio/…" format with sample rate and channel count passes in BOTH but fails in
	 * ONLY_VIDEO; "video/avc" without KEY_HEIGHT fails; a format with no or empty mime, or any
	 * other video mime, always fails.
	 */
	public final boolean isSupportedFormat(MediaFormat format) {
		if (!format.containsKey(MediaFormat.KEY_MIME)) {
			return false;
		}
		String mime = format.getString(MediaFormat.KEY_MIME);
		if (TextUtils.isEmpty(mime)) {
			return false;
		}

		if (mime.startsWith("audio/")) {
			boolean enabled = extractMode == ExtractMode.ONLY_AUDIO || extractMode == ExtractMode.BOTH;
			return enabled && format.containsKey(MediaFormat.KEY_SAMPLE_RATE)
					&& format.containsKey(MediaFormat.KEY_CHANNEL_COUNT);
		} else if (mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC) || mime.equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
			boolean enabled = extractMode == ExtractMode.ONLY_VIDEO || extractMode == ExtractMode.BOTH;
			return enabled && format.containsKey(MediaFormat.KEY_WIDTH) && format.containsKey(MediaFormat.KEY_HEIGHT);
		} else {
			return false;
		}
	}

	/**
	 * Creating the pin also allocates its two read buffers and its delivery thread; the pin is
	 * then reported to statistics as "source_params" with the file path and track info.
	 */
	@MethodLogReporter(@Log(code = "source_params", params = "{ext0: $mFilePath, ext1: $trackInfo}"))
	public final void addOutputPin(Extractor.TrackInfo trackInfo) {
		MediaExtractSourceOutputPin pin = new MediaExtractSourceOutputPin(this, trackInfo);
		outputPins.add(pin);

		StatisticsManager.getInstance().report(new StatisticsLogBuilder("source_params")
				.setType(0)
				.setLevel(100)
				.putExtra("ext0", String.valueOf(filePath))
				.putExtra("ext1", String.valueOf(trackInfo)).build());
	}

	@Override
	public void setStreamTime(Time streamTime) {
		this.streamTime.set(streamTime);
	}

	/**
	 * The index is the extractor's track index, not a pin index; requires a loaded extractor.
	 */
	public final MediaFormat getMediaFormat(int index) {
		return extractor.getTrackFormat(index);
	}

	/**
	 * Runs on the caller's thread and returns SUCCESS without waiting; the latch goes to the
	 * RealStartAction, which performs the initial seek on the read thread.
	 */
	public final ErrorCode startPlayback(TraceCountDownLatch latch) {
		for (int i = 0; i < outputPins.size(); i++) {
			MediaExtractSourceOutputPin pin = outputPins.get(i);
			pin.getAllocator().deallocate();
		}

		// Delivery threads must be running before the start action and read loop post work to
		// them.
		for (int i = 0; i < outputPins.size(); i++) {
			MediaExtractSourceOutputPin pin = outputPins.get(i);
			pin.startDelivery();
		}

		RealStartAction action = new RealStartAction(this);
		// The position stored by a seek before start, zero otherwise, becomes the starting point
		// of the initial seek.
		action.getSeekAction()
				.setStartTime(seekPosition);

		action.getSeekAction()
				.setOffset(seekOffset);

		action.setLatch(latch);
		thread.postWithDefaultDelay(action);
		// Posted after the start action, so the loop is queued behind the initial flush and seek
		// on the same thread.
		restartReadLoop();
		return PipelineErrorCode.SUCCESS;
	}

	/**
	 * Empties the per-track queues, clears stored seek position and offset, and zeroes each pin's
	 * delivery time before a (re)prepare.
	 */
	public final void resetState() {
		containerPackagesList.clear();

		seekPosition.setZero();
		seekOffset.setZero();

		for (int i = 0; i < outputPins.size(); i++) {
			MediaExtractSourceOutputPin pin = outputPins.get(i);
			pin.resetTime();
		}
	}

	/**
	 * Example: with extractors [A, B], if A.open fails A is released and B is tried; if B opens, B
	 * becomes extractor. If every open fails, the error of the last attempt is converted and
	 * returned.
	 */
	public final ErrorCode loadExtractor() {
		MediaErrorCode openResult = MediaErrorCode.NONE;
		for (int i = 0; i < extractors.size(); i++) {
			openResult = extractors.get(i).open(filePath);
			if (openResult.isNone()) {
				extractor = extractors.get(i);
				break;
			} else {
				extractors.get(i).release();
			}
		}

		if (!openResult.isNone()) {
			return NodeErrorCode.fromMediaErrorCode(openResult);
		}

		// A file that opens but has no tracks fails with NO_TRACK.
		if (extractor.getTrackCount() <= 0) {
			return NodeErrorCode.noTrack();
		}

		// 构建输出pin
		outputPins.clear();
		// 处理轨道
		for (int i = 0; i < extractor.getTrackCount(); i++) {

			// Skipped indices leave gaps: with tracks 0 (unsupported), 1 (video) and 2 (audio),
			// pins 0 and 1 carry track indices 1 and 2.
			if (selectedTrack != -1 && selectedTrack != i) {
				continue;
			}

			// 获取MediaFormat
			MediaFormat mediaFormat = getMediaFormat(i);
			if (isSupportedFormat(mediaFormat)) {
				Extractor.TrackInfo trackInfo = buildTrackInfo(mediaFormat);
				// Pins keep the extractor index so reads, seeks and format lookups address the
				// right track.
				trackInfo.setTrackIndex(i);

				addOutputPin(trackInfo);
				mediaFormats.add(mediaFormat);
			}
		}

		// Every track filtered out by selection or format fails with NO_SELECTED_TRACK.
		if (outputPins.size() == 0) {
			return NodeErrorCode.noSelectedTrack();
		}

		return PipelineErrorCode.SUCCESS;
	}

	public void setSelectedTrack(int trackIndex) {
		this.selectedTrack = trackIndex;
	}

	/**
	 * A null or empty path is assigned and then rejected with NullPointerException.
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
		if (TextUtils.isEmpty(this.filePath)) {
			throw new NullPointerException("filePath is null");
		}
	}

	/**
	 * Cancelling first keeps the old loop from running alongside the new one; the new loop picks
	 * up the current pin list.
	 */
	public final void restartReadLoop() {
		readLoop.cancel();
		readLoop = new ExtractReadLoopRunnable(this);
		thread.postWithDefaultDelay(readLoop);
	}

	/**
	 * Expects a format that passed isSupportedFormat, since width, height, sample rate and channel
	 * count are read without checks.
	 */
	@SuppressLint("InlinedApi")
	public final Extractor.TrackInfo buildTrackInfo(MediaFormat mediaFormat) {
		String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
		boolean isVideo = mime.startsWith("video/");

		Extractor.TrackInfo trackInfo = new Extractor.TrackInfo();

		if (isVideo) {
			// A missing frame rate is stored as 0.
			int frameRate = 0;
			if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
				frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
			}
			MVideoFormat videoFormat = new MVideoFormat(mediaFormat.getInteger(MediaFormat.KEY_WIDTH),
					mediaFormat.getInteger(MediaFormat.KEY_HEIGHT), frameRate);
			trackInfo.setTrackType(Extractor.TrackInfo.TrackType.VIDEO_TRACK);
			trackInfo.setVideoFormat(videoFormat);
			trackInfo.setSubFormat(MMediaFormat.SubFormat.BINARY_DATA);
		} else {
			// Audio without a PCM encoding key is treated as 16-bit; only raw audio mimes get
			// PCM_DATA, all others BINARY_DATA.
			MAudioFormat.BitPerSample bitPerSample = MAudioFormat.BitPerSample.PCM_16_BIT;
			if (mediaFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
				bitPerSample = AudioUtils.bitPerSampleFromCode(
						mediaFormat.getInteger(MediaFormat.KEY_PCM_ENCODING)
				);
			}
			MAudioFormat audioFormat = new MAudioFormat(mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
					mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT), bitPerSample);
			trackInfo.setTrackType(Extractor.TrackInfo.TrackType.AUDIO_TRACK);
			trackInfo.setAudioFormat(audioFormat);
			trackInfo.setSubFormat(
					mime.contains(MediaFormat.MIMETYPE_AUDIO_RAW) ? MMediaFormat.SubFormat.PCM_DATA :
							MMediaFormat.SubFormat.BINARY_DATA
			);
		}

		if (mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
			// The duration value is read as microseconds here.
			trackInfo.setDuration(Time.fromMicros(mediaFormat.getLong(MediaFormat.KEY_DURATION)));
		}
		return trackInfo;
	}

	/**
	 * Called from the base constructor; the returned order is the order loadExtractor tries them
	 * in.
	 */
	public abstract List<Extractor> createExtractors();

	@Override
	public ErrorCode doPause() {
		// Only reading stops; delivery threads and queued buffers stay as they are until resume
		// restarts the loop.
		this.running = false;
		readLoop.cancel();
		return super.doPause();
	}

	@NonNull
	@Override
	public ErrorCode doPrepare() {
		resetState();

		if (!started) {
			ErrorCode loadExtractorResult = loadExtractor();
			if (!loadExtractorResult.isSuccess()) {
				return loadExtractorResult;
			}
		}

		for (int i = 0; i < outputPins.size(); i++) {
			MediaExtractSourceOutputPin pin = outputPins.get(i);
			extractor.seekTo(pin.getTrackInfo().getTrackIndex(), Time.fromNanos(0), 2);

			ContainerPackages containerPackages = new ContainerPackages(pin.getTrackInfo().getTrackIndex());
			containerPackagesList.add(containerPackages);
		}

		if (!started) {
			seekAfterStarted = new ExtractSeekActionAfterStarted(this);
			seekBeforeStarting = new ExtractSeekActionBeforeStarting(this);
			// The read thread is started once and reused across prepares.
			thread.start();
			started = true;
		}

		return PipelineErrorCode.SUCCESS;
	}

	@Override
	public ErrorCode doRelease() {
		// The read thread stops first so no read or delivery is scheduled while pins, allocators
		// and the extractor are torn down.
		thread.stopBlocking();

		for (int i = 0; i < outputPins.size(); i++) {
			MediaExtractSourceOutputPin pin = outputPins.get(i);
			pin.stopDeliveryThread();
		}

		for (int i = 0; i < outputPins.size(); i++) {
			MediaExtractSourceOutputPin pin = outputPins.get(i);
			if (pin.getAllocator() != null) {
				pin.getAllocator().release();
			}
		}

		if (extractor != null) {
			extractor.release();
		}

		return super.doRelease();
	}

	@Override
	public ErrorCode doResume() {
		// The loop is restarted before running is set, so a flush in between does not restart it
		// twice.
		restartReadLoop();
		this.running = true;
		return super.doResume();
	}

	@Override
	public ErrorCode doStart(TraceCountDownLatch latch) {
		return startPlayback(latch);
	}

	@Override
	public void setStreamOffset(Time streamOffset) {
		this.seekOffset.set(streamOffset);
	}

	@Override
	public ErrorCode doStartPreview() {
		ErrorCode errorCode = super.doStartPreview();
		if (!errorCode.isSuccess()) {
			return errorCode;
		}
		// Preview has no caller latch, so a fresh one with count 1 is passed to the start action.
		return startPlayback(
				new TraceCountDownLatch(getRawName(), 1));
	}

	@Override
	public ErrorCode doStop(TraceCountDownLatch latch) {
		// A paused read thread is resumed so the StopAction posted below can run.
		if (thread.isPausing()) {
			thread.resume();
		}

		readLoop.cancel();

		freePins();

		// Pin delivery threads are stopped on the read thread, after any work already queued
		// there.
		thread.postWithDefaultDelay(new StopAction(this, latch));

		return PipelineErrorCode.SUCCESS;
	}

	@Override
	public ErrorCode doStopPreview() {
		return super.doStopPreview();
	}

	/**
	 * Example: a target of 5 s with streamTime 2 s seeks the file to 3 s. While PREPARED or
	 * PREVIEW can be entered, the position is only stored for startPlayback; otherwise a full seek
	 * with the current offset is returned, and running is set from whether RUNNING can be entered.
	 */
	@Override
	public AtomicAction.SubAction<Boolean> seek(Time time) {
		// 暂停读队列
		if (readLoop != null) {
			readLoop.cancel();
		}

		for (int i = 0; i < outputPins.size(); i++) {
			MediaExtractSourceOutputPin pin = outputPins.get(i);
			// Pending deliveries are cancelled so their buffers return to the pools before the
			// seek runs.
			pin.cancelPendingDeliveries();
		}

		Time position = Time.fromNanos(0);
		time.subtract(Time.fromNanos(streamTime.getValue()), position);

		if (canEnterState(State.StateValue.STATE_PREPARED)
				|| canEnterState(State.StateValue.STATE_PREVIEW)) {
			seekBeforeStarting.setStartTime(position);
			return seekBeforeStarting;
		} else {
			seekAfterStarted.setStartTime(position);
			seekAfterStarted.setOffset(seekOffset);
			running = canEnterState(State.StateValue.STATE_RUNNING);
			return seekAfterStarted;
		}
	}

	@Override
	public int getPinCount() {
		return outputPins.size();
	}

	/**
	 * Error codes scoped to this node's ID; END_OF_STREAM and NO_BUFFER carry
	 * PipelineErrorCode.SUCCESS as their main code, the track errors CODEC_ERROR, and the EOS
	 * failure STATE_ERROR.
	 */
	public static class NodeErrorCode extends AbstractNodeErrorCode {
		public static final NodeErrorCode END_OF_STREAM;
		public static final NodeErrorCode NO_BUFFER;
		public static final NodeErrorCode NO_TRACK;
		public static final NodeErrorCode NO_SELECTED_TRACK;
		public static final NodeErrorCode SIGNAL_EOS_FAILED;

		static {
			END_OF_STREAM = new NodeErrorCode(PipelineErrorCode.SUCCESS, (short) 1);
			new NodeErrorCode(PipelineErrorCode.SUCCESS, (short) 2);
			new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 3);
			NO_BUFFER = new NodeErrorCode(PipelineErrorCode.SUCCESS, (short) 4);
			NO_TRACK = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 5);
			NO_SELECTED_TRACK = new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 6);
			SIGNAL_EOS_FAILED = new NodeErrorCode(PipelineErrorCode.STATE_ERROR, (short) 8);
		}

		public NodeErrorCode(PipelineErrorCode code, short subCode) {
			super(code, NodeIDProvider.getInstance().getId(AbstractMediaExtractSource.class.getName()), subCode);
		}

		public static ErrorCode fromMediaErrorCode(MediaErrorCode code) {
			return toErrorCode(code);
		}

		public static NodeErrorCode noTrack() {
			return NO_TRACK;
		}

		public static NodeErrorCode noBuffer() {
			return NO_BUFFER;
		}

		public static NodeErrorCode endOfStream() {
			return END_OF_STREAM;
		}

		public static NodeErrorCode noSelectedTrack() {
			return NO_SELECTED_TRACK;
		}

		public static NodeErrorCode signalEosFailed() {
			return SIGNAL_EOS_FAILED;
		}

		/**
		 * NONE maps to SUCCESS; any other extractor error yields a new CODEC_ERROR code with
		 * sub-code 7 carrying the extractor's own code.
		 */
		public static ErrorCode toErrorCode(MediaErrorCode code) {
			if (code.isNone()) {
				return PipelineErrorCode.SUCCESS;
			}
			return new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 7, code.getCode());
		}

		public NodeErrorCode(PipelineErrorCode code, short subCode, short mediaCode) {
			super(code, NodeIDProvider.getInstance().getId(AbstractMediaExtractSource.class.getName()), subCode,
					mediaCode);
		}
	}

	/**
	 * Each pin owns a delivery thread, a two-buffer read pool and a pool of reusable delivery
	 * actions; flush and new-segment work is run on its delivery thread through the async
	 * sub-actions.
	 */
	public static class MediaExtractSourceOutputPin extends OutputPin {

		public final Extractor.TrackInfo trackInfo;

		/**
		 * package pool
		 */
		public final ArrayBlockingQueue<Extractor.ContainerPackage> packagePool = new ArrayBlockingQueue<>(2);
		/**
		 * Reuses delivery actions; cancelling them returns their buffers through onCancelled.
		 */
		public final CancellableActionPool<ErrorCode> actionPool = new CancellableActionPool<>(
				new DeliverMediaPackageActionCreator());
		public final AbstractMediaExtractSource source;
		public final MediaThread deliveryThread;
		public final AtomicBoolean flushing = new AtomicBoolean(false);
		public final AtomicAction.AsyncSubAction<Boolean, FlushAction> flushAction;
		public final AtomicAction.AsyncSubAction<Boolean, NewSegmentAction> newSegmentAction;
		/**
		 * Set when the end-of-stream marker is delivered; reads and deliveries for this pin stop
		 * until FlushAction clears it.
		 */
		public final AtomicBoolean endOfStream = new AtomicBoolean(false);
		public final EndOfStreamAction endOfStreamAction;
		/**
		 * Shared result object of adjustTime; callers that keep the returned Time see it change on
		 * the next call.
		 */
		public final Time deliveryTime = Time.fromNanos(0);

		public MediaExtractSourceOutputPin(@NonNull AbstractMediaExtractSource outer, Extractor.TrackInfo trackInfo) {
			super(outer);
			this.trackInfo = trackInfo;
			this.source = outer;

			// Example thread name: "src_VIDEO_TRACK_1" for a source named "src" and video track 1.
			String threadName = String.format(Locale.US, "%s_%s_%d", outer.getRawName(), trackInfo.getTrackType().name(),
					trackInfo.getTrackIndex());
			deliveryThread = new MediaThread(threadName);
			flushAction = new AtomicAction.AsyncSubAction<>(deliveryThread);
			flushAction.setTarget(new FlushAction(this));

			endOfStreamAction = new EndOfStreamAction();

			newSegmentAction = new AtomicAction.AsyncSubAction<>(deliveryThread);
			newSegmentAction.setTarget(new NewSegmentAction(this));

			// Two buffers fill the pool exactly; ArrayBlockingQueue.add would throw
			// IllegalStateException if more were added to a full pool.
			allocateBuffers(2);
		}

		public Extractor.ContainerPackage pollPackage() {
			// Never blocks; returns null when every buffer is in use.
			return packagePool.isEmpty() ? null : packagePool.poll();
		}

		public boolean offerPackage(Extractor.ContainerPackage containerPackage) {
			// Returns false and drops the buffer if the pool already holds two.
			return packagePool.offer(containerPackage);
		}

		/**
		 * Video: width*height*3/2, e.g. 1920x1080 gives 3,110,400 bytes. Audio:
		 * sampleRate*channels*bytesPerSample, e.g. 44100*2*2 gives 176,400 bytes. Buffers are
		 * direct and in native byte order.
		 */
		public final void allocateBuffers(int bufferCount) {
			int bufferSize = 0;
			if (trackInfo.getTrackType() == Extractor.TrackInfo.TrackType.VIDEO_TRACK) {
				bufferSize = (int) (trackInfo.getVideoFormat()
						.getWidth() * trackInfo.getVideoFormat()
						.getHeight() * 3 / 2);
			} else {
				MAudioFormat audioFormat = trackInfo.getAudioFormat();
				bufferSize = (int) (1.0f * audioFormat.getSampleRate() * audioFormat.getChannels() * audioFormat
						.getBitPerSample()
						.getBytes());
			}

			for (int i = 0; i < bufferCount; i++) {
				Extractor.ContainerPackage containerPackage = new Extractor.ContainerPackage(
						ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder()));
				packagePool.add(containerPackage);
			}
		}

		@Override
		public int getBufferCount() {
			return 2;
		}

		public final AtomicAction.SubAction<Boolean> getFlushAction() {
			return this.flushAction;
		}

		public AtomicAction.SubAction<Boolean> prepareNewSegment(Time time) {
			// Copies the time into the shared NewSegmentAction and returns the wrapper that runs
			// it on the delivery thread.
			newSegmentAction.getTarget().setTime(time);
			return newSegmentAction;
		}

		public MediaFormat getMediaFormat() {
			return source.getMediaFormat(trackInfo.getTrackIndex());
		}

		public Extractor.TrackInfo getTrackInfo() {
			return trackInfo;
		}

		/**
		 * One entry for a video or audio pin, empty for any other track type; the track's
		 * MediaFormat is attached to it.
		 */
		@Override
		public Vector<MMediaFormat> getSupportedFormats() {
			Vector<MMediaFormat> formats = new Vector<>();
			MediaFormat mediaFormat = getMediaFormat();
			if (trackInfo.getTrackType() == Extractor.TrackInfo.TrackType.VIDEO_TRACK) {
				formats.add(new MMediaFormat(MMediaFormat.MajorFormat.VIDEO, trackInfo.getSubFormat(),
						trackInfo.getAudioFormat(), trackInfo.getVideoFormat(), mediaFormat));
			} else if (trackInfo.getTrackType() == Extractor.TrackInfo.TrackType.AUDIO_TRACK) {
				formats.add(new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, trackInfo.getSubFormat(),
						trackInfo.getAudioFormat(), mediaFormat));
			}
			return formats;
		}

		@Override
		public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
			return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
					MediaFormatMatcher.compareAny(mediaFormat, getSupportedFormats()));
		}

		/**
		 * Same size formula as allocateBuffers; the format argument is not used.
		 */
		@Override
		public int getBufferSize(@NonNull MMediaFormat mediaFormat) {
			if (trackInfo.getTrackType() == Extractor.TrackInfo.TrackType.VIDEO_TRACK) {
				return (int) (trackInfo.getVideoFormat()
						.getWidth()
						* trackInfo.getVideoFormat().getHeight() * 3 / 2);
			} else {
				MAudioFormat format = trackInfo.getAudioFormat();
				return (int) (1.0f * format.getSampleRate() * format.getChannels() * format.getBitPerSample()
						.getBytes());
			}
		}

		public final boolean isEndOfStreamSignaled() {
			return endOfStream.get();
		}

		/**
		 * Runs on the read thread. If the obtained action still holds a failed result from an
		 * earlier run, that error is returned, the action reset and recycled and this buffer
		 * returned to the pool, so a downstream failure surfaces on the next delivery.
		 */
		public final ErrorCode deliverPackage(Extractor.ContainerPackage containerPackage) {
			DeliverMediaPackageAction deliver = actionPool.obtain();
			if (!deliver.getResult().isSuccess()) {
				ErrorCode errorCode = deliver.getResult();
				deliver.resetResult();
				actionPool.recycle(deliver);
				offerPackage(containerPackage);
				return errorCode;
			}

			deliver.bind(this, containerPackage);
			// From here the delivery thread owns the buffer until the action returns it.
			deliveryThread.postWithDefaultDelay(deliver);
			return PipelineErrorCode.SUCCESS;
		}

		public void stopDeliveryThread() {
			deliveryThread.stopBlocking();
		}

		public boolean resetTime() {
			deliveryTime.setZero();
			return true;
		}

		public boolean cancelPendingDeliveries() {
			actionPool.cancelAll();
			return true;
		}

		/**
		 * Sets the flag before notifying so concurrent reads and deliveries stop; runs on the
		 * calling thread and returns whether the receiver can still accept data.
		 */
		public boolean signalEndOfStream() {
			MLog.e("AbstractMediaExtractSource",
					"signalEndOfStream: " + trackInfo.getTrackType().name() + "_" + trackInfo.getTrackIndex());
			endOfStream.set(true);
			endOfStreamAction.run();
			return endOfStreamAction.getResult();
		}

		/**
		 * Example: pts 1 s with streamTime 10 s gives 11 s, written into and returned as
		 * deliveryTime.
		 */
		public final Time adjustTime(Time time) {
			deliveryTime.set(time);
			deliveryTime.addAssign(source.streamTime);
			return deliveryTime;
		}

		public void startDelivery() {
			// Actions from a previous run are cancelled, returning their buffers, before the
			// thread starts.
			actionPool.cancelAll();
			actionPool.clear();
			deliveryThread.start();
		}

		public boolean stopDelivery() {
			actionPool.cancelAll();
			// A paused delivery thread is resumed so waitUntilFinished can return.
			if (deliveryThread.isPausing()) {
				deliveryThread.resume();
			}
			deliveryThread.waitUntilFinished();
			return true;
		}

		public static class DeliverMediaPackageActionCreator
				implements CancellableActionPool.CancellableActionCreator<ErrorCode>, _Core_ {

			private DeliverMediaPackageActionCreator() {
			}

			@Override
			public CancellableActionPool.CancellableAction<ErrorCode> create() {
				return new DeliverMediaPackageAction();
			}
		}

		/**
		 * Runs on the pin's delivery thread; the buffer goes back to the pool on every path,
		 * through the finally block or onCancelled.
		 */
		public static class DeliverMediaPackageAction extends CancellableActionPool.CancellableAction<ErrorCode> {
			public MediaExtractSourceOutputPin pin;
			public Extractor.ContainerPackage containerPackage;
			public ErrorCode result = PipelineErrorCode.SUCCESS;

			private DeliverMediaPackageAction() {
			}

			@Override
			public void onCancelled() {
				recycleBuffer();
			}

			@Override
			public void execute() {
				try {
					// If the allocator yields no package, the action ends and the buffer is only
					// returned to the pool.
					MediaPackage mediaPackage = pin.getAllocator()
							.get(-1);
					if (mediaPackage == null) {
						return;
					}

					// After end of stream, packages are released without being sent.
					if (pin.isEndOfStreamSignaled()) {
						mediaPackage.release();
						return;
					}

					// a negative size marks the end of the stream
					if (containerPackage.getIndex() < 0) {
						// Failing to signal is kept in result and reported by the next
						// deliverPackage for this action.
						if (!pin.signalEndOfStream()) {
							result = NodeErrorCode.signalEosFailed();
						}
						mediaPackage.release();
						return;
					}

					fillPackage(mediaPackage);
				} finally {
					recycleBuffer();
				}
			}

			/**
			 * Example with index 1500: the source is limited to bytes 0..1500, the destination
			 * opened to full capacity so put copies all 1500, then the destination limit is set to
			 * 1500. The allocator buffer must hold at least index bytes or put throws
			 * BufferOverflowException.
			 */
			public final void fillPackage(MediaPackage mediaPackage) {
				((Buffer) containerPackage.getData())
						.rewind();

				((Buffer) containerPackage.getData())
						.limit(containerPackage.getIndex());

				((Buffer) mediaPackage.getBuffer())
						.rewind();

				((Buffer) mediaPackage.getBuffer())
						.limit(mediaPackage.getBuffer()
								.capacity());

				mediaPackage.getBuffer()
						.put(containerPackage.getData());

				((Buffer) mediaPackage.getBuffer())
						.limit(containerPackage.getIndex());

				mediaPackage.setSize(containerPackage.getIndex());

				// The timestamp is the file pts shifted by the source's streamTime.
				mediaPackage.setTimestamp(pin.adjustTime(containerPackage.getPts()));

				mediaPackage.setDuration(containerPackage.getDuration());

				mediaPackage.setType(MediaPackageType.androidFlagConvertToMediaFrameType(
						containerPackage.getFlags()));

				// set mediaformat to external data
				if (mediaPackage.getExternalData() instanceof MediaFormatExternalData) {
					((MediaFormatExternalData) mediaPackage.getExternalData())
							.setMediaFormat(pin.getMediaFormat());
				}

				// The receiver's result is kept for deliverPackage to inspect when this action is
				// obtained again.
				result = pin.getConnectedInputPin()
						.getReceiver()
						.receive(mediaPackage);
			}

			@Override
			public ErrorCode getResult() {
				return result;
			}

			public void bind(MediaExtractSourceOutputPin pin, Extractor.ContainerPackage containerPackage) {
				this.pin = pin;
				this.containerPackage = containerPackage;
			}

			/**
			 * Reopens the buffer to full capacity so the next read can use all of it, then drops
			 * the reference so a pooled action holds no buffer.
			 */
			public final void recycleBuffer() {
				((Buffer) containerPackage.getData())
						.rewind();

				((Buffer) containerPackage.getData())
						.limit(containerPackage.getData()
								.capacity());

				pin.offerPackage(containerPackage);

				containerPackage = null;
			}

			@Override
			public String getName() {
				return "DeliverMediaPackageAction";
			}

			public void resetResult() {
				this.result = PipelineErrorCode.SUCCESS;
			}
		}

		/**
		 * Inner class tied to its pin; the result is whether the connected receiver can still
		 * receive.
		 */
		public class EndOfStreamAction implements Action<Boolean>, _Core_ {
			public boolean received;

			private EndOfStreamAction() {
			}

			@Override
			public Boolean getResult() {
				return received;
			}

			@Override
			public void run() {
				MLog.e("AbstractMediaExtractSource", "EndOfStreamAction really run");
				received = MediaExtractSourceOutputPin.this.getConnectedInputPin()
						.getReceiver()
						.canReceive();
			}

			@Override
			public String getName() {
				return "EndOfStreamAction";
			}
		}

		/**
		 * Result stays false when the connected input pin has no receiver.
		 */
		public static class NewSegmentAction extends CountDownAction<Boolean> {
			public final Time segmentTime = Time.fromNanos(0);
			public boolean result = false;
			public final MediaExtractSourceOutputPin pin;

			public NewSegmentAction(MediaExtractSourceOutputPin pin) {
				this.pin = pin;
			}

			@Override
			public void execute() {
				PackageReceiver packageReceiver = pin.getConnectedInputPin().getReceiver();
				if (packageReceiver == null) {
					return;
				}
				result = packageReceiver.canReceiveAt(segmentTime);
			}

			@Override
			public Boolean getResult() {
				return result;
			}

			public void setTime(Time time) {
				segmentTime.set(time);
			}

			@Override
			public String getName() {
				return "NewSegmentAction";
			}
		}

		/**
		 * Result is whether the receiver reports end of stream; both flags are then cleared so the
		 * pin reads and delivers again after a seek.
		 */
		public class FlushAction extends CountDownAction<Boolean> {
			public boolean result = false;
			public final MediaExtractSourceOutputPin pin;

			private FlushAction(MediaExtractSourceOutputPin pin) {
				this.pin = pin;
			}

			@Override
			public void execute() {
				result = pin.getConnectedInputPin()
						.getReceiver()
						.isEndOfStream();
				flushing.set(false);
				pin.endOfStream.set(false);
			}

			@Override
			public Boolean getResult() {
				return result;
			}

			@Override
			public String getName() {
				return "FlushAction";
			}
		}
	}

	/**
	 * Reads one sample for one pin per run on the read thread and queues it for delivery.
	 */
	public static class TrackReadAction implements Action<ErrorCode>, _Core_ {
		public final MediaExtractSourceOutputPin pin;
		public final AbstractMediaExtractSource source;
		public ErrorCode result = PipelineErrorCode.SUCCESS;

		public TrackReadAction(AbstractMediaExtractSource source, MediaExtractSourceOutputPin pin) {
			this.pin = pin;
			this.source = source;
		}

		/**
		 * Opens the buffer to full capacity, reads one sample at offset 0 and records pts, flags,
		 * duration, track and byte count; a negative count is kept in index as the end marker.
		 * Always returns SUCCESS.
		 */
		public final ErrorCode readPackage(int trackIndex, Extractor.ContainerPackage containerPackage) {
			ByteBuffer buffer = containerPackage.getData();
			((Buffer) buffer).rewind();
			((Buffer) buffer).limit(buffer.capacity());

			int size = source.extractor.readSampleData(trackIndex, buffer, 0);
			containerPackage.setPts(source.extractor.getSampleTime(trackIndex));
			containerPackage.setFlags(source.extractor.getTrackFlags(trackIndex));
			containerPackage.setDuration(source.extractor.getSampleDuration(trackIndex));
			containerPackage.setTrackIndex(trackIndex);
			containerPackage.setIndex(size);
			return PipelineErrorCode.SUCCESS;
		}

		@Override
		public ErrorCode getResult() {
			return result;
		}

		@Override
		public void run() {
			// No read after end of stream, so the marker is delivered once.
			if (pin.isEndOfStreamSignaled()) {
				result = NodeErrorCode.endOfStream();
				return;
			}

			Extractor.ContainerPackage containerPackage = pin.pollPackage();
			// Both buffers are queued or being delivered; nothing is read this turn.
			if (containerPackage == null) {
				result = NodeErrorCode.noBuffer();
				return;
			}

			result = readPackage(pin.getTrackInfo()
					.getTrackIndex(), containerPackage);
			if (!result.isSuccess()) {
				pin.offerPackage(containerPackage);
				return;
			}

			// Each pin holds two buffers, so its track's two-slot queue has room for all of them.
			for (int j = 0; j < source.containerPackagesList.size(); j++) {
				ContainerPackages packages = source.containerPackagesList.get(j);
				if (packages.getTrackIndex() == containerPackage.getTrackIndex()) {
					packages.add(containerPackage);
					break;
				}
			}

			result = PipelineErrorCode.SUCCESS;
		}

		@Override
		public String getName() {
			return "TrackReadAction";
		}
	}

	/**
	 * For each non-empty track queue, hands buffers to its pin in order and moves to the next
	 * track at the first failed delivery; result holds the outcome of the last delivery attempted.
	 */
	public static class DeliverAction implements Action<ErrorCode>, _Core_ {
		public ErrorCode result = PipelineErrorCode.SUCCESS;

		public final AbstractMediaExtractSource source;

		public DeliverAction(@NonNull AbstractMediaExtractSource source) {
			this.source = source;
		}

		@Override
		public ErrorCode getResult() {
			return result;
		}

		/**
		 * Linear search by extractor track index; returns null when no pin matches.
		 */
		public final MediaExtractSourceOutputPin findPin(int trackIndex) {
			for (int i = 0; i < source.outputPins.size(); i++) {
				MediaExtractSourceOutputPin pin = source.outputPins.get(i);
				if (pin.getTrackInfo().getTrackIndex() == trackIndex) {
					return pin;
				}
			}
			return null;
		}

		@Override
		public void run() {
			for (int i = 0; i < source.containerPackagesList.size(); i++) {
				ContainerPackages packages = source.containerPackagesList.get(i);

				if (packages.isEmpty()) {
					continue;
				}

				MediaExtractSourceOutputPin pin = findPin(packages.getTrackIndex());

				Extractor.ContainerPackage containerPackage = packages.poll();
				while (containerPackage != null) {
					result = pin.deliverPackage(containerPackage);
					if (!result.isSuccess()) {
						break;
					}
					containerPackage = packages.poll();
				}
			}
		}

		@Override
		public String getName() {
			return "DeliverAction";
		}
	}

	/**
	 * For each pin in order, reads until a read fails or the pool is empty, so the queues are full
	 * before sendNewSegment computes the start time; the result is always TRUE. Example: with two
	 * free buffers a pin reads twice, then gets NO_BUFFER.
	 */
	public static class PreReadAction implements Action<Boolean>, _Core_ {
		public final Vector<TrackReadAction> readActions = new Vector<>();
		public Boolean result = false;

		private PreReadAction(AbstractMediaExtractSource source) {
			for (int i = 0; i < source.outputPins.size(); i++) {
				MediaExtractSourceOutputPin pin = source.outputPins.get(i);
				readActions.add(new TrackReadAction(source, pin));
			}
		}

		@Override
		public Boolean getResult() {
			return result;
		}

		@Override
		public void run() {
			TrackReadAction trackReadAction;

			for (int i = 0; i < readActions.size(); i++) {
				trackReadAction = readActions.get(i);
				boolean readLoop = true;
				while (readLoop) {
					trackReadAction.run();
					ErrorCode result = trackReadAction.getResult();
					readLoop = result.isSuccess();

					// Identity comparison against the shared NO_BUFFER instance stops reading for
					// this pin.
					if (result == NodeErrorCode.noBuffer()) {
						readLoop = false;
					}
				}
			}

			result = Boolean.TRUE;
		}

		@Override
		public String getName() {
			return "PreReadAction";
		}
	}

	/**
	 * Repeats on the read thread with a 0 or 1 µs period and captures the pins at construction.
	 * Each turn reads once per pin, reporting the first failed read to the engine and ending the
	 * turn; if all queues are empty it stops there, otherwise it runs the delivery pass
	 * outputPins.size() times, reporting the first failure.
	 */
	public static class ExtractReadLoopRunnable extends LoopRunnable {
		public final Vector<TrackReadAction> readActions = new Vector<>();
		public final AbstractMediaExtractSource source;
		public final DeliverAction deliverAction;

		public ExtractReadLoopRunnable(@NonNull AbstractMediaExtractSource source) {
			super(source.thread, Time.fromMicros(source.readWithoutDelay ? 0L : 1L));
			this.source = source;

			for (int i = 0; i < this.source.outputPins.size(); i++) {
				MediaExtractSourceOutputPin pin = this.source.outputPins.get(i);
				readActions.add(new TrackReadAction(source, pin));
			}

			this.deliverAction = new DeliverAction(source);
		}

		@Override
		public void doWork() {
			TrackReadAction trackReadAction;
			for (int i = 0; i < readActions.size(); i++) {
				trackReadAction = readActions.get(i);
				trackReadAction.run();
				ErrorCode result = readActions.get(i)
						.getResult();
				if (!result.isSuccess()) {
					source.getEngine()
							.reportError(result);
					return;
				}
			}

			boolean haveNoPackages = true;

			for (int i = 0; i < source.containerPackagesList.size(); i++) {
				ContainerPackages packages = source.containerPackagesList.get(i);
				if (!packages.isEmpty()) {
					haveNoPackages = false;
					break;
				}
			}

			if (haveNoPackages) {
				return;
			}

			DeliverAction deliverAction;

			for (int j = 0; j < source.outputPins.size(); j++) {
				deliverAction = this.deliverAction;
				deliverAction.run();
				ErrorCode result = deliverAction.getResult();
				if (!result.isSuccess()) {
					source.getEngine()
							.reportError(result);
					return;
				}
			}
		}
	}

	/**
	 * FIFO of up to two read buffers for one track; lastTime keeps the highest pts polled so far.
	 */
	public static class ContainerPackages implements _Core_ {
		public final int trackIndex;
		public final ArrayBlockingQueue<Extractor.ContainerPackage> queue = new ArrayBlockingQueue<>(2);
		public final Time lastTime = Time.fromNanos(0);

		public ContainerPackages(int trackIndex) {
			this.trackIndex = trackIndex;
		}

		/**
		 * An empty queue reports zero, so sendNewSegment picks zero as the segment start when any
		 * track has nothing queued.
		 */
		public Time peekTime() {
			if (queue.isEmpty()) {
				return Time.fromNanos(0);
			}
			return queue.peek()
					.getPts();
		}

		public int getTrackIndex() {
			return trackIndex;
		}

		public boolean isEmpty() {
			return queue.isEmpty();
		}

		public void add(Extractor.ContainerPackage containerPackage) {
			// offer drops the buffer silently when the queue is full.
			queue.offer(containerPackage);
		}

		public Extractor.ContainerPackage poll() {
			Extractor.ContainerPackage pack = queue.poll();
			if (pack == null) {
				return null;
			}

			if (lastTime.isLess(pack.getPts())) {
				lastTime.set(pack.getPts());
			}
			return pack;
		}
	}

	/**
	 * Posted by doStop to the read thread; stops every pin's delivery thread, with the caller's
	 * latch handed to the base action.
	 */
	public static class StopAction extends CountDownAction<Void> {
		public final AbstractMediaExtractSource source;

		public StopAction(AbstractMediaExtractSource source, TraceCountDownLatch latch) {
			this.source = source;
			setLatch(latch);
		}

		@Override
		public void execute() {
			for (int i = 0; i < source.outputPins.size(); i++) {
				MediaExtractSourceOutputPin pin = source.outputPins.get(i);
				pin.stopDelivery();
			}
		}

		@Override
		public String getName() {
			return source.getRawName() + ":StopAction";
		}

		@Override
		public Void getResult() {
			return null;
		}
	}

	/**
	 * Seek used once started: run cancels the read loop and posts the real seek, with this
	 * action's latch, to the read thread; the result reflects the RealSeekAction outcome.
	 */
	public static class ExtractSeekActionAfterStarted extends AtomicAction.SubAction<Boolean> {
		public final AbstractMediaExtractSource source;
		public final CountDownSeekAction countDownSeek;

		public ExtractSeekActionAfterStarted(AbstractMediaExtractSource source) {
			this.source = source;
			this.countDownSeek = new CountDownSeekAction(source);
		}

		@Override
		public Boolean getResult() {
			return countDownSeek.getResult();
		}

		public void setOffset(Time offsetTime) {
			countDownSeek.setOffset(offsetTime);
		}

		public void setStartTime(Time startTime) {
			countDownSeek.setStartTime(startTime);
		}

		@Override
		public void run() {
			source.readLoop.cancel();

			countDownSeek.setLatch(getLatch());
			source.thread.postWithDefaultDelay(countDownSeek);
		}

		@Override
		public String getName() {
			return "ExtractSeekAction";
		}

		/**
		 * Adapts RealSeekAction to a latch-carrying action so it can be posted to the read thread.
		 */
		public static class CountDownSeekAction extends CountDownAction<Boolean> {
			public final RealSeekAction seekAction;

			private CountDownSeekAction(AbstractMediaExtractSource source) {
				this.seekAction = new RealSeekAction(source);
			}

			@Override
			public void execute() {
				seekAction.run();
			}

			@Override
			public Boolean getResult() {
				return seekAction.getResult();
			}

			public final void setOffset(Time newTime) {
				seekAction.setOffset(newTime);
			}

			public final void setStartTime(Time startTime) {
				seekAction.setStartTime(startTime);
			}

			@Override
			public String getName() {
				return seekAction.getName();
			}
		}
	}

	/**
	 * Seek used before start: it only records the position in seekPosition for the next
	 * startPlayback, counts down its latch at once and always reports true.
	 */
	public static class ExtractSeekActionBeforeStarting extends AtomicAction.SubAction<Boolean> {
		public final AbstractMediaExtractSource source;

		public final Time startTime = Time.fromNanos(0);

		public ExtractSeekActionBeforeStarting(AbstractMediaExtractSource source) {
			this.source = source;
		}

		@Override
		public Boolean getResult() {
			return true;
		}

		public void setStartTime(Time startTime) {
			this.startTime.set(startTime);
		}

		@Override
		public void run() {
			source.seekPosition.set(startTime);
			getLatch().countDown(this);
		}

		@Override
		public String getName() {
			return "ExtractSeekActionBeforeStart";
		}
	}

	/**
	 * Start-time version of the seek: startPlayback fills in the stored position and offset, and
	 * the same flush, seek, pre-read and new-segment steps run on the read thread.
	 */
	public static class RealStartAction extends CountDownAction<Boolean> {
		public final RealSeekAction seekAction;

		private RealStartAction(AbstractMediaExtractSource source) {
			this.seekAction = new RealSeekAction(source);
		}

		@Override
		public String getName() {
			return "RealStartAction";
		}

		@Override
		public void execute() {
			seekAction.run();
		}

		public final RealSeekAction getSeekAction() {
			return seekAction;
		}

		@Override
		public Boolean getResult() {
			return seekAction.getResult();
		}
	}

	/**
	 * Four steps run in order and stop at the first failure: return queued buffers and flush every
	 * pin, seek the extractor, pre-read fresh samples, and announce the new segment with the
	 * earliest pts read.
	 */
	public static class RealSeekAction implements Action<Boolean>, _Core_ {
		public final AbstractMediaExtractSource source;

		public final PreReadAction preReadAction;

		public Boolean result = false;

		public final Time startTime = Time.fromNanos(0);

		public final Time offsetTime = Time.fromNanos(0);
		public final BooleanAtomicAction flushAction = new BooleanAtomicAction("pinFlushAction");
		public final BooleanAtomicAction newSegmentAction = new BooleanAtomicAction("pinNewSegmentAction");

		private RealSeekAction(AbstractMediaExtractSource source) {
			this.source = source;
			this.preReadAction = new PreReadAction(source);
		}

		@Override
		public String getName() {
			return "RealSeekAction";
		}

		/**
		 * Returns queued buffers to their own pin's pool, then runs every pin's FlushAction
		 * together on the delivery threads and returns the combined outcome.
		 */
		public final boolean flushPackages() {
			for (int i = 0; i < source.containerPackagesList.size(); i++) {
				ContainerPackages packages = source.containerPackagesList.get(i);
				MediaExtractSourceOutputPin pin = null;
				for (int j = 0; j < source.outputPins.size(); j++) {
					int trackIndex = source.outputPins.get(j)
							.getTrackInfo()
							.getTrackIndex();
					if (packages.getTrackIndex() == trackIndex) {
						pin = source.outputPins.get(j);
						break;
					}
				}

				Extractor.ContainerPackage containerPackage = packages.poll();
				while (containerPackage != null) {
					pin.offerPackage(containerPackage);
					containerPackage = packages.poll();
				}
			}

			flushAction.clearSubActions();

			for (int i = 0; i < source.outputPins.size(); i++) {
				MediaExtractSourceOutputPin pin = source.outputPins.get(i);
				flushAction.addSubAction(pin.getFlushAction());
			}

			flushAction.run();
			return flushAction.getResult();
		}

		/**
		 * Example: audio head at 2.00 s and video head at 1.98 s gives 1.98 s, shifted by
		 * streamTime per pin. setTime copies the value, so the shared deliveryTime returned by
		 * adjustTime can change afterwards.
		 */
		public final boolean sendNewSegment() {
			Time segmentTime = null;

			for (int i = 0; i < source.containerPackagesList.size(); i++) {
				ContainerPackages packages = source.containerPackagesList.get(i);
				if (segmentTime == null) {
					segmentTime = packages.peekTime();
				} else if (packages.peekTime()
						.isLess(segmentTime)) {
					segmentTime = packages.peekTime();
				}
			}

			newSegmentAction.clearSubActions();
			for (int i = 0; i < source.outputPins.size(); i++) {
				MediaExtractSourceOutputPin pin = source.outputPins.get(i);

				newSegmentAction.addSubAction(pin.prepareNewSegment(
						pin.adjustTime(segmentTime)
				));
			}
			newSegmentAction.run();
			return newSegmentAction.getResult();
		}

		@Override
		public Boolean getResult() {
			return result;
		}

		/**
		 * Matches queue i to pin i, relying on doPrepare building both lists in the same order,
		 * then pre-reads to fill the queues again.
		 */
		public final boolean refillPins() {
			for (int i = 0; i < source.containerPackagesList.size(); i++) {
				ContainerPackages packages = source.containerPackagesList.get(i);
				Extractor.ContainerPackage containerPackage = packages.poll();
				while (containerPackage != null) {
					((Buffer) containerPackage.getData())
							.rewind();
					((Buffer) containerPackage.getData())
							.limit(containerPackage.getData()
									.capacity());

					source.outputPins.get(i)
							.offerPackage(containerPackage);
					containerPackage = packages.poll();
				}
			}

			preReadAction.run();
			return preReadAction.getResult();
		}

		/**
		 * For each pin: apply the offset, then seek that track to startTime; the first failed seek
		 * ends the loop and the whole seek.
		 */
		public final boolean seekExtractors() {
			int trackIndex = -1;
			for (int i = 0; i < source.outputPins.size(); i++) {
				trackIndex = source.outputPins.get(i)
						.getTrackInfo()
						.getTrackIndex();

				source.extractor.updateSeekOffset(offsetTime);

				if (!source.extractor.seekTo(trackIndex, startTime, 0)) {
					return false;
				}
			}

			return true;
		}

		public final void setOffset(Time offsetTime) {
			this.offsetTime.set(offsetTime);
		}

		public final void setStartTime(Time startTime) {
			this.startTime.set(startTime);
		}

		@Override
		public void run() {
			// Flushing first returns every buffer, so the pre-read after the seek has both buffers
			// per pin available.
			this.result = flushPackages();
			if (!result) {
				return;
			}

			this.result = seekExtractors();
			if (!result) {
				return;
			}

			this.result = refillPins();
			if (!result) {
				return;
			}

			this.result = sendNewSegment();
		}
	}

}
