/*
 * Adapts the ISPBuglyLog logging interface to Bugly's static BuglyLog calls, passing each tag,
 * message and throwable straight through; the ServiceProvider annotation marks it as the
 * implementation exposed for that interface.
 */
package com.evmevik.buglylog

import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.zlog.isp.ISPBuglyLog
import com.tencent.bugly.crashreport.BuglyLog

@ServiceProvider
class BuglyLogImpl :ISPBuglyLog {
    override fun d(tag: String?, msg: String) {
        BuglyLog.d(tag,msg)
    }

    override fun e(tag: String?, msg: String) {
        BuglyLog.e(tag,msg)
    }

    override fun i(tag: String?, msg: String) {
        BuglyLog.i(tag,msg)
    }

    override fun v(tag: String?, msg: String) {
        BuglyLog.v(tag,msg)
    }

    override fun w(tag: String?, msg: String) {
        BuglyLog.w(tag,msg)
    }

    override fun e(tag: String?, msg: String, tr: Throwable) {
        BuglyLog.e(tag,msg,tr)
    }

    /**
     * Bugly needs no setup from this class, so start does nothing.
     */
    override fun start() {
    }

}
