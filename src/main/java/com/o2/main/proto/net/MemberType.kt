/*
 * Converts the integer of a member-type field to a Kotlin constant and back, with ADAPTER as the
 * codec the enclosing message uses for it.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum of SimpleRankItem.member_type. Only the proto3 default (MemberType_NONE, value 0) is used by
 * the code here; any other number decodes as unknown and is kept in the enclosing message's
 * unknownFields.
 */
public enum class MemberType(
  override val `value`: Int,
) : WireEnum {
  MemberType_NONE(0),
  ;

  public companion object {
    /**
     * Built for proto3 with MemberType_NONE as its identity. Numbers resolve through fromValue,
     * where only 0 matches.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<MemberType> = object : EnumAdapter<MemberType>(
      MemberType::class, 
      Syntax.PROTO_3, 
      MemberType.MemberType_NONE
    ) {
      override fun fromValue(`value`: Int): MemberType? = MemberType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): MemberType? = when (`value`) {
      0 -> MemberType_NONE
      else -> null
    }
  }
}
