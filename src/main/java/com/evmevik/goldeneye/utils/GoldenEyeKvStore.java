package com.evmevik.goldeneye.utils;

import com.evmevik.common.utils.Preferences;

import java.util.LinkedHashMap;

/**
 * Shared by all processes and stored under the fixed name "golden_eye_kv", so changing that name
 * loses data already stored.
 */
public final class GoldenEyeKvStore extends Preferences {

    public static final GoldenEyeKvStore instance = new GoldenEyeKvStore();
    /**
     * The shared static map is not synchronized.
     */
    public static final LinkedHashMap<String, Object> cache = new LinkedHashMap<>();

    @Override
    public boolean isMultiProcess() {
        return true;
    }

    @Override
    public String getStoreId() {
        return "golden_eye_kv";
    }
}
