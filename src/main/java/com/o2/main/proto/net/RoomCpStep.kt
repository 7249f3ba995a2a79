/*
 * Maps the wire integers 0 to 2 for a room cp step to enum constants, with RoomCpStepNone (0) as
 * the proto3 default. fromValue returns null for any other number, and the ADAPTER delegates to
 * it.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RoomCpStep(
  override val value: Int
) : WireEnum {
  RoomCpStepNone(0),

  RoomCpStepSelect(1),

  RoomCpStepAnnounce(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomCpStep> = object : EnumAdapter<RoomCpStep>(
      RoomCpStep::class, 
      Syntax.PROTO_3, 
      RoomCpStepNone
    ) {
      override fun fromValue(value: Int): RoomCpStep? = RoomCpStep.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): RoomCpStep? = when (value) {
      0 -> RoomCpStepNone
      1 -> RoomCpStepSelect
      2 -> RoomCpStepAnnounce
      else -> null
    }
  }
}
