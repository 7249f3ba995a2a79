/*
 * Declares the BuglyLog sink contract, an ISPZLog with an extra start step. It also provides the
 * resolve helper that ZLogger uses to obtain the implementation registered with AppJoint.
 */
package com.evmevik.zlog.isp

import com.evmevik.appjoint.AppJoint
import com.evmevik.common.host.ISPZLog

interface ISPBuglyLog : ISPZLog {

    fun start()

    companion object {
        // Any exception from lookup or instantiation is printed and swallowed. A missing,
        // wrong-type or failing implementation therefore ends in IllegalStateException instead of
        // a null result.
        fun resolve(): ISPBuglyLog {
            var log: ISPBuglyLog? = null
            try {
                // reuse a cached instance, else create one from the registered class and cache it
                var instance = AppJoint.get().instanceMap?.get(ISPBuglyLog::class.java, "__app_joint_default") as? ISPBuglyLog
                if (instance == null) {
                    val implClass = AppJoint.get().classMap.get(ISPBuglyLog::class.java, "__app_joint_default")
                    instance = implClass?.newInstance() as? ISPBuglyLog
                    if (instance != null) {
                        AppJoint.get().instanceMap?.put(ISPBuglyLog::class.java, "__app_joint_default", instance)
                    }
                }
                log = instance
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return log ?: throw IllegalStateException("Need impl ${ISPBuglyLog::class.java.simpleName} interface")
        }
    }
}
