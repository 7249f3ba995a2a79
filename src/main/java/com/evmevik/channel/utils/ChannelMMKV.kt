package com.evmevik.channel.utils

import com.evmevik.common.utils.BaseMMKV

object ChannelMMKV : BaseMMKV() {
    override fun mmapId(): String {
        return "channel_attribution"
    }

    override fun isMultiProcess(): Boolean {
        // Shared across processes so every process reads the same attribution data.
        return true
    }

}
