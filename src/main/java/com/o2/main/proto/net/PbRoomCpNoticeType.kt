/*
 * Lists the values of the act field of PbRoomCpNotice and maps each to its protobuf number, 0 to
 * 5. ADAPTER hands number lookup to fromValue, which returns null for any other number. In that
 * case the adapter throws the EnumConstantNotFoundException that PbRoomCpNotice.decode catches.
 * NONE, at 0, is the proto3 default and the adapter's identity value.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbRoomCpNoticeType(override val value: Int) : WireEnum {
  PbRoomCpNoticeType_NONE(0),

  PbRoomCpNoticeType_START(1),

  PbRoomCpNoticeType_ANNOUNCE_STEP(2),

  PbRoomCpNoticeType_ANNOUNCE_USER(3),

  PbRoomCpNoticeType_CP_SUCCESS(4),

  PbRoomCpNoticeType_NEW_ROUND(5);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomCpNoticeType> = object : EnumAdapter<PbRoomCpNoticeType>(
      PbRoomCpNoticeType::class, 
      Syntax.PROTO_3, 
      PbRoomCpNoticeType_NONE
    ) {
      override fun fromValue(value: Int): PbRoomCpNoticeType? = PbRoomCpNoticeType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): PbRoomCpNoticeType? = when (value) {
      0 -> PbRoomCpNoticeType_NONE
      1 -> PbRoomCpNoticeType_START
      2 -> PbRoomCpNoticeType_ANNOUNCE_STEP
      3 -> PbRoomCpNoticeType_ANNOUNCE_USER
      4 -> PbRoomCpNoticeType_CP_SUCCESS
      5 -> PbRoomCpNoticeType_NEW_ROUND
      else -> null
    }
  }
}
