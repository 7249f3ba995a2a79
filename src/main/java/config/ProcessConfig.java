/*
 * Its one getter supplies the Android Context; AudioConfig and VideoConfig extend it.
 */
package config;

import android.content.Context;

/**
 * Settings a process manager is bound with.
 */
public interface ProcessConfig {
    Context getContext();
}
