package com.evmevik.core.engine.pipeline.util;

import android.util.ArrayMap;

import com.evmevik.core.base._Core_;

import java.io.File;

public class MediaPackageDiskCacheUtil implements _Core_ {

    private static final ArrayMap<Long, File> sHeaderFileCacheMap = new ArrayMap<>();

    /**
     * Strings are immutable, so the reassigned path is never seen by the caller.
     */
    public static void appendSeparator(String path) {
        if (!path.endsWith("/")) {
            path = path + "/";
        }
    }
}
