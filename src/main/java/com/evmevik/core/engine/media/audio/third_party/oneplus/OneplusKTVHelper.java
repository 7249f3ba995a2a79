/*
 * Detects a OnePlus handset from a fixed model list and reads or switches its karaoke loopback
 * through AudioManager parameter strings. One shared instance is built lazily from a Context, and
 * the AudioManager it fetches serves every call. Reading the loopback state needs a listed device
 * and Android P or later, while enable and disable send their parameter with no such check.
 */
package com.evmevik.core.engine.media.audio.third_party.oneplus;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.third_party.KTVSupport;

import java.util.Locale;
import java.util.StringTokenizer;

public class OneplusKTVHelper implements KTVSupport, _Core_ {
    /**
     * Compared against Build.MODEL with equals, so a match must be exact and case-sensitive.
     */
    public static final String[] models = new String[]{
            "GM1910", "GM1911", "GM1913", "GM1917",
            "GM1900", "GM1901", "GM1903"
    };
    public static volatile OneplusKTVHelper instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first read see a fully
     * built object; only the first caller's context is used.
     */
    public static OneplusKTVHelper getInstance(@NonNull Context context) {
        if (instance == null)
            synchronized (OneplusKTVHelper.class) {
                if (instance == null) instance = new OneplusKTVHelper(context);
            }
        return instance;
    }

    public OneplusKTVHelper(@NonNull Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public final AudioManager audioManager;

    public final boolean isSupportedDevice() {
        if (!Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("oneplus")) {
            return false;
        }

        String device_name = Build.MODEL;
        boolean support = false;
        for (String ktv_device : models) {
            if (ktv_device.equals(device_name)) {
                support = true;
                break;
            }
        }
        return support;
    }

    public final boolean isLoopbackEnabled() {
        if (!isSupportedDevice()) return false;
        // Returns false on an empty reply, on any exception, or on a reply that is not exactly key
        // and value. For example, "ktvLoopback_enable=true" splits into two tokens and gives true,
        // while "ktvLoopback_enable=" yields one token, because StringTokenizer drops empty
        // tokens, and gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        boolean loopback = false;
        try {
            // The parameter is reported as "ktvLoopback_enable=<value>"
            String str = audioManager.getParameters("ktvLoopback_enable");
            if (TextUtils.isEmpty(str)) return false;
            StringTokenizer tokenizer = new StringTokenizer(str, "=");
            if (tokenizer.countTokens() == 2 &&
                    tokenizer.nextToken().equals("ktvLoopback_enable")) {
                loopback = "true".equals(tokenizer.nextToken());
            }
        } catch (Exception ignored) {
        }
        return loopback;
    }

    public void enableLoopback() {
        // Sent without checking isSupportedDevice.
        audioManager.setParameters("loopback_switch=on");
    }

    public void disableLoopback() {
        audioManager.setParameters("loopback_switch=off");
    }
}
