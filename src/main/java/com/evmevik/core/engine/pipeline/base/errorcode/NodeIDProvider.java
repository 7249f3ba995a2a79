/*
 * Maps the fully qualified class names of pipeline nodes, and a few engine classes, to short
 * numeric ids, with 0 for any name that is not registered. The constructor fills idMap once, getId
 * looks a name up by exact string match, and getInstance returns the shared INSTANCE created when
 * the class loads. Lookup does not follow inheritance, so a subclass of a registered class gets 0
 * unless it has its own entry.
 */
package com.evmevik.core.engine.pipeline.base.errorcode;

import android.util.ArrayMap;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.effect.AudioEqualizer;
import com.evmevik.core.engine.pipeline.controllers.MediaEngine;
import com.evmevik.core.engine.pipeline.processor.AbstractAudioEffectProcessor;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessor;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorInPlace;
import com.evmevik.core.engine.pipeline.processor.AdaptiveGainControlProcessor;
import com.evmevik.core.engine.pipeline.processor.AmplitudeModifyProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncAudioDecodeProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncAudioEncodeProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncMediaCodecSurfaceEncodeProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncOnScreenWindowProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncPCMDataCacheProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncVideoDecodeFpsLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncVideoDecodeProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioAntiMixProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioCapoProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioChannelConvertProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioChannelSplitProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioDecodeProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioEncodeProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioMixProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioPowerMonitorProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioResampleProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioReverbProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioStreamSwitchProcessor;
import com.evmevik.core.engine.pipeline.processor.BlockingProgressProcessor;
import com.evmevik.core.engine.pipeline.processor.BlurProcessor;
import com.evmevik.core.engine.pipeline.processor.DataSimulationProcessor;
import com.evmevik.core.engine.pipeline.processor.DuplicateProcessor;
import com.evmevik.core.engine.pipeline.processor.FrameBufferObjectCacheProcessor;
import com.evmevik.core.engine.pipeline.processor.FrameBufferObjectProcessor;
import com.evmevik.core.engine.pipeline.processor.HowlingSuppressProcessor;
import com.evmevik.core.engine.pipeline.processor.LiveSourceTimestampModifyProcessor;
import com.evmevik.core.engine.pipeline.processor.NoiseSuppressProcessor;
import com.evmevik.core.engine.pipeline.processor.OffscreenWindowComposeProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamAlignmentProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamAutoTruncateProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamPeriodTruncateProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRepeatProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamTruncationProcessor;
import com.evmevik.core.engine.pipeline.processor.SyncPCMDataCacheProcessor;
import com.evmevik.core.engine.pipeline.processor.TimestampSynchronizeProcessor;
import com.evmevik.core.engine.pipeline.processor.VideoEffectProcessor;
import com.evmevik.core.engine.pipeline.processor.VideoFrameOutputProcessor;
import com.evmevik.core.engine.pipeline.renderer.AbstractRenderer;
import com.evmevik.core.engine.pipeline.renderer.AsyncAbstractRenderer;
import com.evmevik.core.engine.pipeline.renderer.AsyncAbstractRendererWithMediaSeeking;
import com.evmevik.core.engine.pipeline.renderer.AudioAssessRenderer;
import com.evmevik.core.engine.pipeline.renderer.AudioRenderer;
import com.evmevik.core.engine.pipeline.renderer.AudioRendererWithoutProgressNotify;
import com.evmevik.core.engine.pipeline.renderer.BlockingStartAudioRenderer;
import com.evmevik.core.engine.pipeline.renderer.DelayEstimateRenderer;
import com.evmevik.core.engine.pipeline.renderer.DelayEstimateWithMIDIRenderer;
import com.evmevik.core.engine.pipeline.renderer.DelayEstimateWithReferenceRenderer;
import com.evmevik.core.engine.pipeline.renderer.FlacDataWriter;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRenderer;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRendererWithoutProgressNotify;
import com.evmevik.core.engine.pipeline.renderer.StreamDataOutputRenderer;
import com.evmevik.core.engine.pipeline.renderer.SurfaceViewRenderer;
import com.evmevik.core.engine.pipeline.renderer.SyncAbstractRenderer;
import com.evmevik.core.engine.pipeline.renderer.SyncPCMTransmissionRenderer;
import com.evmevik.core.engine.pipeline.renderer.TimestampSynchronizedAudioRenderer;
import com.evmevik.core.engine.pipeline.renderer.WavDataWriter;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.AbstractSource;
import com.evmevik.core.engine.pipeline.source.AudioCaptureSource;
import com.evmevik.core.engine.pipeline.source.CameraCaptureSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.ExtendedAndroidMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.PCMDataSource;
import com.evmevik.core.engine.pipeline.source.VideoTailorSource;
import com.evmevik.core.engine.pipeline.source.WavExtractSource;

public class NodeIDProvider implements _Core_
{

    /**
     * Built eagerly at class load, so its map is already full when getInstance returns it. The
     * constructor is public, so other instances with their own maps can also be created.
     */
    public static final NodeIDProvider INSTANCE = new NodeIDProvider();

    /**
     * Keys come from Class.getName, so callers must pass that form:
     * getId(AudioRenderer.class.getName()) returns 14, while the simple name "AudioRenderer"
     * returns 0.
     */
    public short getId(final String className)
    {
        final Short id = this.idMap.get(className);
        // The null check runs before unboxing, since unboxing a missing entry would throw
        // NullPointerException; no registered class uses 0, so 0 means not found.
        return null == id ? (short) 0 : id;
    }

    public static NodeIDProvider getInstance()
    {
        return INSTANCE;
    }


    /**
     * Public and mutable, so callers can add or replace entries after construction. ArrayMap keeps
     * its keys in arrays searched by binary search on their hash codes.
     */
    public final ArrayMap<String, Short> idMap = new ArrayMap<>();

    /**
     * Each put runs in order during construction; ArrayMap.put replaces the value of a key already
     * present, so for a repeated name the later put wins.
     */
    public NodeIDProvider()
    {
        // Ids are set by hand and are not contiguous; every value must fit in a short, and all
        // values used here lie between 1 and 85.
        idMap.put(AbstractMediaExtractSource.class.getName(), (short) 1);


        // Ids up to 6 go to classes from the source package.
        idMap.put(AbstractSource.class.getName(), (short) 2);
        idMap.put(AudioCaptureSource.class.getName(), (short) 3);
        idMap.put(CameraCaptureSource.class.getName(), (short) 4);
        idMap.put(CommonMediaExtractSource.class.getName(), (short) 5);
        idMap.put(WavExtractSource.class.getName(), (short) 6);
        // Ids 7 through 24 go to classes from the renderer package.
        idMap.put(AbstractRenderer.class.getName(), (short) 7);
        idMap.put(AsyncAbstractRenderer.class.getName(), (short) 8);
        idMap.put(AsyncAbstractRendererWithMediaSeeking.class.getName(), (short) 9);
        idMap.put(AudioRenderer.class.getName(), (short) 14);
        idMap.put(AudioRendererWithoutProgressNotify.class.getName(), (short) 15);
        idMap.put(BlockingStartAudioRenderer.class.getName(), (short) 16);
        idMap.put(DelayEstimateRenderer.class.getName(), (short) 17);
        // MediaMuxRenderer (19) and MediaMuxRendererWithoutProgressNotify (20) are separate
        // entries; a lookup never relates one name to another.
        idMap.put(MediaMuxRenderer.class.getName(), (short) 19);
        idMap.put(MediaMuxRendererWithoutProgressNotify.class.getName(), (short) 20);
        idMap.put(AudioAssessRenderer.class.getName(), (short) 21);
        idMap.put(SurfaceViewRenderer.class.getName(), (short) 22);
        idMap.put(SyncAbstractRenderer.class.getName(), (short) 23);
        idMap.put(WavDataWriter.class.getName(), (short) 24);
        // Ids 25 through 55 go to classes from the processor package.
        idMap.put(AbstractProcessor.class.getName(), (short) 25);
        idMap.put(AbstractProcessorInPlace.class.getName(), (short) 26);
        idMap.put(AdaptiveGainControlProcessor.class.getName(), (short) 27);
        idMap.put(AmplitudeModifyProcessor.class.getName(), (short) 28);
        idMap.put(AsyncAudioEncodeProcessor.class.getName(), (short) 29);
        idMap.put(AsyncMediaCodecSurfaceEncodeProcessor.class.getName(), (short) 30);
        idMap.put(AsyncOnScreenWindowProcessor.class.getName(), (short) 31);
        idMap.put(AsyncPCMDataCacheProcessor.class.getName(), (short) 32);
        idMap.put(AsyncVideoDecodeProcessor.class.getName(), (short) 33);
        idMap.put(AudioChannelConvertProcessor.class.getName(), (short) 34);
        idMap.put(AudioChannelSplitProcessor.class.getName(), (short) 35);
        idMap.put(AudioDecodeProcessor.class.getName(), (short) 36);
        idMap.put(AudioLimitProcessor.class.getName(), (short) 37);
        idMap.put(AudioMixProcessor.class.getName(), (short) 38);
        idMap.put(AudioResampleProcessor.class.getName(), (short) 39);
        idMap.put(AudioSampleConvertProcessor.class.getName(), (short) 40);
        idMap.put(AudioStreamSwitchProcessor.class.getName(), (short) 41);
        idMap.put(BlockingProgressProcessor.class.getName(), (short) 42);
        idMap.put(DuplicateProcessor.class.getName(), (short) 43);
        idMap.put(FrameBufferObjectProcessor.class.getName(), (short) 44);
        idMap.put(LiveSourceTimestampModifyProcessor.class.getName(), (short) 45);
        idMap.put(NoiseSuppressProcessor.class.getName(), (short) 46);
        idMap.put(OffscreenWindowComposeProcessor.class.getName(), (short) 47);
        idMap.put(StreamAlignmentProcessor.class.getName(), (short) 48);
        idMap.put(StreamAutoTruncateProcessor.class.getName(), (short) 49);
        idMap.put(StreamPeriodTruncateProcessor.class.getName(), (short) 50);
        idMap.put(StreamRangeLimitProcessor.class.getName(), (short) 51);
        idMap.put(StreamTruncationProcessor.class.getName(), (short) 52);
        idMap.put(SyncPCMDataCacheProcessor.class.getName(), (short) 54);
        idMap.put(TimestampSynchronizeProcessor.class.getName(), (short) 55);
        // From here the ids no longer follow the package groups: MediaEngine comes from the
        // controllers package and AudioEqualizer (58) from media.audio.effect, and later source
        // and renderer classes sit among processors.
        idMap.put(MediaEngine.class.getName(), (short) 56);
        idMap.put(AudioEncodeProcessor.class.getName(), (short) 57);
        idMap.put(AudioEqualizer.class.getName(), (short) 58);
        idMap.put(AudioCapoProcessor.class.getName(), (short) 62);
        idMap.put(AudioReverbProcessor.class.getName(), (short) 63);
        idMap.put(FrameBufferObjectCacheProcessor.class.getName(), (short) 64);
        // PCMDataSource is a source-package class with an id among the later processor ids.
        idMap.put(PCMDataSource.class.getName(), (short) 65);
        idMap.put(DataSimulationProcessor.class.getName(), (short) 66);
        idMap.put(StreamDataOutputRenderer.class.getName(), (short) 67);
        idMap.put(SyncPCMTransmissionRenderer.class.getName(), (short) 68);
        // AsyncAudioDecodeProcessor (69) and AudioDecodeProcessor (36) keep separate ids, since
        // each exact name has its own key.
        idMap.put(AsyncAudioDecodeProcessor.class.getName(), (short) 69);
        idMap.put(HowlingSuppressProcessor.class.getName(), (short) 70);
        idMap.put(TimestampSynchronizedAudioRenderer.class.getName(), (short) 71);
        // Abstract bases such as AbstractSource, AbstractRenderer, AbstractProcessor and this
        // AbstractAudioEffectProcessor have their own ids, which concrete subclasses do not
        // receive through getId.
        idMap.put(AbstractAudioEffectProcessor.class.getName(), (short) 72);
        idMap.put(VideoTailorSource.class.getName(), (short) 73);
        idMap.put(VideoEffectProcessor.class.getName(), (short) 74);
        idMap.put(StreamRepeatProcessor.class.getName(), (short) 75);
        idMap.put(AsyncVideoDecodeFpsLimitProcessor.class.getName(), (short) 76);
        // Besides PCMDataSource and VideoTailorSource, this is the only source-package class
        // registered after id 6.
        idMap.put(ExtendedAndroidMediaExtractSource.class.getName(), (short) 77);
        idMap.put(AudioPowerMonitorProcessor.class.getName(), (short) 78);
        idMap.put(AudioAntiMixProcessor.class.getName(), (short) 79);
        idMap.put(FlacDataWriter.class.getName(), (short) 80);
        idMap.put(AudioPowerMonitorProcessor.class.getName(), (short) 81);
        idMap.put(DelayEstimateWithReferenceRenderer.class.getName(), (short) 82);
        idMap.put(DelayEstimateWithMIDIRenderer.class.getName(), (short) 83);
        idMap.put(VideoFrameOutputProcessor.class.getName(), (short) 84);
        // A new node class needs its own put with an unused value here, otherwise getId returns 0
        // for it.
        idMap.put(BlurProcessor.class.getName(), (short) 85);
    }
}
