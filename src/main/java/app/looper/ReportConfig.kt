/*
 * Mutable report settings. Defaults are: off, a 60-second timeout, filters that accept everything,
 * 10 buckets and 5 retries.
 */
package app.looper

import okhttp3.HttpUrl

class ReportConfig {
    var enabled = false
    var debug = false
    var timeoutMillis = 60 * 1000
    var urlFilter: (HttpUrl) -> Boolean = { true }
    var paramFilter: (String, String) -> Boolean = { _, _ -> true }
    var batchSize = 10
    var retryCount = 5

}
