/*
 * A login-response callback that accepts a possibly null response and discards it.
 */
package com.veldelin.module.service.channel_msg.handler

import com.o2.main.proto.local.PbLocalLoginResp

private object IgnoredLoginResponse : (PbLocalLoginResp?) -> Unit {
    override fun invoke(resp: PbLocalLoginResp?) {
        // doNothing
    }
}
