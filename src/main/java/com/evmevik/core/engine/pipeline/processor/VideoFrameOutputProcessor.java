/*
 * Hands each incoming video texture frame to a registered VideoFrameCallback as an in-place
 * pipeline step, and passes the package on. The input pin accepts normal or live-stream texture
 * video with a positive size. After negotiation it builds a JankRecorder from the frame rate, and
 * processInPlace wraps each callback call with it. The output pin offers back the input's
 * negotiated subformat, size and frame rate, so getSupportedFormats must run after input
 * negotiation and before checkFormat. Jank reports go through JankReporter to the log and to
 * StatisticsManager.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.SurfaceTextureExternalData;
import com.evmevik.core.engine.pipeline.nodeinterfaces.VideoFrameCallback;
import com.evmevik.core.engine.utils.JankRecorder;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.util.Vector;

public class VideoFrameOutputProcessor extends AbstractProcessorInPlace {

    /**
     * Read once per package in processInPlace; while null, packages pass through without any
     * callback.
     */
    public VideoFrameCallback frameCallback;
    /**
     * Created by the input pin's setNegotiatedFormat, so it exists only after format negotiation.
     */
    public JankRecorder jankRecorder;

    public VideoFrameOutputProcessor(String name) {
        super(name, AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new VideoFrameOutputProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocator.AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        return new VideoFrameOutputProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage mediaPackage) {
        if (isInState(State.StateValue.STATE_RUNNING)) {
            return PipelineErrorCode.SUCCESS;
        }

        // Copying the field into a local makes the null check and the call use the same callback,
        // even if setFrameCallback changes the field in between.
        VideoFrameCallback callback = frameCallback;
        if (callback != null) {
            // Only surface-texture data can be handed to the callback; any other data fails the
            // package with the shared NodeErrorCode (INPUT_DATA_ERROR, error id 1).
            if (!(mediaPackage.getExternalData() instanceof SurfaceTextureExternalData)) {
                return NodeErrorCode.getInstance();
            }
            // onFrameStart and onFrameEnd wrap only the callback call, so the recorded time
            // excludes the type check and the cast.
            jankRecorder.onFrameStart();
            SurfaceTextureExternalData external = (SurfaceTextureExternalData) mediaPackage.getExternalData();
            callback.onVideoFrame(external.getTextureUnit()
                    , external.getTextureId()
                    , external.getWidth()
                    , external.getTransformMatrix()
                    , mediaPackage.getTimestamp());
            jankRecorder.onFrameEnd();
        }

        return PipelineErrorCode.SUCCESS;
    }

    public void setFrameCallback(VideoFrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    public static class VideoFrameOutputProcessorInputPin extends AbstractProcessorInPlace.AbstractProcessorInPlaceInputPin {
        public final VideoFrameOutputProcessor processor;
        /**
         * Holds a copy of the last accepted width, height and frame rate; acceptFormat overwrites
         * these on each format that passes its own checks.
         */
        public final MMediaFormat videoFormat = new MMediaFormat(
                MMediaFormat.MajorFormat.VIDEO
                , MMediaFormat.SubFormat.TEXTURE_NORMAL
                , null
        );

        public VideoFrameOutputProcessorInputPin(@NonNull VideoFrameOutputProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public void setNegotiatedFormat(@NonNull MMediaFormat format) {
            super.setNegotiatedFormat(format);
            // Each negotiation builds a fresh JankRecorder with the negotiated frame rate and a
            // new JankReporter, replacing any earlier recorder.
            processor.jankRecorder = new JankRecorder(format.getVideoFormat().getFrameRate());
            processor.jankRecorder.setListener(new JankReporter());
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            // Checks run in order and return the first failure: major type, subformat, presence of
            // a video format, then size. For example, TEXTURE_NORMAL with width 1280 and height 0
            // gets RANGE_INVALIDATE.
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.VIDEO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (format.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_NORMAL
                    && format.getSubFormat() != MMediaFormat.SubFormat.TEXTURE_NORMAL_BY_LIVE_STREAM) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            if (format.getVideoFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }
            if (format.getVideoFormat().getWidth() <= 0 || format.getVideoFormat().getHeight() <= 0) {
                return NodeConnectedResult.RANGE_INVALIDATE;
            }
            // Copied before the base class checks the format, so a later rejection by super still
            // leaves these values set.
            this.videoFormat.getVideoFormat().setWidth(format.getVideoFormat().getWidth());
            this.videoFormat.getVideoFormat().setHeight(format.getVideoFormat().getHeight());
            this.videoFormat.getVideoFormat().setFrameRate(format.getVideoFormat().getFrameRate());

            return super.acceptFormat(format);
        }

        @Override
        public int getBufferCount() {
            // One buffer is enough because processInPlace reads only the package's external data,
            // never its buffer.
            return 1;
        }

        @Override
        public int getBufferSize() {
            return 1;
        }
    }

    public static class VideoFrameOutputProcessorOutputPin extends AbstractProcessorInPlace.AbstractProcessorInPlaceOutputPin {
        public final VideoFrameOutputProcessor processor;
        public MMediaFormat format;

        public VideoFrameOutputProcessorOutputPin(@NonNull VideoFrameOutputProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // Built from the input pin's negotiated format, so the input must be negotiated first.
            // The subformat is kept, so live-stream textures stay TEXTURE_NORMAL_BY_LIVE_STREAM
            // downstream.
            MMediaFormat formatFromInput = processor.getInputPin().getNegotiatedFormat();
            MMediaFormat.SubFormat subFormat = formatFromInput.getSubFormat();
            this.format = new MMediaFormat(MMediaFormat.MajorFormat.VIDEO, subFormat, null);
            this.format.getVideoFormat().setWidth(formatFromInput.getVideoFormat().getWidth());
            this.format.getVideoFormat().setHeight(formatFromInput.getVideoFormat().getHeight());
            this.format.getVideoFormat().setFrameRate(formatFromInput.getVideoFormat().getFrameRate());
            Vector<MMediaFormat> formats = new Vector<>();
            formats.add(this.format);

            return formats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat outputSupportedFormat) {
            // Compares against the format stored by the latest getSupportedFormats call and
            // converts the matcher's result into a connection result.
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(
                    MediaFormatMatcher.compare(this.format, outputSupportedFormat)
            );
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat mediaFormat) {
            return 1;
        }

        @Override
        public int getBufferCount() {
            return 1;
        }
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {

        /**
         * A single shared instance; its node id is looked up by this class's name when the class
         * is initialised.
         */
        public static final NodeErrorCode INSTANCE = new NodeErrorCode(PipelineErrorCode.INPUT_DATA_ERROR, (short) 1);

        public NodeErrorCode(PipelineErrorCode errorCode, short errorID) {
            super(errorCode, NodeIDProvider.getInstance().getId(VideoFrameOutputProcessor.class.getName()), errorID);
        }

        public static NodeErrorCode getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Listener installed on each JankRecorder built by the input pin; the private constructor
     * leaves creation to the enclosing class.
     */
    public static class JankReporter implements JankRecorder.Listener, _Core_ {

        private JankReporter() {}

        @MethodLogReporter(@Log(code = "external_processing_jank"
                , params = "{ext0: $jankFrames, ext1: $averageFrameCost, ext2: $maxFrameCost}"))
        @Override
        public void onReport(int jankFrames, long averageFrameCost, long maxFrameCost) {
            // The log line carries the jank frame count and the average cost; the maximum cost
            // goes only to the statistics event.
            MLog.e("VideoFrameOutputProcessor", "onJankHappened: " + jankFrames + " frames, " +
                    "cost " + averageFrameCost + " per frame");
            // Reports one external_processing_jank event with type 0 and level 100, carrying jank
            // frames, average cost and max cost as strings in ext0, ext1 and ext2.
            StatisticsManager.getInstance().report(
                    new StatisticsLogBuilder("external_processing_jank")
                            .setType(0)
                            .setLevel(100)
                            .putExtra("ext0", String.valueOf(jankFrames))
                            .putExtra("ext1", String.valueOf(averageFrameCost))
                            .putExtra("ext2", String.valueOf(maxFrameCost))
                            .build()
            );
        }
    }
}
