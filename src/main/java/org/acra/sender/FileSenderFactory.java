package org.acra.sender;

import android.content.Context;

import org.acra.config.CoreConfiguration;
import org.acra.plugins.Plugin;

/**
 * A factory for a {@link FileSender}.
 */
public interface FileSenderFactory extends Plugin {
    /**
     * Create a new {@link FileSender}.
     *
     * @param context the context
     * @param config the configuration to use
     * @return a new {@link FileSender}
     */
    FileSender create(Context context, CoreConfiguration config);
}
