/*
 * Lists the jump kinds with their wire numbers 0, 10 and 20, and supplies an EnumAdapter that maps
 * a number to its constant through fromValue.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class JumpType(
  override val value: Int
) : WireEnum {
  JUMP_TYPE_NONE(0),
  JUMP_TYPE_H5(10),
  JUMP_TYPE_DEEPLINK(20);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<JumpType> = object : EnumAdapter<JumpType>(
      JumpType::class, 
      Syntax.PROTO_3, 
      JumpType.JUMP_TYPE_NONE
    ) {
      override fun fromValue(value: Int) = JumpType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): JumpType? = when (value) {
      0 -> JUMP_TYPE_NONE
      10 -> JUMP_TYPE_H5
      20 -> JUMP_TYPE_DEEPLINK
      else -> null
    }
  }
}
