/*
 * Handles the result of an OkHttp upload call by reporting the outcome through StatisticUtil and
 * logging it.
 */
package com.veldelin.app.biz.channel.msg_handler

import com.veldelin.module.common.statistic.StatisticUtil
import io.flutter.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class LogZipUploadCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
        StatisticUtil.reportUploadLogEnd(false, e.message)
        Log.e("LogZipHandler", "upload file failure,result = " + e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response afterwards; any response, including error status codes, is
        // reported as success.
        response.use {
            StatisticUtil.reportUploadLogEnd(true)
            Log.e("LogZipHandler", "upload file result,response code: " + it.code)
        }
    }
}
