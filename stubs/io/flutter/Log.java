// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter;

/** Flutter's logging facade; the stand-in writes to android.util.Log. */
public final class Log {
    private Log() {}

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
