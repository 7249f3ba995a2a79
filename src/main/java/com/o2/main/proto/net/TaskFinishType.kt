/*
 * Maps proto3 integer values to Kotlin constants for a Wire enum. The adapter resolves numbers
 * through the companion's fromValue and is given ANY as its default constant.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum of TaskGroup.task_finish_type. Only the proto3 default (ANY, value 0) is used by the code
 * here; any other number decodes as unknown and is kept in the enclosing message's unknownFields.
 */
public enum class TaskFinishType(
  override val `value`: Int,
) : WireEnum {
  ANY(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TaskFinishType> = object : EnumAdapter<TaskFinishType>(
      TaskFinishType::class, 
      Syntax.PROTO_3, 
      TaskFinishType.ANY
    ) {
      override fun fromValue(`value`: Int): TaskFinishType? = TaskFinishType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): TaskFinishType? = when (`value`) {
      0 -> ANY
      else -> null
    }
  }
}
