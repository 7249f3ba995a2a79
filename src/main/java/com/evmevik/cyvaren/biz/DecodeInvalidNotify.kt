/*
 * Rejects a response delivered where a notify was expected, reporting a fixed error and ignoring
 * both arguments.
 */
package com.evmevik.cyvaren.biz

import com.evmevik.cyvaren.base.publish.Response

internal class DecodeInvalidNotify(
    private val onError: (String) -> Unit
) : (Long, Response) -> Unit {
    override fun invoke(seq: Long, response: Response) {
        onError("Invalid notify, this is a response")
    }
}
