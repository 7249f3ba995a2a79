/*
 * Connects a Robolectric test to the running app. start brings up the app server, every manifest
 * content provider, BoostActivity through its full setup and the bound services, then idles; call
 * hands a method call to the Flutter DartExecutor as if it came from Dart. Helpers act as the
 * system and page sides: WebView loading and JS calls, media files and scanner rows, and Firebase
 * messages. Most steps end in idle, which runs the main looper between 50 ms real-time pauses so
 * worker threads can post back, and stop rethrows the first main-thread crash collected.
 */
package com.veldelin.app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.IBinder;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import appserver.AppServer;

import com.o2.main.proto.local.PbLocalMsgBase;
import com.o2.main.proto.local.PbLocalMsgType;
import com.obnevik.JNIBridge;
import com.obnevik.base.main.proto.PbFfi;
import com.squareup.wire.ProtoAdapter;

import com.google.firebase.messaging.RemoteMessage;
import com.veldelin.app.BoostActivity;
import com.veldelin.app.biz.push.MateFCMService;
import com.veldelin.app.biz.solrovik.SolrovikService;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Tests' way into the running program, as the start command runs it: the app-server stand-in, then the manifest's App
 * and BoostActivity set up by Robolectric; Dart-side calls go through the Flutter stand-in's messenger to the handlers
 * that the start registered. Call from a Robolectric test; stop() ends both.
 */
public final class Program {

    /** What one Dart-side call got back: the success value, or the error code, or notImplemented. */
    public static final class Answer {
        /**
         * Set by success; it stays null after an error or notImplemented.
         */
        public Object value;
        /**
         * The error code; null when the call succeeded or was not implemented.
         */
        public String error;
        public String errorMessage;
        public boolean notImplemented;
        /**
         * How many times the result was answered: a handler that never answers leaves 0, and one
         * that answers twice gives 2 and keeps the later values.
         */
        public int count;
    }

    /** What the main thread threw and the app's crash handler took; stop() fails while one is left unclaimed. */
    public static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    public final ActivityController<BoostActivity> controller;
    public final DartExecutor dart;

    private Program(ActivityController<BoostActivity> controller) {
        this.controller = controller;
        // Taken once from the activity's engine; call and sentToDart both go through this
        // executor.
        this.dart = controller.get().getFlutterEngine().getDartExecutor();
    }

    public static Program start() {
        return start(null);
    }

    /** As start(), with the launch intent that the system would deliver (its extras, action); null for none. */
    public static Program start(Intent launch) {
        // The app server is started before anything else, and providers are created before the
        // activity is set up, as a process start creates them before app code runs.
        AppServer.INSTANCE.start();
        startProviders();
        // setup() takes the activity through create, start, post-create, resume and visible.
        Program program = new Program(Robolectric.buildActivity(BoostActivity.class, launch).setup());
        bindServices();
        idle();
        return program;
    }

    /** Delivers one call from Dart on the channel and runs the main looper until it settles. */
    public Answer call(String channel, String method, Object args) {
        Answer answer = new Answer();
        // The callback only records; the fields are read after idle, so an answer that comes later
        // than idle's wait shows a count of 0.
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
        // Idling after destroy lets work posted during teardown run, so any crash it causes is
        // collected before the check below.
        controller.pause().stop().destroy();
        idle();
        AppServer.INSTANCE.stop();
        if (!crashes.isEmpty()) {
            // Only the first crash becomes the cause; the static list is cleared before the throw
            // so the next test starts with an empty one.
            AssertionError error = new AssertionError("the main thread crashed", crashes.get(0));
            crashes.clear();
            throw error;
        }
    }

    /**
     * The messages of one type that native code queued for Dart's FFI side since the last look (the pb_local_msg
     * envelopes of FFI event 10_000_001, as Dart polls them), decoded with the message's adapter.
     */
    public static <M> List<M> sentOverFfi(PbLocalMsgType type, ProtoAdapter<M> adapter) throws IOException {
        List<M> sent = new ArrayList<>();
        // Each item's data holds a pb_local_msg envelope, and the envelope's own data is the
        // message of the asked type.
        for (PbFfi.PbFFiNativeEventItem item : PbFfi.PbFFiNativeEvent.parseFrom(JNIBridge.ffiChannelGetEvent()).getListList()) {
            // Items of other event types, and envelopes of other message types, are skipped; a
            // later call reports only what was queued since this one, so they are not returned
            // then either.
            if (item.getType() != 10_000_001) continue;
            PbLocalMsgBase base = PbLocalMsgBase.ADAPTER.decode(item.getData().toByteArray());
            if (base.getType() == type) sent.add(adapter.decode(base.getData_()));
        }
        return sent;
    }

    /**
     * The system's part of a first bindService to a manifest service: the service is created, and the binder its
     * onBind returns goes to whoever binds its component. Returns the binder.
     */
    public static IBinder bindable(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, service);
        // The service is only created, not started, and its onBind receives the same intent that a
        // bindService to it would carry.
        IBinder binder = Robolectric.buildService(service, intent).create().get().onBind(intent);
        // Registers the binder for the component, so a later bindService to it connects with this
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service), binder);
        return binder;
    }

    /** The last WebView in platform view viewId that registered a JS interface under name (any WebView for a null name); null if none. */
    public static WebView webView(FlutterActivity activity, int viewId, String name) {
        WebView found = null;
        List<View> views = new ArrayList<>();
        // Breadth-first walk from the platform view's root; each match replaces the earlier one,
        // so the last in that order wins, and an unknown viewId finds nothing.
        views.add(activity.getFlutterEngine().getPlatformViewsController().getPlatformViewById(viewId));
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof WebView && (name == null || shadowOf((WebView) view).getJavascriptInterface(name) != null)) found = (WebView) view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }

    /**
     * The WebView's own loading (Robolectric's loads nothing) of the page native code gave the WebView in platform view
     * viewId, waited for up to 10 s: the main frame is asked of the WebView's client first, as the WebView does, else
     * fetched; the client hears onPageStarted, then onPageFinished, or onReceivedError when the page can't be had.
     * Returns the page's URL; null when no page was given.
     */
    public static String pageLoads(FlutterActivity activity, int viewId) throws Exception {
        WebView page = null;
        String url = null;
        // Polls up to 200 times, with a 50 ms sleep plus idle's own time per round, for a real
        // page URL; javascript: loads are script evaluations, not pages.
        for (int i = 0; i < 200 && (url == null || url.isEmpty() || url.startsWith("javascript:")); i++) {
            idle();
            page = webView(activity, viewId, null);
            url = page != null ? shadowOf(page).getLastLoadedUrl() : null;
            if (url == null || url.isEmpty() || url.startsWith("javascript:")) Thread.sleep(50);
        }
        if (url == null || url.isEmpty() || url.startsWith("javascript:")) return null;
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        // A non-null response from shouldInterceptRequest means the client supplies the page
        // itself, so no network fetch happens.
        boolean loaded = client.shouldInterceptRequest(page, url) != null;
        if (!loaded) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Any HTTP status counts as loaded, even 404 or 500; only a connection failure or
                // a response that is not valid HTTP (code -1) leads to onReceivedError.
                loaded = connection.getResponseCode() > 0;
                connection.disconnect();
            } catch (IOException e) {
                loaded = false;
            }
        }
        if (loaded) {
            client.onPageFinished(page, url);
        } else {
            // The error is always reported as a refused connection, whatever the cause was.
            client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        }
        idle();
        return url;
    }

    /** The page calls method of the JS interface name (only @JavascriptInterface methods are reachable from a page). */
    public static void pageCalls(WebView webView, String name, String method) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(name);
        // Only a public method without arguments is found; getMethod throws when there is none of
        // that name.
        Method call = bridge.getClass().getMethod(method);
        if (!call.isAnnotationPresent(JavascriptInterface.class)) throw new IllegalArgumentException("not a JS interface method: " + call);
        call.invoke(bridge);
        idle();
    }

    /** The page's result (as the WebView gives it: JSON text) for the script that native code last evaluated with a callback. */
    public static void pageAnswers(WebView webView, String result) {
        // The result must be JSON text: a JS string arrives quoted, as "\"ok\"", and a number as
        // "3".
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(result);
        idle();
    }

    /**
     * A video file on the device, as the platform's media retriever reads it: the duration in its mp4 movie header
     * (mvhd: duration / timescale) is what Robolectric's retriever answers for the file's uri.
     */
    public static void addVideo(String path) throws IOException {
        // The duration is registered under the file's uri; a file with neither a WAV nor an mvhd
        // header is registered with the text "null".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(new File(path))), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(durationMillis(path)));
    }

    /**
     * The system's media scanner adds an audio file's row to the device's media store: its path, name, title, MIME type,
     * size and duration (read from the file: a WAV header's data size and byte rate, an mp4/m4a movie header), or the
     * given duration for other formats (none when not given). Returns the row's uri; null when no file is there (the
     * scanner adds no row).
     */
    public static Uri addAudio(String path, Long givenMillis) throws IOException {
        File file = new File(path);
        if (!file.isFile()) return null;
        String name = file.getName();
        // The extension is the text after the last dot, lowercased; a name without a dot gives the
        // whole name.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        // wav and mp3 get their registered types, and any other extension becomes audio/ plus the
        // extension, so m4a gives audio/m4a.
        row.put(MediaStore.MediaColumns.MIME_TYPE, extension.equals("wav") ? "audio/x-wav" : extension.equals("mp3") ? "audio/mpeg" : "audio/" + extension);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        // Without a given duration the file is read, and for an unknown format DURATION is stored
        // as null.
        row.put(MediaStore.MediaColumns.DURATION, givenMillis != null ? givenMillis : durationMillis(path));
        // Inserting into the audio collection makes the media store type the row as audio and
        // notify observers of that collection.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        idle();
        return uri;
    }

    /** A media file's duration in ms: a WAV file's by its header (data size / byte rate), else an mp4 movie header's; null for neither. */
    private static Long durationMillis(String path) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        // WAV: the byte rate sits 16 bytes after the fmt tag and the data size 4 bytes after the
        // data tag, both little-endian unsigned 32-bit values; a 176,400-byte data chunk at 44,100
        // bytes/s gives 4000 ms.
        if (text.startsWith("RIFF")) {
            ByteBuffer wav = ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            long byteRate = wav.getInt(text.indexOf("fmt ") + 16) & 0xffffffffL;
            long size = wav.getInt(text.indexOf("data") + 4) & 0xffffffffL;
            return size * 1000 / byteRate;
        }
        if (!text.contains("mvhd")) return null;
        // The tag is found by a text search, and the four bytes after it, the version byte and the
        // flags, are read as one big-endian int.
        int at = text.indexOf("mvhd") + 4;
        ByteBuffer header = ByteBuffer.wrap(bytes, at, bytes.length - at);
        // version 1 has 64-bit creation and modification times and duration, version 0 32-bit ones
        boolean wide = header.getInt() >>> 24 == 1;
        // Skips the creation and modification times: 2×8 bytes in version 1, 2×4 in version 0.
        header.position(header.position() + (wide ? 16 : 8));
        long timescale = header.getInt() & 0xffffffffL;
        long duration = wide ? header.getLong() : header.getInt() & 0xffffffffL;
        // Timescale 1000 with duration 12,345 gives 12,345 ms; timescale 600 with duration 3,000
        // gives 5,000 ms.
        return duration * 1000 / timescale;
    }

    /**
     * Firebase Cloud Messaging's part, as the system does it: the manifest's messaging service is created and, on a
     * worker thread as Firebase calls it, handed a data message (onMessageReceived) and/or a new token (onNewToken);
     * then it is destroyed.
     */
    public static void firebaseMessaging(Map<String, String> data, String token) throws Exception {
        ServiceController<MateFCMService> controller = Robolectric.buildService(MateFCMService.class).create();
        MateFCMService service = controller.get();
        // Both callbacks run on one worker thread, the message first; join waits for them before
        // the main looper runs what they posted.
        Thread worker = new Thread(() -> {
            if (data != null) service.onMessageReceived(new RemoteMessage.Builder("fcm@gcm.googleapis.com").setData(data).build());
            if (token != null) service.onNewToken(token);
        }, "Firebase-Messaging-Intent-Handle");
        worker.start();
        worker.join();
        idle();
        // destroy comes after idle, so the service is still alive while its posted work runs.
        controller.destroy();
    }

    /**
     * The program's bound services, as the system would bind them: Robolectric connects bindService callers to no
     * binder unless one is registered, so each service is created and its own onBind binder registered for it.
     */
    public static void bindServices() {
        // Only SolrovikService is bound here; another service's binder can be registered with
        // bindable.
        bindable(SolrovikService.class);
    }

    /**
     * The system's part of a process start: the manifest's content providers are created (FacebookInitProvider starts
     * its SDK there), as Android does before the Application's onCreate; Robolectric creates them only on first use.
     */
    public static void startProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Each provider is created with its ProviderInfo from the manifest, in the order the
            // package manager lists them.
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // A missing package or provider class fails the start outright.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, giving the program's worker threads time to post back. */
    public static void idle() {
        // Twenty rounds of loop, each followed by a 50 ms sleep, and then a final loop: about one
        // second of real time, however little is queued.
        for (int i = 0; i < 20; i++) {
            loop();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        loop();
    }

    /**
     * Runs what is queued on the main looper. What a task throws there goes, as on Android, to the uncaught-exception
     * handler that the app installed (the crash reporter), which stores and sends the report. On a device the system's
     * handler, which the reporter calls next, then kills the process; the host's (SystemCrashHandler) lets the run go on.
     */
    private static void loop() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable crash) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler == null) throw crash;
            System.out.println("main thread crashed: " + crash);
            crashes.add(crash);
            handler.uncaughtException(Looper.getMainLooper().getThread(), crash);
        }
    }

    /**
     * Lets millis of time pass on the main looper's clock (paused looper mode: the clock moves only when told), in
     * steps as long as the real pauses between them, so the program's own delayed tasks and timeouts run.
     */
    public static void idleFor(long millis) {
        // The clock moves in steps of up to 50 ms: 120 ms becomes steps of 50, 50 and 20, each
        // followed by a 50 ms real sleep and then a full idle.
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - passed)));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        idle();
    }
}
