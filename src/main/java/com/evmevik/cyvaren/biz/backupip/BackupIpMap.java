package com.evmevik.cyvaren.biz.backupip;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * IP映射
 */
public final class BackupIpMap extends HashMap<String, BackupIpItem> {
    /**
     * A typed HashMap from domain to BackupIpItem. The raw supertype does not check value types;
     * the typed overrides cast stored values, so a non-BackupIpItem value throws
     * ClassCastException on read.
     */
    public boolean containsValue(BackupIpItem backupIpItem) {
        return super.containsValue(backupIpItem);
    }

    public Set<Map.Entry<String, BackupIpItem>> getEntries() {
        return super.entrySet();
    }

    @Override
    public final Set<Map.Entry<String, BackupIpItem>> entrySet() {
        return getEntries();
    }

    public BackupIpItem get(String str) {
        return super.get(str);
    }

    @Override
    public final BackupIpItem get(Object obj) {
        // Non-String keys return null without touching the map, so they always look absent.
        if (!(obj instanceof String)) {
            return null;
        }
        return get((String) obj);
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    public BackupIpItem remove(String str) {
        return super.remove(str);
    }

    @Override
    public final BackupIpItem remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return remove((String) obj);
    }

    public boolean remove(String str, BackupIpItem backupIpItem) {
        return super.remove(str, backupIpItem);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        // Both the key and the value types must match, otherwise nothing is removed and the method
        // returns false.
        if (!(obj instanceof String)) {
            return false;
        }
        if (obj2 instanceof BackupIpItem) {
            return remove((String) obj, (BackupIpItem) obj2);
        }
        return false;
    }

    public BackupIpItem getOrDefault(String str, BackupIpItem backupIpItem) {
        return super.getOrDefault(str, backupIpItem);
    }

    public final BackupIpItem getOrDefault(Object obj, BackupIpItem backupIpItem) {
        if (!(obj instanceof String)) {
            return backupIpItem;
        }
        return getOrDefault((String) obj, backupIpItem);
    }


    public Collection<BackupIpItem> getValues() {
        return super.values();
    }

    @Override
    public final Collection<BackupIpItem> values() {
        return getValues();
    }

    public boolean containsKey(String str) {
        return super.containsKey(str);
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return containsKey((String) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        // Values of other types are reported as absent even if they were stored through the raw
        // put.
        if (!(obj instanceof BackupIpItem)) {
            return false;
        }
        return containsValue((BackupIpItem) obj);
    }

    public int getSize() {
        return super.size();
    }

    @Override
    public final int size() {
        return getSize();
    }
}
