package com.evmevik.cyvaren.base.report

class ErrorHandlerReport(tag: String, msg: String) : BiReporter() {

    override val name: String
        get() = eventName
    /**
     * Declared after name's getter; reading name during construction would see null.
     */
    val eventName = "cyvaren_error_handler"

    /**
     * Built once at construction, unlike the getter-based params of other reporters.
     */
    override val params: Map<String, String> = mapOf("tag" to tag, "msg" to msg)
}
