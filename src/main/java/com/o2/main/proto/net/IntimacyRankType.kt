/*
 * Turns the integer carried by a rank-type field into a Kotlin constant and back, and ADAPTER is
 * the single codec that enclosing messages call for that field.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum of GetGameRankReq.rank_type, RankItem.rank_type. Only the proto3 default (RankType_NONE,
 * value 0) is used by the code here; any other number decodes as unknown and is kept in the
 * enclosing message's unknownFields.
 */
public enum class IntimacyRankType(
  override val `value`: Int,
) : WireEnum {
  RankType_NONE(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<IntimacyRankType> = object : EnumAdapter<IntimacyRankType>(
      IntimacyRankType::class, 
      Syntax.PROTO_3, 
      IntimacyRankType.RankType_NONE
    ) {
      override fun fromValue(`value`: Int): IntimacyRankType? = IntimacyRankType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): IntimacyRankType? = when (`value`) {
      0 -> RankType_NONE
      else -> null
    }
  }
}
