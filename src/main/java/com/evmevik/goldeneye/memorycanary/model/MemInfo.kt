/*
 * current() takes one reading from Runtime, Debug and the ActivityManager. The Java and native
 * parts are always filled, while each PSS read is wrapped so that a failure leaves only that part
 * null.
 */
package com.evmevik.goldeneye.memorycanary.model

import android.os.Debug
import android.os.Process
import com.evmevik.goldeneye.memorycanary.MemoryClassProbe

/**
 * One reading of this process's memory, in bytes except the PSS totals (kilobytes); a part that
 * cannot be read is null.
 */
class MemInfo(
    val javaMemInfo: JavaMemInfo?,
    val nativeMemInfo: NativeMemInfo?,
    val debugPssInfo: PssInfo?,
    val amsPssInfo: PssInfo?
) {
    class JavaMemInfo(val used: Long, val max: Long)

    class NativeMemInfo(val used: Long, val heapSize: Long)

    class PssInfo(val total: Long)

    companion object {
        fun current(): MemInfo {
            val runtime = Runtime.getRuntime()
            // Java used is allocated heap minus its free part: 64 MB total with 24 MB free gives
            // 40 MB.
            val java = JavaMemInfo(runtime.totalMemory() - runtime.freeMemory(), runtime.maxMemory())
            val native = NativeMemInfo(Debug.getNativeHeapAllocatedSize(), Debug.getNativeHeapSize())
            val debugPss = runCatching { PssInfo(Debug.getPss()) }.getOrNull()
            // The ActivityManager is there only once MemoryClassProbe has been initialised.
            val amsPss = runCatching {
                val info = MemoryClassProbe.activityManager.getProcessMemoryInfo(intArrayOf(Process.myPid()))
                // The result has one entry per pid requested, so index 0 is this process.
                PssInfo(info[0].totalPss.toLong())
            }.getOrNull()
            return MemInfo(java, native, debugPss, amsPss)
        }
    }
}
