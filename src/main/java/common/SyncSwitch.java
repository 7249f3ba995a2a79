/*
 * Holds two process-wide flags as public volatile statics, so a write from any thread is seen by
 * the next read. The getters only return the fields.
 */
package common;

/**
 * Switches for the order sync a billing service runs for each screen: refreshing unfinished
 * purchases and uploading stored orders, and replaying recent purchase history. Both are on unless
 * turned off.
 */
public final class SyncSwitch {
    public static volatile boolean orderSyncEnabled = true;
    public static volatile boolean historySyncEnabled = true;

    public static boolean isOrderSyncEnabled() {
        return orderSyncEnabled;
    }

    public static boolean isHistorySyncEnabled() {
        return historySyncEnabled;
    }
}
