/*
 * Forwards getDefault to DefaultConfig, so both classes return the same shared instance.
 */
package app.config5;

public final class DefaultConfigs {

    public static ConfigSet getDefault() {
        return DefaultConfig.getDefault();
    }

}
