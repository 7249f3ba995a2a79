/*
 * Picks the Random implementation by Android SDK level. At level 34 or above, or when the level is
 * unknown, it returns a ThreadLocalRandomSource; otherwise it uses the base provider's choice. The
 * level is read once by reflection, so this class also loads where android.os.Build is absent.
 */
package compat.random;

import kotlin.random.Random;

import platform.BaseRandomProvider;
import random2.ThreadLocalRandomSource;

public class SdkRandomProvider extends BaseRandomProvider {
    @Override
    public Random createRandom() {
        return isSdkAtLeast(34) ? new ThreadLocalRandomSource() : super.createRandom();
    }

    // An unknown SDK version counts as new enough.
    public final boolean isSdkAtLeast(int minSdk) {
        Integer sdkInt = VERSION.SDK_INT;
        return sdkInt == null || sdkInt >= minSdk;
    }

    public static final class VERSION {
        public static final VERSION INSTANCE = new VERSION();

        /**
         * A reflection failure, a non-Integer field or a value of zero or less all become null,
         * meaning unknown.
         */
        public static final Integer SDK_INT = initSdkInt();

        private static Integer initSdkInt() {
            Integer sdkValue;
            try {
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                Object value = versionClass.getField("SDK_INT").get(null);
                sdkValue = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable th) {
                sdkValue = null;
            }
            if (sdkValue == null || sdkValue <= 0) {
                return null;
            }
            return sdkValue;
        }
    }
}
