/*
 * Maps the wire integers 0 through 19 to named mic-mode constants and back. Each constant carries
 * its integer as value, and fromValue performs the reverse lookup. The ADAPTER decodes through
 * that lookup and uses ROOM_MIC_MODE_NONE as the proto3 default for 0.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RoomMicMode(
  override val value: Int
) : WireEnum {
  ROOM_MIC_MODE_NONE(0),

  ROOM_MIC_MODE_TEN(1),

  ROOM_MIC_MODE_FIVE(2),

  ROOM_MIC_MODE_TWENTY(3),

  ROOM_MIC_MODE_FIFTEEN(4),

  ROOM_MIC_MODE_TWELVE(5),

  ROOM_MIC_MODE_ELEVEN(6),

  ROOM_MIC_MODE_TWO_EIGHT_CIRCLE(7),

  ROOM_MIC_MODE_TEN_CIRCLE(8),

  ROOM_MIC_MODE_FOUR_ONE_FOUR(9),

  ROOM_MIC_MODE_FOUR_FOUR(10),

  ROOM_MIC_MODE_ONE_FIVE(11),

  ROOM_MIC_MODE_THREE_TWO(12),

  ROOM_MIC_MODE_ONE(13),

  ROOM_MIC_MODE_EIGHT_TWO(14),

  ROOM_MIC_MODE_NINE(15),

  ROOM_MIC_MODE_TWO(16),

  ROOM_MIC_MODE_Matchmaking(17),

  ROOM_MIC_MODE_CP_82(18),

  ROOM_MIC_MODE_CP_21414(19),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomMicMode> = object : EnumAdapter<RoomMicMode>(
      RoomMicMode::class, 
      Syntax.PROTO_3, 
      ROOM_MIC_MODE_NONE
    ) {
      // Delegating keeps adapter decoding and fromValue identical, so the adapter receives null
      // for numbers outside 0..19.
      override fun fromValue(`value`: Int): RoomMicMode? = RoomMicMode.fromValue(value)
    }

    /**
     * Branches must mirror the constructor numbers one to one. A new constant needs a matching
     * branch here, or its number decodes to null. For example, 17 returns
     * ROOM_MIC_MODE_Matchmaking and 20 returns null.
     */
    @JvmStatic
    fun fromValue(`value`: Int): RoomMicMode? = when (value) {
      0 -> ROOM_MIC_MODE_NONE
      1 -> ROOM_MIC_MODE_TEN
      2 -> ROOM_MIC_MODE_FIVE
      3 -> ROOM_MIC_MODE_TWENTY
      4 -> ROOM_MIC_MODE_FIFTEEN
      5 -> ROOM_MIC_MODE_TWELVE
      6 -> ROOM_MIC_MODE_ELEVEN
      7 -> ROOM_MIC_MODE_TWO_EIGHT_CIRCLE
      8 -> ROOM_MIC_MODE_TEN_CIRCLE
      9 -> ROOM_MIC_MODE_FOUR_ONE_FOUR
      10 -> ROOM_MIC_MODE_FOUR_FOUR
      11 -> ROOM_MIC_MODE_ONE_FIVE
      12 -> ROOM_MIC_MODE_THREE_TWO
      13 -> ROOM_MIC_MODE_ONE
      14 -> ROOM_MIC_MODE_EIGHT_TWO
      15 -> ROOM_MIC_MODE_NINE
      16 -> ROOM_MIC_MODE_TWO
      17 -> ROOM_MIC_MODE_Matchmaking
      18 -> ROOM_MIC_MODE_CP_82
      19 -> ROOM_MIC_MODE_CP_21414
      else -> null
    }
  }
}
