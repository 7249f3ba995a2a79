/*
 * Holds one PbImLuckPackageFamily record as an immutable proto3 message of eleven scalar fields
 * and converts it to and from protobuf bytes. The companion ADAPTER does all the wire work.
 * encodedSize and the two encode methods skip any field still at its default, and decode rebuilds
 * an instance while keeping unrecognised tags as unknownFields. equals and hashCode cover every
 * field plus unknownFields. New values come only from the constructor or copy, since newBuilder
 * always throws, and the cached hash is the only state that changes after construction.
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
 * Every field uses OMIT_IDENTITY, so a field equal to its default ("", 0 or false) is never
 * written and reads back as that default; after a round trip an absent field and an explicitly
 * empty one cannot be told apart. Tags run 1 to 11 and schemaIndex follows declaration order.
 */
class PbImLuckPackageFamily(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "envelopeId",
        schemaIndex = 0,
    )
    val envelope_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "familyId",
        schemaIndex = 1,
    )
    val family_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val sender: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "beginTs",
        schemaIndex = 3,
    )
    val begin_ts: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endTs",
        schemaIndex = 4,
    )
    val end_ts: Long = 0L,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val deeplink: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val thumb: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val count: Int = 0,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasMore",
        schemaIndex = 8,
    )
    val has_more: Boolean = false,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "envelopeNum",
        schemaIndex = 9,
    )
    val envelope_num: Int = 0,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isWorld",
        schemaIndex = 10,
    )
    val is_world: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImLuckPackageFamily, Nothing>(ADAPTER, unknownFields) {
  // Always throws AssertionError, matching the Nothing builder type given to Message; build
  // instances with the constructor or copy instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Fields are compared with ==, so strings compare by content, and the checks stop at the first
  // mismatch.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImLuckPackageFamily) return false
    // Unknown bytes take part in equality: two messages with identical known fields but different
    // preserved unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (envelope_id != other.envelope_id) return false
    if (family_id != other.family_id) return false
    if (sender != other.sender) return false
    if (begin_ts != other.begin_ts) return false
    if (end_ts != other.end_ts) return false
    if (deeplink != other.deeplink) return false
    if (thumb != other.thumb) return false
    if (count != other.count) return false
    if (has_more != other.has_more) return false
    if (envelope_num != other.envelope_num) return false
    if (is_world != other.is_world) return false
    return true
  }

  // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a message
  // whose real hash happens to be 0 is recomputed on every call, which gives the same answer
  // because the fields are all val.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step is result * 37 + fieldHash in Int arithmetic, so overflow wraps silently; for
      // example a running result of 10 and a field hash of 3 give 373. The order of these lines
      // fixes the value, so reordering them changes every hash.
      result = result * 37 + envelope_id.hashCode()
      result = result * 37 + family_id.hashCode()
      result = result * 37 + sender.hashCode()
      result = result * 37 + begin_ts.hashCode()
      result = result * 37 + end_ts.hashCode()
      result = result * 37 + deeplink.hashCode()
      result = result * 37 + thumb.hashCode()
      result = result * 37 + count.hashCode()
      result = result * 37 + has_more.hashCode()
      result = result * 37 + envelope_num.hashCode()
      result = result * 37 + is_world.hashCode()
      hashCode = result
    }
    return result
  }

  // String fields go through sanitize while numbers and booleans print as they are, and every
  // field is listed even at its default, for example count=0.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """envelope_id=${sanitize(envelope_id)}"""
    result += """family_id=${sanitize(family_id)}"""
    result += """sender=${sanitize(sender)}"""
    result += """begin_ts=$begin_ts"""
    result += """end_ts=$end_ts"""
    result += """deeplink=${sanitize(deeplink)}"""
    result += """thumb=${sanitize(thumb)}"""
    result += """count=$count"""
    result += """has_more=$has_more"""
    result += """envelope_num=$envelope_num"""
    result += """is_world=$is_world"""
    // unknownFields are not printed, so two messages that are not equal can produce the same text,
    // such as PbImLuckPackageFamily{envelope_id=..., ..., is_world=false}.
    return result.joinToString(prefix = "PbImLuckPackageFamily{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(count = 3) changes only count and keeps
  // everything else, including unknownFields.
  fun copy(
    envelope_id: String = this.envelope_id,
    family_id: String = this.family_id,
    sender: String = this.sender,
    begin_ts: Long = this.begin_ts,
    end_ts: Long = this.end_ts,
    deeplink: String = this.deeplink,
    thumb: String = this.thumb,
    count: Int = this.count,
    has_more: Boolean = this.has_more,
    envelope_num: Int = this.envelope_num,
    is_world: Boolean = this.is_world,
    unknownFields: ByteString = this.unknownFields
  ): PbImLuckPackageFamily = PbImLuckPackageFamily(envelope_id, family_id, sender, begin_ts, end_ts,
      deeplink, thumb, count, has_more, envelope_num, is_world, unknownFields)

  companion object {
    // Passed to the Message superclass by the constructor and exposed as a static field for Java
    // callers; the type URL and the proto file path name the schema this adapter encodes.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbImLuckPackageFamily> = object :
        ProtoAdapter<PbImLuckPackageFamily>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImLuckPackageFamily::class, 
      "type.googleapis.com/o2.net.PbImLuckPackageFamily", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // Sums each non-default field with its tag key, plus the raw length of unknownFields, using
      // the same conditions as encode so the size matches the bytes written. Example: envelope_id
      // "ab" takes 1 key byte, 1 length byte and 2 data bytes, 4 in all; count 5 takes 2.
      override fun encodedSize(`value`: PbImLuckPackageFamily): Int {
        var size = value.unknownFields.size
        if (value.envelope_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(1, value.envelope_id)
        if (value.family_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.family_id)
        if (value.sender != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sender)
        // INT64 and INT32 use plain varints, so a negative begin_ts, end_ts, count or envelope_num
        // costs ten bytes plus the key.
        if (value.begin_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.begin_ts)
        if (value.end_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_ts)
        if (value.deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.deeplink)
        if (value.thumb != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.thumb)
        if (value.count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.count)
        if (value.has_more != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.has_more)
        if (value.envelope_num != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(10, value.envelope_num)
        if (value.is_world != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_world)
        return size
      }

      // Writes the set fields in ascending tag order and then the unknown bytes, so data that was
      // not recognised during a decode is passed along after the known fields.
      override fun encode(writer: ProtoWriter, `value`: PbImLuckPackageFamily) {
        if (value.envelope_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.envelope_id)
        if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.family_id)
        if (value.sender != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sender)
        if (value.begin_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.begin_ts)
        if (value.end_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_ts)
        if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.deeplink)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.thumb)
        if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.count)
        if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.has_more)
        if (value.envelope_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.envelope_num)
        if (value.is_world != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_world)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end backwards, so these calls run in the
      // opposite order to the forward encode: unknown bytes first, then tags 11 down to 1. Both
      // paths then yield the same bytes, and changing one method without the other makes them
      // differ.
      override fun encode(writer: ReverseProtoWriter, `value`: PbImLuckPackageFamily) {
        writer.writeBytes(value.unknownFields)
        if (value.is_world != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_world)
        if (value.envelope_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10,
            value.envelope_num)
        if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.has_more)
        if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.count)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.thumb)
        if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.deeplink)
        if (value.end_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_ts)
        if (value.begin_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.begin_ts)
        if (value.sender != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sender)
        if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.family_id)
        if (value.envelope_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.envelope_id)
      }

      // Every local starts at its field's default, so any tag missing from the input leaves that
      // default in the result.
      override fun decode(reader: ProtoReader): PbImLuckPackageFamily {
        var envelope_id: String = ""
        var family_id: String = ""
        var sender: String = ""
        var begin_ts: Long = 0L
        var end_ts: Long = 0L
        var deeplink: String = ""
        var thumb: String = ""
        var count: Int = 0
        var has_more: Boolean = false
        var envelope_num: Int = 0
        var is_world: Boolean = false
        // forEachTag reads tags until the message ends and returns the bytes of every field passed
        // to readUnknownField, and these become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A tag seen more than once overwrites the earlier value, so the last occurrence wins.
            1 -> envelope_id = ProtoAdapter.STRING.decode(reader)
            2 -> family_id = ProtoAdapter.STRING.decode(reader)
            3 -> sender = ProtoAdapter.STRING.decode(reader)
            4 -> begin_ts = ProtoAdapter.INT64.decode(reader)
            5 -> end_ts = ProtoAdapter.INT64.decode(reader)
            6 -> deeplink = ProtoAdapter.STRING.decode(reader)
            7 -> thumb = ProtoAdapter.STRING.decode(reader)
            8 -> count = ProtoAdapter.INT32.decode(reader)
            9 -> has_more = ProtoAdapter.BOOL.decode(reader)
            10 -> envelope_num = ProtoAdapter.INT32.decode(reader)
            11 -> is_world = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments tie each local to its parameter, so fields of the same type cannot be
        // swapped by position.
        return PbImLuckPackageFamily(
          envelope_id = envelope_id,
          family_id = family_id,
          sender = sender,
          begin_ts = begin_ts,
          end_ts = end_ts,
          deeplink = deeplink,
          thumb = thumb,
          count = count,
          has_more = has_more,
          envelope_num = envelope_num,
          is_world = is_world,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so redaction keeps all eleven values and only drops the
      // preserved unknown bytes.
      override fun redact(`value`: PbImLuckPackageFamily): PbImLuckPackageFamily = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Pins the Java serialization version of the class at 0.
    private const val serialVersionUID: Long = 0L
  }
}
