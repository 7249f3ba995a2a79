/*
 * All changes go through static synchronized methods on the class monitor, while enabled is
 * volatile and read without it. Entries are removed when they would reach zero, so the map holds
 * only positive counts.
 */
package tagcounter;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts, per source, the billing flows that were launched and have not yet reported back, so a
 * purchase update can be matched to a flow its source started.
 */
public final class RequestTagCounter {
    public static volatile boolean enabled = true;

    public static final Map<String, Integer> counts = new HashMap<>();

    public static boolean isEnabled() {
        return enabled;
    }

    public static synchronized void increment(String source) {
        Integer count = counts.get(source);
        counts.put(source, count == null ? 1 : count + 1);
    }

    /**
     * Returns false, and changes nothing, when the source has no flow outstanding.
     */
    public static synchronized boolean decrement(String source) {
        Integer count = counts.get(source);
        if (count == null || count <= 0) {
            return false;
        }
        // Example: after two increments the count is 2, and three decrements then return true,
        // true and false; the second one removes the entry.
        if (count == 1) {
            counts.remove(source);
        } else {
            counts.put(source, count - 1);
        }
        return true;
    }
}
