/*
 * Report of a network error, carrying a tag and a message.
 */
package com.evmevik.doh

import com.evmevik.domain_optimization_api.utils.BiReport

class NetErrorEvent(tag: String, msg: String) : BiReport() {
    override val action = "nettier_error_handler"
    override val params = mapOf("tag" to tag, "msg" to msg)
}
