/*
 * Lists the log levels as protobuf enum numbers 0 to 5, with INFO at 0 as the default that
 * PbLocalBuglyLogReq uses for its level.
 */
package com.o2.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class PbLocalBuglyLogLevel(
  `value`: Int,
) : WireEnum {
  PbLocalBuglyLogLevel_INFO(0),
  PbLocalBuglyLogLevel_VERBOSE(1),
  PbLocalBuglyLogLevel_DEBUG(2),
  PbLocalBuglyLogLevel_WARNING(3),
  PbLocalBuglyLogLevel_ERROR(4),
  PbLocalBuglyLogLevel_TEST_CRASH(5),
  ;

  override val `value`: Int = value

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalBuglyLogLevel> = object : EnumAdapter<PbLocalBuglyLogLevel>(
      PbLocalBuglyLogLevel::class, 
      Syntax.PROTO_3, 
      PbLocalBuglyLogLevel_INFO
    ) {
      // The adapter resolves wire numbers through the companion fromValue, so both share a single
      // mapping.
      public override fun fromValue(`value`: Int): PbLocalBuglyLogLevel? =
          PbLocalBuglyLogLevel.fromValue(value)
    }

    /**
     * Returns null for any number outside 0 to 5, and callers must handle that case as an
     * unrecognized level.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): PbLocalBuglyLogLevel? = when (value) {
      0 -> PbLocalBuglyLogLevel_INFO
      1 -> PbLocalBuglyLogLevel_VERBOSE
      2 -> PbLocalBuglyLogLevel_DEBUG
      3 -> PbLocalBuglyLogLevel_WARNING
      4 -> PbLocalBuglyLogLevel_ERROR
      5 -> PbLocalBuglyLogLevel_TEST_CRASH
      else -> null
    }
  }
}
