/*
 * Thread-safe queue of byte-array events grouped by int id. set appends to the list for that id,
 * so repeated ids accumulate, and getAll takes every list at once and empties the store.
 */
package com.obnevik;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SafeEvent {
    private final Object lock = new Object();
    private final Map<Integer, ArrayList<byte[]>> cache = new LinkedHashMap<>();

    public final Map<Integer, ArrayList<byte[]>> getAll() {
        synchronized (lock) {
            // This is a shallow copy, so the lists themselves pass to the caller. After set(1,a),
            // set(1,b) and set(2,c), getAll returns {1:[a,b], 2:[c]} and a second call returns an
            // empty map.
            Map<Integer, ArrayList<byte[]>> oldCache = new HashMap<>(cache);
            cache.clear();
            return oldCache;
        }
    }


    public final void set(int id, byte[] value) {
        synchronized (lock) {
            ArrayList<byte[]> list = cache.get(id);
            // The first event for an id creates its list. Because clear drops the old lists, later
            // events never land in a list a caller already received.
            if (list == null) {
                list = new ArrayList<>();
                cache.put(id, list);
            }
            list.add(value);
        }
    }
}
