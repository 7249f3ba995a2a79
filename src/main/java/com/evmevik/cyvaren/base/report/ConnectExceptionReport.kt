/*
 * Reports a long-link connection exception, adding the exception type, an error code and a message
 * to the common URL fields; code defaults to 0 and msg to empty.
 */
package com.evmevik.cyvaren.base.report

/**
 *
{
  "event_key": "fl_longlink_exception",
  "params": { //公共参数之外
        "type": "", //异常类型
        "code": "", //code
        "msg": ""  //msg
  }
}
 *
 */
class ConnectExceptionReport(
    url: String,
    tagId: String,
    itemId: String,
    val type: PersistentConnectException,
    val code: Int = 0,
    val msg: String = "",
) :
    BaseUrlReport(url, tagId, itemId) {
    override fun getEventName(): String {
        return "fl_longlink_exception"
    }

    override fun getParams(): Map<String, String> {
        return super.getParams() + mapOf(
            "type" to type.type,
            "code" to code.toString(),
            "msg" to msg
        )
    }


}
