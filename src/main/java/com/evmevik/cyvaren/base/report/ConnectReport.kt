/*
 * Reports a long-link connect attempt with its reason, attempt count and wait time, sending the
 * reason as its numeric code and every value as a string next to the common URL fields.
 */
package com.evmevik.cyvaren.base.report

/**
 * "reason": 重连原因
 *   * "times": 重连次数
 *   * "wait_time": 等待时间
 */
class ConnectReport(
    url: String,
    tagId: String,
    itemId: String,
    val reason: ConnectReason,
    val times: Int,
    val waitTime: Long,
) : BaseUrlReport(
    url, tagId, itemId
) {

    override fun getEventName(): String {
        return "fl_longlink_connect"
    }

    override fun getParams(): Map<String, String> {
        return super.getParams() + mapOf(
            "reason" to reason.code.toString(),
            "times" to times.toString(),
            "wait_time" to waitTime.toString()
        )
    }

    companion object
}
