/*
 * Lists the integer codes that PbCustomIm carries in its type field, each constant holding its
 * protobuf wire number in value. ADAPTER reads and writes these numbers, and it relies on
 * fromValue to turn a decoded number back into a constant. When fromValue returns null, the Wire
 * EnumAdapter raises EnumConstantNotFoundException. PbCustomIm.decode catches that exception and
 * keeps the raw number as an unknown field. For this reason the constant list and the when
 * branches in fromValue must be kept in step.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The wire number is value, not the ordinal, and the two drift apart after the gap. For example,
 * PbCustomImType_FRIEND_MAGIC_BOX has ordinal 39 but value 41.
 */
enum class PbCustomImType(
  override val value: Int
) : WireEnum {
  /**
   * Value 0 is the proto3 default. PbCustomIm never writes it and uses it when the type tag is
   * absent.
   */
  PbCustomImType_NONE(0),
  PbCustomImType_CALL_RECORD(1),
  PbCustomImType_SHARE(2),
  PbCustomImType_SYSTEM(3),
  PbCustomImType_QUESTION_BOX(4),
  PbCustomImType_VOICE_MATCH(5),
  PbCustomImType_STICKER(6),
  PbCustomImType_GIFT(7),
  PbCustomImType_UNCOVER_IDENTITY(8),
  /**
   * 安全模式
   */
  PbCustomImType_CHAT_SAFE_MODE(9),
  PbCustomImType_SHARE_ROOM(10),
  PbCustomImType_SEND_GOODS(11),
  PbCustomImType_SHARE_EVENT(12),
  PbCustomImType_CP(13),
  PbCustomImType_SEND_GIFTS(14),
  PbCustomImType_CP_MATCH(15),
  PbCustomImType_VIP_LEVEL_UPGRADE(16),
  PbCustomImType_SHARE_FAMILY(17),
  PbCustomImType_FAMIL_ASSISTANT(18),
  PbCustomImType_SEND_GOODS_NEW(19),
  PbCustomImType_FAMILY_CHAT_GROUP(20),
  PbCustomImType_SYSTEM_LINK(21),
  PbCustomImType_SHARE_EVENT_TAG(22),
  /**
   * 红包(message)
   */
  PbCustomImType_LUCKY_BAG(23),
  PbCustomImType_ESTABLISH_CONNECTION(24),
  PbCustomImType_MAGIC_BOX(25),
  PbCustomImType_LUCKY_BAG_SYSTEM_MSG(26),
  PbCustomImType_TREASURE_MSG(27),
  PbCustomImType_DEEPLINK_MSG(28),
  PbCustomImType_SHARE_LIVE_ROOM(29),
  PbCustomImType_NEARBY_MATCH_MSG(30),
  PbCustomImType_INTERACTIVE_GIFT_MSG(31),
  PbCustomImType_INTERACTIVE_GIFT_RESULT_MSG(32),
  PbCustomImType_LUCKY_BAG_PACKAGE_FAMILY(33),
  PbCustomImType_INTEREST_CARD_MSG(34),
  PbCustomImType_RECOMMEND_USER_MSG(35),
  PbCustomImType_CLOSE_FRIEND_MSG(36),
  PbCustomImType_ROOM_AGENT(37),
  PbCustomImType_REWARD_PACKAGE_MSG(38),
  /**
   * The numbering skips 39 and 40, so those numbers decode as unknown.
   */
  PbCustomImType_FRIEND_MAGIC_BOX(41),
  PbCustomImType_SEND_RANDOM_GOODS(42),
  PbCustomImType_FAMILY_GROUP_MSG(43),
  /**
   * 礼物墙
   */
  PbCustomImType_GIFT_WALL_RECEIVE(44),
  PbCustomImType_GIFT_WALL_BOX(45),
  PbCustomImType_REWARD_PACKAGE_MSG_V2(46),
  PbCustomImType_SAY_HI(47),
  PbCustomImType_SEND_PASS(48),
  PbCustomImType_REWARD_SEND(49),
  PbCustomImType_REWARD_EXPIRE(50),
  PbCustomImType_REWARD_COLLECTION(51),
  /**
   * Numbers 52 through 56 have no constant.
   */
  PbCustomImType_GENERAL_MSG(57);

  companion object {
    /**
     * NONE is passed in as the identity value, which the adapter uses as the default for this
     * enum.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PbCustomImType> = object : EnumAdapter<PbCustomImType>(
      PbCustomImType::class,
      Syntax.PROTO_3,
      PbCustomImType_NONE
    ) {
      // Delegates to the companion's fromValue, so decoding recognises only the numbers listed
      // there.
      override fun fromValue(value: Int) = PbCustomImType.fromValue(value)
    }

    /**
     * Each branch must match a constant's value. A constant without a branch would encode normally
     * but decode as unknown, for example being kept as an unknown field in PbCustomIm.
     */
    @JvmStatic
    fun fromValue(value: Int): PbCustomImType? = when (value) {
      0 -> PbCustomImType_NONE
      1 -> PbCustomImType_CALL_RECORD
      2 -> PbCustomImType_SHARE
      3 -> PbCustomImType_SYSTEM
      4 -> PbCustomImType_QUESTION_BOX
      5 -> PbCustomImType_VOICE_MATCH
      6 -> PbCustomImType_STICKER
      7 -> PbCustomImType_GIFT
      8 -> PbCustomImType_UNCOVER_IDENTITY
      9 -> PbCustomImType_CHAT_SAFE_MODE
      10 -> PbCustomImType_SHARE_ROOM
      11 -> PbCustomImType_SEND_GOODS
      12 -> PbCustomImType_SHARE_EVENT
      13 -> PbCustomImType_CP
      14 -> PbCustomImType_SEND_GIFTS
      15 -> PbCustomImType_CP_MATCH
      16 -> PbCustomImType_VIP_LEVEL_UPGRADE
      17 -> PbCustomImType_SHARE_FAMILY
      18 -> PbCustomImType_FAMIL_ASSISTANT
      19 -> PbCustomImType_SEND_GOODS_NEW
      20 -> PbCustomImType_FAMILY_CHAT_GROUP
      21 -> PbCustomImType_SYSTEM_LINK
      22 -> PbCustomImType_SHARE_EVENT_TAG
      23 -> PbCustomImType_LUCKY_BAG
      24 -> PbCustomImType_ESTABLISH_CONNECTION
      25 -> PbCustomImType_MAGIC_BOX
      26 -> PbCustomImType_LUCKY_BAG_SYSTEM_MSG
      27 -> PbCustomImType_TREASURE_MSG
      28 -> PbCustomImType_DEEPLINK_MSG
      29 -> PbCustomImType_SHARE_LIVE_ROOM
      30 -> PbCustomImType_NEARBY_MATCH_MSG
      31 -> PbCustomImType_INTERACTIVE_GIFT_MSG
      32 -> PbCustomImType_INTERACTIVE_GIFT_RESULT_MSG
      33 -> PbCustomImType_LUCKY_BAG_PACKAGE_FAMILY
      34 -> PbCustomImType_INTEREST_CARD_MSG
      35 -> PbCustomImType_RECOMMEND_USER_MSG
      36 -> PbCustomImType_CLOSE_FRIEND_MSG
      37 -> PbCustomImType_ROOM_AGENT
      38 -> PbCustomImType_REWARD_PACKAGE_MSG
      // The mapping jumps from 38 to 41, matching the gap in the constants.
      41 -> PbCustomImType_FRIEND_MAGIC_BOX
      42 -> PbCustomImType_SEND_RANDOM_GOODS
      43 -> PbCustomImType_FAMILY_GROUP_MSG
      44 -> PbCustomImType_GIFT_WALL_RECEIVE
      45 -> PbCustomImType_GIFT_WALL_BOX
      46 -> PbCustomImType_REWARD_PACKAGE_MSG_V2
      47 -> PbCustomImType_SAY_HI
      48 -> PbCustomImType_SEND_PASS
      49 -> PbCustomImType_REWARD_SEND
      50 -> PbCustomImType_REWARD_EXPIRE
      51 -> PbCustomImType_REWARD_COLLECTION
      // Any number not listed, such as 52 or a negative value, falls through to null.
      57 -> PbCustomImType_GENERAL_MSG
      else -> null
    }
  }
}
