/*
 * Receives statistics commands sent from other processes through ContentProvider insert calls and
 * routes each one by its uri path: add a log entry, a repair request that is only logged, or a
 * flush. When ConfigHolder already reports initialized, insert handles the call at once on the
 * caller's thread. Otherwise postInsert moves it to a background task that waits on the
 * config-ready signal first and then reaches processInsert through dispatchInsert. Query, update,
 * delete and getType hold no data and return null or 0.
 */
package com.calvavia.sns.statistics.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.evmevik.statistics.ConfigHolder;
import com.evmevik.statistics.publish.AnalyticsMessages;
import com.evmevik.statistics.utils.ProcessUtils;
import com.evmevik.statistics.utils.StatisticsUtils;

import java.util.HashMap;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 跨进程接收统计日志的 ContentProvider，按 uri 路径分发：addlog / repair / flush
 */
public final class StatisticsProvider extends ContentProvider {

    /**
     * Runs on whichever thread calls it. From insert that is the caller's binder thread, from
     * postInsert the StatisticsUtils background thread.
     */
    public final void processInsert(final Uri uri, final ContentValues contentValues) {
        // A null or blank path ends the call with no effect.
        String path = uri.getPath();
        if (path == null || StringsKt.isBlank(path)) {
            return;
        }
        // The substring checks are case-sensitive and run in order addlog, repair, flush, so a
        // path such as "/addlog/flush" only adds a log entry.
        if (StringsKt.contains(path, "addlog", false)) {
            if (contentValues == null) {
                return;
            }
            StatisticsUtils.INSTANCE.logDebug("--IPC--insert-get-add-log");
            // 添加日志
            HashMap<String, String> entity = ProcessUtils.INSTANCE.toStringMap(contentValues);
            int priority = 0;
            // Priority defaults to 0, and the key is removed so it never reaches setData as log
            // data; for example a value of "2" gives priority 2, while a non-numeric value makes
            // parseInt throw NumberFormatException out of this method.
            if (entity.containsKey("KEY_LOG_PRIORITY")) {
                String remove = entity.remove("KEY_LOG_PRIORITY");
                if (remove != null) {
                    priority = Integer.parseInt(remove);
                }
            }
            AnalyticsMessages.Companion.getInstance().setData(entity, priority);
            return;
        }
        if (StringsKt.contains(path, "repair", false)) {
            StatisticsUtils.INSTANCE.logDebug("--IPC--insert-get-repair-log-param");
            return;
        }
        if (StringsKt.contains(path, "flush", false)) {
            StatisticsUtils.INSTANCE.logDebug("--IPC--insert-get-flush");
            // flush 日志
            AnalyticsMessages.Companion.getInstance().flush(0L, false);
        }
    }

    /**
     * Each call queues its own task, and that task holds on to the given uri and values until the
     * config-ready signal lets it run.
     */
    public final void postInsert(final Uri uri, final ContentValues contentValues) {
        StatisticsUtils.INSTANCE.postBackground(new Runnable() {
            @Override
            public final void run() {
                // 等待初始化完成后再处理
                ConfigHolder.Companion.getConfigReady().block();
                StatisticsProvider.dispatchInsert(StatisticsProvider.this, uri, contentValues);
            }
        });
    }

    /**
     * Only insert acts on data; the other ContentProvider operations are stubs.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The initialized flag picks between immediate handling and deferred handling.
        if (ConfigHolder.Companion.getInitialized()) {
            processInsert(uri, contentValues);
        } else {
            // 尚未初始化完成时，延后处理
            postInsert(uri, contentValues);
        }
        // Always returns null, so a caller never gets a uri for the inserted row.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    /**
     * Static entry point that lets the background runnable call processInsert on the given
     * provider.
     */
    public static final void dispatchInsert(StatisticsProvider provider, final Uri uri, final ContentValues contentValues) {
        provider.processInsert(uri, contentValues);
    }
}
