/*
 * Reports a websocket receive event, adding its type, an integer result and a message to the
 * common URL fields, with the result converted to a string.
 */
package com.evmevik.cyvaren.base.report

/*
{
  "event_key": "fl_ws_receive_event",
  "params": { //公共参数之外
        "type": "",
        "result": "", //result
        "msg": ""  //msg
  }
}
 */
class WsReceiveEventReport(
    url: String,
    tagId: String,
    itemId: String,
    val type: String,
    val result: Int,
    val msg: String,
) : BaseUrlReport(
    url, tagId, itemId
) {

    override fun getEventName(): String {
        return "fl_ws_receive_event"
    }

    override fun getParams(): Map<String, String> {
        return super.getParams() + mapOf(
            "type" to type,
            "result" to result.toString(),
            "msg" to msg
        )
    }

}
