/*
 * Reports a long-link disconnect, adding the integer reason as a string to the common URL fields.
 */
package com.evmevik.cyvaren.base.report

/*
{
  "event_key": "fl_longlink_disconnect",
  "params": { //公共参数之外
        "reason": "" // 断开原因
  }
}

 */
class DisconnectReport(
    url: String,
    tagId: String,
    itemId: String,
    val reason: Int,
) : BaseUrlReport(
    url, tagId, itemId
) {
    override fun getEventName(): String {
        return "fl_longlink_disconnect"
    }

    override fun getParams(): Map<String, String> {
        return super.getParams() + mapOf(
            "reason" to reason.toString(),
        )
    }

}
