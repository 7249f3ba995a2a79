/*
 * Configures a BaseMMKV store with id channel_attribution and multi-process access enabled.
 */
package com.evmevik.channel.utils

import com.evmevik.common.utils.BaseMMKV

object ChannelMMKV : BaseMMKV() {
    override val mmkvId: String get() {
        return "channel_attribution"
    }

    override val isMultiProcess: Boolean get() {
        return true
    }

}
