/*
 * Base for player settings; every play config must supply a non-null Android Context.
 */
package com.evmevik.sdk.interfaces.config;

import android.content.Context;

import androidx.annotation.NonNull;

public interface MPlayConfig extends MConfig {
    @NonNull Context getContext();
}
