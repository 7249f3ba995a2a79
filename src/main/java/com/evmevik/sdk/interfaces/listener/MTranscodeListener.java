/*
 * Transcode callbacks: start, float progress, and finish with a non-null output path and an
 * optional extra object.
 */
package com.evmevik.sdk.interfaces.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MTranscodeListener {
    void onTranscodeStarted();

    void onTranscodeProgress(float progress);

    void onTranscodeFinished(@NonNull String outputPath, @Nullable Object extra);
}
