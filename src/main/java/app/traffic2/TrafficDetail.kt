/*
 * Traffic counts and first-seen flag for one URL, service and method.
 */
package app.traffic2

data class TrafficDetail(
    var url: String = "",
    var service: String = "",
    var method: String = "",
    var isNew: Boolean = false, //是否首次
    var txBytes: Long = 0, //发送流量
    var rxBytes: Long = 0, //接收流量
    var count: Int = 0, //出现次数
    var type: Int = 0, //埋点类型
)
