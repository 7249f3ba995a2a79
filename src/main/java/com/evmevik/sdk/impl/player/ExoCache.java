/*
 * Owns one lazily created ExoPlayer SimpleCache in a fixed directory, with least-recently-used
 * eviction sized from free storage. It also builds HTTP data source factories that read through
 * that cache. The constructor starts a MediaThread. release posts the cache release to that thread
 * when a cache exists, then calls waitUntilFinished and stopBlocking on it.
 */
package com.evmevik.sdk.impl.player;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.sdk.utils.FileUtils;

import java.io.File;
import java.util.Map;

public class ExoCache {
    public final File cacheDir;
    public final MediaThread thread;

    public Cache cache;

    public ExoCache(String cacheDir) {
        this.cacheDir = new File(cacheDir);
        thread = new MediaThread("ExoCache");
        thread.start();
    }

    private void releaseCache() {
        // cache is cleared only when release succeeds; an exception is logged and the reference
        // kept.
        try {
            cache.release();
            cache = null;
        } catch (Exception e) {
            MLog.warn("ExoCache", e.toString());
        }
    }

    public final long computeCacheSize() {
        long availableMemory = FileUtils.getAvailableStorageSize();
        MLog.log("ExoCache", "availableMemory =" + availableMemory + " MB");
        long cacheMemory;
        // Storage is taken as megabytes and converted to bytes: above 1 GiB the cache is capped at
        // 256 MiB, otherwise it gets a tenth, e.g. 500 MB free gives 52,428,800 bytes.
        float availableBytes = availableMemory * 1024 * 1024;
        if (availableBytes > 1024 * 1024 * 1024) {
            cacheMemory = 256 * 1024 * 1024;
        } else {
            cacheMemory = (long) (availableBytes * 0.1f);
        }

        return cacheMemory;
    }

    public CacheDataSource.Factory createDataSourceFactory(Map<String, String> headers) {
        // Connect and read time out after 8 seconds, and redirects between HTTP and HTTPS are
        // followed.
        HttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(8000)
                .setAllowCrossProtocolRedirects(true);

        if (headers != null && !headers.isEmpty()) {
            httpDataSourceFactory.setDefaultRequestProperties(headers);
        }

        return new CacheDataSource.Factory()
                .setCache(getOrCreateCache())
                .setUpstreamDataSourceFactory(httpDataSourceFactory);
    }

    /**
     * Synchronized, so concurrent callers share a single instance; it is built once and then
     * reused, and null comes back while it stays unset.
     */
    public final synchronized Cache getOrCreateCache() {
        // 缓存文件夹已被锁定时不再创建
        if (cache == null
                && !SimpleCache.isCacheFolderLocked(cacheDir)) {
            long cacheMemory = computeCacheSize();
            MLog.log("ExoCache", "cacheMemory=" + cacheMemory);
            cache = new SimpleCache(cacheDir,
                    new LeastRecentlyUsedCacheEvictor(cacheMemory));
        }
        return cache;
    }

    public void release() {
        if (cache != null) {
            thread.postWithDefaultDelay(this::releaseCache);
        }
        thread.waitUntilFinished();
        thread.stopBlocking();
    }
}
