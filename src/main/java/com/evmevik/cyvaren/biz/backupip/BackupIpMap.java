/*
 * HashMap keyed by String with BackupIpItem values, used as the Gson target for the "domains"
 * object. Each final Map override narrows the key or value type with instanceof and then hands off
 * to a typed method that calls the HashMap implementation. Keys or values of the wrong type never
 * reach the map: lookups return null, false or the given default instead.
 */
package com.evmevik.cyvaren.biz.backupip;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * IP映射
 */
public final class BackupIpMap extends HashMap<String, BackupIpItem> {
    public boolean containsValue(BackupIpItem backupIpItem) {
        return super.containsValue(backupIpItem);
    }

    /**
     * This and the other typed helpers must call super.*: the final overrides below delegate to
     * them, so calling entrySet() here instead of super.entrySet() would recurse until the stack
     * overflows.
     */
    public Set<Map.Entry<String, BackupIpItem>> getEntries() {
        return super.entrySet();
    }

    @Override
    public final Set<Map.Entry<String, BackupIpItem>> entrySet() {
        return getEntries();
    }

    public BackupIpItem get(String key) {
        return super.get(key);
    }

    /**
     * A non-String key, including null, returns null without looking at the map, so a null key
     * stored through put cannot be read back through this method.
     */
    @Override
    public final BackupIpItem get(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        return get((String) key);
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    public BackupIpItem remove(String key) {
        return super.remove(key);
    }

    @Override
    public final BackupIpItem remove(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        return remove((String) key);
    }

    public boolean remove(String key, BackupIpItem backupIpItem) {
        return super.remove(key, backupIpItem);
    }

    /**
     * Both checks must pass before anything is removed; a String key with a value of any other
     * type returns false.
     */
    @Override
    public final boolean remove(Object key, Object value) {
        if (!(key instanceof String)) {
            return false;
        }
        if (value instanceof BackupIpItem) {
            return remove((String) key, (BackupIpItem) value);
        }
        return false;
    }

    public BackupIpItem getOrDefault(String key, BackupIpItem backupIpItem) {
        return super.getOrDefault(key, backupIpItem);
    }

    /**
     * A non-String key skips the lookup and returns the caller's default unchanged.
     */
    public final BackupIpItem getOrDefault(Object key, BackupIpItem backupIpItem) {
        if (!(key instanceof String)) {
            return backupIpItem;
        }
        return getOrDefault((String) key, backupIpItem);
    }


    public Collection<BackupIpItem> getValues() {
        return super.values();
    }

    @Override
    public final Collection<BackupIpItem> values() {
        return getValues();
    }

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof String)) {
            return false;
        }
        return containsKey((String) key);
    }

    /**
     * Values of any other type, and null, give false without scanning the map.
     */
    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof BackupIpItem)) {
            return false;
        }
        return containsValue((BackupIpItem) value);
    }

    public int getSize() {
        return super.size();
    }

    @Override
    public final int size() {
        return getSize();
    }
}
