/*
 * Defines the proto3 enum Code, whose only value is CODE_OK (0). A lookup of any other number
 * gives null, and the adapter uses CODE_OK as the default.
 */
package com.evmevik.comm.api.appcrash

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Code(override val value: Int) : WireEnum {
  CODE_OK(0),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Code> = object : EnumAdapter<Code>(
      Code::class,
      Syntax.PROTO_3,
      CODE_OK
    ) {
      override fun fromValue(value: Int) = fromValueOrNull(value)
    }

    fun fromValueOrNull(value: Int): Code? = when (value) {
      0 -> CODE_OK
      else -> null
    }

    @JvmStatic
    fun fromValue(value: Int) = fromValueOrNull(value)
  }
}
