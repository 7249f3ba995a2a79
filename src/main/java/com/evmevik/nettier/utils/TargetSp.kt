package com.evmevik.nettier.utils

import android.content.Context
import android.content.SharedPreferences
import com.evmevik.common.utils.ISPService

/**
 * spName picks the SharedPreferences file and is opened in MODE_PRIVATE.
 */
class TargetSp constructor(
    private val spName: String = "com.evmevik.nettier.utils.TargetSp"
) {

    /**
     * The context is looked up on first use, not when the object is built.
     */
    private val contextLazy: Lazy<Context> = lazy {
        ISPService.getHostApp().getContext()
    }

    private val context: Context get() = contextLazy.value

    private fun getSharedPreferences2(): SharedPreferences {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }
}
