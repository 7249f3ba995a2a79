// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.plugin.common;

import android.content.Intent;

/** Holds the listener types through which plugins receive activity events. */
public interface PluginRegistry {
    interface NewIntentListener {
        /** Returns true when the intent was handled, which stops it reaching later listeners. */
        boolean onNewIntent(Intent intent);
    }

    interface ActivityResultListener {
        /** Returns true when the result was handled, which stops it reaching later listeners. */
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
