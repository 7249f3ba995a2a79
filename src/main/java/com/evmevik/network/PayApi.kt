/*
 * These are plain process-wide mutable fields with no checks. A read sees whatever was written
 * last, or an empty string if nothing was written.
 */
package com.evmevik.network

/**
 * The pay API's current identity and keys; NetConfig.Builder starts from these values. Each is
 * empty until the pay SDK sets it.
 */
object PayApi {
    var appId: String = ""
    var appKey: String = ""
    var channelId: String = ""
    var baseUrl: String = ""
    var gameId: String = ""
    var payAppId: String = ""
    var payAppKey: String = ""
    var token: String = ""
    var signKey: String = ""
}
