/*
 * Logs an event code with its parameters and commits them as a TECHNOLOGY stat through StatFacade;
 * reportEvent wraps a single key and value.
 */
package com.evmevik.channel.utils

import com.evmevik.common.stat.StatAnm
import install.channel.LogFacade
import app.stat.StatFacade

object ReportHelper {

    fun reportEvent(code: String, key: String, value: String) {
        reportEvents(code, mapOf(key to value))
    }

    fun reportEvents(code: String, map: Map<String, String>) {
        LogFacade.service.d("ReportHelper", "action: $code, params: $map")

        StatFacade.fetchStatWithInfo(code, StatAnm.TECHNOLOGY).putAll(map).commit()
    }

}
