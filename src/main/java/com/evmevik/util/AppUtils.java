/*
 * Collects app, device and locale details for callers, such as the app label, version, install and
 * update times, model, brand, network type, country and language. Most getters catch every
 * exception and return a fallback of null, -1, 0 or "unknown" instead of throwing. Static fields
 * hold shared values: the advertising ID that GaidFetcher sets, a lazily created LocalNetworkInfo
 * and a session ID that getSessionId keeps in ACache.
 */
package com.evmevik.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;


import com.evmevik.pay.util.LocalNetworkInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Returns null if the label cannot be read.
     */
    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getApplicationContext().getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls ActivityThread.currentApplication by reflection. Returns null when the class or method
     * cannot be found or invoked.
     */
    @SuppressLint("PrivateApi")
    public static Application getCurrentApplication() {
        Application application = null;
        try {
            Class atClass = Class.forName("android.app.ActivityThread");
            //获取当前Application的方法
            Method method = atClass.getMethod("currentApplication");
            application = (Application) method.invoke(null, new Object[]{});
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return application;
    }

    @SuppressLint("HardwareIds")
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Reads the install time through AppContextHolder instead of a passed context, and returns -1
     * on any failure.
     */
    public static long getFirstInstallTime() {
        PackageInfo info = null;
        try {
            info = com.veldelin.app.AppContextHolder.INSTANCE.getAppContext().getApplicationContext().getPackageManager().
                    getPackageInfo(com.veldelin.app.AppContextHolder.INSTANCE.getAppContext().getPackageName(), 0);
            return info.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Stays null until setGaid is called. GaidFetcher sets it from its own thread, possibly to
     * null.
     */
    public static String gaid;

    public static String getGaid() {
        return gaid;
    }

    public static void setGaid(String s) {
        gaid = s;
    }

    /**
     * Returns -1 on any failure, like getFirstInstallTime.
     */
    public static long getLastUpdateTime() {
        PackageInfo info = null;
        try {
            info = com.veldelin.app.AppContextHolder.INSTANCE.getAppContext().getPackageManager().
                    getPackageInfo(com.veldelin.app.AppContextHolder.INSTANCE.getAppContext().getPackageName(), 0);
            return info.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getModel() {
        return Build.MODEL;
    }

    public static LocalNetworkInfo networkInfo;

    /**
     * The LocalNetworkInfo is made once from the first context given and reused afterwards, even
     * for other contexts. Any exception leaves the result as "unknown".
     */
    public static String getNetworkType(Context context) {
        String strNetworkType = "unknown";
        try {
            if (networkInfo == null) {
                networkInfo = new LocalNetworkInfo(context);
            }

            strNetworkType = networkInfo.getNetworkType();
        } catch (Exception e) {
        }
        return strNetworkType;
    }

    public static int getSdkVersion() {
        {
            return Build.VERSION.SDK_INT;
        }
    }


    public static String getPackageName(Context context) {
        try {
            PackageInfo pinfo = context.getApplicationContext().getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            return pinfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String sessionId;

    /**
     * Resolves in this order: the in-memory value, then the "sid" entry in the default ACache,
     * then a new random UUID saved under "sid". The UUID is stored without an expiry header, so it
     * lasts until its cache file is removed or evicted. The synchronized method keeps concurrent
     * first calls from creating two IDs.
     */
    public static synchronized String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = ACache.getInstance(com.veldelin.app.AppContextHolder.INSTANCE.getAppContext()).getAsString("sid");
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = UUID.randomUUID().toString();
                ACache.getInstance(com.veldelin.app.AppContextHolder.INSTANCE.getAppContext()).put("sid", sessionId);
            }
        }
        return sessionId;
    }

    /**
     * Lowercases a non-empty country code. An empty code stays empty, and "unknown" is returned
     * only when reading the locale throws.
     */
    public static String getCountry(Context context) {
        String country = "unknown";
        try {
            country = context.getResources()
                    .getConfiguration().locale.getCountry();
            if (!TextUtils.isEmpty(country)) {
                country = country.toLowerCase();
            }
        } catch (Exception e) {
        }
        return country;
    }

    /**
     * Get the language used by the system.
     */
    public static String getLanguage(Context context) {
        // Uses the same fallbacks as getCountry: the value is lowercased when non-empty, and
        // "unknown" is returned only on an exception.
        String language = "unknown";
        try {
            language = context.getResources()
                    .getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                language = language.toLowerCase();
            }
        } catch (Exception e) {
        }
        return language;
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo pinfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo pinfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The whole string must match the platform email pattern, and strEmail must not be null.
     */
    public static boolean isEmail(String strEmail) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(strEmail).matches();
    }
}
