/*
 * Provides a shared Gson that reads the Map<String, Any> type through ObjectTypeAdapter, plus
 * helpers that parse JSON arrays and produce escaped JSON text.
 */
package app.json

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object JsonUtils {

    val gson = GsonBuilder()
        .registerTypeAdapter(object : TypeToken<Map<String, Any>>() {}.type, ObjectTypeAdapter())
        .create()

    /**
     * Builds the array type from clz at runtime; String::class.java, for example, gives a String[]
     * token.
     */
    fun <T> fromJsonArray(json: String, clz: Class<T>): Array<T> {
        val type = TypeToken.getArray(clz).type
        return gson.fromJson<Array<T>>(json, type)
    }

    // the result is escaped so it can be embedded in a quoted script string
    fun toJson(obj: Any?) : String {
        // Backslashes are doubled first, so the escapes added by later replacements are not
        // doubled again. Any failure is logged and yields {}.
        return try {
            gson.toJson(obj)
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("'", "\\'")
                .replace("\u000C", "\\f")
                .replace("\t", "\\t")
                .replace("\r", "\\r")
                .replace("\n", "\\n")
                .replace("(", "\\u0028")
                .replace(")", "\\u0029")
        } catch (e: Throwable) {
            Log.e("JsonUtils error", e.toString())
            return "{}"
        }
    }

}
