/*
 * Declares the xlog sink on top of ISPZLog and finds its implementation through AppJoint. The
 * instance already cached under the default name is used first. Otherwise the class registered
 * under that name is created once and put into the cache.
 */
package com.evmevik.zlog.isp

import com.evmevik.appjoint.AppJoint
import com.evmevik.common.host.ISPZLog

/**
 * The xlog sink of ZLog: opened once with where and how long to keep the files, then written to
 * and flushed.
 */
interface ISPXLog : ISPZLog {

    fun openLogger(path: String, name: String, pubKey: String, maxFileSize: Long, keepDays: Int)

    fun flush()

    companion object {
        /**
         * The registered implementation, created once and cached like the other sinks; a missing
         * one is an IllegalStateException.
         */
        fun resolve(): ISPXLog {
            var log: ISPXLog? = null
            try {
                var instance = AppJoint.get().instanceMap?.get(ISPXLog::class.java, AppJoint.DEFAULT_NAME) as? ISPXLog
                if (instance == null) {
                    val implClass = AppJoint.get().classMap.get(ISPXLog::class.java, AppJoint.DEFAULT_NAME)
                    // newInstance needs a no-argument constructor; a created object that is not an
                    // ISPXLog becomes null.
                    instance = implClass?.newInstance() as? ISPXLog
                    if (instance != null) {
                        AppJoint.get().instanceMap?.put(ISPXLog::class.java, AppJoint.DEFAULT_NAME, instance)
                    }
                }
                log = instance
            } catch (e: Throwable) {
                // Any failure during lookup or creation is only printed here and then ends in the
                // IllegalStateException below.
                e.printStackTrace()
            }
            return log ?: throw IllegalStateException("Need impl ${ISPXLog::class.java.simpleName} interface")
        }
    }
}
