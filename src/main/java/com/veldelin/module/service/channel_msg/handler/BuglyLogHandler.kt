/*
 * Handles channel messages carrying a protobuf log request: it decodes the payload and passes the
 * text to Bugly's log at the requested level under one fixed tag, or triggers a native test crash.
 * The reply is sent before any of this work runs.
 */
package com.veldelin.module.service.channel_msg.handler

import com.o2.main.proto.local.PbLocalBuglyLogLevel
import com.o2.main.proto.local.PbLocalBuglyLogReq
import com.o2.main.proto.local.PbLocalMsgType
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import okio.ByteString

class BuglyLogHandler: IChannelMsgHandler {
    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_BUGLY_LOG
    }

    private val tag = "Flutter"

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // The reply is always empty and goes out before decoding, so a payload that fails to
        // decode has already been answered.
        result.invoke(null)
        val res = PbLocalBuglyLogReq.ADAPTER.decode(data)
        when (res.level) {
            PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_DEBUG -> BuglyLog.d(tag, res.msg)
            PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_ERROR -> BuglyLog.e(tag, res.msg)
            PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_WARNING -> BuglyLog.w(tag, res.msg)
            PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_INFO -> BuglyLog.i(tag, res.msg)
            PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_VERBOSE -> BuglyLog.v(tag, res.msg)
            // This level writes no log line and ends the process with a native crash; levels not
            // matched here are ignored.
            PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_TEST_CRASH -> CrashReport.testNativeCrash()
            else -> {
            }
        }
    }
}
