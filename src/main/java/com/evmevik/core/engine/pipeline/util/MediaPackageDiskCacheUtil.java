package com.evmevik.core.engine.pipeline.util;

import android.util.ArrayMap;

import com.evmevik.core.base._Core_;

import java.io.File;

public class MediaPackageDiskCacheUtil implements _Core_ {

    private static final ArrayMap<Long, File> sHeaderFileCacheMap = new ArrayMap<>();

    /**
     * Makes sure the directory exists, creating missing parents; false when it cannot be made.
     */
    public static boolean prepareCacheDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Strings are immutable, so the reassigned path is never seen by the caller.
     */
    public static void appendSeparator(String path) {
        if (!path.endsWith("/")) {
            path = path + "/";
        }
    }
}
