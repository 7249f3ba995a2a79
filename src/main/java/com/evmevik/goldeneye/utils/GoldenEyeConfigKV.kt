/*
 * Declares a multi-process key-value store under a fixed id, reached through one shared instance.
 */
package com.evmevik.goldeneye.utils

import com.evmevik.common.utils.BaseMMKV

class GoldenEyeConfigKV : BaseMMKV() {

    companion object {
        val instance =  GoldenEyeConfigKV()
        private val valuesCache: MutableMap<String, Any?> = mutableMapOf()

    }

    override val mmkvId: String = "golden_eye_kv"

    override val isMultiProcess: Boolean = true

}
