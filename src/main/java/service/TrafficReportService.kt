/*
 * Turns each AllTraffic sample into one network_traffic stat event, built and sent in the same
 * call, with the url entries flattened into a single JSON string parameter.
 */
package service

import app.stat.StatFacade
import app.traffic2.AllTraffic
import app.traffic2.toJson
import org.json.JSONArray

/**
 * The PushService the traffic monitor reports to: each sample goes out as one statistics event,
 * the totals and, when the sample has them, one JSON entry per url.
 */
class TrafficReportService : PushService {
    override fun reportTraffic(allTraffic: AllTraffic) {
        val detail = JSONArray()
        // A null detail leaves the array empty, so the event still carries detail, as "[]".
        allTraffic.detail?.forEach { detail.put(it.toJson()) }
        StatFacade.fetchStat("network_traffic")
            .addParameter("tx_total_bytes", allTraffic.txTotalBytes)
            .addParameter("rx_total_bytes", allTraffic.rxTotalBytes)
            .addParameter("detail", detail.toString())
            .send()
    }
}
