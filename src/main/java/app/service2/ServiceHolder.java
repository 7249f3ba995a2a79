/*
 * Singleton giving a Logger fetched once from ServiceLocator when the class loads, and an enabled
 * flag that defaults to true. The flag is static, so setEnabled on any instance changes it for
 * every caller.
 */
package app.service2;

import app.analytics.Logger;

import com.evmevik.common.utils.ServiceLocator;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public static final Logger service = ServiceLocator.INSTANCE.getRequired(Logger.class);
    public static boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }

    public final Logger getService() {
        return service;
    }

    public final void setEnabled(boolean enabled) {
        ServiceHolder.enabled = enabled;
    }
}
