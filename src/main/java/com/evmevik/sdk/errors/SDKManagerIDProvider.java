/*
 * Builds a table from manager class names, as Class.getName returns them, to 16-bit manager IDs
 * running from 0x0001 to 0x0012. The constructor fills the table, so each new instance gets its
 * own map, and the static initializer constructs one instance when the class is first initialized.
 * Callers read IDs straight from managerIds, since no lookup method is declared.
 */
package com.evmevik.sdk.errors;

import android.util.ArrayMap;

import com.evmevik.sdk.impl.manager.AbstractMultipleEngineManager;
import com.evmevik.sdk.impl.manager.AbstractRecordManager;
import com.evmevik.sdk.impl.manager.AbstractSingleEngineManager;
import com.evmevik.sdk.impl.manager.AudioProcessManagerImpl;
import com.evmevik.sdk.impl.manager.CombineManagerImpl;
import com.evmevik.sdk.impl.manager.CooperationRecordManagerImpl;
import com.evmevik.sdk.impl.manager.CustomMVPreviewManagerImpl;
import com.evmevik.sdk.impl.manager.LiveRecordManagerImpl;
import com.evmevik.sdk.impl.manager.MultipleTrackFileRecordAnalysisManagerImpl;
import com.evmevik.sdk.impl.manager.MultipleTrackFileRecordManagerImpl;
import com.evmevik.sdk.impl.manager.PreviewManagerImpl;
import com.evmevik.sdk.impl.manager.RecordAnalysisManagerImpl;
import com.evmevik.sdk.impl.manager.RecordDelayEstimateWithDividePartsManagerImpl;
import com.evmevik.sdk.impl.manager.RecordDelayEstimateWithThemeMatcherManagerImpl;
import com.evmevik.sdk.impl.manager.SoloRecordManagerImpl;
import com.evmevik.sdk.impl.manager.TailorVideoPlayManagerImpl;
import com.evmevik.sdk.impl.manager.TranscodeManagerImpl;

public class SDKManagerIDProvider {

    /**
     * Keys are fully qualified class names, so a manager that is renamed or moved to another
     * package gets a new key and no longer finds its ID.
     */
    public final ArrayMap<String, Short> managerIds = new ArrayMap<>();

    static {
        new SDKManagerIDProvider();
    }

    public SDKManagerIDProvider() {
        // The three abstract base managers take 0x0001 to 0x0003, and the concrete implementations
        // follow from 0x0004 in sequence.
        managerIds.put(AbstractSingleEngineManager.class.getName(), (short) 0x0001);
        managerIds.put(AbstractMultipleEngineManager.class.getName(), (short) 0x0002);
        managerIds.put(AbstractRecordManager.class.getName(), (short) 0x0003);
        managerIds.put(AudioProcessManagerImpl.class.getName(), (short) 0x0004);
        managerIds.put(MultipleTrackFileRecordAnalysisManagerImpl.class.getName(), (short) 0x0005);

        // IDs keep rising by one per entry, so a new manager should take a value above the highest
        // one used here to avoid clashing with an existing ID.
        managerIds.put(CombineManagerImpl.class.getName(), (short) 0x0006);
        managerIds.put(CooperationRecordManagerImpl.class.getName(), (short) 0x0007);
        managerIds.put(CustomMVPreviewManagerImpl.class.getName(), (short) 0x0008);
        managerIds.put(LiveRecordManagerImpl.class.getName(), (short) 0x0009);
        managerIds.put(MultipleTrackFileRecordManagerImpl.class.getName(), (short) 0x000a);
        managerIds.put(TailorVideoPlayManagerImpl.class.getName(), (short) 0x000b);
        managerIds.put(PreviewManagerImpl.class.getName(), (short) 0x000c);
        managerIds.put(RecordAnalysisManagerImpl.class.getName(), (short) 0x000d);
        managerIds.put(SoloRecordManagerImpl.class.getName(), (short) 0x000e);
        managerIds.put(TranscodeManagerImpl.class.getName(), (short) 0x000f);
        managerIds.put(RecordDelayEstimateWithThemeMatcherManagerImpl.class.getName(), (short) 0x0010);
        managerIds.put(RecordDelayEstimateWithDividePartsManagerImpl.class.getName(), (short) 0x0011);
        managerIds.put(LiveRecordManagerImpl.class.getName(), (short) 0x0012);
    }

}
