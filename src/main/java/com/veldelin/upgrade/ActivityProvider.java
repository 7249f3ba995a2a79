package com.veldelin.upgrade;

import android.app.Activity;

import io.flutter.plugin.common.PluginRegistry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies the current Activity, which may be null, and registers Flutter listeners that receive
 * activity results.
 */
public interface ActivityProvider {
    @Nullable
    Activity activity();

    void addActivityResultListener(@NotNull PluginRegistry.ActivityResultListener listener);
}
