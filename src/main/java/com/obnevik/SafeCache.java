/*
 * Thread-safe map from int id to one byte array. set replaces any earlier value for that id, and
 * getAll returns everything stored so far and leaves the map empty.
 */
package com.obnevik;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SafeCache {
    private final Object lock = new Object();
    private final Map<Integer, byte[]> cache = new LinkedHashMap<>();

    public final Map<Integer, byte[]> getAll() {
        synchronized (lock) {
            // The copy is made before clear so the caller keeps the data. Being a HashMap, it does
            // not keep the insertion order of the LinkedHashMap.
            Map<Integer, byte[]> oldCache = new HashMap<>(cache);
            cache.clear();
            return oldCache;
        }
    }


    public final void set(int id, byte[] value) {
        synchronized (lock) {
            // Setting id 5 twice keeps only the second array.
            cache.put(id, value);
        }
    }
}
