/*
 * Rates the device for video as level 0, 1 or 2. getDeviceLevel first calls isLowMachine, which
 * checks the current model and OS release against lists from remote config. Only when neither
 * matches does it fall back to total system memory. INSTANCE is the shared instance, and the class
 * holds no state.
 */
package com.veldelin.module.service.video_effect;

import app.callbacks.ConfigKeys;
import app.device.DeviceMemory;
import app.util.LogUtils;

import com.evmevik.cloudconfig.publish.IFunction;
import com.evmevik.nettier.NetworkManager;

import java.util.HashMap;
import java.util.List;

public final class VideoDeviceLevel {
    public static final VideoDeviceLevel INSTANCE = new VideoDeviceLevel();

    public final int getDeviceLevel() {
        if (isLowMachine()) {
            return 0;
        }
        double totalMemoryMb = DeviceMemory.INSTANCE.getTotalSystemMemoryMb();
        // A memory reading of zero or less is treated as level 0 instead of being compared against
        // the thresholds.
        if (totalMemoryMb <= 0.0d) {
            return 0;
        }
        // Thresholds are in MB: 6144 or more gives 2, from 3072 up to but not including 6144 gives
        // 1, and anything lower gives 0. For example, 4096 MB returns 1 and 6144 MB returns 2.
        if (totalMemoryMb >= 6144.0d) {
            return 2;
        }
        return totalMemoryMb >= 3072.0d ? 1 : 0;
    }

    public final boolean isLowMachine() {
        IFunction prefs = ConfigKeys.INSTANCE.getConfig("agora_live", "low_machine");

        // Model and OS come from the network params first, falling back to Build.MODEL and
        // Build.VERSION.RELEASE when a key is absent.
        HashMap<String, String> params = NetworkManager.INSTANCE.buildParams();
        String mod = params.get("mod");
        if (mod == null) mod = android.os.Build.MODEL;
        String os = params.get("os");
        if (os == null) os = android.os.Build.VERSION.RELEASE;

        // A config value is used only if it is actually a List. Null or any other type counts as
        // no list and can never match.
        Object modListObj = prefs.getObject("mod", List.class, null);

        List<?> modList  = (modListObj instanceof List) ? (List<?>)modListObj : null;

        Object osListObj = prefs.getObject("os", List.class, null);
        List<?> osList   = (osListObj instanceof List) ? (List<?>)osListObj : null;


        // contains uses equals, so a match must be exact. A hit on either list alone is enough to
        // mark the device as low.
        boolean modelHit = modList != null && modList.contains(mod);
        boolean osHit    = osList != null && osList.contains(os);
        LogUtils.INSTANCE.log("DeviceUtil", "videoDeviceLevel lowMachine modelMatched: " + modelHit + " osMatched: " + osHit);
        return (modelHit || osHit) ;
    }

}
