/*
 * Maps the wire integers 0, 1 and 2 to enum constants and back, and supplies a proto3 adapter
 * whose default constant is DATA_TYPE_NONE.
 */
package com.evmevik.comm.api.platform.langs

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class DataType(
  override val `value`: Int,
) : WireEnum {
  DATA_TYPE_NONE(0),
  DATA_TYPE_CONTENT(1),
  DATA_TYPE_PATCH(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DataType> = object :
        EnumAdapter<DataType>(DataType::class, Syntax.PROTO_3, DATA_TYPE_NONE) {
      override fun fromValue(`value`: Int): DataType? = DataType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): DataType? = when (`value`) {
      0 -> DATA_TYPE_NONE
      1 -> DATA_TYPE_CONTENT
      2 -> DATA_TYPE_PATCH
      else -> null
    }
  }
}
