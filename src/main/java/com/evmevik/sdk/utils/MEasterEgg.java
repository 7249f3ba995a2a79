/*
 * Holds one static flag, enabled, which any code may set directly and isEnabled returns.
 */
package com.evmevik.sdk.utils;

public class MEasterEgg {

    public static boolean enabled;


    /**
     * @return 当前开关状态
     */
    public static boolean isEnabled() {
        return enabled;
    }
}
