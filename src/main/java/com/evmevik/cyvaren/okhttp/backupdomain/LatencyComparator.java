/*
 * Orders kotlin.Pair values by their Long first element, the latency in nanoseconds that checkSort
 * stores.
 */
package com.evmevik.cyvaren.okhttp.backupdomain;

import java.util.Comparator;

import kotlin.Pair;

import kotlin.comparisons.ComparisonsKt;

/**
 * 延时比较器
 */
public final class LatencyComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // Both arguments must be Pairs with Long firsts, otherwise the casts throw; a null first
        // sorts before any number.
        return ComparisonsKt.compareValues((Long) ((Pair) left).getFirst(), (Long) ((Pair) right).getFirst());
    }
}
