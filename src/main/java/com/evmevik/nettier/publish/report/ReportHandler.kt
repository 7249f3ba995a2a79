/*
 * Runs on the dedicated report thread and turns each message 9999 into an upload of the collected
 * backend reports.
 */
package com.evmevik.nettier.publish.report

import android.os.Handler
import android.os.Looper
import android.os.Message

class ReportHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 9999) {
            BackendReportManager.upload()
        }
    }
}
