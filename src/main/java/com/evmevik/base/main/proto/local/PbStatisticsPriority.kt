/*
 * Defines the two priority levels with their wire numbers and the adapter that maps numbers to
 * constants; normal (0) is the proto3 default. fromValue returns null for any other number, and
 * the adapter turns that into the EnumConstantNotFoundException that PbStatisticsData decode
 * catches.
 */
package com.evmevik.base.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbStatisticsPriority(
  override val value: Int
) : WireEnum {
  normal(0),
  high(1);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbStatisticsPriority> = object : EnumAdapter<PbStatisticsPriority>(
      PbStatisticsPriority::class, 
      Syntax.PROTO_3, 
      normal
    ) {
      override fun fromValue(value: Int): PbStatisticsPriority? = PbStatisticsPriority.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): PbStatisticsPriority? = when (value) {
      0 -> normal
      1 -> high
      else -> null
    }
  }
}
