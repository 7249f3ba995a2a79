/*
 * Settings for live recording: a non-null context and stream URL, plus a backup URL and a record
 * name that may be null.
 */
package com.evmevik.sdk.interfaces.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MLiveRecordConfig extends MConfig {

    public @NonNull
    Context getContext();

    public @NonNull
    String getStreamUrl();

    public @Nullable
    String getBackupUrl();

    public @Nullable String getRecordName();
}
