/*
 * Ties the OSType constants to their protobuf numbers and gives a Wire adapter for proto3 with
 * OS_TYPE_NONE (0) as its default.
 */
package com.evmevik.scommon

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class OSType(
  override val value: Int
) : WireEnum {
  OS_TYPE_NONE(0),

  OS_TYPE_ANDROID(1),

  OS_TYPE_IOS(2),

  OS_TYPE_WEB(100);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OSType> = object : EnumAdapter<OSType>(
      OSType::class,
      Syntax.PROTO_3,
      OS_TYPE_NONE
    ) {
      override fun fromValue(value: Int): OSType? = OSType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): OSType? = when (value) {
      0 -> OS_TYPE_NONE
      1 -> OS_TYPE_ANDROID
      2 -> OS_TYPE_IOS
      100 -> OS_TYPE_WEB
      else -> null
    }
  }
}
