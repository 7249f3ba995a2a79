/*
 * Takes install-referrer details through setters: click and install-begin times in seconds, a
 * response code, and a nullable referrer string.
 */
package com.evmevik.channel_gp.model

class GpReferrer {
    fun setReferrerClickTimestampSeconds(value: Long) {}

    fun setResponseCode(value: Int) {}

    fun setInstallBeginTimestampSeconds(value: Long) {}

    fun setInstallReferrer(value: String?) {}
}
