/*
 * Reports a persistent connection failure, adding the exception type, code and message to the base
 * parameters.
 */
package com.evmevik.cyvaren.base.report

class PersistentConnectExceptionReporter(
    url: String, tagId: String,
    itemId: String,
    val exception: PersistentConnectException,
    val code: Int = 0,
    val message: String = ""
) : BaseReporter(url, tagId, itemId) {

    override fun getName(): String = "fl_longlink_exception"

    /**
     * The keys type, code and msg are not in the base map, so every base entry is kept.
     */
    override fun getParams(): Map<String, String> = super.getParams() + mapOf(
            "type" to exception.type,
            "code" to code.toString(),
            "msg" to message
        )
}
