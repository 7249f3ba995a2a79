/*
 * Accessors only: a subclass supplies every value, and module names, languages, the resolution
 * intent and the split file intents may each be null, so readers check before use.
 */
package splitinstall;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

/**
 * The state of one split-install session as the install service reports it.
 */
public abstract class SplitInstallSessionState {
    public abstract int getSessionId();

    public abstract int getStatus();

    public abstract int getErrorCode();

    /**
     * Both byte counts are long, so sizes beyond Integer.MAX_VALUE fit.
     */
    public abstract long getBytesDownloaded();

    public abstract long getTotalBytesToDownload();

    @Nullable
    public abstract List<String> getModuleNames();

    @Nullable
    public abstract List<Locale> getLanguages();

    /**
     * Set when the user must confirm the install; launched by startConfirmationDialog.
     */
    @Nullable
    public abstract PendingIntent getResolutionIntent();

    @Nullable
    public abstract List<Intent> getSplitFileIntents();
}
