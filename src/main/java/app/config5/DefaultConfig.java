/*
 * Holds one shared ConfigSet, built once in the static initializer from five empty maps and a
 * false flag, and returned by getDefault.
 */
package app.config5;

import kotlin.collections.MapsKt;

public final class DefaultConfig {

    public static ConfigSet getDefault() {
        return DEFAULT;
    }

    public static final ConfigSet DEFAULT;

    static {
        DEFAULT = new MapConfigSet(MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), false);
    }

}
