package com.evmevik.zlog.impl

import android.util.Log

object AndroidLog {

    // level: 1 verbose, 2 debug, 3 info, 4 warn, 5 error; anything else prints as debug
    fun printLog(level: Int, tag: String?, message: String, tr: Throwable? = null) {
        when (level) {
            1 -> Log.v(tag, message)
            2 -> Log.d(tag, message)
            3 -> Log.i(tag, message)
            4 -> Log.w(tag, message)
            5 -> Log.e(tag, message)
            else -> Log.d(tag, message)
        }
        tr?.printStackTrace()
    }
}
