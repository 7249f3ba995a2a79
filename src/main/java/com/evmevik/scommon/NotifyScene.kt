/*
 * Ties the NotifyScene constants to their protobuf numbers and gives a Wire adapter for proto3,
 * whose default is NOTIFY_SCENE_NONE (0).
 */
package com.evmevik.scommon

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class NotifyScene(
  override val value: Int
) : WireEnum {
  NOTIFY_SCENE_NONE(0),

  NOTIFY_SCENE_ROOM(1),

  NOTIFY_SCENE_CALL(50);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NotifyScene> = object : EnumAdapter<NotifyScene>(
      NotifyScene::class,
      Syntax.PROTO_3,
      NOTIFY_SCENE_NONE
    ) {
      override fun fromValue(value: Int): NotifyScene? = NotifyScene.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): NotifyScene? = when (value) {
      0 -> NOTIFY_SCENE_NONE
      1 -> NOTIFY_SCENE_ROOM
      50 -> NOTIFY_SCENE_CALL
      else -> null
    }
  }
}
