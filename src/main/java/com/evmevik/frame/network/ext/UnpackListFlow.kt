/*
 * Presents an untyped upstream flow as a flow of lists by wrapping each collector in
 * UnpackListCollector; upstream must be set before collect.
 */
package com.evmevik.frame.network.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnpackListFlow<T> : Flow<List<T>> {

    lateinit var upstream: Flow<Any?>
    override suspend fun collect(collector: FlowCollector<List<T>>) {
        upstream.collect(UnpackListCollector(collector))
    }

}
