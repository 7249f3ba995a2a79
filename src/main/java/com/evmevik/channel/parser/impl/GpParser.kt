/*
 * Splits an ampersand-separated referrer into decoded key-value pairs and derives source and
 * campaign from utm fields, with youtubeads and gclid fallbacks; the channel code is the caller's
 * serial.
 */
package com.evmevik.channel.parser.impl

import com.evmevik.channel.ext.isEmptyOrNoEquals
import com.evmevik.channel.ext.urlDecode
import com.evmevik.channel.utils.ReferrerUtils
import java.util.Locale

class GpParser(
    private val serial: Int,
    referrer: String?
) : AParser(referrer) {

    override val channelCode: Int = serial

    override fun parseParams(): Map<String, String>? {

        if (referrer.isNullOrBlank()) return null

        var referrerStr = referrer
        // Works on a local copy, so the stored referrer stays as given; the copy is url-decoded
        // only when isEmptyOrNoEquals holds.
        if (referrerStr.isEmptyOrNoEquals()) {
            referrerStr = referrerStr.urlDecode()
        }

        val params: MutableMap<String, String> =
            ReferrerUtils.parseParams(
                referrerStr,
                splChar = '&', kvConChar = '=',
                needDecode = true,
                decoder = DefaultChannelDecode()
            ) ?: HashMap()

        // Checks the raw referrer case-sensitively; a match sets youtubeads to the literal
        // "youtubeads", overwriting any parsed value of that key.
        val youTuberAds: String = if (referrer?.contains("youtubeads") == true) {
            "youtubeads"
        } else {
            ""
        }

        if (youTuberAds.isNotBlank()) {
            params["youtubeads"] = youTuberAds
        }

        return params

    }

    override val source: String?
        get() {

            // Falls back in order: utm_source, then youtubeads, then "gclid_default" when the
            // referrer contains gclid in any case; e.g. "gclid=x" alone yields "gclid_default".
            var sourceStr = getParam("utm_source")
            if (sourceStr.isNullOrBlank()) {
                sourceStr = getParam("youtubeads")
            }
            if (sourceStr.isNullOrBlank() && referrer?.lowercase(Locale.getDefault())?.contains("gclid") == true) {
                sourceStr = "gclid_default"
            }

            return sourceStr

        }

    override val campaign: String?
        get() = getParam("utm_campaign")

}
