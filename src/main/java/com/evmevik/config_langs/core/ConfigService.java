package com.evmevik.config_langs.core;

public interface ConfigService {
    void checkConfig(String lang);

    String getConfig(String code, String key, String lang);

    void reset();

    /**
     * Helpers that apply default argument values for callers that omit them.
     */
    public static final class ConfigServiceDefaults {
        /**
         * Bit 0 of mask means lang was omitted and is replaced by null. A non-null marker means a
         * super call, which always throws.
         */
        public static void checkConfigWithDefaults(ConfigService configService, String lang, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 1) != 0) {
                    lang = null;
                }
                configService.checkConfig(lang);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkConfig");
            }
        }

        /**
         * Only bit 2 of mask is checked, so only lang can default (to null). Code and key are
         * always passed through unchanged.
         */
        public static String getConfigWithDefaults(ConfigService configService, String code, String key, String lang, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 4) != 0) {
                    lang = null;
                }
                return configService.getConfig(code, key, lang);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConfig");
        }
    }
}
