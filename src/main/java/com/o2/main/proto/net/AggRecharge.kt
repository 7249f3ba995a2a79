/*
 * AggRecharge is an immutable proto3 message made of an optional nested SkuGoods, two strings, two
 * Long values and a repeated list of RechargeReward, and the companion ADAPTER converts it to and
 * from protobuf bytes. Encoding leaves out every field still at its proto3 default, such as "",
 * 0L, null or an empty list, and decoding starts from those same defaults. Tags the decoder does
 * not know are kept in unknownFields, written back on encoding and counted by equals and hashCode.
 * Nested messages are sized, encoded, decoded and redacted through their own ADAPTERs.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every constructor default equals the value the encoder omits, so a field left at its default
 * takes no bytes on the wire.
 */
class AggRecharge(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.SkuGoods#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rechargeProduct",
    schemaIndex = 0,
  )
  val recharge_product: SkuGoods? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val tag: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "timeOut",
    schemaIndex = 2,
  )
  val time_out: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val banner: String = "",
  recharge_reward: List<RechargeReward> = emptyList(),
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val discount: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AggRecharge, Nothing>(ADAPTER, unknownFields) {
  /**
   * The repeated field is declared in the body instead of the constructor so the incoming list can
   * go through immutableCopyOf before it is stored.
   */
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.RechargeReward#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "rechargeReward",
    schemaIndex = 4,
  )
  val recharge_reward: List<RechargeReward> = immutableCopyOf("recharge_reward", recharge_reward)

  /**
   * Any argument left out keeps this instance's value, and the result is built through the
   * constructor again, so recharge_reward is passed through immutableCopyOf once more.
   */
  fun copy(
    recharge_product: SkuGoods? = this.recharge_product,
    tag: String = this.tag,
    time_out: Long = this.time_out,
    banner: String = this.banner,
    recharge_reward: List<RechargeReward> = this.recharge_reward,
    discount: Long = this.discount,
    unknownFields: ByteString = this.unknownFields,
  ): AggRecharge = AggRecharge(recharge_product, tag, time_out, banner, recharge_reward, discount,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AggRecharge) return false
    // unknownFields is compared first, so two messages with the same known fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (recharge_product != other.recharge_product) return false
    if (tag != other.tag) return false
    if (time_out != other.time_out) return false
    if (banner != other.banner) return false
    if (recharge_reward != other.recharge_reward) return false
    if (discount != other.discount) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, and 0 means it has not been computed
    // yet, so a hash that really comes out as 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, so field order matters; a null
      // recharge_product adds 0.
      result = result * 37 + (recharge_product?.hashCode() ?: 0)
      result = result * 37 + tag.hashCode()
      result = result * 37 + time_out.hashCode()
      result = result * 37 + banner.hashCode()
      result = result * 37 + recharge_reward.hashCode()
      result = result * 37 + discount.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * recharge_product and recharge_reward appear only when set or non-empty, while the strings
   * (through sanitize) and the numbers are always shown, even at their defaults.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (recharge_product != null) result += """recharge_product=$recharge_product"""
    result += """tag=${sanitize(tag)}"""
    result += """time_out=$time_out"""
    result += """banner=${sanitize(banner)}"""
    if (recharge_reward.isNotEmpty()) result += """recharge_reward=$recharge_reward"""
    result += """discount=$discount"""
    return result.joinToString(prefix = "AggRecharge{", separator = ", ", postfix = "}")
  }

  /**
   * No builder exists for this class, so this call always throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AggRecharge> = object : ProtoAdapter<AggRecharge>(
      FieldEncoding.LENGTH_DELIMITED, 
      AggRecharge::class, 
      "type.googleapis.com/o2.net.AggRecharge", 
      PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      // This must count exactly the bytes that encode writes, using the same default checks. For
      // example, with time_out = 0L tag 3 adds nothing, and an empty recharge_reward adds nothing
      // either.
      override fun encodedSize(value: AggRecharge): Int {
        var size = value.unknownFields.size
        if (value.recharge_product != null) size += SkuGoods.ADAPTER.encodedSizeWithTag(1,
            value.recharge_product)
        if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.tag)
        if (value.time_out != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.time_out)
        if (value.banner != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.banner)
        size += RechargeReward.ADAPTER.asRepeated().encodedSizeWithTag(5, value.recharge_reward)
        if (value.discount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.discount)
        return size
      }

      // Fields are written in ascending tag order, and unknownFields come last.
      override fun encode(writer: ProtoWriter, value: AggRecharge) {
        if (value.recharge_product != null) SkuGoods.ADAPTER.encodeWithTag(writer, 1,
            value.recharge_product)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag)
        if (value.time_out != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time_out)
        if (value.banner != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.banner)
        RechargeReward.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.recharge_reward)
        if (value.discount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.discount)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter builds its output from the end backwards, so fields go in descending
      // tag order with unknownFields first; the final bytes then match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: AggRecharge) {
        writer.writeBytes(value.unknownFields)
        if (value.discount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.discount)
        RechargeReward.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.recharge_reward)
        if (value.banner != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.banner)
        if (value.time_out != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time_out)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag)
        if (value.recharge_product != null) SkuGoods.ADAPTER.encodeWithTag(writer, 1,
            value.recharge_product)
      }

      // The locals start at proto3 defaults, so a tag missing from the input leaves its default. A
      // scalar tag seen twice keeps the last value, and each tag 5 entry is appended in input
      // order.
      override fun decode(reader: ProtoReader): AggRecharge {
        var recharge_product: SkuGoods? = null
        var tag: String = ""
        var time_out: Long = 0L
        var banner: String = ""
        val recharge_reward = mutableListOf<RechargeReward>()
        var discount: Long = 0L
        // forEachTag returns the bytes gathered by readUnknownField, so unrecognised tags survive
        // a decode and a later encode.
        val unknownFields = reader.forEachTag { nextTag ->
          when (nextTag) {
            1 -> recharge_product = SkuGoods.ADAPTER.decode(reader)
            2 -> tag = ProtoAdapter.STRING.decode(reader)
            3 -> time_out = ProtoAdapter.INT64.decode(reader)
            4 -> banner = ProtoAdapter.STRING.decode(reader)
            5 -> recharge_reward.add(RechargeReward.ADAPTER.decode(reader))
            6 -> discount = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(nextTag)
          }
        }
        return AggRecharge(
          recharge_product = recharge_product,
          tag = tag,
          time_out = time_out,
          banner = banner,
          recharge_reward = recharge_reward,
          discount = discount,
          unknownFields = unknownFields
        )
      }

      // Only the nested messages are redacted, through their own adapters, and unknownFields are
      // dropped; the strings and numbers are kept as they are.
      override fun redact(value: AggRecharge): AggRecharge = value.copy(
        recharge_product = value.recharge_product?.let(SkuGoods.ADAPTER::redact),
        recharge_reward = value.recharge_reward.redactElements(RechargeReward.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
