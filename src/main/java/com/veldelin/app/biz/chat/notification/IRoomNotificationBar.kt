/*
 * Declares a two-call contract: show receives a PbLocalRoomNotificationReq with the room's data,
 * and hide takes the notification down.
 */
package com.veldelin.app.biz.chat.notification

import com.o2.main.proto.local.PbLocalRoomNotificationReq

/**
 * The ongoing notification of the room the user is in: shown with the room's title, tapping it
 * reopens the room.
 */
interface IRoomNotificationBar {
    fun show(req: PbLocalRoomNotificationReq)

    fun hide()
}
