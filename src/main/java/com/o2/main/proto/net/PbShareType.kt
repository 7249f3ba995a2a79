/*
 * Lists share kinds as WireEnum constants, each keyed by its integer wire value. PbShareType_NONE
 * at 0 is the proto3 default. The companion ADAPTER and fromValue map wire numbers back to
 * constants.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class PbShareType(
  override val `value`: Int,
) : WireEnum {
  PbShareType_NONE(0),
  PbShareType_USRER_INFO(1),
  PbShareType_MOMENT(2),
  PbShareType_WEB(3),
  PbShareType_LIVE_ROOM(4),
  PbShareType_LIVE_EVENT(5),
  PbShareType_FAMILY(6),
  PbShareType_LIVE_EVENT_TAG(7),
  PbShareType_VIDEO_LIVE_ROOM(8),
  ;

  public companion object {
    /**
     * The adapter hands number lookups to fromValue and is given PbShareType_NONE as the
     * zero-value constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PbShareType> = object : EnumAdapter<PbShareType>(
      PbShareType::class,
      Syntax.PROTO_3,
      PbShareType_NONE
    ) {
      public override fun fromValue(`value`: Int): PbShareType? = PbShareType.fromValue(value)
    }

    /**
     * Returns null for any number outside 0 to 8, so callers must handle values that this enum
     * does not list.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): PbShareType? = when (value) {
      0 -> PbShareType_NONE
      1 -> PbShareType_USRER_INFO
      2 -> PbShareType_MOMENT
      3 -> PbShareType_WEB
      4 -> PbShareType_LIVE_ROOM
      5 -> PbShareType_LIVE_EVENT
      6 -> PbShareType_FAMILY
      7 -> PbShareType_LIVE_EVENT_TAG
      8 -> PbShareType_VIDEO_LIVE_ROOM
      else -> null
    }
  }
}
