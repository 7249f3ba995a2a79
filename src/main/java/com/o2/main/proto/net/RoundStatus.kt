/*
 * Lists the round lifecycle states with their protobuf wire numbers and maps numbers back to
 * states through fromValue, which the ADAPTER also calls.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RoundStatus(
    override val value: Int,
) : WireEnum {
	ROUND_STATUS_NONE(0),
	ROUND_STATUS_BETTING(1),
	ROUND_STATUS_BET_WAITING(2),
	ROUND_STATUS_OPENING(3),
	ROUND_STATUS_SETTLING(4),
	ROUND_STATUS_ENDED(5),
	;

	companion object {
		/**
		 * ROUND_STATUS_NONE is passed as the identity value, the proto3 default for an unset
		 * field.
		 */
		@JvmField
                val ADAPTER: ProtoAdapter<RoundStatus> = object : EnumAdapter<RoundStatus>(
			RoundStatus::class,
			Syntax.PROTO_3,
			ROUND_STATUS_NONE
		) {
			override fun fromValue(value: Int): RoundStatus? = RoundStatus.fromValue(value)
		}

		/**
		 * Returns null for any number outside 0 to 5.
		 */
		@JvmStatic
		fun fromValue(value: Int): RoundStatus? = when (value) {
			0 -> ROUND_STATUS_NONE
			1 -> ROUND_STATUS_BETTING
			2 -> ROUND_STATUS_BET_WAITING
			3 -> ROUND_STATUS_OPENING
			4 -> ROUND_STATUS_SETTLING
			5 -> ROUND_STATUS_ENDED
			else -> null
		}
	}
}
