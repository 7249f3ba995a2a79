/*
 * Change callback that receives the store and the changed key; SharedPrefsStore calls it on its
 * executor, not on the caller's thread.
 */
package app.prefs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@AnyThread
public interface PrefsChangeListener {

    /**
     * Listener method called on pref change
     */
    @WorkerThread
    void onPrefsChanged(@NonNull ComponentContext ctx, @NonNull String key);

}
