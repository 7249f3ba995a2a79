/*
 * Lists the reverb modes a manufacturer audio controller offers. Each mode is bound to a fixed
 * integer from 0 to 10, which getValue returns.
 */
package zalnerix.live.sdk.interfaces.action;

public interface MManufacturerAudioReverbController {
    /**
     * 支持的音频模式
     */
    enum Mode {

        /**
         * 无效果
         */
        NO_EFFECT(0),

        /**
         * KTV
         */
        KTV(1),

        /**
         * 原声
         */
        ORIGINAL(2),

        /**
         * 剧场
         */
        THEATRE(3),

        /**
         * 演唱会
         */
        CONCERT(4),

        /**
         * 温暖
         */
        WARM(5),

        /**
         * 迷人
         */
        ATTRACTIVE(6),

        /**
         * 空灵
         */
        AIRY(7),

        /**
         * 遥远
         */
        DISTANT(8),

        /**
         * 梦幻 3D 环绕
         */
        DREAMY_3D(9),

        /**
         * 唱片机
         */
        GRAMOPHONE(10);
        /**
         * This is an explicit code rather than the ordinal. Here the two coincide, but reordering
         * the constants would change the ordinals and keep these values.
         */
        private final int value;

        Mode(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

}
