/*
 * Cache states numbered 1 to 3 via getValue: pending, cached and no cache.
 */
package com.evmevik.offline_resource.model;

public enum CacheStatus {
    PENDING_CACHE(1), CACHED(2), NO_CACHE(3);
    private final int value;

    CacheStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
