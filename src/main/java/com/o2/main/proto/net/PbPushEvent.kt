/*
 * Maps the integer codes of server push events to named enum constants and back, so that protobuf
 * data handled by the Wire library can carry the event as one varint. Each constant stores its
 * wire number in value, and the companion's fromValue reverses that lookup with an explicit when
 * table. ADAPTER is the ProtoAdapter that message adapters use: to encode, it writes a constant's
 * value; to decode, it reads an Int and passes it to fromValue. Numbers with no constant come back
 * as null, and the adapter turns that into a decode failure rather than a guessed constant.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The constructor's value overrides WireEnum.value, and that number, not the ordinal, is what goes
 * on the wire. Declaration order only sets ordinal and the order of entries and values(), and here
 * that order is not numeric. Reordering constants is harmless to encoded data, but changing a
 * number breaks data exchanged with peers that use the old one.
 */
enum class PbPushEvent(override val value: Int) : WireEnum {
    /**
     * Zero is passed to EnumAdapter below as the identity value, so a proto3 field holding it is
     * left out when encoding, and a missing field reads back as this constant. Any other constant
     * is always written explicitly.
     */
    PbPushEvent_NONE(0),
    PbPushEvent_CALL_OPERATE(1),
    PbPushEvent_FAST_MATCH(2),
    PbPushEvent_JUMP(3),
    PbPushEvent_FOLLOW(4),
    PbPushEvent_MOMENT_ACTION(5),
    PbPushEvent_USER_ACTION(6),
    PbPushEvent_UPLOAD_LOG(7),
    PbPushEvent_SCREENSHOT(8),
    PbPushEvent_BOX_START_TIP(9),
    PbPushEvent_FINANCE(10),
    PbPushEvent_TASK_COMPLETE(11),
    PbPushEvent_DESTROY_GROUP(12),
    PbPushEvent_RECHARGE_SUC(13),
    PbPushEvent_LEVEL_CHNAGE(14),
    PbPushEvent_ROOM_MATCH(15),
    PbPushEvent_INTIMACY_UPDATE(16),
    PbPushEvent_PROPOSE_DIVORCE_REQUEST(17),
    PbPushEvent_INTIMACY_TASK_COMPLETE(18),
    PbPushEvent_VIP_EVENT(19),
    PbPushEvent_VOICE_CALL_MATCH(20),
    PbPushEvent_WEALTH_CHARM_LEVEL_CHNAGE(21),
    PbPushEvent_BADGE_CHNAGE(22),
    PbPushEvent_GROUP_CHAT_ANNOUNCE_CHNAGE(23),
    PbPushEvent_GROUP_MEMBER_CHANGE(24),
    PbPushEvent_ACTIVE_CALL_MATCH(25),
    PbPushEvent_REWARD_BROADCAST(26),
    PbPushEvent_VIDEO_CALL_MATCH(27),
    PbPushEvent_ROOM_CHALLENGE_BROADCAST(28),
    PbPushEvent_ROOM_LEVEL_UPDATE(29),
    PbPushEvent_ROOM_CHALLENGE_BROADCAST_V2(30),
    PbPushEvent_USER_VIP_BROADCAST(31),
    PbPushEvent_MAGIC_GIFT_BROADCAST(32),
    PbPushEvent_USER_REMINDER_DIALOG(33),
    PbPushEvent_FRIEND_MAGIC_BOX(34),
    PbPushEvent_USER_INFO_UPDATE(35),
    PbPushEvent_APP_THEME_UPDATE(36),
    /**
     * After the run 0..36, numbers jump to blocks of six digits, usually step by one within a
     * block, and skip some values: 300002, 400001, 400026 and 500003 have no constant. A skipped
     * number gets no fallback constant, because fromValue returns null for it.
     */
    PbPushEvent_MICS_UPDATE(200001),
    PbPushEvent_GIFT_SEND(300001),
    PbPushEvent_BIG_GIFT_SEND(300003),
    PbPushEvent_LUCKY_GIFT_SEND(300004),
    PbPushEvent_GIFT_SEND_END(300005),
    PbPushEvent_GIFT_FULL_SERVICE_BROADCAST(300006),
    PbPushEvent_GIFT_SEND_GOODS(300007),
    PbPushEvent_GIFT_AWARD(300008),
    PbPushEvent_GIFT_AWARD_BROADCAST(300009),
    PbPushEvent_GAME_GIFT(300010),
    PbPushEvent_GAME_GIFT_MSG(300011),
    PbPushEvent_SPINACH_GIFT_MSG(300012),
    PbPushEvent_RANDOM_GIFT_GOODS_SEND(300013),
    PbPushEvent_ROOM_GAME_TREASURE_BROADCAST(300014),
    PbPushEvent_GIFT_AWARD_AGG(300015),
    PbPushEvent_USER_ADD_ROOM_ADMIN(400002),
    PbPushEvent_USER_REMOVE_ROOM_ADMIN(400003),
    PbPushEvent_USER_KICK_MIC(400004),
    PbPushEvent_USER_KICK_ROOM(400005),
    PbPushEvent_USER_INVITE_MIC(400006),
    PbPushEvent_USER_CLOSE_MIC(400007),
    PbPushEvent_USER_APPLY_MIC(400008),
    PbPushEvent_USER_APPROVE_APPLY_MIC(400009),
    PbPushEvent_USER_ENTER_ROOM(400010),
    PbPushEvent_USER_TAKE_MIC(400011),
    PbPushEvent_USER_PREMIUM_UPDATE(400012),
    PbPushEvent_USER_INVITE_PERFORM(400013),
    PbPushEvent_USER_APPLY_PERFORM(400014),
    PbPushEvent_USER_INVITE_HOST(400015),
    PbPushEvent_USER_INVITE_JUEST(400016),
    PbPushEvent_USER_TALENT_PLAYER_APPLY(400017),
    PbPushEvent_USER_TALENT_BE_PERFORMER(400018),
    PbPushEvent_USER_TALENT_KICK_OUT_CONTESTANT(400019),
    PbPushEvent_USER_LIVE_WARN(400020),
    PbPushEvent_USER_LEVEL_UPGRADE_BROADCAST(400021),
    PbPushEvent_USER_HONOR_LEVEL_UPGRADE(400022),
    PbPushEvent_USER_PRE_PAY_ACTION(400023),
    PbPushEvent_VOCIE_CARD_AUDIT_NOTICE(400024),
    PbPushEvent_MEDIA_DOT(400025),
    PbPushEvent_GOODS_WEAR_NOTICE(400027),
    PbPushEvent_TURNTABLE_BET_NOTICE(400028),
    PbPushEvent_AUDIT_STATUS_NOTICE(400029),
    PbPushEvent_ROOM_BAN(500001),
    PbPushEvent_ROOM_INFO_UPDATE(500002),
    PbPushEvent_ROOM_USERS_UPDATE(500004),
    PbPushEvent_ROOM_START(500005),
    PbPushEvent_ROOM_USERINFO_UPDATE(500006),
    PbPushEvent_ROOM_NOTIFICATION_BAR(500007),
    PbPushEvent_ROOM_RANKCOINS_UPDATE(500008),
    PbPushEvent_ROOM_RED_POINT_UPDATE(500009),
    PbPushEvent_ROOM_CHARM_CHANGE(500010),
    PbPushEvent_ROOM_CP(500011),
    PbPushEvent_ROOM_CLEAN_CHAT(500012),
    PbPushEvent_ROOM_TALENT_NOTICE(500013),
    PbPushEvent_ROOM_PASTER_NOTICE(500014),
    PbPushEvent_ROOM_LIVE_DATA_NOTICE(500015),
    PbPushEvent_ROOM_LIVE_TASK_NOTICE(500016),
    PbPushEvent_ROOM_LIVE_LIKE_NOTICE(500017),
    PbPushEvent_ROOM_MEDALS_NOTICE(500018),
    PbPushEvent_ROOM_USER_WISH_NOTICE(500019),
    PbPushEvent_ROOM_CHALLENGE_NOTICE(500020),
    PbPushEvent_ROOM_PROFILE_FRAME_NOTICE(500021),
    PbPushEvent_ROOM_AGENT_EXPIRE_NOTICE(500022),
    PbPushEvent_ROOM_INFO_MEDALS_NOTICE(500023),
    PbPushEvent_ROOM_INTIMACY_BOND_NOTICE(500024),
    PbPushEvent_ROOM_INTIMACY_BOND_PERSONAL_NOTICE(500025),
    PbPushEvent_ROOM_GAME_TREASURE_PREGRESS_NOTICE(500026),
    PbPushEvent_ROOM_GAME_TREASURE_DONE_NOTICE(500027),
    PbPushEvent_ROOM_TOOLS_NOTICE(500028),
    PbPushEvent_ROOM_SUMMON_NOTICE(500029),
    /**
     * The 100000 block is declared after the 500000 block, and the 600000 block follows it. Code
     * that sorts by ordinal or walks entries gets declaration order here, not numeric order. To
     * compare events by their codes, use value.
     */
    PbPushEvent_UNSUPPORT_MSG(100000),
    PbPushEvent_APP_MSG(100001),
    PbPushEvent_ROOM_STICKER_MSG(100002),
    PbPushEvent_ROOM_NOTICE_MSG(100003),
    PbPushEvent_ROOM_MIC_STICKER_MSG(100004),
    PbPushEvent_ROOM_LEVEL_UPGRADE_MSG(100005),
    PbPushEvent_ROOM_GAME_LUCKY_WHEEL_MSG(100006),
    PbPushEvent_ROOM_LOCAL_STICKER_MSG(100007),
    PbPushEvent_ROOM_EVENT_MSG(100008),
    PbPushEvent_CHARM_CALCULATOR(100009),
    PbPushEvent_LUCKY_BAG(100010),
    PbPushEvent_ROOM_IMAGE_MSG(100011),
    PbPushEvent_ROOM_VERC_MSG(100012),
    PbPushEvent_ROOM_CLOSE_FRIEND_SUC(100013),
    /**
     * This constant's capitalisation differs from its neighbours. Kotlin and Java code, and
     * valueOf lookups, must use it exactly as spelled. Renaming it leaves the wire number 100014
     * unchanged but breaks every reference by name.
     */
    PBPUSHEvent_ROOM_PREMIUM_LEVEL_UPGRADE_MSG(100014),
    PbPushEvent_ROOM_PIN_MESSAGE_MSG(100015),
    PbPushEvent_ROOM_PIN_MESSAGE_SETTING(100016),
    PbPushEvent_ROOM_TURNTABLE_GAME_MSG(100017),
    /**
     * Numbers 100018 through 100021 are not declared, so fromValue returns null for them.
     */
    PbPushEvent_ROOM_RESOURCE_BAG_DISTRIBUTE(100022),
    PbPushEvent_ROOM_GENERAL_MSG(100023),
    PbPushEvent_ROOM_MIC_STICKER_V2_MSG(100024),
    PbPushEvent_GAME_RESULT_MSG(600001),
    PbPushEvent_GAME_ADD_AI(600002),
    PbPushEvent_GAME_KICK_PLAYER(600003),
    PbPushEvent_GAME_LUCKY_WHEEL(600004),
    PbPushEvent_GAME_TRUTH_DARE(600006),
    PbPushEvent_GAME_PK_INFO(600007),
    PbPushEvent_CROSS_ROOM_PK_INFO(600008),
    PbPushEvent_FOUR_NATIONS_UPDATE(600009),
    /**
     * This constant is declared between 600009 and 600010 but carries 600005, so its ordinal sits
     * after FOUR_NATIONS_UPDATE even though its code comes before GAME_TRUTH_DARE. The lookup
     * table below lists it in numeric order, and both tables have to stay in step when constants
     * are added.
     */
    PbPushEvent_ROOM_VIDEO_UPDATE(600005),
    PbPushEvent_GAME_DRAW_GUESS_INFO(600010),
    PbPushEvent_GAME_DRAW_GUESS_PLAYERS(600011),
    PbPushEvent_GAME_DRAW_GUESS_ANSWER(600012),
    PbPushEvent_GAME_DRAW_GUESS_DRAW(600013),
    PbPushEvent_GAME_DRAW_GUESS_DRAW_END(600014),
    PbPushEvent_ACTIVITY_PROGRESS(600015),
    PbPushEvent_GAME_UNDERCOVER_PLAYERS(600016),
    PbPushEvent_GAME_UNDERCOVER_INFO(600017),
    PbPushEvent_CUSTOM_TURNTABLE_UPDATE(600018),
    PbPushEvent_LIVE_CONNECT_MIC(600019),
    PbPushEvent_LIVE_CONNECT_MIC_GIFT(600020),
    PbPushEvent_GAME_LIVE_PK_NOTICE(600021),
    PbPushEvent_CROSS_ROOM_PK_CONFIG(600022),
    PbPushEvent_GAME_COLOR_FIGHT(600023),
    PbPushEvent_GAME_GROUP_PK_INFO(600024),
    PbPushEvent_ENTRANCE_FEE_UPDATE(600025),
    PbPushEvent_CLOSE_FRIEND_APPLY(600026),
    PbPushEvent_CLOSE_FRIEND_CHANGE(600027),
    /**
     * Codes 600028, 600029 and 600030 are skipped, so decoding any of them yields null from
     * fromValue.
     */
    PbPushEvent_FAMILY_PROFILE_CHANGE(600031),
    PbPushEvent_BS_GAME_INFO(600032),
    PbPushEvent_ROOM_DANMAKU_BROADCAST(600033),
    PbPushEvent_ROOM_DANMAKU_DELETE(600034),
    PbPushEvent_PROFIT_SAVING_NOTICE(600035),
    PbPushEvent_TURNTABLE_GAME_UPDATE(700001),
    PbPushEvent_ROOM_TASK_UN_RECEIVE(700002),
    PbPushEvent_GAME_STATUS(700101),
    PbPushEvent_GAME_PLAYERS(700102),
    PbPushEvent_GAME_PROP(700103),
    PbPushEvent_GAME_BET(700104),
    PbPushEvent_GAME_COMMON_BET(700105),
    PbPushEvent_SOCIAL_GAME_SETTLE(700106),
    PbPushEvent_COMMON_FULL_BROADCAST(701000),
    /**
     * This is by far the largest code and still fits in Int. As an unsigned varint it takes 4
     * bytes, since 107000000 is below 2^28 (268435456) but above 2^21. For comparison, 900001
     * needs 3 bytes and codes 0..36 need 1.
     */
    PbPushEvent_GAME_GENERAL_MSG(107000000),
    PbPushEvent_ROOM_FANS_LEVEL_UPGRADE(900001)
    /**
     * The semicolon ends the constant list. Kotlin needs it because the enum body goes on to
     * declare the companion object.
     */
    ;

    /**
     * Everything in the companion acts as static members of PbPushEvent, so callers reach the
     * adapter and the lookup without an instance.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbPushEvent> = object : EnumAdapter<PbPushEvent>(
            PbPushEvent::class,
            Syntax.PROTO_3,
            PbPushEvent_NONE
        ) {
            // EnumAdapter decodes by reading a varint Int and calling this method. Delegating to
            // the companion fromValue keeps one lookup table for both the adapter and direct
            // callers. When it returns null, EnumAdapter raises
            // ProtoAdapter.EnumConstantNotFoundException instead of producing a constant. For
            // example, an incoming 400026 reaches here, gets null, and the decode of that value
            // fails.
            override fun fromValue(value: Int): PbPushEvent? = PbPushEvent.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): PbPushEvent? = when (value) {
            // Each branch pairs a wire number with the constant declared with that number. A new
            // constant needs a matching branch here; without one, values() still lists it, but
            // decoding its number returns null.
            0 -> PbPushEvent_NONE
            1 -> PbPushEvent_CALL_OPERATE
            2 -> PbPushEvent_FAST_MATCH
            3 -> PbPushEvent_JUMP
            4 -> PbPushEvent_FOLLOW
            5 -> PbPushEvent_MOMENT_ACTION
            6 -> PbPushEvent_USER_ACTION
            7 -> PbPushEvent_UPLOAD_LOG
            8 -> PbPushEvent_SCREENSHOT
            9 -> PbPushEvent_BOX_START_TIP
            10 -> PbPushEvent_FINANCE
            11 -> PbPushEvent_TASK_COMPLETE
            12 -> PbPushEvent_DESTROY_GROUP
            13 -> PbPushEvent_RECHARGE_SUC
            14 -> PbPushEvent_LEVEL_CHNAGE
            15 -> PbPushEvent_ROOM_MATCH
            16 -> PbPushEvent_INTIMACY_UPDATE
            17 -> PbPushEvent_PROPOSE_DIVORCE_REQUEST
            18 -> PbPushEvent_INTIMACY_TASK_COMPLETE
            19 -> PbPushEvent_VIP_EVENT
            20 -> PbPushEvent_VOICE_CALL_MATCH
            21 -> PbPushEvent_WEALTH_CHARM_LEVEL_CHNAGE
            22 -> PbPushEvent_BADGE_CHNAGE
            23 -> PbPushEvent_GROUP_CHAT_ANNOUNCE_CHNAGE
            24 -> PbPushEvent_GROUP_MEMBER_CHANGE
            25 -> PbPushEvent_ACTIVE_CALL_MATCH
            26 -> PbPushEvent_REWARD_BROADCAST
            27 -> PbPushEvent_VIDEO_CALL_MATCH
            28 -> PbPushEvent_ROOM_CHALLENGE_BROADCAST
            29 -> PbPushEvent_ROOM_LEVEL_UPDATE
            30 -> PbPushEvent_ROOM_CHALLENGE_BROADCAST_V2
            31 -> PbPushEvent_USER_VIP_BROADCAST
            32 -> PbPushEvent_MAGIC_GIFT_BROADCAST
            33 -> PbPushEvent_USER_REMINDER_DIALOG
            34 -> PbPushEvent_FRIEND_MAGIC_BOX
            35 -> PbPushEvent_USER_INFO_UPDATE
            36 -> PbPushEvent_APP_THEME_UPDATE
            // The lookup leaves the 0..36 run here, in the same numeric blocks as the
            // declarations. Branch order changes only readability, not results, because no number
            // appears in two branches.
            200001 -> PbPushEvent_MICS_UPDATE
            300001 -> PbPushEvent_GIFT_SEND
            300003 -> PbPushEvent_BIG_GIFT_SEND
            300004 -> PbPushEvent_LUCKY_GIFT_SEND
            300005 -> PbPushEvent_GIFT_SEND_END
            300006 -> PbPushEvent_GIFT_FULL_SERVICE_BROADCAST
            300007 -> PbPushEvent_GIFT_SEND_GOODS
            300008 -> PbPushEvent_GIFT_AWARD
            300009 -> PbPushEvent_GIFT_AWARD_BROADCAST
            300010 -> PbPushEvent_GAME_GIFT
            300011 -> PbPushEvent_GAME_GIFT_MSG
            300012 -> PbPushEvent_SPINACH_GIFT_MSG
            300013 -> PbPushEvent_RANDOM_GIFT_GOODS_SEND
            300014 -> PbPushEvent_ROOM_GAME_TREASURE_BROADCAST
            300015 -> PbPushEvent_GIFT_AWARD_AGG
            400002 -> PbPushEvent_USER_ADD_ROOM_ADMIN
            400003 -> PbPushEvent_USER_REMOVE_ROOM_ADMIN
            400004 -> PbPushEvent_USER_KICK_MIC
            400005 -> PbPushEvent_USER_KICK_ROOM
            400006 -> PbPushEvent_USER_INVITE_MIC
            400007 -> PbPushEvent_USER_CLOSE_MIC
            400008 -> PbPushEvent_USER_APPLY_MIC
            400009 -> PbPushEvent_USER_APPROVE_APPLY_MIC
            400010 -> PbPushEvent_USER_ENTER_ROOM
            400011 -> PbPushEvent_USER_TAKE_MIC
            400012 -> PbPushEvent_USER_PREMIUM_UPDATE
            400013 -> PbPushEvent_USER_INVITE_PERFORM
            400014 -> PbPushEvent_USER_APPLY_PERFORM
            400015 -> PbPushEvent_USER_INVITE_HOST
            400016 -> PbPushEvent_USER_INVITE_JUEST
            400017 -> PbPushEvent_USER_TALENT_PLAYER_APPLY
            400018 -> PbPushEvent_USER_TALENT_BE_PERFORMER
            400019 -> PbPushEvent_USER_TALENT_KICK_OUT_CONTESTANT
            400020 -> PbPushEvent_USER_LIVE_WARN
            400021 -> PbPushEvent_USER_LEVEL_UPGRADE_BROADCAST
            400022 -> PbPushEvent_USER_HONOR_LEVEL_UPGRADE
            400023 -> PbPushEvent_USER_PRE_PAY_ACTION
            400024 -> PbPushEvent_VOCIE_CARD_AUDIT_NOTICE
            400025 -> PbPushEvent_MEDIA_DOT
            400027 -> PbPushEvent_GOODS_WEAR_NOTICE
            400028 -> PbPushEvent_TURNTABLE_BET_NOTICE
            400029 -> PbPushEvent_AUDIT_STATUS_NOTICE
            500001 -> PbPushEvent_ROOM_BAN
            500002 -> PbPushEvent_ROOM_INFO_UPDATE
            500004 -> PbPushEvent_ROOM_USERS_UPDATE
            500005 -> PbPushEvent_ROOM_START
            500006 -> PbPushEvent_ROOM_USERINFO_UPDATE
            500007 -> PbPushEvent_ROOM_NOTIFICATION_BAR
            500008 -> PbPushEvent_ROOM_RANKCOINS_UPDATE
            500009 -> PbPushEvent_ROOM_RED_POINT_UPDATE
            500010 -> PbPushEvent_ROOM_CHARM_CHANGE
            500011 -> PbPushEvent_ROOM_CP
            500012 -> PbPushEvent_ROOM_CLEAN_CHAT
            500013 -> PbPushEvent_ROOM_TALENT_NOTICE
            500014 -> PbPushEvent_ROOM_PASTER_NOTICE
            500015 -> PbPushEvent_ROOM_LIVE_DATA_NOTICE
            500016 -> PbPushEvent_ROOM_LIVE_TASK_NOTICE
            500017 -> PbPushEvent_ROOM_LIVE_LIKE_NOTICE
            500018 -> PbPushEvent_ROOM_MEDALS_NOTICE
            500019 -> PbPushEvent_ROOM_USER_WISH_NOTICE
            500020 -> PbPushEvent_ROOM_CHALLENGE_NOTICE
            500021 -> PbPushEvent_ROOM_PROFILE_FRAME_NOTICE
            500022 -> PbPushEvent_ROOM_AGENT_EXPIRE_NOTICE
            500023 -> PbPushEvent_ROOM_INFO_MEDALS_NOTICE
            500024 -> PbPushEvent_ROOM_INTIMACY_BOND_NOTICE
            500025 -> PbPushEvent_ROOM_INTIMACY_BOND_PERSONAL_NOTICE
            500026 -> PbPushEvent_ROOM_GAME_TREASURE_PREGRESS_NOTICE
            500027 -> PbPushEvent_ROOM_GAME_TREASURE_DONE_NOTICE
            500028 -> PbPushEvent_ROOM_TOOLS_NOTICE
            500029 -> PbPushEvent_ROOM_SUMMON_NOTICE
            // These 100000-range branches follow the 500000 block, mirroring the declaration order
            // above, so the lookup is not sorted by number either. A reader checking whether a
            // code is mapped must search the whole table.
            100000 -> PbPushEvent_UNSUPPORT_MSG
            100001 -> PbPushEvent_APP_MSG
            100002 -> PbPushEvent_ROOM_STICKER_MSG
            100003 -> PbPushEvent_ROOM_NOTICE_MSG
            100004 -> PbPushEvent_ROOM_MIC_STICKER_MSG
            100005 -> PbPushEvent_ROOM_LEVEL_UPGRADE_MSG
            100006 -> PbPushEvent_ROOM_GAME_LUCKY_WHEEL_MSG
            100007 -> PbPushEvent_ROOM_LOCAL_STICKER_MSG
            100008 -> PbPushEvent_ROOM_EVENT_MSG
            100009 -> PbPushEvent_CHARM_CALCULATOR
            100010 -> PbPushEvent_LUCKY_BAG
            100011 -> PbPushEvent_ROOM_IMAGE_MSG
            100012 -> PbPushEvent_ROOM_VERC_MSG
            100013 -> PbPushEvent_ROOM_CLOSE_FRIEND_SUC
            100014 -> PBPUSHEvent_ROOM_PREMIUM_LEVEL_UPGRADE_MSG
            100015 -> PbPushEvent_ROOM_PIN_MESSAGE_MSG
            100016 -> PbPushEvent_ROOM_PIN_MESSAGE_SETTING
            100017 -> PbPushEvent_ROOM_TURNTABLE_GAME_MSG
            100022 -> PbPushEvent_ROOM_RESOURCE_BAG_DISTRIBUTE
            100023 -> PbPushEvent_ROOM_GENERAL_MSG
            100024 -> PbPushEvent_ROOM_MIC_STICKER_V2_MSG
            600001 -> PbPushEvent_GAME_RESULT_MSG
            600002 -> PbPushEvent_GAME_ADD_AI
            600003 -> PbPushEvent_GAME_KICK_PLAYER
            600004 -> PbPushEvent_GAME_LUCKY_WHEEL
            // Here 600005 sits in numeric order, unlike its declaration, so when adding 6000xx
            // codes, compare against both lists. For example, fromValue(600005) returns
            // PbPushEvent_ROOM_VIDEO_UPDATE, whose value is again 600005.
            600005 -> PbPushEvent_ROOM_VIDEO_UPDATE
            600006 -> PbPushEvent_GAME_TRUTH_DARE
            600007 -> PbPushEvent_GAME_PK_INFO
            600008 -> PbPushEvent_CROSS_ROOM_PK_INFO
            600009 -> PbPushEvent_FOUR_NATIONS_UPDATE
            600010 -> PbPushEvent_GAME_DRAW_GUESS_INFO
            600011 -> PbPushEvent_GAME_DRAW_GUESS_PLAYERS
            600012 -> PbPushEvent_GAME_DRAW_GUESS_ANSWER
            600013 -> PbPushEvent_GAME_DRAW_GUESS_DRAW
            600014 -> PbPushEvent_GAME_DRAW_GUESS_DRAW_END
            600015 -> PbPushEvent_ACTIVITY_PROGRESS
            600016 -> PbPushEvent_GAME_UNDERCOVER_PLAYERS
            600017 -> PbPushEvent_GAME_UNDERCOVER_INFO
            600018 -> PbPushEvent_CUSTOM_TURNTABLE_UPDATE
            600019 -> PbPushEvent_LIVE_CONNECT_MIC
            600020 -> PbPushEvent_LIVE_CONNECT_MIC_GIFT
            600021 -> PbPushEvent_GAME_LIVE_PK_NOTICE
            600022 -> PbPushEvent_CROSS_ROOM_PK_CONFIG
            600023 -> PbPushEvent_GAME_COLOR_FIGHT
            600024 -> PbPushEvent_GAME_GROUP_PK_INFO
            600025 -> PbPushEvent_ENTRANCE_FEE_UPDATE
            600026 -> PbPushEvent_CLOSE_FRIEND_APPLY
            600027 -> PbPushEvent_CLOSE_FRIEND_CHANGE
            600031 -> PbPushEvent_FAMILY_PROFILE_CHANGE
            600032 -> PbPushEvent_BS_GAME_INFO
            600033 -> PbPushEvent_ROOM_DANMAKU_BROADCAST
            600034 -> PbPushEvent_ROOM_DANMAKU_DELETE
            600035 -> PbPushEvent_PROFIT_SAVING_NOTICE
            700001 -> PbPushEvent_TURNTABLE_GAME_UPDATE
            700002 -> PbPushEvent_ROOM_TASK_UN_RECEIVE
            700101 -> PbPushEvent_GAME_STATUS
            700102 -> PbPushEvent_GAME_PLAYERS
            700103 -> PbPushEvent_GAME_PROP
            700104 -> PbPushEvent_GAME_BET
            700105 -> PbPushEvent_GAME_COMMON_BET
            700106 -> PbPushEvent_SOCIAL_GAME_SETTLE
            // 701000 lies past the 7001xx run, so codes 700107 through 700999 all fall to null.
            701000 -> PbPushEvent_COMMON_FULL_BROADCAST
            // The largest code is matched before 900001. That order is harmless because the
            // branches compare by equality, not by range.
            107000000 -> PbPushEvent_GAME_GENERAL_MSG
            // This is the last mapped number. Anything outside the branches, such as 300002,
            // 100018 or -1, takes the else path, and through ADAPTER that null becomes a decode
            // exception.
            900001 -> PbPushEvent_ROOM_FANS_LEVEL_UPGRADE
            else -> null
        }
    }
}
