/*
 * Maps the integer codes 0, 1 and 2 to three action kinds, and reads or writes them as protobuf
 * enum values through ADAPTER.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

@Suppress("DEPRECATION")
enum class GeneralActionType(
  override val value: Int
) : WireEnum {
  GeneralActionTypeNone(0),
  GeneralActionTypeUserProfile(1),
  GeneralActionTypeDeeplink(2);

  companion object {
    /**
     * GeneralActionTypeNone, with code 0, is the identity value given to EnumAdapter.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<GeneralActionType> = object : EnumAdapter<GeneralActionType>(
        GeneralActionType::class, 
        PROTO_3, 
        GeneralActionTypeNone
    ) {
      override fun fromValue(`value`: Int): GeneralActionType? = GeneralActionType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): GeneralActionType? = when (value) {
      0 -> GeneralActionTypeNone
      1 -> GeneralActionTypeUserProfile
      2 -> GeneralActionTypeDeeplink
      else -> null
    }
  }
}
