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
    /**
     * A typed map from key to BackupDomainMapItem; the type-checked overrides follow the same
     * rules as BackupIpMap.
     */
    public boolean containsValue(BackupDomainMapItem backupDomainMapItem) {
        return super.containsValue(backupDomainMapItem);
    }

    public Set<Map.Entry<String, BackupDomainMapItem>> getEntries() {
        return super.entrySet();
    }

    @Override
    public final Set<Map.Entry<String, BackupDomainMapItem>> entrySet() {
        return getEntries();
    }

    public BackupDomainMapItem get(String str) {
        return super.get(str);
    }

    @Override
    public final BackupDomainMapItem get(Object obj) {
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

    public BackupDomainMapItem remove(String str) {
        return super.remove(str);
    }

    @Override
    public final BackupDomainMapItem remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return remove((String) obj);
    }

    public boolean remove(String str, BackupDomainMapItem backupDomainMapItem) {
        return super.remove(str, backupDomainMapItem);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        if (!(obj instanceof String)) {
            return false;
        }
        if (obj2 instanceof BackupDomainMapItem) {
            return remove((String) obj, (BackupDomainMapItem) obj2);
        }
        return false;
    }

    public BackupDomainMapItem getOrDefault(String str, BackupDomainMapItem backupDomainMapItem) {
        return super.getOrDefault(str, backupDomainMapItem);
    }

    public final BackupDomainMapItem getOrDefault(Object obj, BackupDomainMapItem backupDomainMapItem) {
        if (!(obj instanceof String)) {
            return backupDomainMapItem;
        }
        return getOrDefault((String) obj, backupDomainMapItem);
    }


    public Collection<BackupDomainMapItem> getValues() {
        return super.values();
    }

    @Override
    public final Collection<BackupDomainMapItem> values() {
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
        if (!(obj instanceof BackupDomainMapItem)) {
            return false;
        }
        return containsValue((BackupDomainMapItem) obj);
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
        // Each enabled item's list is reordered in place; disabled items and null lists are left
        // as they are.
        Iterator<BackupDomainMapItem> it = values().iterator();
        while (it.hasNext()) {
            BackupDomainMapItem backupDomainMapItem = it.next();
            List<BackupDomainListItem> listItem = backupDomainMapItem.getList();
            if (listItem == null || !backupDomainMapItem.isEnable()) {
                continue;
            }
            List<Pair<Long, BackupDomainListItem>> resolvedItems = new LinkedList<>();
            List<BackupDomainListItem> failedItems = new LinkedList<>();
            Iterator<BackupDomainListItem> itItem = listItem.iterator();
            while (itItem.hasNext()) {
                BackupDomainListItem next = itItem.next();
                // Lookups run sequentially and can block, so this must not run on the main thread.
                long startNanos = SystemClock.elapsedRealtimeNanos();
                // an item without a domain counts as resolved
                boolean connected = true;
                try {
                    String domain = next.getDomain();
                    if (domain != null) {
                        // Only DNS resolution is timed; no connection is opened, and a failure to
                        // resolve moves the item to the failed group.
                        InetAddress.getAllByName(domain);
                    }
                } catch (Exception e) {
                    connected = false;
                }
                long elapsedNanos = SystemClock.elapsedRealtimeNanos() - startNanos;
                if (connected) {
                    resolvedItems.add(TuplesKt.to(Long.valueOf(elapsedNanos), next));
                } else {
                    failedItems.add(next);
                }
            }
            // Fastest first; the sort is stable, so equal times keep their original order.
            Iterable sortedPairs = CollectionsKt.sortedWith(resolvedItems, new LatencyComparator());
            // Pre-sizing with the size or 10 only sets the initial capacity.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedPairs, 10));
            Iterator it2 = sortedPairs.iterator();
            while (it2.hasNext()) {
                arrayList.add((BackupDomainListItem) ((Pair) it2.next()).getSecond());
            }
            // Failed items are appended after the resolved ones in their original order, so no
            // entry is ever dropped. For example, a resolves in 5 ms, b fails and c resolves in 2
            // ms, giving [c, a, b].
            backupDomainMapItem.setList(CollectionsKt.plus(arrayList, failedItems));
        }
    }
}
