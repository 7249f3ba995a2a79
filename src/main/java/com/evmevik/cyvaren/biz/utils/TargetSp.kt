package com.evmevik.cyvaren.biz.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Without a given name, the preference file is named after this class's full name and stays
 * private to the app.
 */
class TargetSp(
    context: Context, spName: String = "com.evmevik.cyvaren.biz.utils.TargetSp"
) {

    val prefs: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)

}
