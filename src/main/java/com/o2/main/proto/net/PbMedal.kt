/*
 * Holds one medal record as an immutable proto3 message and converts it to and from protobuf wire
 * format through the companion ADAPTER. Encoding writes each of the seven fields only when it
 * differs from its default ("" or 0), and encodedSize applies the same checks so the two always
 * agree. Decoding reads tags 1 to 7 into locals, keeps bytes of any other tag as unknownFields,
 * and builds a new instance. Because every property is a val and newBuilder always throws, changed
 * values are made with copy.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each constructor default equals the proto3 default, so a field missing from the wire and a field
 * left unset give the same instance; OMIT_IDENTITY marks fields that are skipped on the wire when
 * they hold that default.
 */
class PbMedal (
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val url: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val icon: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val type: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val level: Long = 0L,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val rank: Long = 0L,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val using: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbMedal, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so callers cannot get a mutable builder; copy is the way to derive a changed
   * message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so medal.copy(rank = 3L) keeps id, url, icon,
   * type, level, using and the unknown bytes and only replaces rank.
   */
  fun copy(
    id: String = this.id,
    url: String = this.url,
    icon: String = this.icon,
    type: String = this.type,
    level: Long = this.level,
    rank: Long = this.rank,
    using: Int = this.using,
    unknownFields: ByteString = this.unknownFields
  ): PbMedal = PbMedal(id, url, icon, type, level, rank, using, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbMedal) return false
    // unknownFields is part of equality, so two medals with identical declared fields but
    // different unrecognised tag bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (url != other.url) return false
    if (icon != other.icon) return false
    if (type != other.type) return false
    if (level != other.level) return false
    if (rank != other.rank) return false
    if (using != other.using) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a combined
    // hash that is itself 0 is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, so field
      // order affects the result.
      result = result * 37 + id.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + rank.hashCode()
      result = result * 37 + using.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * All seven fields are always listed, even at their defaults; strings go through sanitize while
   * numbers print raw, and unknownFields is left out.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """url=${sanitize(url)}"""
    result += """icon=${sanitize(icon)}"""
    result += """type=${sanitize(type)}"""
    result += """level=$level"""
    result += """rank=$rank"""
    result += """using=$using"""
    return result.joinToString(prefix = "PbMedal{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbMedal> = object : ProtoAdapter<PbMedal>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbMedal::class, 
      "type.googleapis.com/o2.net.PbMedal", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_user.proto"
    ) {
      override fun encodedSize(value: PbMedal): Int {
        // Starts from the raw length of the unknown bytes, which encode appends unchanged.
        // Example: only id = "a" set gives 0 + 1 key byte + 1 length byte + 1 character = 3.
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.type)
        // Negative values are encoded as ten-byte varints for INT64, so a negative level or rank
        // makes the message noticeably larger.
        if (value.level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.level)
        if (value.rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.rank)
        if (value.using != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.using)
        return size
      }

      // Writes fields in ascending tag order and then the preserved unknown bytes, with the same
      // skip conditions as encodedSize.
      override fun encode(writer: ProtoWriter, value: PbMedal) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.type)
        if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.level)
        if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.rank)
        if (value.using != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.using)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the calls run in reverse order,
      // unknown bytes first, to produce the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbMedal) {
        writer.writeBytes(value.unknownFields)
        if (value.using != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.using)
        if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.rank)
        if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.level)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.type)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): PbMedal {
        // Locals start at the proto3 defaults, so any tag absent from the input leaves its field
        // at the default.
        var id: String = ""
        var url: String = ""
        var icon: String = ""
        var type: String = ""
        var level: Long = 0L
        var rank: Long = 0L
        var using: Int = 0
        // forEachTag runs the block once per tag and returns the bytes collected by
        // readUnknownField; if a known tag repeats, the later assignment wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> url = ProtoAdapter.STRING.decode(reader)
            3 -> icon = ProtoAdapter.STRING.decode(reader)
            4 -> type = ProtoAdapter.STRING.decode(reader)
            5 -> level = ProtoAdapter.INT64.decode(reader)
            6 -> rank = ProtoAdapter.INT64.decode(reader)
            7 -> using = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbMedal(
          id = id,
          url = url,
          icon = icon,
          type = type,
          level = level,
          rank = rank,
          using = using,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; every declared field is kept because none is marked
      // for redaction.
      override fun redact(value: PbMedal): PbMedal = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
