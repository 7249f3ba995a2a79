package app.config5;

import kotlin.collections.j0_2;

public final class DefaultConfig {

    public static ConfigSet getDefault() {
        return DEFAULT;
    }

    public static final ConfigSet DEFAULT;

    static {
        // Built once at class load; every caller shares this single instance.
        DEFAULT = new MapConfigSet(j0_2.j(), j0_2.j(), j0_2.j(), j0_2.j(), j0_2.j(), false);
    }

}
