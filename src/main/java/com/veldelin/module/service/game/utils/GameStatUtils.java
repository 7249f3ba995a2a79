/*
 * Reports game download, install, init and load timing as EventLogger events. Mark and report
 * methods share static start timestamps. reportDownloadStart sets the time that both
 * install-finish reports measure from, markInitStart feeds reportInitResult, and markLoadStart
 * feeds reportLoadResult and reportLoadComplete. Each mark must come first, or the duration is
 * measured from zero. The Google Play services version is read once and cached, and a per-game
 * flag in GameMMKV separates first loads from later ones.
 */
package com.veldelin.module.service.game.utils;

import android.content.Context;

import analytics.EventLogger;
import com.google.android.gms.common.GoogleApiAvailability;
import com.evmevik.common.host.ISPHostApp;
import com.evmevik.common.utils.BaseMMKV;
import com.evmevik.common.utils.ISPService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameStatUtils {
    public static long downloadStartTime;
    public static long initStartTime;
    public static long loadStartTime;
    /**
     * Set once load_game_complete is sent, so later calls are skipped until markLoadStart clears
     * it.
     */
    public static boolean loadReported;
    @NotNull
    public static final GameStatUtils INSTANCE = new GameStatUtils();
    @NotNull
    public static String gpVersion = "";

    // Default-argument helper: bit 2 drops code, bit 4 drops msg.
    public static void reportInitResult$default(GameStatUtils utils, boolean result, Integer code, String msg, int mask,
            Object marker) {
        // For example, mask 6 has bits 2 and 4 set, so the report is sent with both code and msg
        // as null.
        utils.reportInitResult(result, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : msg);
    }

    public final void initGpVersion() {
        if (gpVersion.length() == 0) {
            Context context = ISPService.INSTANCE.getService(ISPHostApp.class).getContext();
            // getApkVersion returns an int, which is stored as its decimal string and reused by
            // every later report.
            gpVersion = String.valueOf(GoogleApiAvailability.getInstance().getApkVersion(context));
        }
    }

    public final void markInitStart() {
        initStartTime = System.currentTimeMillis();
    }

    public final void markLoadStart() {
        loadStartTime = System.currentTimeMillis();
        // Re-arms reportLoadComplete so it reports once for this new load.
        loadReported = false;
    }

    public final void reportDownloadStart() {
        initGpVersion();
        downloadStartTime = System.currentTimeMillis();
        EventLogger.event("game_download_start").put("gp_verc", gpVersion).report();
    }

    /**
     * @param result true = success, false = fail
     * @param code may be null
     * @param msg may be null
     */
    public final void reportInitResult(boolean result, @Nullable Integer code, @Nullable String msg) {
        EventLogger.Event reporter = EventLogger.event("init_game_result")
                .put("duration", String.valueOf(System.currentTimeMillis() - initStartTime));
        // A null code or msg is sent as an empty string, so the event still carries both the code
        // and reason keys.
        String codeText = code == null ? "" : code.toString();
        reporter.put("code", codeText).put("reason", msg == null ? "" : msg)
                .put("status", result ? "1" : "0").report();
    }

    public final void reportGameInstallFinish(boolean result) {
        initGpVersion();
        EventLogger.event("game_install_finish").put("gp_verc", gpVersion)
                .put("result", result ? "1" : "0")
                .put("duration", String.valueOf(System.currentTimeMillis() - downloadStartTime)).report();
    }

    /**
     * @param status true = success, false = fail
     */
    public final void reportLoadResult(long gameId, boolean status) {
        BaseMMKV mmkv = GameMMKV.INSTANCE;
        // Key is the id plus a suffix, e.g. game 42 gives "42_first_load_game"; with no stored
        // flag it defaults to true.
        boolean isFirstLoad = mmkv.decodeBool(gameId + "_first_load_game", true);
        if (status) {
            // Only a successful load clears the flag, so after a failure the next attempt still
            // counts as a first load. The flag is read before this write, so the load that clears
            // it is still reported with type 1.
            mmkv.put(gameId + "_first_load_game", Boolean.FALSE);
        }
        // type: 1 = first load of this game, 0 = loaded before
        EventLogger.event("load_game_result")
                .put("duration", String.valueOf(System.currentTimeMillis() - loadStartTime))
                .put("type", isFirstLoad ? "1" : "0").put("status", !status ? "0" : "1").report();
    }

    public final void reportLoadComplete() {
        // Reported only once per load
        if (loadReported) {
            return;
        }
        loadReported = true;
        EventLogger.event("load_game_complete")
                .put("duration", String.valueOf(System.currentTimeMillis() - loadStartTime)).report();
    }

    public final void reportGpInstallFinish(boolean result) {
        initGpVersion();
        // Sends the same event name and fields as reportGameInstallFinish, timed from the same
        // download start.
        EventLogger.event("game_install_finish").put("gp_verc", gpVersion)
                .put("result", result ? "1" : "0")
                .put("duration", String.valueOf(System.currentTimeMillis() - downloadStartTime)).report();
    }
}
