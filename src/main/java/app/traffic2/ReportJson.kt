/*
 * Converts traffic records into JSONObjects with snake_case keys for reporting.
 */
package app.traffic2

import org.json.JSONObject

/**
 * Adds channel_id and biz_type to the TrafficDetail keys. tripartiteType is not written.
 */
internal fun AgoraDetail.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put("url", url)
    obj.put("service", service)
    obj.put("method", method)
    // The boolean is sent as 1 or 0, not true or false.
    obj.put("is_new", if (isNew) 1 else 0)
    obj.put("tx_bytes", txBytes)
    obj.put("rx_bytes", rxBytes)
    obj.put("count", count)
    obj.put("type", type)
    obj.put("channel_id", channelId)
    obj.put("biz_type", bizType)
    return obj
}

/**
 * Writes all eight fields of TrafficDetail.
 */
internal fun TrafficDetail.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put("url", url)
    obj.put("service", service)
    obj.put("method", method)
    obj.put("is_new", if (isNew) 1 else 0)
    obj.put("tx_bytes", txBytes)
    obj.put("rx_bytes", rxBytes)
    obj.put("count", count)
    obj.put("type", type)
    return obj
}
