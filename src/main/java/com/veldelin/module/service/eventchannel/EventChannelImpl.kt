/*
 * Passes a subscribed value to one callback that can be set or replaced, and release clears it;
 * nothing is passed on while CommonUtil.isEnabled() returns true.
 */
package com.veldelin.module.service.eventchannel

import com.evmevik.appjoint.core.ServiceProvider
import com.veldelin.module.common.util.CommonUtil

@ServiceProvider
class EventChannelImpl : ISPEventChannel {

    private var callback: EventChannelCallback? = null
    override fun subscribe(volume: String) {
        if (CommonUtil.isEnabled()) return
        callback?.onEvent(volume)
    }

    override fun release() {
        callback = null
    }

    override fun setCallback(callback: EventChannelCallback?) {
        this.callback = callback
    }
}
