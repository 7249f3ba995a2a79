/*
 * Replays a file of Dart-side and system events against the app under Robolectric and prints every
 * exchange as plain text. run reads the calls file, seeds the Android id, sets up the launcher
 * activity and hooks its Flutter engine's DartExecutor so every native-to-Dart send is printed. It
 * then dispatches each line by the first key it recognises, draining the main looper with
 * Program.idle after any step that can post work. Before each line the SystemView prints what was
 * newly posted or scheduled, and sendDueAlarms fires the alarms that are due. toJava turns JSON
 * into codec-style Java values, encode turns named messages into Wire bytes by reading their
 * @WireField annotations, and Printer prints each answer, decoding it when the line names a reply
 * class.
 */
package com.veldelin.app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.webkit.WebView;

import appserver.AppServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.o2.main.proto.local.PbLocalMsgBase;
import com.o2.main.proto.local.PbLocalMsgType;
import com.obnevik.JNIBridge;
import com.obnevik.base.main.proto.PbFfi;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.tencent.mmkv.MMKV;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.ByteString;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start command (the host's part, not a test): Robolectric creates the manifest's App and starts and resumes
 * BoostActivity as the system would; then each Dart-side call of the calls file (-Dcalls=FILE, one JSON object a line)
 * goes to the native handlers through the Flutter stand-in's messenger, and every answer and every message that native
 * code sends to Dart (on a channel, or queued as an FFI event) is printed. The app-server stand-in (stubs/appserver)
 * serves the program's hosts meanwhile; what it received is printed at the end, each body readable (stubs/appserver
 * ReceivedText). Each notification the program posts, each alarm and work it schedules and each broadcast it sends
 * is printed as the system would list it (SystemView); before each line, each alarm whose time has come (an RTC one
 * by the wall clock, an ELAPSED one by the device clock that "wait" moves) is sent once, as the system would.
 * Run it with: mvn -B test -Dtest=Start -Dcalls=samples/calls.jsonl
 *
 * A line is {"channel": C, "method": M, "args": JSON} or, for the pb_local_msg envelope,
 * {"channel": C, "pb_local_msg": "TEST_CHANNEL", "message": "PbLocalTestChannelReq", "fields": {...}, "reply": "PbLocalTestChannelResp"}
 * or {"mmkv": {KEY: VALUE}, "id": STORE} for what Dart (or, with a store id, another process) keeps through mmkv,
 * or {"insert": URI, "values": {KEY: VALUE}} for another process of the app inserting into one of its content providers,
 * or {"wait": MILLIS} for Dart waiting that long (the main looper's clock advances with it),
 * or {"service": CLASS} for the system bringing up a manifest service that the program binds (as on its first bind),
 * or {"js": NAME, "view": ID, "call": METHOD, "result": STRING} for a page in a WebView of platform view ID calling the
 * JS interface registered as NAME, "result" being what the page gives back to the script that native code then evaluates,
 * or {"video": PATH} for a video file on the device, whose duration the platform's media retriever then reads,
 * or {"page": ID} for the WebView in platform view ID loading the page native code gave it (the WebView's own part),
 * or {"channel": C, "listen": ARGS} for Dart listening on an event channel,
 * or {"intent": {"action": A, "data": URI, "extras": {KEY: TEXT}}} for the system reopening the app with an intent
 * (onNewIntent: a link, a notification tap), or, as the file's first line, {"launch": INTENT} for the system starting
 * BoostActivity with that intent (a cold start from a link or a notification tap),
 * or {"screenshot": PATH} for the user taking a screenshot (its image row added to the device's media store),
 * or {"audio": PATH, "duration": MILLIS} for the media scanner adding an audio file's row to the media store (the
 * duration read from a WAV or mp4 file, else given),
 * or {"push": {"path": PREFIX, "notify_pkg": NAME, "body": BYTES}} for the server pushing a message on the long
 * connections open under that path,
 * or {"fcm": {"data": {KEY: TEXT}, "token": TOKEN}} for Firebase delivering a data message and/or a new token to the
 * app's messaging service,
 * or {"tap": TEXT} for the user tapping the latest posted notification whose title or channel is TEXT (the system
 * sends that notification's own content intent),
 * or {"exact_alarms": true} for the user allowing the app's exact alarms in the system settings (off by default),
 * or {"ffi": METHOD, "args": BYTES, "async": INDEX, "reply": CLASS} for a call of Dart's FFI side (without "async" it is
 * answered at once); bytes (a Uint8List, or a message's bytes field) are given as
 * {"$proto": "wire.message.Class", "fields": {...}}
 * (message and reply are classes of com.o2.main.proto.local; fields by their proto names; without a reply class the
 * answer bytes are printed in hex).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Package prefix for the short class names in "message" and "reply". envelope always prepends
     * it. Printer prepends it only to a reply with no dot, so "PbLocalTestChannelResp" resolves to
     * that class in the local proto package.
     */
    private static final String LOCAL_PROTO = "com.o2.main.proto.local.";

    /** The server is up before Robolectric creates App, so the start's own requests reach it. */
    @BeforeClass
    public static void startServer() {
        // The server is stopped only at the very end of run, so it serves every line, the teardown
        // included.
        AppServer.INSTANCE.start();
    }

    /**
     * The whole replay is this one test. Bad pb_local_msg or method/args lines are skipped, but an
     * exception from any other kind of line (an unknown class, a wrong JSON shape) escapes and
     * ends the run.
     */
    @Test
    public void run() throws Exception {
        // A relative path is resolved against the JVM's working directory.
        String calls = System.getProperty("calls", "samples/calls.jsonl");
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            // Blank lines and lines whose trimmed text starts with # are dropped. Kept lines stay
            // untrimmed, which the JSON parser tolerates.
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) lines.add(line);
        }
        // A "launch" line first: the system starts the launcher activity with that intent (a cold start from a link or
        // a notification tap), else with none, as from the home screen.
        Intent launch = null;
        // Only the first kept line is checked. It is parsed once to test for the key and again as
        // it is removed, so the loop below never sees it.
        if (!lines.isEmpty() && JsonParser.parseString(lines.get(0)).getAsJsonObject().has("launch")) {
            launch = intent(JsonParser.parseString(lines.remove(0)).getAsJsonObject().getAsJsonObject("launch"));
            // The line is printed before the activity exists, so it comes ahead of anything the
            // start itself prints.
            System.out.println("system starts: " + launcher().getSimpleName() + " with " + SystemView.intent(launch));
        }
        // The device's Android id, which the system sets at its first boot (Robolectric leaves it unset): the activation's did is keyed on it.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "3f6c2a9e81d4b705");
        // Called before buildActivity, so what it sets up exists by the time the activity is
        // created.
        Program.startProviders();
        // setup drives create, start, postCreate, resume and visible in that order. With launch
        // null, Robolectric supplies a plain intent for the class.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher(), launch).setup();
        // The cast requires the launcher to be a FlutterActivity. Every later Dart call goes
        // through this executor, and its listener sees everything native code sends back.
        DartExecutor dart = ((FlutterActivity) controller.get()).getFlutterEngine().getDartExecutor();
        dart.setSentToDartListener(sent -> {
            System.out.println("native -> dart: " + sent);
            // The line above already printed the whole message. Only pb_local_msg sends whose
            // argument is a byte array are unpacked further.
            if ("pb_local_msg".equals(sent.method) && sent.arguments instanceof byte[]) {
                // The pb_local_msg envelope native code sends: its type and its message bytes.
                try {
                    PbLocalMsgBase base = PbLocalMsgBase.ADAPTER.decode((byte[]) sent.arguments);
                    // The envelope's type name is followed by its inner message bytes in hex.
                    System.out.println("    " + base.getType() + " " + base.getData_().hex());
                } catch (java.io.IOException e) {
                    // Bytes that do not parse as the envelope are shown whole, so a malformed send
                    // never stops the run.
                    System.out.println("    " + ByteString.of((byte[]) sent.arguments).hex());
                }
            }
        });
        // Bound after the listener is installed, so anything sent to Dart while services bind is
        // printed too.
        Program.bindServices();
        // Registers MediaStoreProvider under the platform MediaStore authority, so the screenshot
        // line's insert into the images table lands in it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
        // Drains the start-up work, so the first system.print below shows what the start posted.
        Program.idle();
        // Maps each activity started for a result to the intent that started it, in start order.
        // It lives across lines, so a result can come back many lines after the start.
        Map<Activity, Intent> forResult = new LinkedHashMap<>();
        // One view for the whole run: it is printed before every line and once more after the
        // last.
        SystemView system = new SystemView();
        for (String line : lines) {
            // What the program posted or scheduled since the last line, as the system's shade and lists show it; then
            // each alarm whose time has come is sent, as the system would, and what that posts is shown in turn.
            system.print();
            // Printed a second time only when alarms fired, so what their receivers posted appears
            // before this line's own output.
            if (sendDueAlarms()) system.print();
            // Every branch below ends in continue, so the order of the checks is the precedence: a
            // line holding both "wait" and "ffi" is only a wait.
            JsonObject call = JsonParser.parseString(line).getAsJsonObject();
            if (call.has("wait")) {
                // Dart waits: the time passes on the main looper's clock too, so the program's own timeouts run.
                System.out.println("dart waits: " + call.get("wait").getAsLong() + " ms");
                // The main looper's clock moves by the given number of milliseconds, so delayed
                // messages and ELAPSED alarms that fall inside the wait become due.
                Program.idleFor(call.get("wait").getAsLong());
                // Timers that ran during the wait may have queued FFI events, so they are polled
                // here.
                printFfiEvents();
                continue;
            }
            if (call.has("service")) {
                // A manifest service that the program binds: the system creates it on the first bind.
                System.out.println("system binds: " + call.get("service").getAsString());
                // asSubclass throws ClassCastException when the named class is not a Service,
                // which ends the run.
                Program.bindable(Class.forName(call.get("service").getAsString()).asSubclass(Service.class));
                continue;
            }
            if (call.has("page")) {
                // The WebView loads the page that native code gave it and tells its client the page finished.
                String url = Program.pageLoads((FlutterActivity) controller.get(), call.get("page").getAsInt());
                // A null URL means native code never gave that view a page.
                System.out.println("page loaded: " + (url != null ? url : "none given in view " + call.get("page")));
                continue;
            }
            if (call.has("js")) {
                // The page in a WebView calls the @JavascriptInterface object registered under that name; "result" is
                // what the page's script gives back for the script that native code evaluates in answer.
                page(controller.get(), call);
                continue;
            }
            if (call.has("mmkv")) {
                // What the Dart side keeps through the mmkv plugin (the same store), e.g. the signed-in account.
                System.out.println("dart -> mmkv: " + line);
                // With an "id" the store of that id is opened, else the default store; both are
                // opened in multi-process mode.
                MMKV store = call.has("id") ? MMKV.mmkvWithID(call.get("id").getAsString(), MMKV.MULTI_PROCESS_MODE) : MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
                for (Map.Entry<String, JsonElement> entry : call.getAsJsonObject("mmkv").entrySet()) {
                    // Every value is stored as a string: 42 becomes "42" and true becomes "true",
                    // and a nested object or array value throws.
                    store.encode(entry.getKey(), entry.getValue().getAsString());
                }
                continue;
            }
            if (call.has("video")) {
                System.out.println("device video: " + line);
                // The path is handed over as given; the line prints first, so whatever addVideo
                // prints follows it.
                Program.addVideo(call.get("video").getAsString());
                continue;
            }
            if (call.has("screenshot")) {
                // The user takes a screenshot: the system adds its image row to the media store.
                System.out.println("system: screenshot " + line);
                android.content.ContentValues row = new android.content.ContentValues();
                // Only the DATA column (the file path) is filled in for the row.
                row.put(android.provider.MediaStore.MediaColumns.DATA, call.get("screenshot").getAsString());
                controller.get().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
                // Idled so that whatever the insert posts runs before the next line.
                Program.idle();
                continue;
            }
            if (call.has("insert")) {
                // Another process of the app inserts into one of its content providers; the system routes it there.
                android.content.ContentValues values = new android.content.ContentValues();
                // Values go in as strings, so the provider receives text even for JSON numbers.
                if (call.has("values")) toStrings(call.getAsJsonObject("values")).forEach(values::put);
                System.out.println("process -> provider: insert " + line);
                // The Uri the provider returns for the new row is printed as is, or "null" when it
                // returns none.
                System.out.println("provider answers: " + controller.get().getContentResolver().insert(android.net.Uri.parse(call.get("insert").getAsString()), values));
                Program.idle();
                continue;
            }
            if (call.has("audio")) {
                // The system's media scanner adds an audio file's row to the media store.
                android.net.Uri row = Program.addAudio(call.get("audio").getAsString(), call.has("duration") ? call.get("duration").getAsLong() : null);
                System.out.println("system: audio file scanned " + line + " -> " + (row != null ? row : "no such file, no row"));
                continue;
            }
            if (call.has("exact_alarms")) {
                // The user allows (or denies) the app's exact alarms in the system settings (off by default, as on Android 14).
                boolean allowed = call.get("exact_alarms").getAsBoolean();
                System.out.println("user -> system settings: alarms & reminders " + (allowed ? "allowed" : "not allowed"));
                // The setting is static on ShadowAlarmManager, so it holds for every AlarmManager
                // for the rest of the run until a later line changes it.
                org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(allowed);
                continue;
            }
            if (call.has("push")) {
                // The server pushes a message on the long connection to the sockets open under a path.
                JsonObject push = call.getAsJsonObject("push");
                // The body goes through toJava and is cast to a byte array, so it must be a
                // {"$proto": ...} object or null. The returned count is the number of connections
                // that received the push.
                int sent = AppServer.push(push.get("path").getAsString(), push.get("notify_pkg").getAsString(), (byte[]) toJava(push.get("body")));
                System.out.println("server pushes: " + line + " to " + sent + " connection(s)");
                Program.idle();
                printFfiEvents();
                continue;
            }
            if (call.has("fcm")) {
                // Firebase Cloud Messaging, as the system delivers it: a data message or a new token to the app's
                // messaging service.
                JsonObject fcm = call.getAsJsonObject("fcm");
                System.out.println("system -> app: fcm " + line);
                // Either part may be absent and is then passed as null, so a line can deliver only
                // data, only a token, or both.
                Program.firebaseMessaging(fcm.has("data") ? toStrings(fcm.getAsJsonObject("data")) : null,
                        fcm.has("token") ? fcm.get("token").getAsString() : null);
                printFfiEvents();
                continue;
            }
            if (call.has("tap")) {
                // The user taps the latest posted notification with that title or channel: the system sends its own
                // content intent (an activity reaches the program as a new intent or a start, a broadcast its receiver).
                tap(controller, system, call.get("tap").getAsString());
                printFfiEvents();
                continue;
            }
            if (call.has("intent")) {
                // The system reopens the app with an intent (a deep link, another app's redirect, a notification tap):
                // the running launcher activity is paused, gets it as a new intent and is resumed.
                Intent intent = intent(call.getAsJsonObject("intent"));
                System.out.println("system -> app: intent " + line);
                // BROWSABLE is added to a copy for the lookup only, the way a link is matched. The
                // intent actually delivered below is the original, without the category.
                android.content.pm.ResolveInfo target = controller.get().getPackageManager().resolveActivity(new Intent(intent).addCategory(Intent.CATEGORY_BROWSABLE), 0);
                System.out.println("system resolves: " + (target != null ? target.activityInfo.name : "no activity"));
                // The activity is paused before onNewIntent and resumed after it, the order the
                // platform uses for a running activity.
                controller.pause().newIntent(intent).resume();
                Program.idle();
                printFfiEvents();
                continue;
            }
            if (call.has("ffi")) {
                // Dart's FFI side: a call by method name with bytes, answered at once or, given an index, later.
                String method = call.get("ffi").getAsString();
                // The cast means "args" must be a {"$proto": ...} object or absent; a plain string
                // or number throws.
                byte[] data = (byte[]) toJava(call.get("args"));
                // One printer serves both paths, so the reply class decodes every answer of this
                // call.
                Printer printer = new Printer(call.has("reply") ? call.get("reply").getAsString() : null);
                System.out.println("dart -> native: ffi " + method + " " + line);
                if (call.has("async")) {
                    // The index is Dart's handle for the pending call. Its answer is not returned
                    // here but collected after the looper drains.
                    JNIBridge.ffiChannelAsync(method, call.get("async").getAsInt(), data);
                    Program.idle();
                    // Each collected response carries the index it was started with, so an answer
                    // prints as, for example, "async 3 " followed by the decoded reply.
                    for (PbFfi.PbFFiAsyncResp resp : PbFfi.PbFFiAsyncCallback.parseFrom(JNIBridge.ffiChannelGetCallback()).getListList()) {
                        System.out.print("async " + resp.getIndex() + " ");
                        printer.success(resp.getData().toByteArray());
                    }
                } else {
                    printer.success(JNIBridge.ffiChannel(method, data));
                }
                printFfiEvents();
                continue;
            }
            // What remains are method-channel and event-channel calls, all addressed by "channel".
            String channel = call.get("channel").getAsString();
            String method;
            Object args;
            // Read before the listen check, so a listen's answers are decoded with the same reply
            // class.
            String reply = call.has("reply") ? call.get("reply").getAsString() : null;
            if (call.has("listen")) {
                // Dart starts listening on an event channel.
                System.out.println("dart -> native: " + channel + " listen " + line);
                // The printer gets whatever comes back for the listen itself.
                dart.listenFromDart(channel, toJava(call.get("listen")), new Printer(reply));
                Program.idle();
                continue;
            }
            try {
                // pb_local_msg lines are sent under the method name pb_local_msg with the
                // envelope's bytes as arguments; any "method" key on such a line is ignored.
                if (call.has("pb_local_msg")) {
                    method = "pb_local_msg";
                    args = envelope(call);
                } else {
                    method = call.get("method").getAsString();
                    // toJava gives the codec's types: maps, lists, Integer or Long, Double,
                    // Boolean, String, or bytes for $proto objects.
                    args = toJava(call.get("args"));
                }
            } catch (Exception e) {
                // A mistake in the calls file (an unknown enum name, a field of the wrong type) skips that line only.
                System.out.println("calls file: line not sent, " + e + ": " + line);
                continue;
            }
            System.out.println("dart -> native: " + channel + " " + method + " " + line);
            // The looper is idled after the call, so an answer the handler posts later still
            // prints before the started-activity and result handling below.
            dart.invokeFromDart(channel, method, args, new Printer(reply));
            Program.idle();
            // An activity the app started is created and shown, as the system would.
            for (Intent started; (started = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
                if (started.getComponent() == null) continue;
                System.out.println("native starts: " + started.getComponent().getClassName());
                // Built with the very intent that started it, so it sees the same extras and data,
                // and taken through a full setup.
                Activity shown = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
                // When the launcher also recorded a start for a result, the shown activity and its
                // intent are kept, so the result can be delivered once it finishes.
                if (shadowOf(controller.get()).getNextStartedActivityForResult() != null) forResult.put(shown, started);
                Program.idle();
            }
            // One started for a result hands it back to BoostActivity once it finishes, as the system would.
            for (Iterator<Map.Entry<Activity, Intent>> it = forResult.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Activity, Intent> entry = it.next();
                // Activities still running stay in the map and are checked again after later
                // lines.
                if (!entry.getKey().isFinishing()) continue;
                // receiveResult matches the started intent to its request, then passes the result
                // code and data that the finished activity set on its shadow.
                shadowOf(controller.get()).receiveResult(entry.getValue(), shadowOf(entry.getKey()).getResultCode(), shadowOf(entry.getKey()).getResultIntent());
                // Removed through the iterator, so the map is not modified during the loop and
                // each result is delivered only once.
                it.remove();
                Program.idle();
            }
            printFfiEvents();
        }
        // Shows what the last line posted before teardown begins.
        system.print();
        // Torn down in the platform's order. The idle after it lets destroy's posted work, and any
        // requests that work makes, finish before the server's log is printed.
        controller.pause().stop().destroy();
        Program.idle();
        // Printed after teardown, so requests made while the app shut down are included.
        for (AppServer.Received received : AppServer.received) System.out.println("server received: " + received);
        AppServer.INSTANCE.stop();
    }

    /** Sends each alarm whose trigger time has passed (RTC by the wall clock, ELAPSED by the device clock), once. */
    private static boolean sendDueAlarms() {
        // The shadow of the application's AlarmManager, which holds every alarm the program
        // scheduled through any context.
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class));
        // Due alarms are collected first and fired afterwards, so a receiver that schedules or
        // cancels alarms does not change the list being walked.
        List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> due = new ArrayList<>();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // RTC and RTC_WAKEUP are compared with the wall clock; every other type with
            // elapsedRealtime, which a "wait" line advances. For example, an ELAPSED alarm set
            // 60000 ms ahead fires before the first line that follows {"wait": 60000}.
            boolean wallClock = alarm.type == android.app.AlarmManager.RTC || alarm.type == android.app.AlarmManager.RTC_WAKEUP;
            if (alarm.triggerAtTime <= (wallClock ? System.currentTimeMillis() : android.os.SystemClock.elapsedRealtime())) due.add(alarm);
        }
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : due) {
            System.out.println("system sends alarm: " + (alarm.operation != null ? SystemView.pending(alarm.operation) : "listener " + alarm.onAlarmListener));
            // The looper is idled after each alarm, so its receiver's work completes before the
            // next alarm is sent.
            alarms.fireAlarm(alarm);
            Program.idle();
        }
        // True tells run to print the system view again.
        return !due.isEmpty();
    }

    /** The user taps the latest posted notification whose title or channel is the text; the system sends its content intent. */
    private static void tap(ActivityController<? extends Activity> controller, SystemView system, String text) throws Exception {
        // latest gives the most recently posted notification whose title or channel matches, or
        // null.
        android.app.Notification tapped = system.latest(text);
        if (tapped == null || tapped.contentIntent == null) {
            // When a notification was found but has no content intent, the message adds "with a
            // content intent", so the two cases read differently.
            System.out.println("user taps: no notification \"" + text + "\" in the shade" + (tapped != null ? " with a content intent" : ""));
            return;
        }
        System.out.println("user taps: notification \"" + text + "\" -> " + SystemView.pending(tapped.contentIntent));
        // The notification's own PendingIntent is sent, so its target (an activity, a broadcast or
        // a service) gets exactly what the program packed into it.
        tapped.contentIntent.send();
        // An auto-cancel notification leaves the shade once tapped.
        android.app.NotificationManager manager = controller.get().getSystemService(android.app.NotificationManager.class);
        for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
            // Matched by identity with the object the view returned; only notifications carrying
            // FLAG_AUTO_CANCEL are removed, using their own tag and id.
            if (shown.getNotification() == tapped && (tapped.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(shown.getTag(), shown.getId());
        }
        // Drained before the start loop, so a broadcast receiver that starts an activity has done
        // so by the time the queue is read.
        Program.idle();
        // What it started (the intent itself, or what its receiver started) reaches the program as the system starts it.
        for (Intent started; (started = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() == null) continue;
            System.out.println("system starts: " + SystemView.intent(started));
            // A start aimed at the launcher class reaches the running activity through
            // onNewIntent; any other class gets a new activity built and set up with the intent.
            if (started.getComponent().getClassName().equals(launcher().getName())) controller.pause().newIntent(started).resume();
            else Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
            Program.idle();
        }
    }

    /** A page's call of a JS interface, then the page's result to the script that native code evaluated in answer. */
    private static void page(Activity activity, JsonObject call) throws Exception {
        String name = call.get("js").getAsString();
        System.out.println("page -> native: " + name + "." + call.get("call").getAsString() + "()");
        // Gives the WebView in that platform view that has the named interface registered, or
        // null.
        WebView webView = Program.webView((FlutterActivity) activity, call.get("view").getAsInt(), name);
        if (webView == null) {
            System.out.println("page: no WebView in view " + call.get("view") + " has " + name);
            return;
        }
        ShadowWebView page = shadowOf(webView);
        // Invokes the named method on the registered interface object, as the page's script would.
        Program.pageCalls(webView, name, call.get("call").getAsString());
        // "result" is used only when native code evaluated a script with a callback; otherwise it
        // is ignored.
        if (call.has("result") && page.getLastEvaluatedJavascriptCallback() != null) {
            String script = page.getLastEvaluatedJavascript();
            // Scripts longer than 120 characters are cut to their first 120, followed by an
            // ellipsis.
            System.out.println("native evaluates: " + (script.length() > 120 ? script.substring(0, 120) + "…" : script));
            JsonElement result = call.get("result");
            // A JSON null is passed as the text "null", the string WebView gives an
            // evaluateJavascript callback for a null result.
            Program.pageAnswers(webView, result.isJsonNull() ? "null" : result.getAsString());
        }
        // This is the last URL loaded into the view, which may date from an earlier line.
        if (page.getLastLoadedUrl() != null) System.out.println("native -> page: " + page.getLastLoadedUrl());
    }

    /** Polls the events native code queued for Dart's FFI side, as Dart does, and prints them. */
    private static void printFfiEvents() throws Exception {
        // Each poll returns the events queued since the previous one, so calling this after every
        // line prints each event once.
        for (PbFfi.PbFFiNativeEventItem item : PbFfi.PbFFiNativeEvent.parseFrom(JNIBridge.ffiChannelGetEvent()).getListList()) {
            // fromValue returns null for a number with no enum constant; then only the number is
            // printed.
            PbLocalMsgType type = PbLocalMsgType.fromValue(item.getType());
            System.out.println("native -> dart: ffi event " + item.getType() + (type != null ? " " + type : "") + " "
                    + ByteString.of(item.getData().toByteArray()).hex());
        }
    }

    /** An intent as a line gives it: {"action": A, "data": URI, "extras": {KEY: TEXT}} (action VIEW if none given). */
    private static Intent intent(JsonObject spec) {
        // Without "action" the intent is ACTION_VIEW, the action a link opens with.
        Intent intent = new Intent(spec.has("action") ? spec.get("action").getAsString() : Intent.ACTION_VIEW);
        if (spec.has("data")) intent.setData(android.net.Uri.parse(spec.get("data").getAsString()));
        // Every extra is put as a String extra, so a receiver reading an int extra gets its
        // default.
        if (spec.has("extras")) toStrings(spec.getAsJsonObject("extras")).forEach(intent::putExtra);
        return intent;
    }

    /**
     * Keeps the JSON order. Each value goes through getAsString, so a nested object throws.
     */
    private static Map<String, String> toStrings(JsonObject json) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) map.put(entry.getKey(), entry.getValue().getAsString());
        return map;
    }

    /** The manifest's launcher activity. */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcher() throws ClassNotFoundException {
        // The cast is unchecked, so a class that is not an Activity would fail only when it is
        // first used as one.
        return (Class<? extends Activity>) Class.forName("com.veldelin.app.BoostActivity");
    }

    /** PbLocalMsgBase{type, data} bytes, data being the named message built from the fields. */
    private static byte[] envelope(JsonObject call) throws Exception {
        // The type name is prefixed, so "TEST_CHANNEL" becomes PbLocalMsgType_TEST_CHANNEL. An
        // unknown name throws IllegalArgumentException, which run catches to skip the line.
        PbLocalMsgType type = PbLocalMsgType.valueOf("PbLocalMsgType_" + call.get("pb_local_msg").getAsString());
        // Without "message" the envelope carries empty data.
        ByteString data = ByteString.EMPTY;
        if (call.has("message")) {
            data = ByteString.of(encode(Class.forName(LOCAL_PROTO + call.get("message").getAsString()),
                    call.has("fields") ? call.getAsJsonObject("fields") : new JsonObject()));
        }
        // The last two envelope fields are always false and empty here.
        return PbLocalMsgBase.ADAPTER.encode(new PbLocalMsgBase(type, data, false, ByteString.EMPTY));
    }

    /** Writes each given field with the adapter and tag that its @WireField names. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static byte[] encode(Class<?> message, JsonObject fields) throws Exception {
        // Fields are written in the JSON's order rather than tag order; protobuf decoders accept
        // either.
        Buffer buffer = new Buffer();
        ProtoWriter writer = new ProtoWriter(buffer);
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            // An unknown name throws IllegalArgumentException naming the class and the field.
            Field field = wireField(message, entry.getKey());
            WireField wire = field.getAnnotation(WireField.class);
            // @WireField names its adapter as "Class#FIELD", for example
            // "com.squareup.wire.ProtoAdapter#STRING".
            ProtoAdapter adapter = adapter(wire.adapter());
            if (field.getType() == Map.class) {
                Type[] types = ((ParameterizedType) field.getGenericType()).getActualTypeArguments();
                ProtoAdapter keys = adapter(wire.keyAdapter());
                Map<Object, Object> map = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> item : entry.getValue().getAsJsonObject().entrySet()) {
                    // Map keys come from a JSON object, so they are always strings; wrapping them
                    // in a JsonPrimitive lets value convert them, for example "7" to Integer 7 for
                    // an int32 key.
                    map.put(value(keys, (Class<?>) types[0], new JsonPrimitive(item.getKey()), wire.keyAdapter()),
                            value(adapter, (Class<?>) types[1], item.getValue(), wire.adapter()));
                }
                // The map adapter writes each entry as its own record under the field's tag.
                ProtoAdapter.newMapAdapter(keys, adapter).encodeWithTag(writer, wire.tag(), map);
            } else if (field.getType() == List.class) {
                Type element = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                for (JsonElement item : entry.getValue().getAsJsonArray()) {
                    // Each element is written as its own record under the field's tag, the
                    // unpacked form.
                    adapter.encodeWithTag(writer, wire.tag(), value(adapter, (Class<?>) element, item, wire.adapter()));
                }
            } else {
                adapter.encodeWithTag(writer, wire.tag(), value(adapter, field.getType(), entry.getValue(), wire.adapter()));
            }
        }
        // Reading drains the buffer into the message's bytes.
        return buffer.readByteArray();
    }

    private static Field wireField(Class<?> message, String name) {
        for (Field field : message.getDeclaredFields()) {
            WireField wire = field.getAnnotation(WireField.class);
            // Either the Java field name or the proto name from declaredName matches; the first
            // match in declaration order wins.
            if (wire != null && (field.getName().equals(name) || wire.declaredName().equals(name))) return field;
        }
        throw new IllegalArgumentException(message.getSimpleName() + " has no field " + name);
    }

    private static ProtoAdapter<?> adapter(String reference) throws Exception {
        String[] parts = reference.split("#");
        // The text before # is the class and the text after it is a public static field, read with
        // a null receiver.
        return (ProtoAdapter<?>) Class.forName(parts[0]).getField(parts[1]).get(null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(ProtoAdapter adapter, Class<?> type, JsonElement json, String reference) throws Exception {
        // The conversion follows the field's Java type, boxed or primitive alike.
        if (type == String.class) return json.getAsString();
        if (type == Integer.class || type == int.class) return json.getAsInt();
        if (type == Long.class || type == long.class) return json.getAsLong();
        if (type == Boolean.class || type == boolean.class) return json.getAsBoolean();
        if (type == Float.class || type == float.class) return json.getAsFloat();
        if (type == Double.class || type == double.class) return json.getAsDouble();
        // A {"$proto": ...} object supplies raw bytes; a plain string is stored as its UTF-8
        // bytes.
        if (type == ByteString.class) return json.isJsonObject() ? ByteString.of((byte[]) toJava(json)) : ByteString.encodeUtf8(json.getAsString());
        // Enums are looked up by constant name; an unknown name throws.
        if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, json.getAsString());
        // Any other type is a nested message: it is encoded from its own fields, then decoded with
        // the field's adapter to get the message object. Its class comes from the adapter
        // reference, so "pkg.Inner#ADAPTER" gives pkg.Inner.
        return adapter.decode(encode(Class.forName(reference.split("#")[0]), json.getAsJsonObject()));
    }

    private static Object toJava(JsonElement json) throws Exception {
        // Covers both a missing key (Java null) and an explicit JSON null.
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) list.add(toJava(item));
            return list;
        }
        // A $proto object becomes a byte array; any other object becomes a map, and $proto objects
        // nested inside it are converted the same way.
        if (json.isJsonObject() && json.getAsJsonObject().has("$proto")) {
            // Bytes as Dart sends a Uint8List: the named wire message, built from "fields".
            JsonObject bytes = json.getAsJsonObject();
            return encode(Class.forName(bytes.get("$proto").getAsString()),
                    bytes.has("fields") ? bytes.getAsJsonObject("fields") : new JsonObject());
        }
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (json.getAsJsonPrimitive().isBoolean()) return json.getAsBoolean();
        if (json.getAsJsonPrimitive().isNumber()) {
            Number number = json.getAsNumber();
            // As Flutter's codec: an int that fits 32 bits arrives as Integer, a larger one as Long.
            if (number.doubleValue() != number.longValue()) return number.doubleValue();
            // For example, 5 gives Integer 5 and 3000000000 gives Long 3000000000.
            return number.longValue() == number.intValue() ? (Object) number.intValue() : number.longValue();
        }
        // Anything left is a JSON string.
        return json.getAsString();
    }

    private static Object decode(String type, byte[] bytes) {
        try {
            // The type must be a fully qualified class name with a public static ADAPTER field.
            return adapter(type + "#ADAPTER").decode(bytes);
        } catch (Exception e) {
            // Wrapped in an unchecked exception so it can be thrown from the computeIfPresent
            // lambda in describe.
            throw new IllegalArgumentException(e);
        }
    }

    /** Prints an answer; pb_local_msg answers are message bytes, decoded as the reply class when the call names one. */
    private static final class Printer implements MethodChannel.Result {
        /**
         * The reply is null, "utf8", a fully qualified class name, or a short class name in the
         * local proto package.
         */
        private final String reply;

        Printer(String reply) {
            this.reply = reply;
        }

        @Override
        public void success(Object result) {
            System.out.println("answer: " + describe(result));
        }

        @Override
        public void error(String code, String message, Object details) {
            System.out.println("answer: error " + code + " " + message + " " + details);
        }

        @Override
        public void notImplemented() {
            System.out.println("answer: not implemented");
        }

        private String describe(Object result) {
            // Maps are decoded only for a dotted name or "utf8"; a short reply name leaves a map
            // answer untouched.
            if (result instanceof Map && reply != null && (reply.contains(".") || reply.equals("utf8"))) {
                // A map answer whose "body" holds bytes: decoded as the named message class, or as UTF-8 text.
                Map<Object, Object> map = new LinkedHashMap<>((Map<?, ?>) result);
                try {
                    // Only the "body" entry is replaced; an answer without "body" prints
                    // unchanged.
                    map.computeIfPresent("body", (k, v) -> reply.equals("utf8")
                            ? new String((byte[]) v, StandardCharsets.UTF_8) : decode(reply, (byte[]) v));
                } catch (RuntimeException e) {
                    // left as it is
                }
                return String.valueOf(map);
            }
            // Anything that is not bytes (a string, number, list or null) prints through
            // String.valueOf.
            if (!(result instanceof byte[])) return String.valueOf(result);
            // With no reply class, bytes print as hex.
            if (reply == null) return ByteString.of((byte[]) result).hex();
            try {
                // A short name gets the package prefix, so both forms of reply work for byte
                // answers.
                return String.valueOf(adapter((reply.contains(".") ? reply : LOCAL_PROTO + reply) + "#ADAPTER").decode((byte[]) result));
            } catch (Exception e) {
                // Bytes that do not decode as the reply class fall back to hex, so a wrong reply
                // name never stops the run.
                return ByteString.of((byte[]) result).hex();
            }
        }
    }
}
