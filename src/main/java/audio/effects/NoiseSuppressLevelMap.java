/*
 * Builds two lookup tables, one for the core noise-suppression level enum and one for the SDK
 * level enum, indexed by each constant's ordinal. Lookups by ordinal give the same code from 1 to
 * 4 for like-named levels in both enums, whatever order the constants are declared in. Both tables
 * are filled once in the static initializer. Any ordinal whose constant is not assigned there
 * keeps the array default of 0, so callers can treat 0 as "no matching level".
 */
package audio.effects;

import zalnerix.live.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import zalnerix.live.sdk.interfaces.action.MNoiseSuppressController;

public class NoiseSuppressLevelMap {

    // Maps each level's ordinal to its 1-based position (LOW, MEDIUM, HIGH, MAX)
    public static final int[] CORE_LEVEL_MAP = new int[NoiseSuppressController.NoiseSuppressLevel.values().length];
    /**
     * Assigned in the static block only after every core entry has been tried, and sized by the
     * SDK enum's own constant count.
     */
    public static final int[] SDK_LEVEL_MAP;

    static {
        // Each assignment has its own try, so a constant missing from the enum at runtime throws
        // NoSuchFieldError only for that entry. The error is swallowed, that slot stays 0, and the
        // remaining slots are still filled.
        try {
            CORE_LEVEL_MAP[NoiseSuppressController.NoiseSuppressLevel.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            CORE_LEVEL_MAP[NoiseSuppressController.NoiseSuppressLevel.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            CORE_LEVEL_MAP[NoiseSuppressController.NoiseSuppressLevel.HIGH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            CORE_LEVEL_MAP[NoiseSuppressController.NoiseSuppressLevel.MAX.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        // Example: SDK_LEVEL_MAP[MNoiseSuppressController.Level.HIGH.ordinal()] ends up as 3, the
        // same code CORE_LEVEL_MAP gives the core HIGH constant.
        SDK_LEVEL_MAP = new int[MNoiseSuppressController.Level.values().length];
        try {
            SDK_LEVEL_MAP[MNoiseSuppressController.Level.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SDK_LEVEL_MAP[MNoiseSuppressController.Level.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SDK_LEVEL_MAP[MNoiseSuppressController.Level.HIGH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SDK_LEVEL_MAP[MNoiseSuppressController.Level.MAX.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
