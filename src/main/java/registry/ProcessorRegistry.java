/*
 * Assigns each listed audio processor class a fixed short id keyed by its fully qualified class
 * name, shared through the INSTANCE singleton built at class load. The constructor fills the map
 * with ids 1 to 13 and then passes the result of a duplicate-id scan to Check.verify. getId looks
 * ids up by name.
 */
package registry;

import android.util.ArrayMap;

import app.audio.processor.AdaptiveGainProcessor;
import app.audio.processor.AmplitudeModifyProcessor;
import app.audio.processor.AudioLimiterProcessor;
import app.audio.processor.CapoProcessor;
import app.audio.processor.EqualizerLimiterProcessor;
import app.audio.processor.FormatConvertProcessor;
import app.audio.processor.FrequencyMaxPowerProcessor;
import app.audio.processor.HowlingSuppressProcessor;
import app.audio.processor.NoiseSuppressProcessor;
import app.audio.processor.PitchScoreProcessor;
import app.audio.processor.PowerMonitorProcessor;
import app.audio.processor.ReverbProcessor;
import app.audio.processor.WavFileWriter;

import util.Check;

public class ProcessorRegistry {

    public static final ProcessorRegistry INSTANCE =  new ProcessorRegistry();

    /**
     * Keys are class names, so registering the same class twice would overwrite its entry rather
     * than add one; only values can collide.
     */
    public final ArrayMap<String, Short> idsByName = new ArrayMap<>();

    public ProcessorRegistry() {
        idsByName.put(AdaptiveGainProcessor.class.getName(), (short) 1);
        idsByName.put(AmplitudeModifyProcessor.class.getName(), (short) 2);
        idsByName.put(FormatConvertProcessor.class.getName(), (short) 3);
        idsByName.put(CapoProcessor.class.getName(), (short) 4);
        idsByName.put(EqualizerLimiterProcessor.class.getName(), (short) 5);
        idsByName.put(HowlingSuppressProcessor.class.getName(), (short) 6);
        idsByName.put(AudioLimiterProcessor.class.getName(), (short) 7);
        idsByName.put(PitchScoreProcessor.class.getName(), (short) 8);
        idsByName.put(NoiseSuppressProcessor.class.getName(), (short) 9);
        idsByName.put(PowerMonitorProcessor.class.getName(), (short) 10);
        idsByName.put(ReverbProcessor.class.getName(), (short) 11);
        idsByName.put(WavFileWriter.class.getName(), (short) 12);
        idsByName.put(FrequencyMaxPowerProcessor.class.getName(), (short) 13);
        Check.verify(!hasDuplicateIds(), "processor have used same id!");
    }

    public static ProcessorRegistry getInstance() {
        return INSTANCE;
    }

    public short getId(String name) {
        Short id = idsByName.get(name);
        if (id == null) {
            // Unknown names yield 0, which no registered processor uses since ids start at 1.
            return 0;
        }
        return id;
    }

    public final boolean hasDuplicateIds() {
        // Compares every ordered pair of distinct positions, so 13 entries cost 156 comparisons;
        // values are unboxed to long first, so equal ids match even as separate Short objects.
        for (int index1 = 0; index1 < idsByName.size(); index1++) {
            for (int index2 = 0; index2 < idsByName.size(); index2++) {
                if (index1 != index2 && idsByName.valueAt(index1).longValue() == idsByName.valueAt(index2).longValue()) {
                    return true;
                }
            }
        }
        return false;
    }
}
