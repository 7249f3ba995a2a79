/*
 * Ties the Gender constants to their protobuf numbers 0 to 3 and supplies a Wire adapter that
 * encodes and decodes them as proto3 enum values.
 */
package com.evmevik.scommon

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Gender(
  override val value: Int
) : WireEnum {
  GENDER_NONE(0),

  GENDER_MALE(1),

  GENDER_FEMALE(2),

  GENDER_UNISEX(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Gender> = object : EnumAdapter<Gender>(
      Gender::class,
      Syntax.PROTO_3,
      GENDER_NONE
    ) {
      override fun fromValue(value: Int): Gender? = Gender.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): Gender? = when (value) {
      0 -> GENDER_NONE
      1 -> GENDER_MALE
      2 -> GENDER_FEMALE
      3 -> GENDER_UNISEX
      else -> null
    }
  }
}
