/*
 * Map from string keys to BackupDomainMapItem groups, with the same typed Map overrides as
 * BackupIpMap plus a latency sort. checkSort visits each group that is enabled and has a list,
 * resolves every listed domain through DNS one after another, and replaces the group's list with a
 * new one. Items that resolved come first, ordered from fastest to slowest by LatencyComparator,
 * and items that failed follow. The call blocks for the whole run of lookups and changes the
 * groups in place.
 */
package com.evmevik.cyvaren.okhttp.backupdomain;

import android.os.SystemClock;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

/**
 * 备用域名映射
 */
public final class BackupDomainMap extends HashMap<String, BackupDomainMapItem> {
    public boolean containsValue(BackupDomainMapItem backupDomainMapItem) {
        return super.containsValue(backupDomainMapItem);
    }

    /**
     * Must call super.entrySet(): entrySet() delegates here, so calling it instead would recurse
     * without end.
     */
    public Set<Map.Entry<String, BackupDomainMapItem>> getEntries() {
        return super.entrySet();
    }

    @Override
    public final Set<Map.Entry<String, BackupDomainMapItem>> entrySet() {
        return getEntries();
    }

    public BackupDomainMapItem get(String key) {
        return super.get(key);
    }

    /**
     * Non-String keys, including null, return null without touching the map.
     */
    @Override
    public final BackupDomainMapItem get(Object key) {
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

    public BackupDomainMapItem remove(String key) {
        return super.remove(key);
    }

    @Override
    public final BackupDomainMapItem remove(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        return remove((String) key);
    }

    public boolean remove(String key, BackupDomainMapItem backupDomainMapItem) {
        return super.remove(key, backupDomainMapItem);
    }

    /**
     * Removes only when the key is a String and the value a BackupDomainMapItem; otherwise returns
     * false.
     */
    @Override
    public final boolean remove(Object key, Object value) {
        if (!(key instanceof String)) {
            return false;
        }
        if (value instanceof BackupDomainMapItem) {
            return remove((String) key, (BackupDomainMapItem) value);
        }
        return false;
    }

    public BackupDomainMapItem getOrDefault(String key, BackupDomainMapItem backupDomainMapItem) {
        return super.getOrDefault(key, backupDomainMapItem);
    }

    /**
     * A non-String key returns the given default without a lookup.
     */
    public final BackupDomainMapItem getOrDefault(Object key, BackupDomainMapItem backupDomainMapItem) {
        if (!(key instanceof String)) {
            return backupDomainMapItem;
        }
        return getOrDefault((String) key, backupDomainMapItem);
    }


    public Collection<BackupDomainMapItem> getValues() {
        return super.values();
    }

    @Override
    public final Collection<BackupDomainMapItem> values() {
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

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof BackupDomainMapItem)) {
            return false;
        }
        return containsValue((BackupDomainMapItem) value);
    }

    public int getSize() {
        return super.size();
    }

    @Override
    public final int size() {
        return getSize();
    }

    /**
     * 测速, 并排序
     */
    public final void checkSort() {
        // Groups are changed in place through setList; the map itself gains and loses no entries,
        // so iterating values() while doing this is fine.
        Iterator<BackupDomainMapItem> it = values().iterator();
        while (it.hasNext()) {
            BackupDomainMapItem backupDomainMapItem = it.next();
            List<BackupDomainListItem> listItem = backupDomainMapItem.getList();
            // Disabled groups (enable other than 1) and groups with no list keep their list
            // exactly as it was.
            if (listItem == null || !backupDomainMapItem.isEnable()) {
                continue;
            }
            List<Pair<Long, BackupDomainListItem>> resolvedItems = new LinkedList<>();
            List<BackupDomainListItem> failedItems = new LinkedList<>();
            Iterator<BackupDomainListItem> itItem = listItem.iterator();
            while (itItem.hasNext()) {
                BackupDomainListItem next = itItem.next();
                // The timer covers only the DNS lookup, measured on the monotonic elapsed-realtime
                // clock, so changes to the wall clock do not affect it.
                long startNanos = SystemClock.elapsedRealtimeNanos();
                // an item without a domain counts as resolved
                boolean connected = true;
                try {
                    String domain = next.getDomain();
                    if (domain != null) {
                        // The returned addresses are thrown away; only whether the lookup succeeds
                        // and how long it takes matter.
                        InetAddress.getAllByName(domain);
                    }
                } catch (Exception e) {
                    // Any exception, not just an unknown host, marks the item as failed.
                    connected = false;
                }
                // Failed items are timed as well, but the time is dropped because they only go to
                // the failed list.
                long elapsedNanos = SystemClock.elapsedRealtimeNanos() - startNanos;
                if (connected) {
                    resolvedItems.add(TuplesKt.to(Long.valueOf(elapsedNanos), next));
                } else {
                    failedItems.add(next);
                }
            }
            // Sorts ascending by elapsed nanoseconds. The sort is stable, so items with equal
            // times keep their list order, and null-domain items, timed at almost zero, usually
            // end up first.
            Iterable sortedPairs = CollectionsKt.sortedWith(resolvedItems, new LatencyComparator());
            // The 10 is only a capacity hint for sources that are not collections; here the sorted
            // list's own size is used.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedPairs, 10));
            Iterator sortedIt = sortedPairs.iterator();
            while (sortedIt.hasNext()) {
                arrayList.add((BackupDomainListItem) ((Pair) sortedIt.next()).getSecond());
            }
            // Example: A resolves in 5 ms, B fails and C resolves in 2 ms, giving [C, A, B].
            // Failed items stay in their original order at the end.
            backupDomainMapItem.setList(CollectionsKt.plus(arrayList, failedItems));
        }
    }
}
