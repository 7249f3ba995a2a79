/*
 * Static device and app facts gathered for the SDK, plus two pieces of shared state. The first is
 * the advertising identifier, which AdIdFetcher writes through setAdvertisingId and getGaid reads.
 * The second is the session id, which getSid loads from PreferenceStore or creates there. Package
 * lookups return 0, null or -1 when the PackageManager call fails, and locale and helper lookups
 * return "unknown", so most methods give a fallback value rather than throwing.
 */
package app.maintainer;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

import pay.facade.PaySdk;

public class DeviceIds {

    /**
     * Cached in memory and also persisted under "sid" by getSid.
     */
    public static String sessionId;



    /**
     * Queries this app's own package; a failure is printed and 0 is returned.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getPackageName(Context context) {
        String packageName = null;
        try {
            packageName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public static String getAppName(Context context) {
        String result = null;
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // The label comes from this app's ApplicationInfo; String.valueOf turns a null label
            // into the text "null".
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            CharSequence labelRes = packageManager.getApplicationLabel(applicationInfo);
            result = String.valueOf(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Reads the current Application through the static ActivityThread.currentApplication method by
     * reflection, and returns null if the class or method cannot be reached.
     */
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentApplication");
            // invoke gets a null receiver because the method is static.
            return (Application) method.invoke(null);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();

        }
        return null;
    }



    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }



    /**
     * Returns whatever setAdvertisingId last stored, which AdIdFetcher sets after each lookup;
     * null before any.
     */
    public static String getGaid() {
        return advertisingId;
    }



    public static boolean isValidEmail(String email) {
        // Matches the whole string against the platform email pattern, so a valid address embedded
        // in other text returns false.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns the helper's device id, or "unknown" when creating the helper or reading the id
     * throws.
     */
    public static String getNetworkType(Context context) {
        String aid = "unknown";
        try {
            // The helper is built from the first context passed and reused on later calls.
            if (helper == null) {
                helper = new com.base.paysdk.pay.util.DeviceIdHelper(context);
            }
            aid = helper.getDeviceId();
        } catch (Exception e) {

        }
        return aid;
    }

    public static String getLanguage(Context context) {
        String language = "unknown";
        try {
            // Lowercases the locale's language code; an empty code stays empty and any failure
            // gives "unknown".
            language = context.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                language = language.toLowerCase();
            }
        } catch (Exception e) {
        }

        return language;
    }

    public static String getCountry(Context context) {
        String country = "unknown";
        try {
            // Same as getLanguage but for the region code, for example "US" becomes "us".
            country = context.getResources().getConfiguration().locale.getCountry();
            if (!TextUtils.isEmpty(country)) {
                country = country.toLowerCase();
            }
        } catch (Exception e) {

        }
        return country;
    }

    public static com.base.paysdk.pay.util.DeviceIdHelper helper;
    public static String advertisingId;

    /**
     * Synchronized so that concurrent first calls create and persist only one id. Lookup order is
     * memory, then the stored "sid" entry, then a new random UUID that is written back.
     */
    public static synchronized String getSid() {
        if (TextUtils.isEmpty(sessionId)) {
            // The store returns null for a missing or expired entry, and either counts as empty
            // here.
            sessionId = PreferenceStore.getInstance(PaySdk.getApplication()).getAsString("sid");
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = UUID.randomUUID().toString();
                // Written without an expiry header, so the entry never expires by time, though the
                // store's size and count limits can still evict it.
                PreferenceStore.getInstance(PaySdk.getApplication()).put("sid", sessionId);
            }
        }
        return sessionId;
    }

    public static void setAdvertisingId(String advertisingId) {
        DeviceIds.advertisingId = advertisingId;
    }

    /**
     * Returns milliseconds since the epoch of the last install or update, or -1 when the package
     * lookup fails.
     */
    public static long getLastUpdateTime() {
        try {
            PackageInfo packageInfo = PaySdk.getApplication().getPackageManager().getPackageInfo(PaySdk.getApplication().getPackageName(), 0);
            return packageInfo.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same lookup as getLastUpdateTime, but returns the first install time.
     */
    public static long getFirstInstallTime() {
        try {
            PackageInfo packageInfo = PaySdk.getApplication().getApplicationContext().getPackageManager().getPackageInfo(PaySdk.getApplication().getPackageName(), 0);
            return packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
