/*
 * Ties each push type to its protobuf number so that Wire can turn the varint into a constant and
 * back. PbPushType_UNICAST also serves as the adapter's identity value.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum of PbBizPush.push_type. Only the proto3 default (PbPushType_UNICAST, value 0) is used by the
 * code here; any other number decodes as unknown and is kept in the enclosing message's
 * unknownFields.
 */
public enum class PbPushType(
  override val `value`: Int,
) : WireEnum {
  PbPushType_UNICAST(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbPushType> = object : EnumAdapter<PbPushType>(
      PbPushType::class, 
      Syntax.PROTO_3, 
      PbPushType.PbPushType_UNICAST
    ) {
      override fun fromValue(`value`: Int): PbPushType? = PbPushType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): PbPushType? = when (`value`) {
      0 -> PbPushType_UNICAST
      else -> null
    }
  }
}
