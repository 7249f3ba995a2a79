/*
 * Collects keyed values and hands them to a callback in batches on one looper thread. Two
 * ScheduledCallback timers drive it: one passes the gathered map and then clears it, while the
 * other only signals a dataset boundary. Both schedule themselves again while running is true.
 * addParameters posts its merge to the same looper, so merges never overlap ticks, and it drops
 * values given before start or after stop.
 */
package com.evmevik.perfreport.utils

import android.os.Handler
import android.os.Looper
import java.util.LinkedList

class StatTimer<T> (
    mergeDataTs: Long,
    mergeDatasetTs: Long,
    private val timerEventCallback: Callback<T>,
    looper: Looper){
    interface Callback<T> {
        fun onDataMerged(data: Map<String, List<T>>)
        fun onDatasetMerged()
    }
    private val mergedData = LinkedHashMap<String, LinkedList<T>>()
    private val mergeDataTimer = ScheduledCallback(mergeDataTs, looper,object : ScheduledCallback.Callback {
        override fun onTick(): Boolean {
            // The callback gets the live map, which is cleared right after, so it must copy
            // anything it keeps.
            timerEventCallback.onDataMerged(mergedData)
            mergedData.clear()
            return running
        }
    })
    private val mergeDatasetTimer = ScheduledCallback(mergeDatasetTs, looper, object : ScheduledCallback.Callback {
        override fun onTick(): Boolean {
            timerEventCallback.onDatasetMerged()
            return running
        }
    })
    private var running = false
    private val handler = Handler(looper)
    fun addParameters(parametersMap: Map<String, T>) {
        if (!running) {
            return
        }
        handler.post {
            for (entry in parametersMap.entries) {
                if (!mergedData.containsKey(entry.key)) {
                    mergedData[entry.key] = LinkedList()
                }
                mergedData[entry.key]!!.add(entry.value)
            }
        }
    }

    fun start() {
        running = true
        mergeDataTimer.start()
        mergeDatasetTimer.start()
    }

    fun stop() {
        running = false
        // Flushing fires each waiting tick at once; since running is now false, neither timer
        // schedules itself again.
        mergeDataTimer.flush()
        mergeDatasetTimer.flush()
    }

}
