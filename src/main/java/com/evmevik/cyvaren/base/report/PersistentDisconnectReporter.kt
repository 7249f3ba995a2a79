/*
 * Reports a disconnect with an integer reason, sent as its decimal string alongside the base
 * parameters.
 */
package com.evmevik.cyvaren.base.report

class PersistentDisconnectReporter(
    url: String, tagId: String,
    itemId: String, val reason: Int,
) : BaseReporter(url, tagId, itemId) {

    override fun getName(): String = "fl_longlink_disconnect"

    override fun getParams(): Map<String, String> = super.getParams() + mapOf(
            "reason" to reason.toString()
        )
}
