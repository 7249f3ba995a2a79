/*
 * Generic base for MMKV-backed stores that keeps items in insertion order in a synchronized set
 * and gives subclasses a coroutine Mutex and a Gson instance.
 */
package com.base.paysdk.spay.remediation

import com.base.paysdk.pay.util.MMKVResolverBase
import com.google.gson.Gson
import app.maintainer.Logger
import kotlinx.coroutines.sync.Mutex
import java.util.Collections
import java.util.LinkedHashSet

abstract class RemediationStore<T, K> : MMKVResolverBase() {
    val logger = Logger.LogTag("")
    /**
     * The wrapper guards single calls only, so iterating the set needs a manual lock on it.
     */
    protected val items: MutableSet<T> = Collections.synchronizedSet(LinkedHashSet<T>())
    val mutex = Mutex()
    protected val gson = Gson()

    /**
     * Subclasses override this to turn the store off.
     */
    open fun enabled(): Boolean = true
}
