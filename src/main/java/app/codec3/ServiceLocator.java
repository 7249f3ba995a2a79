/*
 * Exposes the application Context and a Logger, both fetched from ServiceLocatorHolder.
 */
package app.codec3;

import android.content.Context;

import app.analytics.ContextHolder;
import app.analytics.Logger;

import com.evmevik.common.utils.ServiceLocatorHolder;

public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    /**
     * Resolved once when the class loads, whereas getContext looks up its holder again on every
     * call.
     */
    public static final Logger logger = ServiceLocatorHolder.INSTANCE.get(Logger.class);

    public final Context getContext() {
        return ServiceLocatorHolder.INSTANCE.get(ContextHolder.class).getContext();
    }

    public final Logger getLogger() {
        return logger;
    }
}
