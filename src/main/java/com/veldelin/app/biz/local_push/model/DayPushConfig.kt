package com.veldelin.app.biz.local_push.model

/**
 * Remote config of the daily notifications: for each of the next dayCount days, one message of
 * msg at each hour of the day listed in time.
 */
data class DayPushConfig(
    val msg: List<MsgItem>? = null,
    val dayCount: Int? = null,
    val time: List<Int>? = null,
)
