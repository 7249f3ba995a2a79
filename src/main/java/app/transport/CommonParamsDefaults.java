/*
 * Implementers must supply the token and uid; every other getter has a default. Most defaults
 * return null, while the package name, user agent, OS version, app key and timestamp return real
 * values from the Android runtime or the system clock.
 */
package app.transport;

import android.os.Build;

import app.netconfig.AppContext;

import com.evmevik.scommon.Gender;
import com.squareup.wire.Message;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies the values sent as public parameters. A null value means "not provided": the
 * transport then falls back to what it derives from the device or the app.
 */
public interface CommonParamsDefaults {

    @Nullable
    String getToken();

    @Nullable
    String getUid();

    @Nullable
    default Gender getGender() {
        return null;
    }

    @Nullable
    default String getLan() {
        return null;
    }

    @Nullable
    default String getVersionName() {
        return null;
    }

    @Nullable
    default Long getVersionCode() {
        return null;
    }

    @Nullable
    default String getDid() {
        return null;
    }

    @Nullable
    default String getCountryCode() {
        return null;
    }

    @Nullable
    default String getRel() {
        return null;
    }

    @Nullable
    default String getCha() {
        return null;
    }

    @Nullable
    default String getSubCha() {
        return null;
    }

    @Nullable
    default String getBiz() {
        return null;
    }

    @Nullable
    default String getBizVer() {
        return null;
    }

    @Nullable
    default String getSubAnm() {
        return null;
    }

    /**
     * Reads AppContext.application, so that field must be set before the first call.
     */
    default String getPackageName() {
        return AppContext.application.getPackageName();
    }

    /**
     * Returns the JVM's http.agent property, or an empty string when it is unset.
     */
    default String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    /**
     * Build.VERSION.RELEASE is the user-visible OS version string.
     */
    default String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * An extra message to send with the parameters; none by default.
     */
    @Nullable
    default Message<?, ?> getWireMessage() {
        return null;
    }

    /**
     * No app key unless the provider has one.
     */
    default String getAppKey() {
        return "";
    }

    /**
     * The time is read afresh on each call, so every request gets the current time in
     * milliseconds.
     */
    default Long getTimestamp() {
        return System.currentTimeMillis();
    }
}
