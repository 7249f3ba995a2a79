/*
 * Parses a JSON referrer into decoded values, taking source from pub and campaign from subpub,
 * under the fixed channel code 60001.
 */
package com.evmevik.channel.parser.impl

import com.evmevik.channel.ext.urlDecode
import com.evmevik.channel.utils.ReferrerUtils

class WalleParser(referrer: String?) : AParser(referrer) {

    override val channelCode: Int = WALLE_CHANNEL_CODE

    override fun parseParams(): Map<String, String>? {

        if (referrer.isNullOrBlank()) return null

        // A brace-wrapped referrer is url-decoded in place, so the referrer property itself
        // changes and later duplicate checks compare against the decoded text.
        if (referrer?.startsWith("{") == true && referrer?.endsWith("}") == true) {
            referrer = referrer.urlDecode()
        }
        return ReferrerUtils.parseJson(referrer, needDecode = true, decoder = DefaultChannelDecode())
    }

    override val source: String?
        get() = getParam("pub")



    override val campaign: String?
        get() = getParam("subpub")

    companion object {

        private const val WALLE_CHANNEL_CODE = 60001

    }

}
