/*
 * Proto3 enum telling whether a message on the connection answers a request or is a notify, with a
 * Wire adapter that converts it to and from its integer value. Both the adapter and the static
 * lookup go through fromValue, which returns null for any number other than 0, 1 or 2.
 */
package com.evmevik.scommon

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Kind of a message arriving on the persistent connection: a response to a request, or a notify
 * pushed by the server.
 */
enum class RspNotifyType(
    override val value: Int
) : WireEnum {
    MSG_TYPE_NONE(0),
    MSG_TYPE_RESPONSE(1),
    MSG_TYPE_NOTIFY(2);

    companion object {
        /**
         * MSG_TYPE_NONE is passed as the identity value, used when the field is absent.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<RspNotifyType> = object : EnumAdapter<RspNotifyType>(
            RspNotifyType::class,
            Syntax.PROTO_3,
            MSG_TYPE_NONE
        ) {
            override fun fromValue(value: Int): RspNotifyType? = RspNotifyType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): RspNotifyType? = when (value) {
            0 -> MSG_TYPE_NONE
            1 -> MSG_TYPE_RESPONSE
            2 -> MSG_TYPE_NOTIFY
            else -> null
        }
    }
}
