/*
 * Two getters through which any module holding this object reaches the app-wide Context and
 * AppSettings.
 */
package app.analytics;

import android.content.Context;

import config.AppSettings;

/**
 * The application's context and settings, registered once in the service locator and read by
 * every module that needs a Context.
 */
public interface ContextHolder {
    Context getContext();

    AppSettings getConfig();
}
