/*
 * Maps link builder and helper class names to 16-bit module IDs. LinkBuiltErrorCode looks these up
 * by the reporting class's getName and packs them into its error value. One shared INSTANCE,
 * reached through getInstance, is built when the class is initialized. Its constructor fills
 * moduleIds once with values from 0x0001 to 0x002d, and after that getModuleId only reads the map.
 */
package com.evmevik.sdk.errors;

import android.util.ArrayMap;

import com.evmevik.sdk.links.analysis.MultipleTrackFileRecordDelayEstimateLinkBuilder;
import com.evmevik.sdk.links.analysis.RecordDelayEstimateWithMIDILinkBuilder;
import com.evmevik.sdk.links.analysis.RecordDelayEstimateWithReferenceLinkBuilder;
import com.evmevik.sdk.links.combine.BaseCombineLinkBuilder;
import com.evmevik.sdk.links.combine.RecordVideoCombineLinkBuilder;
import com.evmevik.sdk.links.combine.TailorVideoCombineLinkBuilder;
import com.evmevik.sdk.links.combine.builders.AccompanyDecodeLinkBuilder;
import com.evmevik.sdk.links.combine.builders.AudioMixedLinkBuilder;
import com.evmevik.sdk.links.combine.builders.RecordExtractLinkBuilder;
import com.evmevik.sdk.links.combine.builders.TailorVideoMuxLinkBuilder;
import com.evmevik.sdk.links.combine.builders.VideoMuxLinkBuilder;
import com.evmevik.sdk.links.common.TailorVideoPlayLinkBuilder;
import com.evmevik.sdk.links.helpers.AudioDecodeProcessorConnectHelper;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;
import com.evmevik.sdk.links.preview.BasePreviewLinkBuilder;
import com.evmevik.sdk.links.preview.RecordVideoPreviewLinkBuilder;
import com.evmevik.sdk.links.preview.TailorVideoPreviewLinkBuilder;
import com.evmevik.sdk.links.preview.builders.AccompanyPlayLinkBuilder;
import com.evmevik.sdk.links.preview.builders.RecordPlayLinkBuilder;
import com.evmevik.sdk.links.preview.builders.VideoPlayLinkBuilder;
import com.evmevik.sdk.links.record.AudioCooperationRecordLinkBuilder;
import com.evmevik.sdk.links.record.BaseRecordLinkBuilder;
import com.evmevik.sdk.links.record.BothFilePlayLinkBuilder;
import com.evmevik.sdk.links.record.BothFileRecordLinkBuilder;
import com.evmevik.sdk.links.record.LiveRecordLinkBuilder;
import com.evmevik.sdk.links.record.LiveVideoLinkBuilder;
import com.evmevik.sdk.links.record.OnlyAccompanyFilePlayLinkBuilder;
import com.evmevik.sdk.links.record.OnlyAccompanyFileRecordLinkBuilder;
import com.evmevik.sdk.links.record.VideoCooperationRecordLinkBuilder;
import com.evmevik.sdk.links.record.builders.AVFilePlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.AbstractAccompanyPlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.HaveVideoAccompanyPlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.LiveStreamMixLinkBuilder;
import com.evmevik.sdk.links.record.builders.MultipleAudioTrackFilePlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.NoVideoAccompanyPlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.OriginalPlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.SingleRecordLinkBuilder;
import com.evmevik.sdk.links.record.builders.VideoCaptureLinkBuilder;
import com.evmevik.sdk.links.transcode.TranscodeLinkBuilder;
import com.evmevik.sdk.links.transcode.builders.AudioMuxLinkBuilder;
import com.evmevik.sdk.links.transcode.builders.VideoTranscodeLinkBuilder;

public class SDKModuleIDProvider {

    /**
     * Returns the singleton, which is created eagerly; no lazy creation or locking is involved.
     */
    public static SDKModuleIDProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Static initialization runs the constructor once, before any getInstance caller can read the
     * instance.
     */
    public final static SDKModuleIDProvider INSTANCE = new SDKModuleIDProvider();

    /**
     * Keyed by Class.getName, so a nested class would appear with a '$' separator, and a moved or
     * renamed builder needs its entry updated. Values must fit in 12 bits (up to 0x0fff), because
     * computeErrorValue masks the module ID with 0x0fff. The largest value here, 0x002d, fits.
     */
    public final ArrayMap<String, Short> moduleIds = new ArrayMap<>();

    public SDKModuleIDProvider() {
        // Builders from the record builders package start the sequence at 0x0001; 0x0003 is not
        // assigned.
        moduleIds.put(AbstractAccompanyPlayLinkBuilder.class.getName(), (short) 0x0001);
        moduleIds.put(AVFilePlayLinkBuilder.class.getName(), (short) 0x0002);
        moduleIds.put(HaveVideoAccompanyPlayLinkBuilder.class.getName(), (short) 0x0004);
        moduleIds.put(NoVideoAccompanyPlayLinkBuilder.class.getName(), (short) 0x0005);
        moduleIds.put(OriginalPlayLinkBuilder.class.getName(), (short) 0x0006);
        moduleIds.put(SingleRecordLinkBuilder.class.getName(), (short) 0x0007);
        moduleIds.put(VideoCaptureLinkBuilder.class.getName(), (short) 0x0008);

        // Record link builders take 0x0009 to 0x000d.
        moduleIds.put(AudioCooperationRecordLinkBuilder.class.getName(), (short) 0x0009);
        moduleIds.put(BaseRecordLinkBuilder.class.getName(), (short) 0x000a);
        moduleIds.put(BothFileRecordLinkBuilder.class.getName(), (short) 0x000b);
        moduleIds.put(OnlyAccompanyFileRecordLinkBuilder.class.getName(), (short) 0x000c);
        moduleIds.put(VideoCooperationRecordLinkBuilder.class.getName(), (short) 0x000d);

        moduleIds.put(AccompanyPlayLinkBuilder.class.getName(), (short) 0x000e);
        moduleIds.put(RecordExtractLinkBuilder.class.getName(), (short) 0x000f);
        moduleIds.put(VideoPlayLinkBuilder.class.getName(), (short) 0x0010);

        // Preview link builders take 0x0011 to 0x0013.
        moduleIds.put(BasePreviewLinkBuilder.class.getName(), (short) 0x0011);
        moduleIds.put(RecordVideoPreviewLinkBuilder.class.getName(), (short) 0x0012);
        moduleIds.put(TailorVideoPreviewLinkBuilder.class.getName(), (short) 0x0013);

        // Builders from the combine builders package take 0x0014 to 0x0017.
        moduleIds.put(AccompanyDecodeLinkBuilder.class.getName(), (short) 0x0014);
        moduleIds.put(AudioMixedLinkBuilder.class.getName(), (short) 0x0015);
        moduleIds.put(RecordExtractLinkBuilder.class.getName(), (short) 0x0016);
        moduleIds.put(VideoMuxLinkBuilder.class.getName(), (short) 0x0017);

        // Combine link builders take 0x0018 to 0x001a.
        moduleIds.put(BaseCombineLinkBuilder.class.getName(), (short) 0x0018);
        moduleIds.put(RecordVideoCombineLinkBuilder.class.getName(), (short) 0x0019);
        moduleIds.put(TailorVideoCombineLinkBuilder.class.getName(), (short) 0x001a);

        // Helpers that connect processors or build audio links get their own IDs, 0x001b to
        // 0x001d, so errors they report are told apart from builder errors.
        moduleIds.put(AudioDecodeProcessorConnectHelper.class.getName(), (short) 0x001b);
        moduleIds.put(AudioLinkAutoConstructor.class.getName(), (short) 0x001c);
        moduleIds.put(PCMProcessorConnectHelper.class.getName(), (short) 0x001d);

        // This run, 0x001e to 0x0025, mixes classes from several packages; 0x0023 is not assigned.
        moduleIds.put(RecordPlayLinkBuilder.class.getName(), (short) 0x001e);
        moduleIds.put(BothFilePlayLinkBuilder.class.getName(), (short) 0x001f);
        moduleIds.put(LiveRecordLinkBuilder.class.getName(), (short) 0x0020);
        moduleIds.put(OnlyAccompanyFilePlayLinkBuilder.class.getName(), (short) 0x0021);
        moduleIds.put(LiveStreamMixLinkBuilder.class.getName(), (short) 0x0022);
        moduleIds.put(TailorVideoPlayLinkBuilder.class.getName(), (short) 0x0024);
        moduleIds.put(TailorVideoMuxLinkBuilder.class.getName(), (short) 0x0025);

        // Transcode builders take 0x0026 to 0x0028.
        moduleIds.put(VideoTranscodeLinkBuilder.class.getName(), (short) 0x0026);
        moduleIds.put(AudioMuxLinkBuilder.class.getName(), (short) 0x0027);
        moduleIds.put(TranscodeLinkBuilder.class.getName(), (short) 0x0028);

        // Multiple-track playback and delay-estimation builders take 0x0029 to 0x002c.
        moduleIds.put(MultipleAudioTrackFilePlayLinkBuilder.class.getName(), (short) 0x0029);
        moduleIds.put(MultipleTrackFileRecordDelayEstimateLinkBuilder.class.getName(), (short) 0x002a);
        moduleIds.put(RecordDelayEstimateWithReferenceLinkBuilder.class.getName(), (short) 0x002b);
        moduleIds.put(RecordDelayEstimateWithMIDILinkBuilder.class.getName(), (short) 0x002c);

        // 0x002d is the highest ID assigned; a new entry needs a value above it that still fits in
        // 12 bits.
        moduleIds.put(LiveVideoLinkBuilder.class.getName(), (short) 0x002d);

    }

    /**
     * Returns the registered ID for a fully qualified class name. For an unregistered name, get
     * returns null, and unboxing that null to short throws NullPointerException, so every class
     * passed to LinkBuiltErrorCode needs an entry here. Example: VideoMuxLinkBuilder.class gives
     * 0x0017.
     */
    public short getModuleId(String className) {
        return moduleIds.get(className);
    }

}
