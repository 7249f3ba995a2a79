/*
 * Maps the wire integers 0, 1 and 2 to three mic-permission constants and back, with
 * ROOM_MIC_PERMISSION_NONE as the adapter's proto3 default for 0.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RoomMicPermission(
  override val value: Int
) : WireEnum {
  ROOM_MIC_PERMISSION_NONE(0),

  ROOM_MIC_PERMISSION_ALL(1),

  ROOM_MIC_PERMISSION_INVITED(2),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomMicPermission> = object : EnumAdapter<RoomMicPermission>(
      RoomMicPermission::class, 
      Syntax.PROTO_3, 
      ROOM_MIC_PERMISSION_NONE
    ) {
      override fun fromValue(`value`: Int): RoomMicPermission? = RoomMicPermission.fromValue(value)
    }

    /**
     * Any other number, such as 3 or -1, returns null.
     */
    @JvmStatic
    fun fromValue(`value`: Int): RoomMicPermission? = when (value) {
      0 -> ROOM_MIC_PERMISSION_NONE
      1 -> ROOM_MIC_PERMISSION_ALL
      2 -> ROOM_MIC_PERMISSION_INVITED
      else -> null
    }
  }
}
