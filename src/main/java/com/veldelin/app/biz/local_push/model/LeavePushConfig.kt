package com.veldelin.app.biz.local_push.model

/**
 * Remote config of the notification shown after the user leaves: one of msg is picked, and it
 * fires interval minutes later.
 */
data class LeavePushConfig(
    val msg: List<MsgItem>? = null,
    val interval: Int? = null,
)
