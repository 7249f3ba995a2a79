/*
 * Total sent and received bytes as strings, plus an optional detail list.
 */
package app.traffic2

data class AllTraffic(
    var txTotalBytes: String = "",
    var rxTotalBytes: String = "",
    var detail: MutableList<TrafficDetail>? = null
)
