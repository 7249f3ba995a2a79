/*
 * Contract for creating a statistics reporter for one event code.
 */
package com.evmevik.common.host

interface ISPStatFactory {
    fun createReporter(eventCode: String): IStatReporter
}
