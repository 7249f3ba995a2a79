/*
 * Static byte-array entry points that pass calls straight to FfiChannelManager and drain its
 * queued callbacks and events. Loading the class first loads the native library and then logs.
 */
package com.obnevik;

import android.util.Log;

import java.io.IOException;

public class JNIBridge {

    /**
     * Empty on purpose: calling it only forces class initialization, so the static block loads the
     * native library.
     */
    public static void load() {
    }

    // 消息通道
    public static byte[] ffiChannel(String method, byte[] arg) {
        return FfiChannelManager.onInvoke(method, arg);
    }

    // 消息通道
    public static void ffiChannelAsync(String method, int id, byte[] arg) throws IOException {
        // The id is passed on unchanged and nothing is returned here.
        FfiChannelManager.onInvokeAsync(method, id, arg);
    }

    public static byte[] ffiChannelGetCallback() {
        return FfiChannelManager.getCallback();
    }

    public static byte[] ffiChannelGetEvent() {
        return FfiChannelManager.getEvents();
    }

    // 消息通道，不需要监听结果
    public static void ffiChannelNoResult(String method, byte[] arg) throws IOException {
        FfiChannelManager.onInvokeNoResult(method, arg);
    }

    static {
        // 加载定义的so库
        System.loadLibrary("library_fii");
        // Runs only after loadLibrary succeeds; a failed load throws before this line.
        Log.d("JNI", "JNI_LOAD");
    }
}
