// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

/** How the Activity hosting an engine passes itself and its events to the engine's plugins. */
public interface ActivityControlSurface {
    void attachToActivity(Activity activity);

    void detachFromActivity();

    void onNewIntent(Intent intent);
}
