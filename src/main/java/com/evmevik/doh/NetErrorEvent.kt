package com.evmevik.doh

import com.evmevik.domain_optimization_api.utils.BiReport

/**
 * This reports an error tag and message under a fixed action name.
 */
class NetErrorEvent(tag: String, msg: String) : BiReport() {
    private val eventName = "nettier_error_handler"
    private val params = mapOf("tag" to tag, "msg" to msg)

    override fun getAction() = eventName

    override fun getParams() = params
}
