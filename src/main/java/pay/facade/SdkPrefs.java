/*
 * The field is set once, during class initialization, so every caller shares the same
 * SharedPreferences object.
 */
package pay.facade;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's "app_sp_file" preferences: PayActivityLifecycleCallbacks keeps the accumulated
 * "app_session_time" there and the reports read it back. Opened when the class is first used, so
 * PaySdk must be initialised by then.
 */
public final class SdkPrefs {
    public static final SharedPreferences store =
            PaySdk.getApplication().getSharedPreferences("app_sp_file", Context.MODE_PRIVATE);
}
