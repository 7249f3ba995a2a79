/*
 * Describes a config source that has a name, can be initialised, reports whether data exists and
 * when it was created, and fetches config text through a Kotlin Continuation. The nested helpers
 * give a fixed storage key and a prefixed display name.
 */
package com.evmevik.domain_optimization.domain;

import kotlin.coroutines.Continuation;

public interface ConfigRepository {

    String getName();
    Object fetchConfig(Continuation<? super String> continuation);
    void init();
    boolean hasConfig();
    long getCreatedAt();

    public static final class ConfigRepositoryDefaults {
        public static String getStorageKey(ConfigRepository configRepository) {
            return "fl_domain_map";
        }

        public static String getDisplayName(ConfigRepository configRepository) {
            // A repository named "Local" gets "ConfigRepo:Local".
            return "ConfigRepo:" + configRepository.getName();
        }
    }
}
