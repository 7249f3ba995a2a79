/*
 * Lists four member change kinds numbered 0 to 3 on the wire and maps integers back to them.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbMemberChangeType(override val value: Int) : WireEnum {
  PbMemberChangeType_NONE(0),
  PbMemberChangeType_JOIN(1),
  PbMemberChangeType_QUIT(2),
  PbMemberChangeType_FAMILY_ROLE(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbMemberChangeType> = object : EnumAdapter<PbMemberChangeType>(
      PbMemberChangeType::class, 
      Syntax.PROTO_3, 
      PbMemberChangeType_NONE
    ) {
      // Delegates to fromValue, which returns null for numbers it does not know.
      override fun fromValue(value: Int): PbMemberChangeType? = PbMemberChangeType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): PbMemberChangeType? = when (value) {
      0 -> PbMemberChangeType_NONE
      1 -> PbMemberChangeType_JOIN
      2 -> PbMemberChangeType_QUIT
      3 -> PbMemberChangeType_FAMILY_ROLE
      else -> null
    }
  }
}
