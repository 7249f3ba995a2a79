/*
 * Groups a capture's loopback effects into optional sub-controllers. Each getter may return null
 * when the capture lacks that effect, and each setter reports success as a boolean. Two enums name
 * the manufacturer equalizer and reverb modes with int values.
 */
package com.evmevik.core.engine.media.audio.capture;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface LoopbackEffectController {

    /**
     * Callers must null-check every getter's result; CommonAudioCapture returns null for the
     * equalize, company-equalize and manufacturer-reverb groups.
     */
    @Nullable
    NoiseSuppressionController getNoiseSuppressionController();

    @Nullable
    CompanyEqualizeController getCompanyEqualizeController();

    @Nullable
    ReverbController getReverbController();

    @Nullable
    EqualizeConfig getEqualizeConfig();

    @Nullable
    HowlingSuppressionController getHowlingSuppressionController();

    @Nullable
    CapoController getCapoController();

    @Nullable
    AdaptiveGainController getAdaptiveGainController();

    @Nullable
    ManufacturerReverbController getManufacturerReverbController();

    public interface ReverbController {
        boolean setReverbEnabled(boolean enabled);

        boolean setDry(float dry);

        boolean setWidth(float width);

        boolean setDamping(float damping);

        boolean setRoomSize(float roomSize);

        boolean setPreDelay(int preDelayMs);

        boolean setWet(float wet);
    }

    public interface EqualizeConfig {
        boolean setEnabled(boolean enabled);

        boolean setBands(@NonNull int[] levels, @NonNull int bands[]);
    }

    public interface HowlingSuppressionController {

        boolean setHowlingSuppressionEnabled(boolean enabled);
    }

    public interface CapoController {
        boolean setCapoEnabled(boolean enabled);

        boolean setPitchSemitones(int st);
    }

    public interface NoiseSuppressionController {
        boolean setNoiseSuppressionEnabled(boolean enabled);
    }

    public interface AdaptiveGainController {
        boolean setAdaptiveGainEnabled(boolean enabled);

        boolean setTargetGain(int gainDb);
    }

    /**
     * getModes lists the modes an implementation accepts, and the Huawei controllers' setMode
     * returns false for any other mode.
     */
    public interface CompanyEqualizeController {

        List<ManufacturerEqualizeMode> getModes();
        boolean setMode(ManufacturerEqualizeMode mode);
    }

    public interface ManufacturerReverbController {

        List<ManufacturerReverbMode> getModes();
        boolean setMode(ManufacturerReverbMode mode);
    }

    /**
     * Each value equals the constant's position, 0 to 4, while the Huawei controllers send their
     * own helper codes instead.
     */
    public enum ManufacturerEqualizeMode {
        NO_EFFECT(0),
        MALE(1),
        FEMALE(2),
        FULL(3),
        BRIGHT(4),
        ;
        private final int value;

        ManufacturerEqualizeMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Values run from 0 to 10 in declaration order; HuaweiAudioCapture accepts only four of these
     * modes.
     */
    public enum ManufacturerReverbMode {
        NO_EFFECT(0),
        KTV(1),
        ORIGINAL(2),
        THEATRE(3),
        CONCERT(4),
        WARM(5),
        ATTRACTIVE(6),
        AIRY(7),
        DISTANT(8),
        DREAMY_3D(9),
        GRAMOPHONE(10)
        ;
        private final int value;

        ManufacturerReverbMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
