/*
 * Public noise suppression levels of the SDK. Callers pick a Level, and toCoreLevel turns it into
 * the engine's NoiseSuppressController level when it is passed on.
 */
package com.evmevik.sdk.interfaces.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;

/**
 * Noise suppression of the recorded voice.
 */
public interface MNoiseSuppressController {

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
         * 获取内部枚举值。
         *
         * @return 对应的内部降噪等级
         */
        public NoiseSuppressController.NoiseSuppressLevel toCoreLevel() {
            // Each constant maps to the engine level with the same name; for example, HIGH gives
            // NoiseSuppressLevel.HIGH.
            switch (this) {
                case LOW:
                    return NoiseSuppressController.NoiseSuppressLevel.LOW;
                case MEDIUM:
                    return NoiseSuppressController.NoiseSuppressLevel.MEDIUM;
                case HIGH:
                    return NoiseSuppressController.NoiseSuppressLevel.HIGH;
                case MAX:
                    return NoiseSuppressController.NoiseSuppressLevel.MAX;
                case PRO_MAX:
                // All five constants have their own case, so only PRO_MAX reaches this return. The
                // default branch makes the switch return a value on every path.
                default:
                    return NoiseSuppressController.NoiseSuppressLevel.PRO_MAX;
            }
        }
    }
}
