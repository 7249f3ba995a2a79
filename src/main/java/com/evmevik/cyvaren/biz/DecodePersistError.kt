/*
 * Adapts a persistent-connection error callback to a plain string error handler, forwarding only
 * the message and dropping the exception.
 */
package com.evmevik.cyvaren.biz

import com.evmevik.cyvaren.base.report.PersistentConnectException

internal class DecodePersistError(
    private val onError: (String) -> Unit
) : (PersistentConnectException, String) -> Unit {
    override fun invoke(exception: PersistentConnectException, errorMsg: String) {
        onError(errorMsg)
    }
}
