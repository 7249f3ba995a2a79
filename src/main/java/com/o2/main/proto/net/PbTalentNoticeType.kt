/*
 * Lists nine numbered kinds of talent notice and maps wire integers to them, and the enum adapter
 * calls fromValue when decoding.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class PbTalentNoticeType(
  override val value: Int
) : WireEnum {
  PbTalentNoticeType_NONE(0),

  PbTalentNoticeType_STATUS(1),

  PbTalentNoticeType_ROLE(2),

  PbTalentNoticeType_TOP_RANK(3),

  PbTalentNoticeType_SUPPORTER(4),

  PbTalentNoticeType_PLAYER_LIST(5),

  PbTalentNoticeType_NO_GRAB_MIC(6),

  PbTalentNoticeType_BOOM(7),

  PbTalentNoticeType_CLEAR_RANK(8);

  public companion object {
    /**
     * NONE, with value 0, is passed as the proto3 identity value.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PbTalentNoticeType> = object : EnumAdapter<PbTalentNoticeType>(
      PbTalentNoticeType::class, 
      Syntax.PROTO_3, 
      PbTalentNoticeType_NONE
    ) {
      override fun fromValue(value: Int): PbTalentNoticeType? = PbTalentNoticeType.fromValue(value)
    }

    /**
     * Each value from 0 through 8 maps to one constant. Any other number, negatives included,
     * gives null rather than an error, so callers must handle values this enum does not list.
     */
    @JvmStatic
    public fun fromValue(value: Int): PbTalentNoticeType? = when (value) {
      0 -> PbTalentNoticeType_NONE
      1 -> PbTalentNoticeType_STATUS
      2 -> PbTalentNoticeType_ROLE
      3 -> PbTalentNoticeType_TOP_RANK
      4 -> PbTalentNoticeType_SUPPORTER
      5 -> PbTalentNoticeType_PLAYER_LIST
      6 -> PbTalentNoticeType_NO_GRAB_MIC
      7 -> PbTalentNoticeType_BOOM
      8 -> PbTalentNoticeType_CLEAR_RANK
      else -> null
    }
  }
}
