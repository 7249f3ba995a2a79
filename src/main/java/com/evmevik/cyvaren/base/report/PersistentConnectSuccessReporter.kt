/*
 * Reports a successful connection with the returned content and the time it took, both added to
 * the base parameters.
 */
package com.evmevik.cyvaren.base.report

class PersistentConnectSuccessReporter(
    url: String, tagId: String,
    itemId: String,
    val content: String,
    val usedTime: Long
) : BaseReporter(url, tagId, itemId) {

    override fun getName(): String = "fl_longlink_connected"

    override fun getParams(): Map<String, String> = super.getParams() + mapOf(
            "content" to content,
            "used_time" to usedTime.toString()
        )
}
