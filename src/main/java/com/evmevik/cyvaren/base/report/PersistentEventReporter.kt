/*
 * Reports a received event with its type, integer result and message added to the base parameters.
 */
package com.evmevik.cyvaren.base.report

class PersistentEventReporter(
    url: String, tagId: String,
    itemId: String, val type: String,
    val result: Int, val message: String
) : BaseReporter(url, tagId, itemId) {

    override fun getName(): String = "fl_ws_receive_event"

    override fun getParams(): Map<String, String> = super.getParams() + mapOf(
            "type" to type,
            "result" to result.toString(),
            "msg" to message
        )
}
