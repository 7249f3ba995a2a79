/*
 * Builds a transcode graph from one input file to one output file. build() prepares an extract
 * source for sourcePath and derives the encoder settings from its first video track in
 * buildVideoConfiguration. It adds a timestamp synchronizer only when the source exposes an audio
 * output pin. It creates a muxer for outputPath, and then hands the source, synchronizer and muxer
 * to VideoTranscodeLinkBuilder and, if audio exists, to AudioMuxLinkBuilder, so both branches
 * share the same nodes. The graph, paths and scaling settings must be set before build().
 */
package com.evmevik.sdk.links.transcode;

import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.processor.TimestampSynchronizeProcessor;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.ExtendedAndroidMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.interfaces.config.Resolution;
import com.evmevik.sdk.links.transcode.builders.AudioMuxLinkBuilder;
import com.evmevik.sdk.links.transcode.builders.VideoTranscodeLinkBuilder;

import java.util.List;
import java.util.Vector;

/**
 * This link provide interfaces to configure transcode parameters and generate the graph for transcoding.
 */
public class TranscodeLinkBuilder {
    /**
     * Assigned in build(); getStreamInfoProvider() returns null before that.
     */
    public AbstractMediaExtractSource source;

    public NodeGraph graph;

    public VideoConfiguration videoConfiguration;

    public String sourcePath;

    public String outputPath;

    /**
     * Multiplies the source bitrate; if setBitrateScale is never called it stays 0, and the
     * computed bitrate is 0.
     */
    public float bitrateScale;

    /**
     * If null, the source size is kept; otherwise the source is scaled down to fit this size.
     */
    public Resolution targetResolution;

    // 设置编码帧率, 视频帧率取默认帧率和设置的最大帧率的较小值
    public int maxFrameRate = 0;

    /**
     * Stops at the first failure. buildVideoConfiguration must succeed before the muxer is built,
     * because the muxer reads videoConfiguration.getProfile(), which holds the source rotation.
     */
    public LinkBuiltErrorCode build() {

        source = new ExtendedAndroidMediaExtractSource("TranscodeSource", true, AbstractMediaExtractSource.ExtractMode.BOTH);

        source.setFilePath(sourcePath);
        ErrorCode ec = source.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        if (!buildVideoConfiguration(source)) {
            // A video configuration that cannot be built is reported with code -3 for the source
            // node.
            return new LinkBuiltErrorCode(getClass(), source, (short) -3);
        }
        graph.isNodeReady(source);

        TimestampSynchronizeProcessor synchronizer = null;
        // The audio check looks at unconnected output pins, so it runs before either branch
        // builder connects the source.
        boolean hasAudioTrack = hasAudioTrack(source);
        if (hasAudioTrack) {
            synchronizer = new TimestampSynchronizeProcessor("TranscodeTimestampSynchronizer");
            ec = synchronizer.prepare();
            if (!ec.isSuccess()) {
                return new LinkBuiltErrorCode(ec);
            }
            graph.isNodeReady(synchronizer);
        }

        MediaMuxRenderer muxer = new MediaMuxRenderer("TranscodeMuxer", outputPath, videoConfiguration.getProfile());
        ec = muxer.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        graph.isNodeReady(muxer);

        // The synchronizer is null here when the source has no audio track.
        LinkBuiltErrorCode bec = new VideoTranscodeLinkBuilder().setGraph(graph).setSource(source).setSynchronizer(synchronizer).setMuxer(muxer).setConfiguration(videoConfiguration).build();
        if (!bec.isSuccess()) {
            return bec;
        }

        if (hasAudioTrack) {
            bec = new AudioMuxLinkBuilder().setGraph(graph).setSource(source).setSynchronizer(synchronizer).setMuxer(muxer).build();
            if (!bec.isSuccess()) {
                return bec;
            }
        }
        // With no audio track this is the video branch's result.
        return bec;
    }

    /**
     * Build video configuration of encode process.
     *
     * @param source source node
     * @return if successfully build.
     */
    public final boolean buildVideoConfiguration(AbstractMediaExtractSource source) {
        // Fails on an empty stream list, or when the first video track lacks width, height, frame
        // rate or bitrate.
        List<MediaFormat> formatList = source.getStreamInfoList();
        if (formatList.isEmpty() == true) {
            return false;
        }
        VideoConfiguration.Builder vcBuilder = new VideoConfiguration.Builder();
        int width = 0, height = 0, bitrate = 0, frameRate = 0, profile = 0;

        // Find the first video track
        MediaFormat format = null;
        // Takes the first track whose MIME type starts with "video"; later video tracks are
        // ignored.
        for (int i = 0; i < formatList.size(); i++) {
            MediaFormat mediaFormat = formatList.get(i);
            if (mediaFormat.containsKey(MediaFormat.KEY_MIME) == true
                    && mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("video")) {
                format = mediaFormat;
                break;
            }
        }

        if (format == null) {
            return false;
        }

        //if get invalid media format here, reject the task and return error code
        if (!format.containsKey(MediaFormat.KEY_WIDTH) ||
                !format.containsKey(MediaFormat.KEY_HEIGHT) ||
                !format.containsKey(MediaFormat.KEY_FRAME_RATE) ||
                !format.containsKey(MediaFormat.KEY_BIT_RATE)) {
            return false;
        }

        width = format.getInteger(MediaFormat.KEY_WIDTH);
        height = format.getInteger(MediaFormat.KEY_HEIGHT);
        bitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
        frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        // The rotation is read only on API 23 and above, so on older devices profile stays 0 and
        // no width/height swap happens.
        if (format.containsKey(MediaFormat.KEY_ROTATION) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            profile = format.getInteger(MediaFormat.KEY_ROTATION);
        }

        if (targetResolution != null) {
            // 根据 profile 来决定实际输出的宽高
            int realOutputW, realOutputH;
            // For a 90 or 270 degree rotation, the target is swapped before being compared with
            // the stored source size. For example, a 1920x1080 source with rotation 90 and target
            // 1280x720 compares against 720x1280. Then 720/1920=0.375 and 1080/1080=1.0, so the
            // scale is 0.375, giving 720x405, which rounds up to 720x406.
            if (Math.abs(profile) == 90 || Math.abs(profile) == 270) {
                realOutputW = targetResolution.getHeight();
                realOutputH = targetResolution.getWidth();
            } else {
                realOutputW = targetResolution.getWidth();
                realOutputH = targetResolution.getHeight();
            }

            // Each target side is clamped to the source side, so the scale never exceeds 1 and the
            // video is never upscaled.
            int realTargetWidth = realOutputW > width ? width : realOutputW;
            int realTargetHeight = realOutputH > height ? height : realOutputH;
            double scaleX = realTargetWidth * 1.0 / width;
            double scaleY = realTargetHeight * 1.0 / height;
            double scale = Math.min(scaleX, scaleY);
            width = (int) (width * scale);
            height = (int) (height * scale);
            width = roundUpToEven(width);
            height = roundUpToEven(height);
        }

        bitrate = (int) (bitrate * bitrateScale);
        // maxFrameRate is a cap. A source at 30 with a maximum of 24 encodes at 24; with the
        // default maximum of 0 the minimum is 0, so the source's 30 is kept.
        final int targetFrameRate = Math.min(frameRate, maxFrameRate);
        frameRate = targetFrameRate > 0 ? targetFrameRate : frameRate;

        // Every configuration uses a key frame interval of 1 and mode 2, and stores the rotation
        // as the profile.
        videoConfiguration = vcBuilder.setSize(width, height)
                .setFrameRate(frameRate)
                .setBitRate(bitrate)
                .setKeyFrameInterval(1)
                .setProfile(profile)
                .setMode(2)
                .build();
        return true;
    }

    public StreamInfoListProvider getStreamInfoProvider() {
        return source;
    }

    public TranscodeLinkBuilder setMaxFrameRate(int maxFrameRate) {
        this.maxFrameRate = maxFrameRate;
        return this;
    }

    public TranscodeLinkBuilder setNodeGraph(@NonNull NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public TranscodeLinkBuilder setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    public TranscodeLinkBuilder setSourcePath(String path) {
        sourcePath = path;
        return this;
    }

    public TranscodeLinkBuilder setBitrateScale(float scale) {
        bitrateScale = scale;
        return this;
    }

    /**
     * 设置目标分辨率
     * @param resolution resolution
     */
    public TranscodeLinkBuilder setTargetResolution(@Nullable Resolution resolution) {
        targetResolution = resolution;
        return this;
    }

    /**
     * Reports audio when any unconnected output pin lists AUDIO as the major format of its first
     * supported format; pins with no formats are skipped.
     */
    public final boolean hasAudioTrack(AbstractMediaExtractSource source) {
        Vector<Pin.AbstractOutputPin> outputPins = PinHelper.getOutputPins(source, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (outputPins.isEmpty()) {
            return false;
        }

        for (int i = 0; i < outputPins.size(); i++) {
            Vector<MMediaFormat> formatVector = outputPins.get(i).getSupportedFormats();
            if (!formatVector.isEmpty() && formatVector.get(0).getMajorFormat() == MMediaFormat.MajorFormat.AUDIO) {
                return true;
            }
        }
        return false;
    }

    /**
     * Odd sizes are bumped up by one, for example 405 becomes 406; even values pass through
     * unchanged.
     */
    public final int roundUpToEven(int num) {
        if ((num & 1) == 1) {
            num += 1;
        }
        return num;
    }

}
