/*
 * Static helpers that wrap a package-manager lookup and a Play Store intent, turning each one's
 * failure exception into false. The private constructor keeps the class from being instantiated.
 */
package com.veldelin.upgrade;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Checks for installed apps and opens an app's page in Google Play.
 */
public final class Install {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private Install() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Success means the package is installed; NameNotFoundException means it is not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the details page of packageName in the Play Store app; false when it cannot be opened.
     */
    public static boolean openInGooglePlay(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Restricting the intent to the Play Store package keeps other apps from handling it.
        // Without the Play Store, startActivity throws ActivityNotFoundException and the method
        // returns false.
        intent.setPackage(PLAY_STORE_PACKAGE);
        // Required because context may not be an Activity, and starting an activity from a
        // non-Activity context needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
