/*
 * Global switches that combine static flags with Logger's remote-logging state; isEnabled stays
 * true as long as alwaysEnabled is true.
 */
package app.maintainer;

public final class PayFlags {

    public static boolean debug;
    public static final PayFlags INSTANCE = new PayFlags();
    public static boolean alwaysEnabled = true;

    public final boolean isEnabled() {
        return alwaysEnabled || !Logger.isRemoteLogEnabled();
    }

    public final boolean isRemoteDebugActive() {
        // True only when the debug flag is set and remote logging is on.
        return debug && Logger.isRemoteLogEnabled();
    }
}
