/*
 * Polls Robolectric's shadows of the notification manager and alarm manager, WorkManager's
 * database and the application's sent broadcasts, and prints each item the first time a call to
 * print sees it. Each kind has its own record of what was already printed. Notifications are kept
 * as objects in a list, alarms and work by their printed line in a set, and broadcasts by a count
 * of entries already printed. latest searches that notification list against what the shade still
 * holds. The static helpers pending and intent turn pending intents and intents into the one-line
 * form every printed line uses.
 */
package com.veldelin.app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * What the system shows of the program's doings, the host's part: each notification the program posts, as the shade
 * shows it (channel, title, text, the intent a tap sends), each alarm it sets and each work it enqueues, as the alarm and
 * job lists hold them (time, the intent or the worker and its input), and each broadcast it sends. Each is printed once,
 * when first seen.
 */
public final class SystemView {

    /** The notifications seen so far, in the order they were first seen (a notification is equal only to itself). */
    private final List<Notification> posted = new ArrayList<>();
    /**
     * Lines of alarms and work already printed. An alarm's key also carries the identity hash of
     * its operation, so two different pending intents with the same text both print. A work's key
     * is its bare line, so a work whose state or next run time changes prints again.
     */
    private final Set<String> listed = new HashSet<>();
    /**
     * How many entries of the application's broadcast list are already printed; the next print
     * starts from this index.
     */
    private int broadcasts;

    /** Prints what the program posted, scheduled or sent since the last look. */
    public void print() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Notification posted : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // A notification posted again as a new object prints again as new.
            if (this.posted.contains(posted)) continue;
            this.posted.add(posted);
            Bundle extras = posted.extras;
            // A missing content intent shows as "tap none", and the full-screen part appears only
            // when that intent is set.
            System.out.println("system shade: notification [" + posted.getChannelId() + "] \""
                    + extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \"" + extras.getCharSequence(Notification.EXTRA_TEXT)
                    + "\" tap " + pending(posted.contentIntent)
                    + (posted.fullScreenIntent != null ? " full screen " + pending(posted.fullScreenIntent) : ""));
        }
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // The window length decides between exact and inexact. RTC types hold wall-clock
            // milliseconds and print as an instant (0 prints as 1970-01-01T00:00:00Z); the other
            // types print as milliseconds since boot. An alarm with no operation shows its
            // listener object instead.
            String line = "system alarms: " + (alarm.getWindowLengthMs() == ShadowAlarmManager.WINDOW_EXACT ? "exact" : "inexact")
                    + " alarm at " + (alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP
                    ? Instant.ofEpochMilli(alarm.triggerAtTime).toString() : alarm.triggerAtTime + " ms since boot")
                    + (alarm.interval > 0 ? " every " + alarm.interval + " ms" : "")
                    + " -> " + (alarm.operation != null ? pending(alarm.operation) : "listener " + alarm.onAlarmListener);
            // The identity hash of a null operation is 0, so listener alarms are keyed by their
            // line alone.
            if (listed.add(line + System.identityHashCode(alarm.operation))) System.out.println(line);
        }
        for (String line : work()) {
            if (listed.add(line)) System.out.println(line);
        }
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // With 3 intents sent and the count at 1, entries 1 and 2 print and the count ends at 3.
        for (; broadcasts < sent.size(); broadcasts++) System.out.println("app broadcasts: " + intent(sent.get(broadcasts)));
    }

    /** The latest posted notification still in the shade whose title or channel is the text, or null. */
    public Notification latest(String text) {
        // Only notifications that an earlier print recorded can be found. Walking from the end
        // returns the newest match, and one no longer in the shade is skipped even though it stays
        // in posted.
        List<Notification> inShade = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        for (int i = posted.size() - 1; i >= 0; i--) {
            Notification notification = posted.get(i);
            if (inShade.contains(notification) && (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || text.equals(notification.getChannelId()))) return notification;
        }
        return null;
    }

    /** The work WorkManager holds (none before the program first uses it), read from its database off the main thread, as Room requires. */
    private static List<String> work() throws Exception {
        WorkManagerImpl manager = WorkManagerImpl.getInstance();
        if (manager == null) return Collections.emptyList();
        // A fresh single-thread executor is made per call. get blocks until the read ends and
        // rethrows a failure wrapped in ExecutionException, and the finally shuts the executor
        // down either way.
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            return reader.submit(() -> {
                List<String> lines = new ArrayList<>();
                for (String id : manager.getWorkDatabase().workSpecDao().getAllWorkSpecIds()) {
                    WorkSpec spec = manager.getWorkDatabase().workSpecDao().getWorkSpec(id);
                    // An id that is listed but whose spec is gone when read is skipped.
                    if (spec == null) continue;
                    lines.add("system work: " + spec.workerClassName + " " + manager.getWorkDatabase().workNameDao().getNamesForWorkSpecId(id)
                            + " " + spec.state + " at " + Instant.ofEpochMilli(spec.calculateNextRunTime()) + " input " + spec.input.getKeyValueMap());
                }
                return lines;
            }).get();
        } finally {
            reader.shutdown();
        }
    }

    /** A pending intent as the system holds it: what it starts, sends or runs, with the intent. */
    static String pending(PendingIntent pending) {
        // Gives "none" for a null pending intent, so a notification without a tap intent still
        // prints.
        if (pending == null) return "none";
        org.robolectric.shadows.ShadowPendingIntent shadow = shadowOf(pending);
        // The checks run in the order activity, broadcast, service; anything else prints as
        // "sends".
        String kind = shadow.isActivity() ? "starts" : shadow.isBroadcast() ? "broadcasts" : shadow.isService() ? "runs" : "sends";
        return kind + " " + intent(shadow.getSavedIntent());
    }

    /**
     * Joins the component class, action and data with spaces, then adds the extras as a bracketed
     * key=value list. For action A with extra k=1 this gives "A [k=1]". trim drops the trailing
     * space when there are no extras, and an intent with none of these parts gives an empty
     * string.
     */
    static String intent(Intent intent) {
        if (intent == null) return "nothing";
        StringBuilder text = new StringBuilder();
        if (intent.getComponent() != null) text.append(intent.getComponent().getClassName()).append(' ');
        if (intent.getAction() != null) text.append(intent.getAction()).append(' ');
        if (intent.getData() != null) text.append(intent.getData()).append(' ');
        Bundle extras = intent.getExtras();
        if (extras != null) {
            List<String> pairs = new ArrayList<>();
            for (String key : extras.keySet()) pairs.add(key + "=" + extras.get(key));
            text.append(pairs);
        }
        return text.toString().trim();
    }
}
