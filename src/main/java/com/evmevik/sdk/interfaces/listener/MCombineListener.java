/*
 * Callbacks for a combine job: start, float progress, and success with a non-null output path plus
 * an optional thumbnail path, aligned path and extra object.
 */
package com.evmevik.sdk.interfaces.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MCombineListener {
    void onCombineStarted();

    void onCombineProgress(float progress);

    void onCombineSuccess(@NonNull String outputPath, @Nullable String thumbPath, @Nullable String alignedPath, @Nullable Object extra);
}
