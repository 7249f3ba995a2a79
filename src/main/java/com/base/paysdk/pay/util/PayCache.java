/*
 * Holds process-wide static caches of payment options, saved cards, and per-order channel and
 * detail option lists. Each collection is guarded by locking on itself. Every setter and getter
 * copies elements into new objects, so callers of these methods do not receive the cached objects.
 * The setters replace the lists whole; the per-order maps are keyed by order id and ignore empty
 * ids.
 */
package com.base.paysdk.pay.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.base.paysdk.pay.model.Card;
import com.base.paysdk.pay.model.OptionEntry;
import com.base.paysdk.pay.model.OptionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayCache {
    /**
     * This list is public and mutable, so code that touches it directly must lock on the list
     * itself to stay consistent with these methods.
     */
    public static final List<OptionEntry> payOrders = new ArrayList<>();

    public static final List<Card> cards = new ArrayList<>();

    public static final Map<String, List<OptionItem>> channelCache = new HashMap<>();

    public static final Map<String, List<OptionItem>> detailCache = new HashMap<>();

    /**
     * This locks on the class and clears each list or map under that collection's own lock, the
     * same lock the other methods use.
     */
    public synchronized static void clearAll() {
        // The collections are cleared one at a time, and the other methods never take the class
        // lock, so another thread can see some collections emptied and others not yet.
        synchronized (payOrders) {
            payOrders.clear();
        }
        synchronized (channelCache) {
            channelCache.clear();
        }
        synchronized (detailCache) {
            detailCache.clear();
        }
        synchronized (cards) {
            cards.clear();
        }
    }

    public static void setPayOrders(List<OptionEntry> options) {
        synchronized (payOrders) {
            payOrders.clear();
            // A null options list throws NullPointerException after the clear, which leaves the
            // cache empty.
            for (OptionEntry option : options) {
                payOrders.add(new OptionEntry(option));
            }
        }
    }

    public static void setCards(List<Card> newCards) {
        synchronized (cards) {
            cards.clear();
            for (Card card : newCards) {
                cards.add(new Card(card));
            }
        }
    }

    public static void clearCards() {
        synchronized (cards) {
            cards.clear();
        }
    }

    /**
     * @return 返回一个深拷贝
     */
    public static List<OptionEntry> getPayOrders() {
        synchronized (payOrders) {
            // The copy is made under the lock so the snapshot cannot change mid-iteration; an
            // empty cache returns an empty list, not null.
            List<OptionEntry> result = new ArrayList<>();
            for (OptionEntry payOrder : payOrders) {
                result.add(new OptionEntry(payOrder));
            }
            return result;
        }
    }

    /**
     * @return 返回一个深拷贝
     */
    public static List<Card> getCards() {
        synchronized (cards) {
            List<Card> result = new ArrayList<>();
            for (Card card : cards) {
                result.add(new Card(card));
            }
            return result;
        }
    }

    /**
     * @return 返回一个深拷贝
     */
    @Nullable
    public static List<OptionItem> getChannelList(String orderId) {
        // Returns null both for an empty orderId and for an order with nothing cached, but returns
        // an empty list when an empty list was stored.
        if (TextUtils.isEmpty(orderId)) {
            return null;
        } else {
            synchronized (channelCache) {
                List<OptionItem> result = new ArrayList<>();
                List<OptionItem> orgList = channelCache.get(orderId);
                if (orgList != null) {
                    for (OptionItem item : orgList) {
                        result.add(new OptionItem(item));
                    }
                    return result;
                } else {
                    return null;
                }
            }
        }
    }

    public static void putChannelList(String orderId, List<OptionItem> list) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        synchronized (channelCache) {

            // Items are copied before storing, so later changes to the caller's list or items do
            // not reach the cache. A null list throws and stores nothing, and a second put for the
            // same id replaces the first.
            List<OptionItem> result = new ArrayList<>();
            for (OptionItem item : list) {
                result.add(new OptionItem(item));
            }
            channelCache.put(orderId, result);

        }
    }

    /**
     * @return 返回一个深拷贝
     */
    @Nullable
    public static List<OptionItem> getDetailList(String orderId) {
        // Same rules as getChannelList, applied to the detail cache.
        if (TextUtils.isEmpty(orderId)) {
            return null;
        } else {
            synchronized (detailCache) {
                List<OptionItem> result = new ArrayList<>();
                List<OptionItem> orgList = detailCache.get(orderId);
                if (orgList != null) {
                    for (OptionItem item : orgList) {
                        result.add(new OptionItem(item));
                    }
                    return result;
                } else {
                    return null;
                }
            }
        }
    }

    public static void putDetailList(String orderId, List<OptionItem> list) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        synchronized (detailCache) {

            List<OptionItem> result = new ArrayList<>();
            for (OptionItem item : list) {
                result.add(new OptionItem(item));
            }
            detailCache.put(orderId, result);

        }
    }
}
