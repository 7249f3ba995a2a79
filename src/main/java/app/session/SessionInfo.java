/*
 * Declares session facts to read and update: app version, locale, referrer, campaign, opt-out and
 * first-launch flags, and session start and last-active times.
 */
package app.session;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface SessionInfo extends ManagedComponent {

    @NonNull
    String getAppVersion();

    long getLastActiveMillis();

    void setOptedOut(boolean optedOut);

    boolean isFirstLaunch();

    @Nullable
    String getReferrer();

    void setReferrer(@Nullable String referrer);

    void setLocale(@Nullable String locale);

    @NonNull
    String getLocale();

    void setAppVersion(@NonNull String appVersion);

    long getSessionStartMillis();

    @Nullable
    String getCampaign();

    /**
     * Takes a non-null value, but getCampaign is nullable, so readers must still handle null.
     */
    void setCampaign(@NonNull String campaign);

    void setLastActiveMillis(long lastActiveTime);

    void setSessionStartMillis(long sessionStartTime);

    /**
     * Write-only here; no getter for tracking is declared.
     */
    void setTrackingEnabled(boolean enable);

    boolean isOptedOut();

}
