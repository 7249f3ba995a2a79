// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.embedding.engine.loader;

import android.content.Context;

/**
 * Loads the Flutter engine's resources. The stand-in has no native engine or Dart snapshot to
 * load, so initialization completes as soon as it is started; later starts are ignored.
 */
public class FlutterLoader {
    private Context applicationContext;
    private boolean initialized;

    public void startInitialization(Context applicationContext) {
        synchronized (this) {
            if (this.applicationContext != null) {
                return;
            }
            Context app = applicationContext.getApplicationContext();
            this.applicationContext = app != null ? app : applicationContext;
            // Set at once in this stub; Flutter's loader sets it only when
            // ensureInitializationComplete finishes.
            initialized = true;
        }
        android.util.Log.i("FlutterLoader", "initialized (stand-in: no engine to load)");
    }

    public synchronized boolean initialized() {
        return initialized;
    }
}
