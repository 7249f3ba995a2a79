/*
 * Reports a long-link strategy event for one of four reasons. It is sampled like other bucket
 * reports but carries none of the common URL fields, so only result and msg are sent.
 */
package com.evmevik.cyvaren.base.report

class PersistentRequestStrategyReporter(

    url: String,
    val reason: Reason,
    val msg: String = "",
) : BucketReport() {
    enum class Reason(val value: Int) {
        NOT_CONNECTED(1),
        TIMEOUT_CONTINUOUS(2),
        TOO_MANY_REQUEST_NO_RESPONSE(4),
        CONSUME_TIME_MORE_THAN_INCONSTANT_CONNECTION(5),
    }

    override fun getEventName(): String {
        return "fl_longlink_available_strategy"
    }

    override fun getParams(): Map<String, String> {
        return mapOf(
            "result" to reason.value.toString(),
            "msg" to msg
        )
    }


}
