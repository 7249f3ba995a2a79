/*
 * Reports a connection attempt with its reason, attempt count and wait time on top of the base
 * parameters.
 */
package com.evmevik.cyvaren.base.report

class PersistentConnectReporter(
    url: String, tagId: String,
    itemId: String,
    val reason: ConnectReason, val times: Int, val waitTime: Long
) : BaseReporter(url, tagId, itemId) {

    override fun getName(): String = "fl_longlink_connect"

    /**
     * The reason is sent as its numeric code, not its name.
     */
    override fun getParams(): Map<String, String> = super.getParams() + mapOf(
            "reason" to reason.code.toString(),
            "times" to times.toString(),
            "wait_time" to waitTime.toString()
        )

    companion object
}
