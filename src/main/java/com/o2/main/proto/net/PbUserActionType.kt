/*
 * Lists the action types a user-action notice can carry, each tied to its wire number, with an
 * adapter that maps numbers back to constants and treats NONE (0) as the default.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbUserActionType(
  override val value: Int
) : WireEnum {
  PbUserActionType_NONE(0),
  PbUserActionType_KITOUT(1),
  PbUserActionType_RESTRICT(2),
  PbUserActionType_UNRESTRICT(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbUserActionType> = object : EnumAdapter<PbUserActionType>(
      PbUserActionType::class, 
      Syntax.PROTO_3, 
      PbUserActionType_NONE
    ) {
      override fun fromValue(value: Int): PbUserActionType? = PbUserActionType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): PbUserActionType? = when (value) {
      0 -> PbUserActionType_NONE
      1 -> PbUserActionType_KITOUT
      2 -> PbUserActionType_RESTRICT
      3 -> PbUserActionType_UNRESTRICT
      else -> null
    }
  }
}
