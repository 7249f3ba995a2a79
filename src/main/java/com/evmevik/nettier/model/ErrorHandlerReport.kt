/*
 * Wraps a tag and message as a BiReporter event with a fixed event key.
 */
package com.evmevik.nettier.model

class ErrorHandlerReport(tag:String,msg:String):BiReporter() {
    private val eventName = "nettier_error_handler"

    private val params = mapOf("tag" to tag, "msg" to msg)

    override fun getKey(): String = eventName

    override fun getValues(): Map<String, String> = params

}
