/*
 * Lists the follow notice kinds with their wire numbers 0 through 7, where NONE is the proto3
 * default. ADAPTER maps numbers back through fromValue. If fromValue returns null, the EnumAdapter
 * decode throws EnumConstantNotFoundException, which PbFollowNotice.decode catches.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbFollowType(
  override val value: Int,
) : WireEnum {
  PbFollowType_NONE(0),

  PbFollowType_FOLLOW(1),

  PbFollowType_UNFOLLOW(2),

  PbFollowType_VISIT(3),

  PbFollowType_FRIENDS_QUEST(4),

  PbFollowType_FRIENDS_QUEST_CANCEL(5),

  PbFollowType_FRIENDS_QUEST_SUC(6),

  PbFollowType_FAMILY_MEMBER_CHANGE(7),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbFollowType> = object : EnumAdapter<PbFollowType>(
      PbFollowType::class, 
      Syntax.PROTO_3, 
      PbFollowType_NONE
    ) {
      override fun fromValue(`value`: Int): PbFollowType? = PbFollowType.fromValue(`value`)
    }

    @JvmStatic
    fun fromValue(`value`: Int): PbFollowType? = when (value) {
      0 -> PbFollowType_NONE
      1 -> PbFollowType_FOLLOW
      2 -> PbFollowType_UNFOLLOW
      3 -> PbFollowType_VISIT
      4 -> PbFollowType_FRIENDS_QUEST
      5 -> PbFollowType_FRIENDS_QUEST_CANCEL
      6 -> PbFollowType_FRIENDS_QUEST_SUC
      7 -> PbFollowType_FAMILY_MEMBER_CHANGE
      else -> null
    }
  }
}
