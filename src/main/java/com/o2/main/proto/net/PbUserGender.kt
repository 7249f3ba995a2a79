/*
 * Maps user gender to its proto3 wire numbers, with UNDEFINE (0) given to the adapter as the
 * default value.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbUserGender(
  override val value: Int
) : WireEnum {
  UNDEFINE(0),
  MALE(1),
  FEMALE(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbUserGender> = object : EnumAdapter<PbUserGender>(
      PbUserGender::class, 
      Syntax.PROTO_3, 
      UNDEFINE
    ) {
      override fun fromValue(value: Int): PbUserGender? = PbUserGender.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): PbUserGender? = when (value) {
      0 -> UNDEFINE
      1 -> MALE
      2 -> FEMALE
      else -> null
    }
  }
}
