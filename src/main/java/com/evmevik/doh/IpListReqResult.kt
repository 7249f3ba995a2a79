/*
 * Report of a remote IP list request, sent under a fixed action with the domains, HTTP code and
 * error details as its parameters.
 */
package com.evmevik.doh

import com.evmevik.domain_optimization_api.utils.BiReport

data class IpListReqResult(
    val domains: String, val httpCode: String, val errorCode: String,
    val errorMsg: String
) : BiReport() {
    companion object {
        private const val name = "fl_dns_remote_ip_list_request_result"
    }

    override val action: String = name

    override val params: Map<String, String>
        get() = mapOf(
            "object" to domains, "result" to httpCode, "error_code" to errorCode,
            "error_message" to errorMsg
        )
}
