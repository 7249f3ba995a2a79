/*
 * Callback set for a lifecycle. One error callback carries an MError, a message and an optional
 * field object. Each stage from prepared to released then has its own callback, and each of those
 * receives an optional context object.
 */
package com.evmevik.sdk.interfaces.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.sdk.errors.MError;

/**
 * 状态相关事件监听
 */
public interface MStateListener {

    void onError(@NonNull MError error, @NonNull String message, @Nullable Object field);

    void onPrepared(@Nullable Object context);

    void onStarted(@Nullable Object context);

    void onPaused(@Nullable Object context);

    void onResumed(@Nullable Object context);

    void onStopped(@Nullable Object context);

    void onCompleted(@Nullable Object context);

    void onReleased(@Nullable Object context);
}
