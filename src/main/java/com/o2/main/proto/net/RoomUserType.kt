/*
 * Maps the proto3 room user type numbers 0 to 4 to enum constants and back, through a companion
 * EnumAdapter that uses ROOM_USER_TYPE_NONE as its default value.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 房间用户类型
 */
enum class RoomUserType(
  override val value: Int,
) : WireEnum {
  /**
   * *
   * 无类型
   */
  ROOM_USER_TYPE_NONE(0),
  /**
   * *
   * 房主
   */
  ROOM_USER_TYPE_OWNER(1),
  /**
   * *
   * 管理员
   */
  ROOM_USER_TYPE_MANAGER(2),
  /**
   * *
   * 房间用户
   */
  ROOM_USER_TYPE_MEMBER(3),
  ROOM_USER_TYPE_GUEST(4),
  ;

  companion object {
    
    /**
     * ROOM_USER_TYPE_NONE (0) is passed as the identity value for proto3 fields of this type.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<RoomUserType> = object : EnumAdapter<RoomUserType>(
      RoomUserType::class,
      Syntax.PROTO_3,
      ROOM_USER_TYPE_NONE
    ) {
      // This delegates to the lookup below, so any number outside 0 to 4 gives null here as well.
      override fun fromValue(value: Int): RoomUserType? = RoomUserType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): RoomUserType? = when (value) {
      0 -> ROOM_USER_TYPE_NONE
      1 -> ROOM_USER_TYPE_OWNER
      2 -> ROOM_USER_TYPE_MANAGER
      3 -> ROOM_USER_TYPE_MEMBER
      4 -> ROOM_USER_TYPE_GUEST
      else -> null
    }
  }
}
