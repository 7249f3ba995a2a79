/*
 * Function object that hands each pushed socket message to SocketUtil.forwardNotice, which drops
 * repeats and relays the rest.
 */
package com.lorvetor.feature_common_base.utils

import com.evmevik.cyvaren.base.publish.PushMessage

/**
 * 将socket的消息转发给其他引擎的
 */

private object ParserDataNoticeHandler : (PushMessage) -> Unit {

    override fun invoke(msg: PushMessage) {
        SocketUtil.forwardNotice(msg)
    }
}
