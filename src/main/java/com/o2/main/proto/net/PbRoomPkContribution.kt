/*
 * Holds one proto3 entry with three strings (nickname, head_img_url, uid), five 32-bit integers
 * and a string cou, and serializes it through the companion ADAPTER. Size, forward encode, reverse
 * encode and decode each walk the same nine tags, and a field holding "" or 0 is skipped when
 * writing and restored as that default when reading, so empty and absent cannot be told apart.
 * Unrecognized tags are carried in unknownFields, written after the known fields and counted by
 * equals and hashCode. toString escapes string contents, and redact keeps every known field.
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
 * Tags 1 to 9 follow the constructor order and schemaIndex runs 0 to 8; OMIT_IDENTITY on each
 * field is what lets the adapter drop a default value. Adding a field needs a new tag and matching
 * changes in copy, equals, hashCode, toString and all four adapter methods that walk the tags.
 */
class PbRoomPkContribution(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val nickname: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "headImgUrl",
    schemaIndex = 1,
  )
  public val head_img_url: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val uid: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val contribution: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val rank: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expectedDiamond",
    schemaIndex = 5,
  )
  public val expected_diamond: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardType",
    schemaIndex = 6,
  )
  public val reward_type: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isFirstHit",
    schemaIndex = 7,
  )
  public val is_first_hit: Int = 0,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  public val cou: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomPkContribution, Nothing>(ADAPTER, unknownFields) {
  // Any argument left out keeps the current value, including unknownFields; the positional
  // constructor call must stay in declaration order.
  public fun copy(
    nickname: String = this.nickname,
    head_img_url: String = this.head_img_url,
    uid: String = this.uid,
    contribution: Int = this.contribution,
    rank: Int = this.rank,
    expected_diamond: Int = this.expected_diamond,
    reward_type: Int = this.reward_type,
    is_first_hit: Int = this.is_first_hit,
    cou: String = this.cou,
    unknownFields: ByteString = this.unknownFields,
  ): PbRoomPkContribution = PbRoomPkContribution(nickname, head_img_url, uid, contribution, rank,
      expected_diamond, reward_type, is_first_hit, cou, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomPkContribution) return false
    // Unknown bytes are compared first, so entries with equal fields but different unrecognized
    // tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (nickname != other.nickname) return false
    if (head_img_url != other.head_img_url) return false
    if (uid != other.uid) return false
    if (contribution != other.contribution) return false
    if (rank != other.rank) return false
    if (expected_diamond != other.expected_diamond) return false
    if (reward_type != other.reward_type) return false
    if (is_first_hit != other.is_first_hit) return false
    if (cou != other.cou) return false
    return true
  }

  override fun hashCode(): Int {
    // Computed once and stored in the inherited hashCode field, where 0 means not yet computed.
    // The nine fields fold in as result * 37 + hash in declaration order, so swapping the values
    // of contribution and rank generally changes the result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + nickname.hashCode()
      result = result * 37 + head_img_url.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + contribution.hashCode()
      result = result * 37 + rank.hashCode()
      result = result * 37 + expected_diamond.hashCode()
      result = result * 37 + reward_type.hashCode()
      result = result * 37 + is_first_hit.hashCode()
      result = result * 37 + cou.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize before joining, while integers print as is; unknownFields
    // is left out of the text.
    result += """nickname=${sanitize(nickname)}"""
    result += """head_img_url=${sanitize(head_img_url)}"""
    result += """uid=${sanitize(uid)}"""
    result += "contribution=$contribution"
    result += "rank=$rank"
    result += "expected_diamond=$expected_diamond"
    result += "reward_type=$reward_type"
    result += "is_first_hit=$is_first_hit"
    result += """cou=${sanitize(cou)}"""
    return result.joinToString(prefix = "PbRoomPkContribution{", separator = ", ", postfix = "}")
  }

  // Always throws; build changed instances with copy.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomPkContribution> = object :
        ProtoAdapter<PbRoomPkContribution>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomPkContribution::class, 
      "type.googleapis.com/o2.net.PbRoomPkContribution", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // Returns exactly the number of bytes encode produces. For nickname "abc" that is a one-byte
      // key, a one-byte length and three bytes, 5 in all; contribution = 300 adds a one-byte key
      // and a two-byte varint, 3 more. String length is counted in UTF-8 bytes, not characters.
      override fun encodedSize(`value`: PbRoomPkContribution): Int {
        var size = value.unknownFields.size
        if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.nickname)
        if (value.head_img_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.head_img_url)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.uid)
        if (value.contribution != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.contribution)
        if (value.rank != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.rank)
        if (value.expected_diamond != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6,
            value.expected_diamond)
        if (value.reward_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7,
            value.reward_type)
        if (value.is_first_hit != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8,
            value.is_first_hit)
        if (value.cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.cou)
        return size
      }

      // Writes known fields in ascending tag order and appends the unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: PbRoomPkContribution) {
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nickname)
        if (value.head_img_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.head_img_url)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
        if (value.contribution != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.contribution)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.rank)
        if (value.expected_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
            value.expected_diamond)
        if (value.reward_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.reward_type)
        if (value.is_first_hit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.is_first_hit)
        if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cou)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the unknown bytes go first and tags run 9 down
      // to 1 to yield the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbRoomPkContribution) {
        writer.writeBytes(value.unknownFields)
        if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cou)
        if (value.is_first_hit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.is_first_hit)
        if (value.reward_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.reward_type)
        if (value.expected_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
            value.expected_diamond)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.rank)
        if (value.contribution != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.contribution)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
        if (value.head_img_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.head_img_url)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nickname)
      }

      // Each local starts at the proto3 default, so a missing tag leaves "" or 0 in the result.
      override fun decode(reader: ProtoReader): PbRoomPkContribution {
        var nickname: String = ""
        var head_img_url: String = ""
        var uid: String = ""
        var contribution: Int = 0
        var rank: Int = 0
        var expected_diamond: Int = 0
        var reward_type: Int = 0
        var is_first_hit: Int = 0
        var cou: String = ""
        // forEachTag reads each field in input order; a repeated tag overwrites the earlier value,
        // and any tag outside 1 to 9 is read by readUnknownField and gathered into the returned
        // ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> nickname = ProtoAdapter.STRING.decode(reader)
            2 -> head_img_url = ProtoAdapter.STRING.decode(reader)
            3 -> uid = ProtoAdapter.STRING.decode(reader)
            4 -> contribution = ProtoAdapter.INT32.decode(reader)
            5 -> rank = ProtoAdapter.INT32.decode(reader)
            6 -> expected_diamond = ProtoAdapter.INT32.decode(reader)
            7 -> reward_type = ProtoAdapter.INT32.decode(reader)
            8 -> is_first_hit = ProtoAdapter.INT32.decode(reader)
            9 -> cou = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments keep each decoded local tied to its field whatever the declaration
        // order.
        return PbRoomPkContribution(
          nickname = nickname,
          head_img_url = head_img_url,
          uid = uid,
          contribution = contribution,
          rank = rank,
          expected_diamond = expected_diamond,
          reward_type = reward_type,
          is_first_hit = is_first_hit,
          cou = cou,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; the strings, including uid and nickname, are kept
      // because none is marked for redaction.
      override fun redact(`value`: PbRoomPkContribution): PbRoomPkContribution = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed at 0 for Java serialization of this class.
    private const val serialVersionUID: Long = 0L
  }
}
