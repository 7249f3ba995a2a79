/*
 * Sends statistics events about cloud config requests, notify errors and register errors. Each
 * method builds a reporter for a fixed event code from StatisticsProxy, adds string parameters and
 * sends it with the delay from ConfigManager.hostConfig. hostConfig must be set before any call,
 * or the !! throws a NullPointerException.
 */
package com.evmevik.cloudconfig.utils

import com.evmevik.cloudconfig.core.ConfigManager
import com.evmevik.common.stat.StatisticsProxy

object StatUtils {

    /**
     * Numbers are sent as decimal strings, so a waitTime of 1500 becomes "1500".
     */
    fun reportRequestFailure(waitTime: Long, reason: String) {
        StatisticsProxy.getStatReporter("config_request_fail")
            .addParam("wait_time", waitTime.toString())
            .addParam("reason", reason)
            .send(ConfigManager.hostConfig!!.getStatDelay())
    }

    fun reportRequestSuccess(waitTime: Long, vidSize: Int) {
        StatisticsProxy.getStatReporter("config_request_succ")
            .addParam("wait_time", waitTime.toString())
            .addParam("vid_size", vidSize.toString())
            .send(ConfigManager.hostConfig!!.getStatDelay())
    }

    fun reportNotifyError(reason: String) {
        StatisticsProxy.getStatReporter("config_notify_co_error")
            .addParam("reason", reason)
            .send(ConfigManager.hostConfig!!.getStatDelay())
    }

    /**
     * Uses the same event code as reportRequestFailure, but carries item_name where that one
     * carries wait_time.
     */
    fun reportRequestFailureItem(data: String, reason: String) {
        StatisticsProxy.getStatReporter("config_request_fail")
            .addParam("item_name", data)
            .addParam("reason", reason)
            .send(ConfigManager.hostConfig!!.getStatDelay())
    }

    fun reportRegisterError(reason: String) {
        StatisticsProxy.getStatReporter("config_register_co_error")
            .addParam("reason", reason)
            .send(ConfigManager.hostConfig!!.getStatDelay())
    }

}
