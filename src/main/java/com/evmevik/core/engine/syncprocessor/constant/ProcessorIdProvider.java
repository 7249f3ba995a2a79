/*
 * Fills, once per instance, a table from each sync processor's fully qualified class name to a
 * short id starting at 1, and answers id lookups from it. The shared INSTANCE is built during
 * class initialization, so getInstance returns a filled table. Keys come from Class.getName(), so
 * looking up a simple class name finds nothing.
 */
package com.evmevik.core.engine.syncprocessor.constant;

import android.util.ArrayMap;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.syncprocessor.AdaptiveGainControlProcessor;
import com.evmevik.core.engine.syncprocessor.AmplitudeModifyProcessor;
import com.evmevik.core.engine.syncprocessor.AudioAssessProcessor;
import com.evmevik.core.engine.syncprocessor.AudioFormatConvertProcessor;
import com.evmevik.core.engine.syncprocessor.AudioFrequencyMaxPowerCountProcessor;
import com.evmevik.core.engine.syncprocessor.CapoProcessor;
import com.evmevik.core.engine.syncprocessor.EqualizeProcessor;
import com.evmevik.core.engine.syncprocessor.HowlingSuppressProcessor;
import com.evmevik.core.engine.syncprocessor.LimitProcessor;
import com.evmevik.core.engine.syncprocessor.NoiseSuppressProcessor;
import com.evmevik.core.engine.syncprocessor.PowerMonitorProcessor;
import com.evmevik.core.engine.syncprocessor.ReverbProcessor;
import com.evmevik.core.engine.syncprocessor.WavDataDumpProcessor;
import com.evmevik.core.engine.utils.DebugAssert;

/**
 * Maps each processor class name to its node id; ids must not repeat.
 */
public class ProcessorIdProvider implements _Core_ {
    /**
     * Holds ids 1 to 13 after construction, one per registered class.
     */
    public final ArrayMap<String, Short> processorIds = new ArrayMap<>();

    public ProcessorIdProvider() {
        /**
         * Sync processor.
         * 同步处理的 processor 的ID从1开始。
         * */
        processorIds.put(AdaptiveGainControlProcessor.class.getName(), (short) 1);
        processorIds.put(AmplitudeModifyProcessor.class.getName(), (short) 2);
        processorIds.put(AudioFormatConvertProcessor.class.getName(), (short) 3);
        processorIds.put(CapoProcessor.class.getName(), (short) 4);
        processorIds.put(EqualizeProcessor.class.getName(), (short) 5);
        processorIds.put(HowlingSuppressProcessor.class.getName(), (short) 6);
        processorIds.put(LimitProcessor.class.getName(), (short) 7);
        processorIds.put(AudioAssessProcessor.class.getName(), (short) 8);
        processorIds.put(NoiseSuppressProcessor.class.getName(), (short) 9);
        processorIds.put(PowerMonitorProcessor.class.getName(), (short) 10);
        processorIds.put(ReverbProcessor.class.getName(), (short) 11);
        processorIds.put(WavDataDumpProcessor.class.getName(), (short) 12);
        processorIds.put(AudioFrequencyMaxPowerCountProcessor.class.getName(), (short) 13);
        DebugAssert.check(!hasDuplicateIds(), "processor have used same id!");

    }

    public static final ProcessorIdProvider INSTANCE = new ProcessorIdProvider();

    public static ProcessorIdProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the id registered for the class name, or 0 if there is none.
     */
    public short getProcessorId(String clazzName) {
        // ArrayMap.get gives null for a missing key, turned into 0; CapoProcessor's name gives 4,
        // an unregistered name gives 0, an id no registered class has.
        Short value = processorIds.get(clazzName);
        if (value == null) {
            return 0;
        }
        return value;
    }

    /**
     * Checks every ordered pair of distinct indices, so each pair twice; 13 entries mean up to 156
     * comparisons, stopping at the first match. Values are unboxed to long so equal ids compare by
     * value, not by Short reference.
     */
    public final boolean hasDuplicateIds() {
        for (int i = 0; i < processorIds.size(); i++) {
            for (int j = 0; j < processorIds.size(); j++) {
                if (i != j && processorIds.valueAt(i).longValue() == processorIds.valueAt(j).longValue()) {
                    return true;
                }
            }
        }
        return false;
    }
}
