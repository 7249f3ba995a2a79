package com.evmevik.nettier.publish.report

import okhttp3.HttpUrl

class NetReportConfig {
    var enabled: Boolean = false
    /**
     * In milliseconds, 60000 being 60 s.
     */
    var timeout: Int = 60000 // 默认60s
    /**
     * Returning false for a url leaves it out of reports; the default keeps all.
     */
    var reportFilter: (HttpUrl) -> Boolean = { true }

    /**
     * Filters for connection reports based on params
     * @param key the api key
     * @param connCode the connection code
     */
    var connectReportFilter: (key: String, connCode: String) -> Boolean = { _, _ -> true }
    var batchSize: Int = 10
    var retryCount: Int = 5  //重试次数
}
