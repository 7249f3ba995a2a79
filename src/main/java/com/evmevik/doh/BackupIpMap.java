/*
 * Restricts a HashMap to String keys and BackupIpItem values at the Object-typed entry points.
 * containsKey, containsValue, get, getOrDefault and both remove methods check the argument type
 * first. On a mismatch they answer false, null or the default; otherwise they delegate to typed
 * overloads that call HashMap. size, keySet, values and entrySet route through getSize, getKeys,
 * getValues and getEntries, so every view is HashMap's own backed view.
 */
package com.evmevik.doh;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map of String keys to BackupIpItem values; keys or values of other types are treated as absent.
 */
public final class BackupIpMap extends HashMap<String, BackupIpItem> implements Serializable {
    @Override
    public final boolean containsKey(Object key) {
        if (key instanceof String) {
            // The cast makes this call resolve to the String overload below rather than back to
            // this method; without that overload it would recurse.
            return containsKey((String) key);
        }
        return false;
    }

    public boolean containsValue(BackupIpItem item) {
        return super.containsValue(item);
    }

    @Override
    public final Set<Map.Entry<String, BackupIpItem>> entrySet() {
        return getEntries();
    }

    public final BackupIpItem get(Object key) {
        if (key instanceof String) {
            return get((String) key);
        }
        return null;
    }

    public Set<Map.Entry<String, BackupIpItem>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    /**
     * Unlike get, a non-String key returns the supplied default rather than null.
     */
    public final BackupIpItem getOrDefault(Object key, BackupIpItem defaultItem) {
        if (!(key instanceof String)) {
            return defaultItem;
        }
        return getOrDefault((String) key, defaultItem);
    }

    public int getSize() {
        return super.size();
    }

    public Collection<BackupIpItem> getValues() {
        return super.values();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    public final BackupIpItem remove(Object key) {
        if (key instanceof String) {
            return remove((String) key);
        }
        return null;
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<BackupIpItem> values() {
        return getValues();
    }

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        // A null value passes through because HashMap accepts null values, so containsValue(null)
        // is true when some key maps to null.
        if (value != null && !(value instanceof BackupIpItem)) {
            return false;
        }
        return containsValue((BackupIpItem) value);
    }

    public BackupIpItem get(String key) {
        return super.get(key);
    }

    public BackupIpItem getOrDefault(String key, BackupIpItem defaultItem) {
        return super.getOrDefault(key, defaultItem);
    }

    public BackupIpItem remove(String key) {
        return super.remove(key);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        if (!(key instanceof String)) {
            return false;
        }
        // This follows the same rule as containsValue: a null value is forwarded, so an entry
        // whose value is null can be removed this way.
        if (value != null && !(value instanceof BackupIpItem)) {
            return false;
        }
        return remove((String) key, (BackupIpItem) value);
    }

    public boolean remove(String key, BackupIpItem item) {
        return super.remove(key, item);
    }
}
