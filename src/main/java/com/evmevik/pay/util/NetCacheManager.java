/*
 * Holds process-wide, in-memory caches of wallets, of cards and of net-banking lists keyed by bank
 * code and by type. Every put copies the incoming elements through their copy constructors, and
 * every get returns fresh copies, so callers get distinct element objects. Each collection is
 * guarded by synchronizing on that collection itself. Puts replace the whole list or the map entry
 * rather than merging.
 */
package com.evmevik.pay.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evmevik.pay.model.Card;
import com.evmevik.pay.model.NetBanking;
import com.evmevik.pay.model.Wallets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetCacheManager {

    /**
     * The lists and maps are public, so code that touches them directly must lock on the same
     * object to stay consistent with the copying methods.
     */
    public static final List<Wallets> wallets = new ArrayList<>();

    public static final List<Card> cards = new ArrayList<>();

    public static final Map<String, List<NetBanking>> netBankingsByCode = new HashMap<>();

    public static final Map<String, List<NetBanking>> netBankingsByType = new HashMap<>();

    public static List<Wallets> getWallets() {
        synchronized (wallets) {
            List<Wallets> result = new ArrayList<>();
            // The loop variable shadows the field, but the iterated expression is resolved outside
            // the variable's scope, so it still reads the static list.
            for (Wallets wallets : wallets) {
                result.add(new Wallets(wallets));
            }
            return result;
        }
    }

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
     * Clears each collection while holding the same per-collection monitor the other methods use.
     */
    public synchronized static void clearAll() {
        // The method also holds the class lock, but the other methods do not take it. The four
        // clears run one after another.
        synchronized (wallets) {
            wallets.clear();
        }
        synchronized (netBankingsByCode) {
            netBankingsByCode.clear();
        }
        synchronized (netBankingsByType) {
            netBankingsByType.clear();
        }
        synchronized (cards) {
            cards.clear();
        }
    }

     public static void clearCards() {
         synchronized (cards) {
             cards.clear();
         }
     }

    public static void putWallets(List<Wallets> data) {
        synchronized (wallets) {
            // The cache is emptied before copying, so data must be non-null. A null list throws
            // after the old entries are already gone.
            wallets.clear();
            for (Wallets wallets : data) {
                // Qualified with the class name because the loop variable named wallets hides the
                // field here.
                NetCacheManager.wallets.add(new Wallets(wallets));
            }
        }
    }

    public static void putCards(List<Card> cardList) {
        synchronized (cards) {
            cards.clear();
            for (Card card : cardList) {
                cards.add(new Card(card));
            }
        }
    }

    public static void putNetBankings(String bankCode, List<NetBanking> netBankings) {
        // An empty key is ignored silently. A null netBankings list throws NullPointerException
        // before the map changes.
        if (TextUtils.isEmpty(bankCode)) {
            return;
        }
        synchronized (netBankingsByCode) {
            List<NetBanking> cloneBankings = new ArrayList<>();
            for (NetBanking netBanking : netBankings) {
                cloneBankings.add(new NetBanking(netBanking));
            }
            // Replaces any list stored earlier for the same code.
            netBankingsByCode.put(bankCode, cloneBankings);
        }
    }

    public static void putNetBankingsByType(String type, List<NetBanking> netBankings) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        synchronized (netBankingsByType) {
            List<NetBanking> cloneBankings = new ArrayList<>();
            for (NetBanking netBanking : netBankings) {
                cloneBankings.add(new NetBanking(netBanking));
            }
            netBankingsByType.put(type, cloneBankings);
        }
    }

    @Nullable
    public static List<NetBanking> getNetBankings(String bankCode) {
        // Returns null both for an empty code and for a code never stored. A stored empty list
        // comes back as an empty list.
        if (TextUtils.isEmpty(bankCode)) {
            return null;
        }
        synchronized (netBankingsByCode) {
            List<NetBanking> resultBanking = new ArrayList<>();
            List<NetBanking> cacheBanking = netBankingsByCode.get(bankCode);
            if (cacheBanking == null) {
                return null;
            }
            for (NetBanking netBanking : cacheBanking) {
                resultBanking.add(new NetBanking(netBanking));
            }
            return resultBanking;
        }
    }

    @Nullable
    public static List<NetBanking> getNetBankingsByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        synchronized (netBankingsByType) {
            List<NetBanking> resultBanking = new ArrayList<>();
            List<NetBanking> cacheBanking = netBankingsByType.get(type);
            if (cacheBanking == null) {
                return null;
            }
            for (NetBanking netBanking : cacheBanking) {
                resultBanking.add(new NetBanking(netBanking));
            }
            return resultBanking;
        }
    }
}
