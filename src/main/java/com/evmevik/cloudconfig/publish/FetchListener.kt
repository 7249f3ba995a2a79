/*
 * Fetch progress callbacks, redeclaring RequestCallback's start, success and error hooks.
 */
package com.evmevik.cloudconfig.publish

import app.callbacks.RequestCallback

interface FetchListener : RequestCallback {
    override fun onStart()
    override fun onSuccess()
    override fun onError(code: Int, msg: String)
}
