/*
 * Callback contract receiving an event name and its string parameter map.
 */
package com.evmevik.statistics.callback

import java.util.HashMap

interface IReportCallback {
    fun onReport(eventName: String?, params: HashMap<String, String>?)
}
