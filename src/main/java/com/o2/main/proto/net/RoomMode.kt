/*
 * Maps the wire integers 0 through 18 to room-mode constants and back. Each constant stores its
 * number as value, and fromValue reverses that. ADAPTER decodes through fromValue, with
 * ROOM_MODE_NONE as the proto3 default for 0.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RoomMode(
  override val value: Int
) : WireEnum {
  ROOM_MODE_NONE(0),

  ROOM_MODE_CHAT(1),

  ROOM_MODE_CHAT_NEWBIE(2),

  ROOM_MODE_TRUTH_DARE(3),

  ROOM_MODE_CP(4),

  ROOM_MODE_LUDO(5),

  ROOM_MODE_DOMINO(6),

  ROOM_MODE_LUDO_TMP(7),

  ROOM_MODE_DOMINO_TMP(8),

  ROOM_MODE_DRAW_GUESS(9),

  ROOM_MODE_UNDERCOVER(10),

  ROOM_MODE_SNAKE_GAME(11),

  ROOM_MODE_SNAKE_GAME_TMP(12),

  ROOM_MODE_TALENT(13),

  ROOM_MODE_FILM(14),

  ROOM_MODE_MATCHMAKER(15),

  ROOM_MODE_JELLY_BOOM(16),

  ROOM_MODE_JELLY_BOOM_TMP(17),

  ROOM_MODE_SOCIAL_GAME_DOG(18),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomMode> = object : EnumAdapter<RoomMode>(
      RoomMode::class, 
      Syntax.PROTO_3, 
      ROOM_MODE_NONE
    ) {
      override fun fromValue(`value`: Int): RoomMode? = RoomMode.fromValue(value)
    }

    /**
     * The branches must mirror the constructor numbers one to one. For example, 9 gives
     * ROOM_MODE_DRAW_GUESS, while 19 or any negative number gives null, which reaches the adapter
     * as an unrecognized value.
     */
    @JvmStatic
    fun fromValue(`value`: Int): RoomMode? = when (value) {
      0 -> ROOM_MODE_NONE
      1 -> ROOM_MODE_CHAT
      2 -> ROOM_MODE_CHAT_NEWBIE
      3 -> ROOM_MODE_TRUTH_DARE
      4 -> ROOM_MODE_CP
      5 -> ROOM_MODE_LUDO
      6 -> ROOM_MODE_DOMINO
      7 -> ROOM_MODE_LUDO_TMP
      8 -> ROOM_MODE_DOMINO_TMP
      9 -> ROOM_MODE_DRAW_GUESS
      10 -> ROOM_MODE_UNDERCOVER
      11 -> ROOM_MODE_SNAKE_GAME
      12 -> ROOM_MODE_SNAKE_GAME_TMP
      13 -> ROOM_MODE_TALENT
      14 -> ROOM_MODE_FILM
      15 -> ROOM_MODE_MATCHMAKER
      16 -> ROOM_MODE_JELLY_BOOM
      17 -> ROOM_MODE_JELLY_BOOM_TMP
      18 -> ROOM_MODE_SOCIAL_GAME_DOG
      else -> null
    }
  }
}
