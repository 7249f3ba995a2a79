/*
 * Static map helpers; the private constructor means the class is never instantiated.
 */
package com.evmevik.core.engine.pipeline.util;

import com.evmevik.core.base._Core_;

import java.util.Map;

public class MapUtil implements _Core_ {

    private MapUtil() {
    }

    /**
     * Puts every entry of source into target with key and value swapped.
     */
    public static <K, V> void reverse(Map<K, V> source, Map<V, K> target) {
        // When two keys share a value, the key iterated last wins, since put replaces.
        for (Map.Entry<K, V> entry : source.entrySet()) {
            target.put(entry.getValue(), entry.getKey());
        }
    }
}
