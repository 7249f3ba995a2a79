/*
 * Registers itself as the process-wide default handler each time an application is set up, and
 * answers an uncaught crash by printing it to standard error without ending the process.
 */
package com.veldelin.app.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part of the process start: Android's runtime installs its own default uncaught-exception handler before
 * the Application is created, so the crash reporters that the app installs (Crashlytics, ACRA) always have one to
 * hand the crash on to. On a device that handler kills the process; the host prints the crash as the JVM would and
 * lets the run go on. Installed anew before each Application (Robolectric plugin, META-INF/services).
 */
public class SystemCrashHandler implements TestEnvironmentLifecyclePlugin, Thread.UncaughtExceptionHandler {

    @Override
    public void onSetupApplicationState() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable crash) {
        // The thread prefix followed by the stack trace matches the JVM's own report. Returning
        // normally ends only the crashed thread, so the rest of the run goes on.
        System.err.print("Exception in thread \"" + thread.getName() + "\" ");
        crash.printStackTrace();
    }
}
