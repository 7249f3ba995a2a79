/*
 * Holds one snapshot of a player's game state as a proto3 message and converts it to and from
 * bytes. The constructor takes eight fields: five scalars that are stored as given and three lists
 * that the class body passes through immutableCopyOf. The companion ADAPTER works out the encoded
 * size, writes the fields in ascending tag order in either direction, reads them back and builds
 * redacted copies. A scalar that holds its default (0, 0L or false) is never written. Tags the
 * reader does not recognise are kept in unknownFields, so they come back out when the message is
 * encoded again.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

import okio.ByteString

/**
 * Scalar fields carry their WireField annotation on the constructor parameter, while the three
 * list parameters are plain arguments that become properties in the class body.
 */
class MyGameSnapshot(
  user_bets: List<UserBetInfo> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "diamondBalance",
    schemaIndex = 1,
  )
  val diamond_balance: Long = 0L,
  trial_coupons: List<TrialCoupon> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "repeatAvailable",
    schemaIndex = 3,
  )
  val repeat_available: Boolean = false,
  repeat_items: List<BetItem> = emptyList(),
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "guideStatus",
    schemaIndex = 5,
  )
  val guide_status: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "soundEnabled",
    schemaIndex = 6,
  )
  val sound_enabled: Boolean = false,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "lastStakeAmount",
    schemaIndex = 7,
  )
  val last_stake_amount: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<MyGameSnapshot, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.UserBetInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "userBets",
    schemaIndex = 0,
  )
  /**
   * The property is declared in the body so that the annotated value is the result of
   * immutableCopyOf, not the raw constructor argument; the same holds for the other two lists.
   */
  val user_bets: List<UserBetInfo> = immutableCopyOf("user_bets", user_bets)

  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.TrialCoupon#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "trialCoupons",
    schemaIndex = 2,
  )
  val trial_coupons: List<TrialCoupon> = immutableCopyOf("trial_coupons", trial_coupons)

  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "repeatItems",
    schemaIndex = 4,
  )
  val repeat_items: List<BetItem> = immutableCopyOf("repeat_items", repeat_items)

  /**
   * Always throws, so a changed instance has to be made with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknownFields first and then every field in tag order, so two snapshots with the same
   * known values but different unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MyGameSnapshot) return false
    if (unknownFields != other.unknownFields) return false
    if (user_bets != other.user_bets) return false
    if (diamond_balance != other.diamond_balance) return false
    if (trial_coupons != other.trial_coupons) return false
    if (repeat_available != other.repeat_available) return false
    if (repeat_items != other.repeat_items) return false
    if (guide_status != other.guide_status) return false
    if (sound_enabled != other.sound_enabled) return false
    if (last_stake_amount != other.last_stake_amount) return false
    return true
  }

  /**
   * The result is cached in super.hashCode, and 0 counts as "not yet computed". A hash that really
   * works out to 0 is therefore recomputed on every call. Each field is folded in with a
   * multiplier of 37, in the same order equals uses.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + user_bets.hashCode()
      result = result * 37 + diamond_balance.hashCode()
      result = result * 37 + trial_coupons.hashCode()
      result = result * 37 + repeat_available.hashCode()
      result = result * 37 + repeat_items.hashCode()
      result = result * 37 + guide_status.hashCode()
      result = result * 37 + sound_enabled.hashCode()
      result = result * 37 + last_stake_amount.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists are left out, but scalars are always printed, even at their defaults, and
   * unknownFields never is. A default instance prints MyGameSnapshot{diamond_balance=0,
   * repeat_available=false, guide_status=0, sound_enabled=false, last_stake_amount=0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_bets.isNotEmpty()) result += """user_bets=$user_bets"""
    result += """diamond_balance=$diamond_balance"""
    if (trial_coupons.isNotEmpty()) result += """trial_coupons=$trial_coupons"""
    result += """repeat_available=$repeat_available"""
    if (repeat_items.isNotEmpty()) result += """repeat_items=$repeat_items"""
    result += """guide_status=$guide_status"""
    result += """sound_enabled=$sound_enabled"""
    result += """last_stake_amount=$last_stake_amount"""
    return result.joinToString(prefix = "MyGameSnapshot{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, and the lists go back through the constructor
   * and so through immutableCopyOf again.
   */
  fun copy(
    user_bets: List<UserBetInfo> = this.user_bets,
    diamond_balance: Long = this.diamond_balance,
    trial_coupons: List<TrialCoupon> = this.trial_coupons,
    repeat_available: Boolean = this.repeat_available,
    repeat_items: List<BetItem> = this.repeat_items,
    guide_status: Int = this.guide_status,
    sound_enabled: Boolean = this.sound_enabled,
    last_stake_amount: Long = this.last_stake_amount,
    unknownFields: ByteString = this.unknownFields
  ): MyGameSnapshot = MyGameSnapshot(user_bets, diamond_balance, trial_coupons, repeat_available,
      repeat_items, guide_status, sound_enabled, last_stake_amount, unknownFields)

  companion object {
    // A LENGTH_DELIMITED proto3 adapter; the nested UserBetInfo, TrialCoupon and BetItem adapters
    // are called from it for the list fields.
    @JvmField
    val ADAPTER: ProtoAdapter<MyGameSnapshot> = object : ProtoAdapter<MyGameSnapshot>(
      FieldEncoding.LENGTH_DELIMITED, 
      MyGameSnapshot::class, 
      "type.googleapis.com/o2.net.delicious.MyGameSnapshot", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      // This must apply exactly the same skip conditions as encode, or the size will not match the
      // bytes written. For a default instance the result is just unknownFields.size. Setting
      // diamond_balance to 1 adds 2 bytes: one key byte for tag 2 as a varint, and one byte for
      // the value.
      override fun encodedSize(value: MyGameSnapshot): Int {
        var size = value.unknownFields.size
        size += UserBetInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.user_bets)
        if (value.diamond_balance != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.diamond_balance)
        size += TrialCoupon.ADAPTER.asRepeated().encodedSizeWithTag(3, value.trial_coupons)
        if (value.repeat_available != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.repeat_available)
        size += BetItem.ADAPTER.asRepeated().encodedSizeWithTag(5, value.repeat_items)
        if (value.guide_status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.guide_status)
        if (value.sound_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.sound_enabled)
        if (value.last_stake_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.last_stake_amount)
        return size
      }

      // Fields go out in ascending tag order, with the unknown bytes appended at the end, after
      // every known field.
      override fun encode(writer: ProtoWriter, value: MyGameSnapshot) {
        UserBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_bets)
        if (value.diamond_balance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.diamond_balance)
        TrialCoupon.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.trial_coupons)
        if (value.repeat_available != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.repeat_available)
        BetItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.repeat_items)
        if (value.guide_status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.guide_status)
        if (value.sound_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.sound_enabled)
        if (value.last_stake_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.last_stake_amount)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end backwards. Calling the fields in descending
      // order, starting with unknownFields, therefore produces the same byte layout as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: MyGameSnapshot) {
        writer.writeBytes(value.unknownFields)
        if (value.last_stake_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.last_stake_amount)
        if (value.sound_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.sound_enabled)
        if (value.guide_status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.guide_status)
        BetItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.repeat_items)
        if (value.repeat_available != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.repeat_available)
        TrialCoupon.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.trial_coupons)
        if (value.diamond_balance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.diamond_balance)
        UserBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_bets)
      }

      // Every field starts at its proto3 default, so a tag missing from the input leaves that
      // default in place. A scalar tag that appears twice keeps the last value read, while
      // repeated tags append one element per occurrence. All other tags are read by
      // readUnknownField and end up in the ByteString returned by forEachTag.
      override fun decode(reader: ProtoReader): MyGameSnapshot {
        val user_bets = mutableListOf<UserBetInfo>()
        var diamond_balance: Long = 0L
        val trial_coupons = mutableListOf<TrialCoupon>()
        var repeat_available: Boolean = false
        val repeat_items = mutableListOf<BetItem>()
        var guide_status: Int = 0
        var sound_enabled: Boolean = false
        var last_stake_amount: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_bets.add(UserBetInfo.ADAPTER.decode(reader))
            2 -> diamond_balance = ProtoAdapter.INT64.decode(reader)
            3 -> trial_coupons.add(TrialCoupon.ADAPTER.decode(reader))
            4 -> repeat_available = ProtoAdapter.BOOL.decode(reader)
            // When the value read for tag 5 has no matching constant, nothing is added to
            // repeat_items. Instead its number is stored as an unknown varint field under tag 5,
            // so re-encoding writes it back out.
            5 -> try {
              repeat_items.add(BetItem.ADAPTER.decode(reader))
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> guide_status = ProtoAdapter.INT32.decode(reader)
            7 -> sound_enabled = ProtoAdapter.BOOL.decode(reader)
            8 -> last_stake_amount = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists built above are handed to the constructor, which runs each one through
        // immutableCopyOf.
        return MyGameSnapshot(
          user_bets = user_bets,
          diamond_balance = diamond_balance,
          trial_coupons = trial_coupons,
          repeat_available = repeat_available,
          repeat_items = repeat_items,
          guide_status = guide_status,
          sound_enabled = sound_enabled,
          last_stake_amount = last_stake_amount,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so scalars and the repeat items (enum values) stay as they
      // are; only nested messages are passed to their own adapters, and unknown fields are dropped
      // because their contents cannot be checked.
      override fun redact(value: MyGameSnapshot): MyGameSnapshot = value.copy(
        user_bets = value.user_bets.redactElements(UserBetInfo.ADAPTER),
        trial_coupons = value.trial_coupons.redactElements(TrialCoupon.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
