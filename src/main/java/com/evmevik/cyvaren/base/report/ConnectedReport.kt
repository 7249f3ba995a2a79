/*
 * Reports a completed long-link connection, adding a content string and the elapsed time,
 * converted to text, to the common URL fields.
 */
package com.evmevik.cyvaren.base.report

/*{
  "event_key": "fl_longlink_connected",
  "params": { //公共参数之外
        "content": "",
        "used_time": "" // 耗时
  }
}*/
class ConnectedReport(
    url: String,
    tagId: String,
    itemId: String,

    val content: String,
    val usedTime: Long,
) : BaseUrlReport(
    url, tagId, itemId
) {
    override fun getEventName(): String {
        return "fl_longlink_connected"
    }

    override fun getParams(): Map<String, String> {
        return super.getParams() + mapOf(
            "content" to content,
            "used_time" to usedTime.toString()
        )
    }


}
