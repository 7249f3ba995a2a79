/*
 * Mutable generic holder for two code/message pairs, a string map and a nullable body.
 */
package com.evmevik.cyvaren.biz.publish

internal data class SubResponse<T>(
    var netCode: Int,
    var netMessage: String?,
    var code: Long,
    var message: String?,
    var toast: Map<String, String>?,
    var body: T?
)
