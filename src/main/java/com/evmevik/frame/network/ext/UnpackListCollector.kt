/*
 * Adapts a list collector to take PackList values, emitting each pack's list, or an empty list
 * when that list is null.
 */
package com.evmevik.frame.network.ext

import com.evmevik.frame.network.model.PackList
import kotlinx.coroutines.flow.FlowCollector

internal class UnpackListCollector<T>(private val collector: FlowCollector<List<T>>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a PackList, null included, fails this cast.
        @Suppress("UNCHECKED_CAST")
        collector.emit((value as PackList<T>).list ?: emptyList())
    }
}
