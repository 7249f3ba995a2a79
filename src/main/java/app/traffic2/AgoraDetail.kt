/*
 * Traffic record for one URL. It holds the same fields as TrafficDetail plus channelId, bizType
 * and tripartiteType. Its toJson writes every field except tripartiteType.
 */
package app.traffic2

import com.evmevik.goldeneye.networktraffic.model.TripartiteType

data class AgoraDetail(
    var url: String = "",
    var service: String = "",
    var method: String = "",
    var isNew: Boolean = false, //是否首次
    var txBytes: Long = 0, //发送流量
    var rxBytes: Long = 0, //接收流量
    var count: Int = 0, //出现次数
    var type: Int = 0, //埋点类型
    var channelId: String = "", //频道id
    var bizType: Int = 0, //业务类型
    var tripartiteType: TripartiteType = TripartiteType.Agora
)
