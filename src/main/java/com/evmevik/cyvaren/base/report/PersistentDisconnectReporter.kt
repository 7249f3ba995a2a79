package com.evmevik.cyvaren.base.report

class PersistentDisconnectReporter(
    url: String, tagId: String,
    itemId: String, val reason: Int,
) : BaseReporter(url, tagId, itemId) {

    override val name: String
        get() = "fl_longlink_disconnect"

    /**
     * Only one extra key; reason is sent as its decimal string.
     */
    override val params: Map<String, String>
        get() = super.params + mapOf(
            "reason" to reason.toString()
        )
}
