/*
 * Lists the room entry permissions as proto3 enum values 0 to 6, with ROOM_ENTER_PERMISSION_NONE
 * (0) as the default. The ADAPTER converts wire integers through fromValue, which returns null for
 * unlisted numbers such as 7 or -1.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RoomEnterPermission(
  override val value: Int
) : WireEnum {
  ROOM_ENTER_PERMISSION_NONE(0),

  ROOM_ENTER_PERMISSION_ALL(1),

  ROOM_ENTER_PERMISSION_FAMILY(2),

  ROOM_ENTER_PERMISSION_FRIENDS(3),

  ROOM_ENTER_PERMISSION_OWNER_FOLLOWERS(4),

  ROOM_ENTER_PERMISSION_ROOM_FOLLOWERS(5),

  ROOM_ENTER_PERMISSION_ONLY_VIP(6);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomEnterPermission> = object : EnumAdapter<RoomEnterPermission>(
      RoomEnterPermission::class, 
      Syntax.PROTO_3, 
      ROOM_ENTER_PERMISSION_NONE
    ) {
      override fun fromValue(value: Int): RoomEnterPermission? = RoomEnterPermission.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): RoomEnterPermission? = when (value) {
      0 -> ROOM_ENTER_PERMISSION_NONE
      1 -> ROOM_ENTER_PERMISSION_ALL
      2 -> ROOM_ENTER_PERMISSION_FAMILY
      3 -> ROOM_ENTER_PERMISSION_FRIENDS
      4 -> ROOM_ENTER_PERMISSION_OWNER_FOLLOWERS
      5 -> ROOM_ENTER_PERMISSION_ROOM_FOLLOWERS
      6 -> ROOM_ENTER_PERMISSION_ONLY_VIP
      else -> null
    }
  }
}
