package com.veldelin.app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import appserver.AppServer;

import com.veldelin.app.BoostActivity;
import com.veldelin.app.biz.solrovik.SolrovikService;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Tests' way into the running program, as the start command runs it: the app-server stand-in, then the manifest's App
 * and BoostActivity set up by Robolectric; Dart-side calls go through the Flutter stand-in's messenger to the handlers
 * that the start registered. Call from a Robolectric test; stop() ends both.
 */
public final class Program {

    /** What one Dart-side call got back: the success value, or the error code, or notImplemented. */
    public static final class Answer {
        public Object value;
        public String error;
        public String errorMessage;
        public boolean notImplemented;
        public int count;
    }

    public final ActivityController<BoostActivity> controller;
    public final DartExecutor dart;

    private Program(ActivityController<BoostActivity> controller) {
        this.controller = controller;
        this.dart = controller.get().getFlutterEngine().getDartExecutor();
    }

    public static Program start() {
        return start(null);
    }

    /** As start(), with the launch intent that the system would deliver (its extras, action); null for none. */
    public static Program start(Intent launch) {
        AppServer.INSTANCE.start();
        Program program = new Program(Robolectric.buildActivity(BoostActivity.class, launch).setup());
        bindServices();
        idle();
        return program;
    }

    /** Delivers one call from Dart on the channel and runs the main looper until it settles. */
    public Answer call(String channel, String method, Object args) {
        Answer answer = new Answer();
        dart.invokeFromDart(channel, method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer.value = result;
                answer.count++;
            }

            @Override
            public void error(String code, String message, Object details) {
                answer.error = code;
                answer.errorMessage = message;
                answer.count++;
            }

            @Override
            public void notImplemented() {
                answer.notImplemented = true;
                answer.count++;
            }
        });
        idle();
        return answer;
    }

    /** What native code sent to Dart so far (invokeMethod, event sinks), oldest first. */
    public List<DartExecutor.SentToDart> sentToDart() {
        return dart.getSentToDart();
    }

    public void stop() {
        controller.pause().stop().destroy();
        idle();
        AppServer.INSTANCE.stop();
    }

    /**
     * The program's bound services, as the system would bind them: Robolectric connects bindService callers to no
     * binder unless one is registered, so each service is created and its own onBind binder registered for it.
     */
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> service : List.of(SolrovikService.class)) {
            Intent intent = new Intent(app, service);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                    Robolectric.buildService(service, intent).create().get().onBind(intent));
        }
    }

    /** Runs the main looper, giving the program's worker threads time to post back. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
