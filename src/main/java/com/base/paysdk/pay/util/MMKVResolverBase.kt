/*
 * Serves as a base for MMKV stores whose file id is the subclass's simple name, in single-process
 * mode. It recovers the MMKV instance built inside BaseMMKV by reading its fields through
 * reflection.
 */
package com.base.paysdk.pay.util

import com.evmevik.common.utils.BaseMMKV
import com.tencent.mmkv.MMKV
import app.maintainer.Logger

abstract class MMKVResolverBase : BaseMMKV() {
    private val logger = Logger.LogTag("SuperBaseMMKV")
    /**
     * Two subclasses with the same simple name in different packages resolve to the same id.
     */
    override val mmkvId: String get() = javaClass.simpleName
    override val isMultiProcess: Boolean = false
    /**
     * The lookup runs once, on first access, and a null result is kept as well.
     */
    private val mmkvLazy: Lazy<MMKV?> = lazy {
        findMmkvInBaseClass()
    }

    // Returns the MMKV instance held by the first lazy field of BaseMMKV that yields one
    private fun findMmkvInBaseClass(): MMKV? {
        val fields = BaseMMKV::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                val value = field.get(this)
                if (value is Lazy<*>) {
                    // Reading the value forces that lazy field to initialize, so fields are
                    // evaluated in declaration order until one yields an MMKV.
                    val mmkvValue = value.value
                    if (mmkvValue is MMKV) {
                        return mmkvValue
                    }
                }
            } catch (throwable: Throwable) {
                // A failure on one field is logged and the scan continues with the next.
                Logger.error(logger, "resolveMMKV error: ${throwable.message}")
            }
        }
        return null
    }
}
