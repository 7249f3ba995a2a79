/*
 * Holds a proto3 reward record (a type string, a description and a 64-bit count) and moves it to
 * and from protobuf bytes through the companion ADAPTER. encodedSize and both encode methods skip
 * fields equal to their defaults, so the three must change together or a writer reserves the wrong
 * length. Decoding builds an immutable instance and keeps unrecognised tags as raw bytes in
 * unknownFields, which equality, hashing and re-encoding all carry along.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * OMIT_IDENTITY means an empty string or 0L is never written and decodes back as the default, so
 * an unset field and an empty one look the same after a round trip.
 */
class CustomReward(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "rewardType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val reward_type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val desc: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val num: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CustomReward, Nothing>(ADAPTER, unknownFields) {
  @Suppress("DEPRECATION")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CustomReward) return false
    // Preserved unknown bytes take part in the comparison, so two rewards with equal known fields
    // but different unknown data are unequal.
    if (unknownFields != other.unknownFields) return false
    if (reward_type != other.reward_type) return false
    if (desc != other.desc) return false
    if (num != other.num) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base message's hashCode slot, with 0 meaning not yet computed; a
    // hash that really equals 0 is simply recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + reward_type.hashCode()
      result = result * 37 + desc.hashCode()
      result = result * 37 + num.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """reward_type=${sanitize(reward_type)}"""
    result += """desc=${sanitize(desc)}"""
    result += """num=$num"""
    return result.joinToString(prefix = "CustomReward{", separator = ", ", postfix = "}")
  }

  fun copy(
    reward_type: String = this.reward_type,
    desc: String = this.desc,
    num: Long = this.num,
    unknownFields: ByteString = this.unknownFields
  ): CustomReward = CustomReward(reward_type, desc, num, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<CustomReward> = object : ProtoAdapter<CustomReward>(
      FieldEncoding.LENGTH_DELIMITED, 
      CustomReward::class, 
      "type.googleapis.com/o2.net.CustomReward", 
      Syntax.PROTO_3, 
      null, 
      "api/activity.proto"
    ) {
      override fun encodedSize(value: CustomReward): Int {
        // For example, reward_type "ab" adds 4 bytes (tag, length, two UTF-8 bytes) and num 300
        // adds 3 (tag plus a two-byte varint), on top of the raw unknown bytes counted here.
        var size = value.unknownFields.size
        if (value.reward_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.reward_type)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc)
        if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.num)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CustomReward) {
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reward_type)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.num)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: CustomReward) {
        // The reverse writer fills its buffer from the end, so writing unknown bytes first and
        // tags in descending order yields the same byte sequence as the forward encode, with
        // unknown data last.
        writer.writeBytes(value.unknownFields)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.num)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc)
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.reward_type)
      }

      override fun decode(reader: ProtoReader): CustomReward {
        var reward_type: String = ""
        var desc: String = ""
        var num: Long = 0L
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of the message; a repeated tag keeps its last value and
          // an absent tag leaves the default set above.
          when (val tag = reader.nextTag()) {
            1 -> reward_type = ProtoAdapter.STRING.decode(reader)
            2 -> desc = ProtoAdapter.STRING.decode(reader)
            3 -> num = ProtoAdapter.INT64.decode(reader)
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        return CustomReward(
          reward_type = reward_type,
          desc = desc,
          num = num,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only unknownFields are dropped; none of the three fields is marked redacted, so all of
      // them are kept.
      override fun redact(value: CustomReward): CustomReward = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
