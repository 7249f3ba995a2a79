/*
 * Supplies the application Context from AppContextHolder through the ContextHolder interface;
 * getConfig returns null, so callers must handle a missing AppSettings.
 */
package com.veldelin.app;

import android.content.Context;

import config.AppSettings;

import app.analytics.ContextHolder;

public final class DefaultAppEnvironment implements ContextHolder {
    @Override
    public Context getContext() {
        return AppContextHolder.getAppContext();
    }

    @Override
    public AppSettings getConfig() {
        return null;
    }
}
