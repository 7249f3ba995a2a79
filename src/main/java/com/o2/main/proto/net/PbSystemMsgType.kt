/*
 * PbSystemMsgType is a proto3 enum whose constants carry wire numbers 0 through 17. Its companion
 * ADAPTER reads and writes them by delegating number lookup to fromValue. That lookup maps each
 * listed number to its constant and returns null for any other number.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbSystemMsgType(
    override val value: Int,
) : WireEnum {
    /**
     * Number 0 is proto3's identity value, and it is handed to the adapter as the default
     * constant.
     */
    PbSystemMsgType_DEFAULT(0),
    
    PbSystemMsgType_MSG_ALERT(1),
    
    PbSystemMsgType_TARGET_VIOLATED(2),
    
    PbSystemMsgType_BE_BLOCKED(3),
    
    PbSystemMsgType_SCREENSHOT(4),
    
    PbSystemMsgType_POST_MOMENT(5),
    
    PbSystemMsgType_FOLLOW(6),
    
    PbSystemMsgType_BE_FOLLOWED(7),
    
    PbSystemMsgType_BE_CAPTURED(8),
    
    PbSystemMsgType_BOX_START_TIP(9),
    
    /**
     * This is an ordinary constant for wire number 10, not a fallback. Numbers the enum does not
     * list get null from fromValue instead of this constant.
     */
    PbSystemMsgType_UNKNOWN(10),
    
    PbSystemMsgType_SEND_GIFT(11),
    
    PbSystemMsgType_UNCOVER_IDENTITY(12),
    
    PbSystemMsgType_GUIDE_UNCOVER_IDENTITY(13),
    
    PbSystemMsgType_CHANGE_MODE_TIPS(14),
    
    PbSystemMsgType_COMPLETE_PROFILE_TIPS(15),
    
    PbSystemMsgType_INTIMACY_UPDATE(16),
    
    PbSystemMsgType_FRIEND_CARD(17),
    ;
    
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbSystemMsgType> = object : EnumAdapter<PbSystemMsgType>(
            PbSystemMsgType::class, 
            Syntax.PROTO_3, 
            PbSystemMsgType_DEFAULT
        ) {
            override fun fromValue(value: Int) = PbSystemMsgType.fromValue(value)
        }
        
        /**
         * A new constant needs a matching branch here, or its number will decode as unknown. For
         * example, 11 maps to SEND_GIFT, while 18 and -1 both give null.
         */
        @JvmStatic
        fun fromValue(value: Int): PbSystemMsgType? = when (value) {
            0 -> PbSystemMsgType_DEFAULT
            1 -> PbSystemMsgType_MSG_ALERT
            2 -> PbSystemMsgType_TARGET_VIOLATED
            3 -> PbSystemMsgType_BE_BLOCKED
            4 -> PbSystemMsgType_SCREENSHOT
            5 -> PbSystemMsgType_POST_MOMENT
            6 -> PbSystemMsgType_FOLLOW
            7 -> PbSystemMsgType_BE_FOLLOWED
            8 -> PbSystemMsgType_BE_CAPTURED
            9 -> PbSystemMsgType_BOX_START_TIP
            10 -> PbSystemMsgType_UNKNOWN
            11 -> PbSystemMsgType_SEND_GIFT
            12 -> PbSystemMsgType_UNCOVER_IDENTITY
            13 -> PbSystemMsgType_GUIDE_UNCOVER_IDENTITY
            14 -> PbSystemMsgType_CHANGE_MODE_TIPS
            15 -> PbSystemMsgType_COMPLETE_PROFILE_TIPS
            16 -> PbSystemMsgType_INTIMACY_UPDATE
            17 -> PbSystemMsgType_FRIEND_CARD
            else -> null
        }
    }
}
