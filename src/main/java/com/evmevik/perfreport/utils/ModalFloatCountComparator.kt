/*
 * Sorts entries by descending count, so the most frequent float key comes first.
 */
package com.evmevik.perfreport.utils

object ModalFloatCountComparator: Comparator<Map.Entry<Float, Int>>{
    override fun compare(o1: Map.Entry<Float, Int>, o2: Map.Entry<Float, Int>): Int {
        return o2.value - o1.value
    }
}
