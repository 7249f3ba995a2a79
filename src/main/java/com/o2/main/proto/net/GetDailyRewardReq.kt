/*
 * Models a request with a reward type, a level, a premium type and a level type, and converts it
 * to and from protobuf binary through the companion ADAPTER. The Wire Message base class holds the
 * retained unknown bytes and a cached hash. encodedSize and both encode methods skip each field
 * still at its default. decode rebuilds an instance starting from those same defaults, so default
 * fields survive a round trip without being sent.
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
 * Each parameter's default equals what decode assigns when a tag is absent, so GetDailyRewardReq()
 * and the decoding of zero bytes compare equal.
 */
class GetDailyRewardReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "rewardType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val reward_type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val level: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "premiumType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val premium_type: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "levelType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val level_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetDailyRewardReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so values must be built with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetDailyRewardReq) return false
    // Unknown bytes count toward equality: two requests with the same four fields but different
    // retained unknown data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (reward_type != other.reward_type) return false
    if (level != other.level) return false
    if (premium_type != other.premium_type) return false
    if (level_type != other.level_type) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed; a hash that
    // happens to be 0 is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + reward_type.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + premium_type.hashCode()
      result = result * 37 + level_type.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings pass through sanitize before being embedded, level is printed as is, and
    // unknownFields are never shown.
    result += """reward_type=${sanitize(reward_type)}"""
    result += """level=$level"""
    result += """premium_type=${sanitize(premium_type)}"""
    result += """level_type=${sanitize(level_type)}"""
    return result.joinToString(prefix = "GetDailyRewardReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    reward_type: String = this.reward_type,
    level: Int = this.level,
    premium_type: String = this.premium_type,
    level_type: String = this.level_type,
    unknownFields: ByteString = this.unknownFields,
  ): GetDailyRewardReq = GetDailyRewardReq(reward_type, level, premium_type, level_type,
      unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetDailyRewardReq> = object : ProtoAdapter<GetDailyRewardReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetDailyRewardReq::class, 
      "type.googleapis.com/api.zalnerix.premiumsvc.GetDailyRewardReq", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_svc.proto"
    ) {
      override fun encodedSize(value: GetDailyRewardReq): Int {
        // This must count exactly the fields that encode writes, or the length prefix an enclosing
        // writer emits would disagree with the body. Example: reward_type "abc" costs 1 tag byte,
        // 1 length byte and 3 data bytes, 5 in all; level 300 costs 1 tag byte plus a 2-byte
        // varint, 3 in all; a negative level costs 11, since INT32 negatives are sign-extended to
        // 10 varint bytes.
        var size = value.unknownFields.size
        if (value.reward_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.reward_type)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
        if (value.premium_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.premium_type)
        if (value.level_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.level_type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetDailyRewardReq) {
        // Fields are written in ascending tag order with the retained unknown bytes last, so
        // unknown data read earlier is passed on again.
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reward_type)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.premium_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.premium_type)
        if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.level_type)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetDailyRewardReq) {
        // ReverseProtoWriter fills its output from the end, so writing the unknown bytes first and
        // tags from 4 down to 1 yields the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.level_type)
        if (value.premium_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.premium_type)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reward_type)
      }

      override fun decode(reader: ProtoReader): GetDailyRewardReq {
        var reward_type: String = ""
        var level: Int = 0
        var premium_type: String = ""
        var level_type: String = ""
        // forEachTag reads until the message ends and returns the bytes gathered by
        // readUnknownField, so tags outside 1 to 4 are kept rather than dropped; a tag seen twice
        // ends with the later value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> reward_type = ProtoAdapter.STRING.decode(reader)
            2 -> level = ProtoAdapter.INT32.decode(reader)
            3 -> premium_type = ProtoAdapter.STRING.decode(reader)
            4 -> level_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetDailyRewardReq(
          reward_type = reward_type,
          level = level,
          premium_type = premium_type,
          level_type = level_type,
          unknownFields = unknownFields
        )
      }

      // No field here is marked redacted, so redaction only drops the unknown bytes and keeps all
      // four values.
      override fun redact(value: GetDailyRewardReq): GetDailyRewardReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
