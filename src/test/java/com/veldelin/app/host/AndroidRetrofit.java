/*
 * Robolectric runs this lifecycle plugin before the application is created. It loads and
 * initializes retrofit2.Platform while the VM name property reads Dalvik, so the platform choice
 * made during that initialization sees the device's name; the host's real name is put back in
 * finally, even when loading fails.
 */
package com.veldelin.app.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * On Android, Retrofit delivers enqueued calls' callbacks on the main thread (it finds the platform by the VM's name,
 * "Dalvik"); on this JVM it would deliver them on OkHttp's threads, where the callers' view updates fail. Before
 * Robolectric creates the application, Retrofit finds Android here as it would on the device.
 */
public final class AndroidRetrofit implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AndroidRetrofit.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
