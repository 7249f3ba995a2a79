/*
 * Maps call types to the wire integers 0, 1 and 2, and PbCallType_NONE is the proto3 default that
 * PbCallOpNotice leaves off the wire.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbCallType(override val value: Int) : WireEnum {
  PbCallType_NONE(0),
  PbCallType_VIDEO(1),
  PbCallType_AUDIO(2),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbCallType> = object : EnumAdapter<PbCallType>(
        PbCallType::class, 
        Syntax.PROTO_3, 
        PbCallType_NONE
    ) {
      override fun fromValue(value: Int): PbCallType? = PbCallType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): PbCallType? = when (value) {
      0 -> PbCallType_NONE
      1 -> PbCallType_VIDEO
      2 -> PbCallType_AUDIO
      else -> null
    }
  }
}
