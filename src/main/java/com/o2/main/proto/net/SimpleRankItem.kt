/*
 * Models one ranking entry as a proto3 message and serializes it with the Wire library. The class
 * holds immutable fields plus any bytes it could not interpret, and its companion ADAPTER sizes,
 * encodes, decodes and redacts it. Encoding skips each field that equals its default (empty
 * string, zero, MemberType_NONE, null ext), so decoding must restore those same defaults when a
 * tag is absent. Unrecognised tags and enum numbers that MemberType cannot map are kept in
 * unknownFields and written back out, so a round trip keeps them. Each adapter method hands the
 * nested ext message to SimpleRankItemExt.ADAPTER.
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
 * The tags 1 to 7 and 99 fix the wire layout, so changing a tag or its adapter breaks reading of
 * data that is already encoded. OMIT_IDENTITY marks fields that are left out of the output while
 * they hold their default value.
 */
class SimpleRankItem(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "memberId",
      schemaIndex = 0
  )
  val member_id: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "showId",
      schemaIndex = 1
  )
  val show_id: String = "",
  @field:WireField(
      tag = 3,
      adapter = "com.o2.main.proto.net.MemberType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "memberType",
      schemaIndex = 2
  )
  val member_type: MemberType = MemberType.MemberType_NONE,
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3
  )
  val headimgurl: String = "",
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 4
  )
  val name: String = "",
  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 5
  )
  val score: Long = 0L,
  @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 6
  )
  val position: Long = 0L,
  @field:WireField(
      tag = 99,
      adapter = "com.o2.main.proto.net.SimpleRankItemExt#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 7
  )
  val ext: SimpleRankItemExt? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SimpleRankItem, Nothing>(ADAPTER, unknownFields) {
  // Returns a new instance instead of changing this one. Any argument left out keeps this
  // instance's value, including unknownFields, so copy(score = 5) still carries the original
  // unknown bytes.
  fun copy(
    member_id: String = this.member_id,
    show_id: String = this.show_id,
    member_type: MemberType = this.member_type,
    headimgurl: String = this.headimgurl,
    name: String = this.name,
    score: Long = this.score,
    position: Long = this.position,
    ext: SimpleRankItemExt? = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): SimpleRankItem = SimpleRankItem(member_id, show_id, member_type, headimgurl, name, score, position, ext, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SimpleRankItem) return false
    // Unknown bytes take part in equality, so two items with identical known fields but different
    // preserved unknown data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (member_id != other.member_id) return false
    if (show_id != other.show_id) return false
    if (member_type != other.member_type) return false
    if (headimgurl != other.headimgurl) return false
    if (name != other.name) return false
    if (score != other.score) return false
    if (position != other.position) return false
    if (ext != other.ext) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means "not computed yet". A
    // value whose real hash is 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, so field
      // order matters: swapping member_id and show_id values normally changes the result.
      result = result * 37 + member_id.hashCode()
      result = result * 37 + show_id.hashCode()
      result = result * 37 + member_type.hashCode()
      result = result * 37 + headimgurl.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + score.hashCode()
      result = result * 37 + position.hashCode()
      result = result * 37 + (ext?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """member_id=${sanitize(member_id)}"""
    result += """show_id=${sanitize(show_id)}"""
    result += """member_type=$member_type"""
    result += """headimgurl=${sanitize(headimgurl)}"""
    result += """name=${sanitize(name)}"""
    result += """score=$score"""
    result += """position=$position"""
    // Strings go through sanitize. ext appears only when it is present, so a null ext leaves no
    // "ext=" entry in the output.
    if (ext != null) result += """ext=$ext"""
    return result.joinToString(prefix = "SimpleRankItem{", separator = ", ", postfix = "}")
  }

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  // Always throws AssertionError; use copy to derive a changed instance.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    // LENGTH_DELIMITED is the encoding used when this message is embedded in another one.
    // @JvmField exposes ADAPTER to Java as a plain static field.
    @JvmField
    val ADAPTER: ProtoAdapter<SimpleRankItem> = object : ProtoAdapter<SimpleRankItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      SimpleRankItem::class, 
      "type.googleapis.com/o2.net.SimpleRankItem", 
      Syntax.PROTO_3, 
      null, 
      "api/activity.proto"
    ) {
      // Must apply exactly the same skip conditions as encode, or a length prefix written by an
      // enclosing message will not match the bytes that follow. Example: member_id "ab" under tag
      // 1 costs 1 tag byte + 1 length byte + 2 data bytes = 4.
      override fun encodedSize(value: SimpleRankItem): Int {
        var size = value.unknownFields.size
        if (value.member_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.member_id)
        if (value.show_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.show_id)
        if (value.member_type != MemberType.MemberType_NONE) size += MemberType.ADAPTER.encodedSizeWithTag(3, value.member_type)
        if (value.headimgurl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.headimgurl)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.name)
        if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.score)
        if (value.position != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.position)
        if (value.ext != null) size += SimpleRankItemExt.ADAPTER.encodedSizeWithTag(99, value.ext)
        return size
      }

      // Writes known fields in ascending tag order, then appends the preserved unknown bytes
      // unchanged.
      override fun encode(writer: ProtoWriter, value: SimpleRankItem) {
        if (value.member_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.member_id)
        if (value.show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_id)
        if (value.member_type != MemberType.MemberType_NONE) MemberType.ADAPTER.encodeWithTag(writer, 3, value.member_type)
        if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimgurl)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.name)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.score)
        if (value.position != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.position)
        if (value.ext != null) SimpleRankItemExt.ADAPTER.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so the calls run in the opposite order.
      // Unknown bytes come first and tag 1 comes last, which yields the same byte sequence as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: SimpleRankItem) {
        writer.writeBytes(value.unknownFields)
        if (value.ext != null) SimpleRankItemExt.ADAPTER.encodeWithTag(writer, 99, value.ext)
        if (value.position != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.position)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.score)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.name)
        if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimgurl)
        if (value.member_type != MemberType.MemberType_NONE) MemberType.ADAPTER.encodeWithTag(writer, 3, value.member_type)
        if (value.show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_id)
        if (value.member_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.member_id)
      }

      // Each local starts at the field's default, so any tag missing from the input leaves that
      // default in the result.
      override fun decode(reader: ProtoReader): SimpleRankItem {
        var member_id: String = ""
        var show_id: String = ""
        var member_type: MemberType = MemberType.MemberType_NONE
        var headimgurl: String = ""
        var name: String = ""
        var score: Long = 0L
        var position: Long = 0L
        var ext: SimpleRankItemExt? = null
        // forEachTag calls the block once per tag read and returns the unknown fields gathered
        // along the way. If a tag repeats, including 99, the later occurrence replaces the earlier
        // value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> member_id = ProtoAdapter.STRING.decode(reader)
            2 -> show_id = ProtoAdapter.STRING.decode(reader)
            // An enum number that MemberType does not define (for example 42) is kept as a varint
            // unknown field instead of failing the decode. member_type keeps whatever value it
            // held before.
            3 -> try {
              member_type = MemberType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> headimgurl = ProtoAdapter.STRING.decode(reader)
            5 -> name = ProtoAdapter.STRING.decode(reader)
            6 -> score = ProtoAdapter.INT64.decode(reader)
            7 -> position = ProtoAdapter.INT64.decode(reader)
            99 -> ext = SimpleRankItemExt.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SimpleRankItem(
          member_id = member_id,
          show_id = show_id,
          member_type = member_type,
          headimgurl = headimgurl,
          name = name,
          score = score,
          position = position,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields and redacts ext through its own adapter. All other fields are copied
      // unchanged.
      override fun redact(value: SimpleRankItem): SimpleRankItem = value.copy(
        ext = value.ext?.let(SimpleRankItemExt.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed serialization version, so the Java-serialized form does not depend on a computed
    // identifier.
    private const val serialVersionUID: Long = 0L
  }
}
