/*
 * Maps the wire numbers 0 to 39 of the local message type to enum constants and back, so a
 * receiver can choose a handler from an int. Each constant carries its number in value, which
 * ADAPTER writes, and fromValue is the reverse table that ADAPTER uses when reading. The constant
 * list and the when in fromValue must be kept in step: a constant added to one but not the other
 * either cannot be read back or maps to the wrong constant.
 */
package com.o2.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Selects the handler for a PbLocalMsgBase envelope on the pb_local_msg channel; NONE (0) is the
 * proto3 default and means no type. No numbers for the other types are visible in this code base;
 * they are numbered 1.. in the order the handlers are grouped by feature and must match the peer on
 * the other side of the channel.
 */
public enum class PbLocalMsgType(
  override val `value`: Int,
) : WireEnum {
  /**
   * 0 is also the identity value handed to ADAPTER below, the value that proto3 fields leave out
   * when encoding.
   */
  PbLocalMsgType_NONE(0),
  PbLocalMsgType_CALL_STATE(1),
  PbLocalMsgType_CALL_SOUND(2),
  PbLocalMsgType_MEDIA_SERVICE(3),
  PbLocalMsgType_MEDIA(4),
  PbLocalMsgType_VOICE_CALL_MATCH(5),
  PbLocalMsgType_RTM(6),
  PbLocalMsgType_BEAUTY(7),
  PbLocalMsgType_FAST_GAME(8),
  PbLocalMsgType_NEW_GAME(9),
  PbLocalMsgType_PAY(10),
  PbLocalMsgType_PAY_RESULT(11),
  PbLocalMsgType_ALARM_PUSH(12),
  PbLocalMsgType_PULL_PUSH(13),
  PbLocalMsgType_SIGNALING_PUSH(14),
  PbLocalMsgType_ROOM_NOTIFICATION_BAR(15),
  PbLocalMsgType_PBPush(16),
  PbLocalMsgType_LOGZIP(17),
  PbLocalMsgType_BUGLY_LOG(18),
  PbLocalMsgType_PROPERTY_REPORT(19),
  PbLocalMsgType_MEMORY_INFO(20),
  PbLocalMsgType_FACEBOOK_APPEVENT(21),
  PbLocalMsgType_FACEBOOK_VALUE(22),
  PbLocalMsgType_FIREBASE_APPEVENT(23),
  PbLocalMsgType_FIREBASE_VALUE(24),
  PbLocalMsgType_KOCHAVA_APPEVENT(25),
  PbLocalMsgType_AUDIT(26),
  PbLocalMsgType_SOLROVIK(27),
  PbLocalMsgType_SOLROVIK_RESULT(28),
  PbLocalMsgType_LOADING(29),
  PbLocalMsgType_TOAST(30),
  PbLocalMsgType_HOME_EVENT(31),
  PbLocalMsgType_ENABLE_SCREENSHOT(32),
  PbLocalMsgType_SOFT_KEYBOARD(33),
  PbLocalMsgType_DUA_APP(34),
  PbLocalMsgType_TEST_CHANNEL(35),
  PbLocalMsgType_LOGIN(36),
  PbLocalMsgType_VIDEO_INFO(37),
  PbLocalMsgType_GIF_COMPRESS(38),
  PbLocalMsgType_LOG_OUT(39),
  /**
   * Numbers must stay unique and unchanged once in use, because only the number crosses the wire
   * and the reader maps it back with its own table.
   */
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalMsgType> = object : EnumAdapter<PbLocalMsgType>(
      PbLocalMsgType::class, 
      Syntax.PROTO_3, 
      PbLocalMsgType.PbLocalMsgType_NONE
    ) {
      // Delegates to the static table, so there is one number-to-constant mapping.
      override fun fromValue(`value`: Int): PbLocalMsgType? = PbLocalMsgType.fromValue(`value`)
    }

    /**
     * Returns null for any number without a constant, such as 40 or -1, so callers must handle
     * null and not assume NONE.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): PbLocalMsgType? = when (`value`) {
      0 -> PbLocalMsgType_NONE
      1 -> PbLocalMsgType_CALL_STATE
      2 -> PbLocalMsgType_CALL_SOUND
      3 -> PbLocalMsgType_MEDIA_SERVICE
      4 -> PbLocalMsgType_MEDIA
      5 -> PbLocalMsgType_VOICE_CALL_MATCH
      6 -> PbLocalMsgType_RTM
      7 -> PbLocalMsgType_BEAUTY
      8 -> PbLocalMsgType_FAST_GAME
      9 -> PbLocalMsgType_NEW_GAME
      10 -> PbLocalMsgType_PAY
      11 -> PbLocalMsgType_PAY_RESULT
      12 -> PbLocalMsgType_ALARM_PUSH
      13 -> PbLocalMsgType_PULL_PUSH
      14 -> PbLocalMsgType_SIGNALING_PUSH
      15 -> PbLocalMsgType_ROOM_NOTIFICATION_BAR
      16 -> PbLocalMsgType_PBPush
      17 -> PbLocalMsgType_LOGZIP
      18 -> PbLocalMsgType_BUGLY_LOG
      19 -> PbLocalMsgType_PROPERTY_REPORT
      20 -> PbLocalMsgType_MEMORY_INFO
      21 -> PbLocalMsgType_FACEBOOK_APPEVENT
      22 -> PbLocalMsgType_FACEBOOK_VALUE
      23 -> PbLocalMsgType_FIREBASE_APPEVENT
      24 -> PbLocalMsgType_FIREBASE_VALUE
      25 -> PbLocalMsgType_KOCHAVA_APPEVENT
      26 -> PbLocalMsgType_AUDIT
      27 -> PbLocalMsgType_SOLROVIK
      28 -> PbLocalMsgType_SOLROVIK_RESULT
      29 -> PbLocalMsgType_LOADING
      30 -> PbLocalMsgType_TOAST
      31 -> PbLocalMsgType_HOME_EVENT
      32 -> PbLocalMsgType_ENABLE_SCREENSHOT
      33 -> PbLocalMsgType_SOFT_KEYBOARD
      34 -> PbLocalMsgType_DUA_APP
      35 -> PbLocalMsgType_TEST_CHANNEL
      36 -> PbLocalMsgType_LOGIN
      37 -> PbLocalMsgType_VIDEO_INFO
      38 -> PbLocalMsgType_GIF_COMPRESS
      39 -> PbLocalMsgType_LOG_OUT
      else -> null
    }
  }
}
