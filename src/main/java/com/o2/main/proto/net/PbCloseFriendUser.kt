/*
 * Holds one close-friend entry as an immutable proto3 message and turns it into protobuf bytes and
 * back through the companion ADAPTER. Writers use encodedSize and one of the two encode methods,
 * which emit fields in opposite orders yet give the same bytes. Any field at its default (empty
 * string, zero or null) is left off the wire. decode starts each field at that default and
 * overwrites it per tag read, keeping unrecognised tags in unknownFields so a re-encode carries
 * them on. equals and hashCode cover all nine fields plus unknownFields, while toString shows only
 * the nine.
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
 * 默认值:
 * uid: ""
 * rank: 0
 * rank_type: ""
 * duration_sec: 0
 * intimacyScore: 0
 * level: 0
 * mate_type: ""
 * jewelry_info: null
 * intimacy_card: null
 *
 */
class PbCloseFriendUser(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "uid",
    schemaIndex = 0,
    )
  val uid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rank",
    schemaIndex = 1,
    )
  val rank: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rankType",
    schemaIndex = 2,
    )
  val rank_type: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "durationSec",
    schemaIndex = 3,
    )
  val duration_sec: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "intimacyScore",
    schemaIndex = 4,
    )
  val intimacyScore: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "level",
    schemaIndex = 5,
    )
  val level: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mateType",
    schemaIndex = 6,
    )
  val mate_type: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "jewelryInfo",
    schemaIndex = 7,
    )
  val jewelry_info: GoodsInfo? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "intimacyCard",
    schemaIndex = 8,
    )
  val intimacy_card: GoodsInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbCloseFriendUser, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so values can only be changed through copy; the Nothing return type makes that
  // plain to callers at compile time.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Any argument left out keeps this instance's value, unknownFields included, so unrecognised
  // tags kept from decoding survive a copy unless replaced on purpose.
  fun copy(
    uid: String = this.uid,
    rank: Int = this.rank,
    rank_type: String = this.rank_type,
    duration_sec: Int = this.duration_sec,
    intimacyScore: Int = this.intimacyScore,
    level: Int = this.level,
    mate_type: String = this.mate_type,
    jewelry_info: GoodsInfo? = this.jewelry_info,
    intimacy_card: GoodsInfo? = this.intimacy_card,
    unknownFields: ByteString = this.unknownFields
  ): PbCloseFriendUser = PbCloseFriendUser(uid, rank, rank_type, duration_sec, intimacyScore,
      level, mate_type, jewelry_info, intimacy_card, unknownFields)

  override fun equals(other: Any?): Boolean {
    // Same instance is equal at once, skipping the field-by-field checks.
    if (other === this) return true
    if (other !is PbCloseFriendUser) return false
    // Two messages with equal known fields but different preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (rank != other.rank) return false
    if (rank_type != other.rank_type) return false
    if (duration_sec != other.duration_sec) return false
    if (intimacyScore != other.intimacyScore) return false
    if (level != other.level) return false
    if (mate_type != other.mate_type) return false
    // Nested GoodsInfo values compare by their own equals; two nulls count as equal.
    if (jewelry_info != other.jewelry_info) return false
    if (intimacy_card != other.intimacy_card) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode here is the cached value held by Message, where 0 means not yet computed; the
    // fields never change, so one computation stays valid, though a true result of 0 is recomputed
    // on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running result by 37 before adding the next field's hash, so
      // field order matters: a running 5 and a uid hash of 2 give 187.
      result = result * 37 + uid.hashCode()
      result = result * 37 + rank.hashCode()
      result = result * 37 + rank_type.hashCode()
      result = result * 37 + duration_sec.hashCode()
      result = result * 37 + intimacyScore.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + mate_type.hashCode()
      // A null nested message adds 0.
      result = result * 37 + (jewelry_info?.hashCode() ?: 0)
      result = result * 37 + (intimacy_card?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize while numbers are printed as they are.
    result += """uid=${sanitize(uid)}"""
    result += """rank=$rank"""
    result += """rank_type=${sanitize(rank_type)}"""
    result += """duration_sec=$duration_sec"""
    result += """intimacyScore=$intimacyScore"""
    result += """level=$level"""
    result += """mate_type=${sanitize(mate_type)}"""
    // Null nested messages are dropped from the text, unlike zero numbers and empty strings, which
    // always print; unknownFields never print.
    if (jewelry_info != null) result += """jewelry_info=$jewelry_info"""
    if (intimacy_card != null) result += """intimacy_card=$intimacy_card"""
    // Gives text such as PbCloseFriendUser{uid=..., rank=0, ...}.
    return result.joinToString(prefix = "PbCloseFriendUser{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * Exposes ADAPTER as a static field for Java callers; the constructor also hands it to
     * Message, so an instance can encode itself.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PbCloseFriendUser> = object : ProtoAdapter<PbCloseFriendUser>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbCloseFriendUser::class, 
      "type.googleapis.com/o2.net.PbCloseFriendUser", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_cp.proto"
    ) {
      // Must match, byte for byte, what encode writes, so it uses the same default checks. It
      // starts from the unknown bytes, which are appended unchanged. uid "ab" costs 4 bytes (key,
      // length, two chars), rank 5 costs 2, and a negative int32 costs 11, since it is a ten-byte
      // varint plus its key.
      override fun encodedSize(value: PbCloseFriendUser): Int {
        var size = value.unknownFields.size
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        if (value.rank != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.rank)
        if (value.rank_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.rank_type)
        if (value.duration_sec != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.duration_sec)
        if (value.intimacyScore != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5,
            value.intimacyScore)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.level)
        if (value.mate_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.mate_type)
        // Nested messages add their tag, a length prefix and their own encoded size from
        // GoodsInfo.ADAPTER.
        if (value.jewelry_info != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(8,
            value.jewelry_info)
        if (value.intimacy_card != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(9,
            value.intimacy_card)
        return size
      }

      // Writes fields in ascending tag order, each only when it is not at its default.
      override fun encode(writer: ProtoWriter, value: PbCloseFriendUser) {
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rank)
        if (value.rank_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rank_type)
        if (value.duration_sec != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.duration_sec)
        if (value.intimacyScore != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.intimacyScore)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.level)
        if (value.mate_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.mate_type)
        if (value.jewelry_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 8,
            value.jewelry_info)
        if (value.intimacy_card != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 9,
            value.intimacy_card)
        // Unknown bytes kept from decoding go after all known fields, unchanged.
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its output from the end backward, so every step runs in mirror
      // order: unknown bytes first, then tags 9 down to 1. The finished bytes match the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: PbCloseFriendUser) {
        writer.writeBytes(value.unknownFields)
        if (value.intimacy_card != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 9,
            value.intimacy_card)
        if (value.jewelry_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 8,
            value.jewelry_info)
        if (value.mate_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.mate_type)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.level)
        if (value.intimacyScore != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.intimacyScore)
        if (value.duration_sec != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.duration_sec)
        if (value.rank_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rank_type)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rank)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
      }

      override fun decode(reader: ProtoReader): PbCloseFriendUser {
        // Starting at the proto3 defaults means any tag missing from the input leaves its field at
        // the default.
        var uid: String = ""
        var rank: Int = 0
        var rank_type: String = ""
        var duration_sec: Int = 0
        var intimacyScore: Int = 0
        var level: Int = 0
        var mate_type: String = ""
        var jewelry_info: GoodsInfo? = null
        var intimacy_card: GoodsInfo? = null
        // forEachTag calls the block once per tag until the message ends and returns the bytes
        // gathered for unrecognised tags. Those go to readUnknownField in the else branch.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A tag seen twice is simply assigned again, so the last value wins; nested GoodsInfo
            // values are replaced too, not merged.
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            2 -> rank = ProtoAdapter.INT32.decode(reader)
            3 -> rank_type = ProtoAdapter.STRING.decode(reader)
            4 -> duration_sec = ProtoAdapter.INT32.decode(reader)
            5 -> intimacyScore = ProtoAdapter.INT32.decode(reader)
            6 -> level = ProtoAdapter.INT32.decode(reader)
            7 -> mate_type = ProtoAdapter.STRING.decode(reader)
            8 -> jewelry_info = GoodsInfo.ADAPTER.decode(reader)
            9 -> intimacy_card = GoodsInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Decoded values and the gathered unknown bytes go straight into the constructor.
        return PbCloseFriendUser(
          uid = uid,
          rank = rank,
          rank_type = rank_type,
          duration_sec = duration_sec,
          intimacyScore = intimacyScore,
          level = level,
          mate_type = mate_type,
          jewelry_info = jewelry_info,
          intimacy_card = intimacy_card,
          unknownFields = unknownFields
        )
      }

      // Drops unknownFields and redacts each nested GoodsInfo through its own adapter. No field
      // here carries a redacted flag, so the scalar fields pass through unchanged.
      override fun redact(value: PbCloseFriendUser): PbCloseFriendUser = value.copy(
        jewelry_info = value.jewelry_info?.let(GoodsInfo.ADAPTER::redact),
        intimacy_card = value.intimacy_card?.let(GoodsInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version, so the JVM does not work one out from the class shape.
     */
    private const val serialVersionUID: Long = 0L
  }
}
