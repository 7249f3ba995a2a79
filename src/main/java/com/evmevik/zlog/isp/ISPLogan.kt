/*
 * Declares the Logan sink contract, an ISPZLog that is configured with paths, keys and retention
 * limits and can flush buffered output. It also provides a resolve helper that returns the
 * implementation registered with AppJoint.
 */
package com.evmevik.zlog.isp

import com.evmevik.appjoint.AppJoint
import com.evmevik.common.host.ISPZLog

interface ISPLogan : ISPZLog {

    fun configure(
        isEnable: Boolean,
        cacheDir: String,
        logDir: String,
        devId: String,
        privateKey: String,
        cacheSize: Long,
        cacheDays: Int,
    )

    fun flush()

    companion object {
        // Uses the same lookup as ISPBuglyLog.resolve. When instanceMap is null nothing gets
        // cached, so each call creates a fresh instance. Failures print their stack trace and end
        // in IllegalStateException, so callers never receive null.
        fun resolve(): ISPLogan {
            var logan: ISPLogan? = null
            try {
                // reuse a cached instance, else create one from the registered class and cache it
                var instance = AppJoint.get().instanceMap?.get(ISPLogan::class.java, "__app_joint_default") as? ISPLogan
                if (instance == null) {
                    val implClass = AppJoint.get().classMap.get(ISPLogan::class.java, "__app_joint_default")
                    instance = implClass?.newInstance() as? ISPLogan
                    if (instance != null) {
                        AppJoint.get().instanceMap?.put(ISPLogan::class.java, "__app_joint_default", instance)
                    }
                }
                logan = instance
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return logan ?: throw IllegalStateException("Need impl ${ISPLogan::class.java.simpleName} interface")
        }
    }
}
