// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.app;

import android.app.Application;

/** The application base class of Flutter apps; the app starts the loader itself. */
public class FlutterApplication extends Application {
}
