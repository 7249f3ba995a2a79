/*
 * Lists the game operation codes carried as proto3 integers and maps between each code and its
 * constant. Ping through CloseAck use 1000–1013, while None and Test use 0 and 1.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GameOp(
  override val `value`: Int,
) : WireEnum {
  None(0),
  Test(1),
  Ping(1000),
  GamePrepare(1001),
  GamePrepareAck(1002),
  GameBegin(1003),
  GameBeginAck(1004),
  GameJoin(1005),
  GameInteract(1006),
  ReportResult(1007),
  ReportResultAck(1008),
  GameOver(1009),
  GameOverAck(1010),
  GameAbort(1011),
  Close(1012),
  CloseAck(1013),
  ;

  companion object {
    /**
     * None is passed as the enum's proto3 default, which is the value 0.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<GameOp> = object : EnumAdapter<GameOp>(
      GameOp::class,
      Syntax.PROTO_3,
      None
    ) {
      override fun fromValue(`value`: Int): GameOp? = GameOp.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): GameOp? = when (value) {
      0 -> None
      1 -> Test
      1000 -> Ping
      1001 -> GamePrepare
      1002 -> GamePrepareAck
      1003 -> GameBegin
      1004 -> GameBeginAck
      1005 -> GameJoin
      1006 -> GameInteract
      1007 -> ReportResult
      1008 -> ReportResultAck
      1009 -> GameOver
      1010 -> GameOverAck
      1011 -> GameAbort
      1012 -> Close
      1013 -> CloseAck
      else -> null
    }
  }
}
