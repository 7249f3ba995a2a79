package com.evmevik.cyvaren.base.report

class PersistentEventReporter(
    url: String, tagId: String,
    itemId: String, val type: String,
    val result: Int, val message: String
) : BaseReporter(url, tagId, itemId) {

    override val name: String
        get() = "fl_ws_receive_event"

    /**
     * Base keys plus event fields; result becomes its decimal string.
     */
    override val params: Map<String, String>
        get() = super.params + mapOf(
            "type" to type,
            "result" to result.toString(),
            "msg" to message
        )
}
