/*
 * Keeps an SDK enum of noise suppression levels and converts it to and from the core enum by
 * matching names. With both enums holding the same five constants, the two conversions invert each
 * other.
 */
package zalnerix.live.sdk.interfaces.action;

import zalnerix.live.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;

/**
 * SDK side of noise suppression: the levels offered to callers and their core counterparts.
 */
public interface MNoiseSuppressController {

    /**
     * The constant order also matches the core enum, but the conversions use names, not ordinals,
     * so reordering either enum leaves them correct.
     */
    enum Level {

            /**
             * 低
             */
            LOW,
            /**
             * 中
             */
            MEDIUM,
            /**
             * 高
             */
            HIGH,
            /**
             * 最大
             */
            MAX,
            /**
             * 最高
             */
            PRO_MAX;

            /**
             * PRO_MAX and any unlisted core level both map to PRO_MAX, so a new core level silently
             * becomes PRO_MAX. A null argument throws NullPointerException at the switch.
             */
            public static Level fromCoreLevel(NoiseSuppressController.NoiseSuppressLevel noiseSuppressLevel) {
                switch (noiseSuppressLevel) {
                    // Round trip: core HIGH gives Level.HIGH, whose toCoreLevel gives core HIGH
                    // again; only PRO_MAX shares a branch with default.
                    case LOW:
                        return LOW;
                    case MEDIUM:
                        return MEDIUM;
                    case HIGH:
                        return HIGH;
                    case MAX:
                        return MAX;
                    case PRO_MAX:
                    default:
                        return PRO_MAX;
                }
            }

             /**
             * 获取内部枚举值。
             *
             * @return 对应的内部降噪等级
             */
            public NoiseSuppressController.NoiseSuppressLevel toCoreLevel() {
                // Each level maps to the core level of the same name; default is unreachable with the
                // current constants.
                switch (this) {
                    // A Level constant added without a case here would reach core PRO_MAX through
                    // default.
                    case LOW:
                        return NoiseSuppressController.NoiseSuppressLevel.LOW;
                    case MEDIUM:
                        return NoiseSuppressController.NoiseSuppressLevel.MEDIUM;
                    case HIGH:
                        return NoiseSuppressController.NoiseSuppressLevel.HIGH;
                    case MAX:
                        return NoiseSuppressController.NoiseSuppressLevel.MAX;
                    case PRO_MAX:
                    default:
                        return NoiseSuppressController.NoiseSuppressLevel.PRO_MAX;
                }
            }
        }
}
