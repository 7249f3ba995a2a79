/*
 * Turns a request-type integer into a Kotlin constant and back, and ADAPTER is the single codec
 * that enclosing messages call for that field.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum of PbCpEventNotice.type. Only the proto3 default (PbCpRequestType_NONE, value 0) is used by
 * the code here; any other number decodes as unknown and is kept in the enclosing message's
 * unknownFields.
 */
public enum class PbCpRequestType(
  override val `value`: Int,
) : WireEnum {
  PbCpRequestType_NONE(0),
  ;

  public companion object {
    /**
     * A proto3 adapter whose identity is PbCpRequestType_NONE. It resolves numbers through
     * fromValue, so 0 maps to that constant and any other number maps to null.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PbCpRequestType> = object : EnumAdapter<PbCpRequestType>(
      PbCpRequestType::class, 
      Syntax.PROTO_3, 
      PbCpRequestType.PbCpRequestType_NONE
    ) {
      override fun fromValue(`value`: Int): PbCpRequestType? = PbCpRequestType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): PbCpRequestType? = when (`value`) {
      0 -> PbCpRequestType_NONE
      else -> null
    }
  }
}
