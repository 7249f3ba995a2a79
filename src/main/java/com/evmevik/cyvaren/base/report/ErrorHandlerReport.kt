/*
 * Reports an error as a tag and message pair under a fixed event name.
 */
package com.evmevik.cyvaren.base.report

class ErrorHandlerReport(private val tag: String, private val msg: String) : BiReporter() {

    override fun getName(): String = eventName
    private val eventName = "cyvaren_error_handler"

    override fun getParams(): Map<String, String> = mapOf("tag" to tag, "msg" to msg)
}
