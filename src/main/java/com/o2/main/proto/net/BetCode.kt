/*
 * Lists result codes for bet requests as a proto3 enum and maps each constant to its number in
 * both directions. The value field gives the number, and fromValue turns a number back into a
 * constant.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Bet 错误码
 */
enum class BetCode(
  override val `value`: Int,
) : WireEnum {
  /**
   * 成功
   */
  BET_CODE_SUCCESS(0),

  /**
   * 余额不足
   */
  BET_CODE_NO_COINS(20001),

  /**
   * 序列已存在（重复投注）
   */
  BET_CODE_SEQ_REPEATED(20002),

  /**
   * 轮次状态与期望不匹配
   */
  BET_CODE_STATUS_NO_MATCH(20003),

  /**
   * 参数错误
   */
  BET_CODE_INVALID_PARAMS(20004),

  /**
   * 无上轮投注记录或上轮投注金额不可用
   */
  BET_CODE_REPEAT_UNAVAILABLE(20005),

  /**
   * 重复下注次数已达上限
   */
  BET_CODE_REPEAT_LIMIT(20006),

  /**
   * 不支持的币种
   */
  BET_CODE_UNSUPPORTED_CURRENCY(20007),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BetCode> = object : EnumAdapter<BetCode>(BetCode::class, Syntax.PROTO_3,
        BET_CODE_SUCCESS) {
      override fun fromValue(`value`: Int): BetCode? = BetCode.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): BetCode? = when (value) {
      0 -> BET_CODE_SUCCESS
      20001 -> BET_CODE_NO_COINS
      20002 -> BET_CODE_SEQ_REPEATED
      20003 -> BET_CODE_STATUS_NO_MATCH
      20004 -> BET_CODE_INVALID_PARAMS
      20005 -> BET_CODE_REPEAT_UNAVAILABLE
      20006 -> BET_CODE_REPEAT_LIMIT
      20007 -> BET_CODE_UNSUPPORTED_CURRENCY
      else -> null
    }
  }
}
