/*
 * Gives access to a private SharedPreferences file named spName, which defaults to a fixed name,
 * using a Context that is fetched lazily from the service locator on first use.
 */
package com.evmevik.doh

import android.content.Context
import android.content.SharedPreferences
import app.analytics.ContextHolder
import com.evmevik.common.utils.ServiceLocator

class PrefsStore constructor(private val spName: String = "com.evmevik.nettier.utils.TargetSp") {
    private val contextLazy = lazy {
        ServiceLocator.get(ContextHolder::class.java).context
    }

    private val context by contextLazy

    val preferences: SharedPreferences
        get() {
            return context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        }
}
