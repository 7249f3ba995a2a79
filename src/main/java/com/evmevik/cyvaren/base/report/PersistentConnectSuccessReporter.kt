package com.evmevik.cyvaren.base.report

class PersistentConnectSuccessReporter(
    url: String, tagId: String,
    itemId: String,
    val content: String,
    val usedTime: Long
) : BaseReporter(url, tagId, itemId) {

    override val name: String
        get() = "fl_longlink_connected"

    /**
     * Extends the base params; "used_time" is the decimal string of usedTime.
     */
    override val params: Map<String, String>
        get() = super.params + mapOf(
            "content" to content,
            "used_time" to usedTime.toString()
        )
}
