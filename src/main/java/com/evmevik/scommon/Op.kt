/*
 * Ties the Op constants to protobuf numbers grouped in three bands (0–3, 10–13, 20–23) and gives a
 * proto3 Wire adapter that defaults to OP_NONE.
 */
package com.evmevik.scommon

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Op(
  override val value: Int
) : WireEnum {
  OP_NONE(0),

  OP_AND(1),

  OP_OR(2),

  OP_NOT(3),

  OP_EQUAL(10),

  OP_NE(11),

  OP_IN(12),

  OP_NOT_IN(13),

  OP_GT(20),

  OP_GTE(21),

  OP_LT(22),

  OP_LTE(23);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Op> = object : EnumAdapter<Op>(
      Op::class,
      Syntax.PROTO_3,
      OP_NONE
    ) {
      override fun fromValue(value: Int): Op? = Op.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): Op? = when (value) {
      0 -> OP_NONE
      1 -> OP_AND
      2 -> OP_OR
      3 -> OP_NOT
      10 -> OP_EQUAL
      11 -> OP_NE
      12 -> OP_IN
      13 -> OP_NOT_IN
      20 -> OP_GT
      21 -> OP_GTE
      22 -> OP_LT
      23 -> OP_LTE
      else -> null
    }
  }
}
