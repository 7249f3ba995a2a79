// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.flutter.embedding.engine.FlutterEngine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An Activity that shows one Flutter engine. onCreate makes the engine, lets the subclass
 * configure it (by default: the generated plugin registrant), attaches the engine's plugins to
 * this Activity and shows the Flutter surface; onDestroy detaches and destroys the engine. The
 * surface is an empty view: the stand-in renders no Dart UI, and counts the surface being on
 * screen as the Flutter UI being displayed.
 */
public class FlutterActivity extends Activity implements LifecycleOwner {
    private static final String TAG = "FlutterActivity";

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private FlutterEngine flutterEngine;
    private boolean attachedToEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new engine is always made here; the real activity first looks for a cached engine id
        // in its intent and asks provideFlutterEngine before making one.
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        flutterEngine.getActivityControlSurface().attachToActivity(this);
        attachedToEngine = true;
        setContentView(new FlutterSurface(this));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    /** Once resumed, Dart runs: calls still held for channels with no handler are answered empty. */
    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (flutterEngine != null) {
            flutterEngine.getDartExecutor().getBinaryMessenger().disableBufferingIncomingMessages();
        }
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (attachedToEngine) {
            detachFromFlutterEngine();
        }
        if (flutterEngine != null) {
            flutterEngine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only new intents reach the plugins in this stub; the real activity also hands them
        // activity results, permission results and user-leave hints.
        if (flutterEngine != null && attachedToEngine) {
            flutterEngine.getActivityControlSurface().onNewIntent(intent);
        }
    }

    /** Registers the plugins listed by io.flutter.plugins.GeneratedPluginRegistrant, when the app has one. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Class<?> registrant = Class.forName("io.flutter.plugins.GeneratedPluginRegistrant");
            Method registerWith = registrant.getDeclaredMethod("registerWith", FlutterEngine.class);
            registerWith.invoke(null, flutterEngine);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.w(TAG, "No GeneratedPluginRegistrant.registerWith(FlutterEngine) found; no plugins registered.");
        } catch (InvocationTargetException e) {
            Log.e(TAG, "GeneratedPluginRegistrant.registerWith failed", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "GeneratedPluginRegistrant.registerWith is not accessible", e);
        }
    }

    /** Detaches this Activity from the engine's plugins; the engine itself stays. */
    public void detachFromFlutterEngine() {
        if (!attachedToEngine) {
            return;
        }
        attachedToEngine = false;
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().detachFromActivity();
        }
    }

    /** Called when the Flutter UI comes on screen. */
    public void onFlutterUiDisplayed() {
    }

    /** Called when the Flutter UI leaves the screen. */
    public void onFlutterUiNoLongerDisplayed() {
    }

    /** The engine shown here; null before onCreate and after onDestroy. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The Flutter surface: an empty view whose time on screen is the Flutter UI's. */
    private static final class FlutterSurface extends FrameLayout {
        private final FlutterActivity host;

        FlutterSurface(FlutterActivity host) {
            super(host);
            this.host = host;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            host.onFlutterUiDisplayed();
        }

        @Override
        protected void onDetachedFromWindow() {
            host.onFlutterUiNoLongerDisplayed();
            super.onDetachedFromWindow();
        }
    }
}
