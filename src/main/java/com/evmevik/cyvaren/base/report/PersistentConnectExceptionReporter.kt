package com.evmevik.cyvaren.base.report

class PersistentConnectExceptionReporter(
    url: String, tagId: String,
    itemId: String,
    val exception: PersistentConnectException,
    val code: Int = 0,
    val message: String = ""
) : BaseReporter(url, tagId, itemId) {

    override val name: String
        get() = "fl_longlink_exception"

    /**
     * Right-hand keys win on clash, though none here overlap the base keys.
     */
    override val params: Map<String, String>
        get() = super.params + mapOf(
            "type" to exception.type,
            "code" to code.toString(),
            "msg" to message
        )
}
