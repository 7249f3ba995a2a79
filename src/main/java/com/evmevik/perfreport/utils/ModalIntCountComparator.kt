/*
 * Sorts entries by descending count, so the most frequent int key comes first.
 */
package com.evmevik.perfreport.utils

object ModalIntCountComparator: Comparator<Map.Entry<Int, Int>>{
    override fun compare(o1: Map.Entry<Int, Int>, o2: Map.Entry<Int, Int>): Int {
        return o2.value - o1.value
    }
}
