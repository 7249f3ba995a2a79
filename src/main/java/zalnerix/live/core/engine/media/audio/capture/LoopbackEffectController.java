/*
 * Declares optional controllers for loopback effects: reverb parameters, adaptive gain, howling
 * and noise suppression, and pitch shifting in semitones. It also declares four marker interfaces
 * with no methods. Each getter is nullable, so callers must check for null before use. The two
 * enums pair each preset with a fixed int code.
 */
package zalnerix.live.core.engine.media.audio.capture;

import androidx.annotation.Nullable;

public interface LoopbackEffectController {

    /**
     * getValue returns the declared code, not ordinal(), so codes stay fixed even if the constants
     * are reordered.
     */
    enum ManufacturerEqualizeMode {
        NO_EFFECT(0),
        MALE(1),
        FEMALE(2),
        FULL(3),
        BRIGHT(4);
        private final int value;

        ManufacturerEqualizeMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes run from 0 to 10 in declaration order, and NO_EFFECT is 0 as in the equalize modes.
     */
    enum ManufacturerReverbMode {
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
        GRAMOPHONE(10);
        private final int value;

        ManufacturerReverbMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Declares no methods; callers can only test for it or hold it as a type.
     */
    interface EqualizeController {
    }

    interface ReverbController {

        boolean setReverbEnabled(boolean enabled);

        boolean setDry(float value);

        boolean setWet(float value);

        boolean setRoomSize(float value);

        boolean setDamping(float value);

        boolean setWidth(float value);

        boolean setPreDelay(int value);
    }

    interface AdaptiveGainController {

        boolean setAdaptiveGainEnabled(boolean enabled);

        boolean setTargetGain(int gain);
    }

    interface HowlingSuppressionController {

        boolean setHowlingSuppressionEnabled(boolean enabled);
    }

    interface NoiseSuppressionController {

        boolean setNoiseSuppressionEnabled(boolean enabled);
    }

    interface CapoController {

        boolean setCapoEnabled(boolean enabled);

        boolean setPitchSemitones(int semitones);
    }

    interface CompanyEqualizeController {
    }

    interface CompanyReverbController {
    }

    @Nullable
    EqualizeController getEqualizeController();

    @Nullable
    ReverbController getReverbController();

    @Nullable
    AdaptiveGainController getAdaptiveGainController();

    @Nullable
    HowlingSuppressionController getHowlingSuppressionController();

    @Nullable
    NoiseSuppressionController getNoiseSuppressionController();

    @Nullable
    CapoController getCapoController();

    @Nullable
    CompanyEqualizeController getCompanyEqualizeController();

    @Nullable
    CompanyReverbController getCompanyReverbController();
}
