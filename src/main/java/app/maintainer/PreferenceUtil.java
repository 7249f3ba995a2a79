/*
 * Thin wrapper over the private SharedPreferences file pay_config. getString reads a value with a
 * caller-supplied default, and put stores a value through the editor method that matches its boxed
 * type.
 */
package app.maintainer;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    private static final String CONFIG_NAME = "pay_config";
    public static final Logger.LogTag LOG = new Logger.LogTag("pay_config");

    public static String getString(Context context, String key, String value) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getString(key, value);
    }

    public static void put(Context context, String key, Object object) {
        // A null value is ignored rather than removing the key.
        if (object == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Every write is logged with its key and value.
        Logger.info(LOG, "put key:" + key + ", object:" + object);
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types, such as Double, are stored as their toString text and must be read back
            // as strings.
            editor.putString(key, object.toString());
        }

        // apply updates memory at once and writes to disk asynchronously, without reporting
        // failure.
        editor.apply();
    }


}
