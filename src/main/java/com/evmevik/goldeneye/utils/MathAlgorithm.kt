/*
 * Holds a comparator that orders map entries by their Int value, largest first.
 */
package com.evmevik.goldeneye.utils

import java.util.Comparator

/**
 * 包含一些简单的计算
 */
object MathAlgorithm {

    /**
     * 按次数从大到小排序
     */
   internal class ModalNumbsComparator<T> : Comparator<MutableMap.MutableEntry<out T, Int>> {

        override fun compare(
            p0: MutableMap.MutableEntry<out T, Int>,
            p1: MutableMap.MutableEntry<out T, Int>
        ): Int {
            // For example, p0 = 2 and p1 = 7 return 5, which places p1 before p0.
            return p1.value - p0.value
        }
    }
}
