/*
 * Holds five proto3 scalar fields of a push notice and turns them into protobuf bytes and back
 * through the Wire library. The companion ADAPTER does all the byte work. decode fills locals tag
 * by tag and builds one immutable instance. encodedSize and both encode methods skip any field
 * still at its default, so a default value encodes to nothing but its unknownFields. Every
 * property is a val, so copy is the only way to get a changed value.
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
import okio.ByteString

/**
 * Data of a jump push built from a local or pull notification: the url to open, the push type, the
 * pull id, the text and the push id.
 */
public class PbPushDataNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val url: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val type: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val pullId: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val content: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val pushId: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbPushDataNotice, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two notices are equal only when unknownFields and all five fields match. A notice that kept
   * unrecognized tags therefore never equals one decoded without them, even when the five fields
   * agree.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbPushDataNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (url != other.url) return false
    if (type != other.type) return false
    if (pullId != other.pullId) return false
    if (content != other.content) return false
    if (pushId != other.pushId) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is a cache held by Message, and 0 means it has not been computed yet. A
    // notice whose real hash is 0 is recomputed on every call. Multiplying by 37 before adding
    // each field makes the result depend on field order.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + pullId.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + pushId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Every field is listed, even at its default. A default instance prints PbPushDataNotice{url=,
    // type=, pullId=, content=, pushId=0}.
    val result = mutableListOf<String>()
    result += """url=$url"""
    result += """type=$type"""
    result += """pullId=$pullId"""
    result += """content=$content"""
    result += """pushId=$pushId"""
    return result.joinToString(prefix = "PbPushDataNotice{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep this instance's values, unknownFields included. Tags the adapter did
   * not recognize therefore survive a copy unless a new ByteString is passed.
   */
  public fun copy(
    url: String = this.url,
    type: String = this.type,
    pullId: String = this.pullId,
    content: String = this.content,
    pushId: Int = this.pushId,
    unknownFields: ByteString = this.unknownFields,
  ): PbPushDataNotice = PbPushDataNotice(url, type, pullId, content, pushId, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbPushDataNotice> = object : ProtoAdapter<PbPushDataNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbPushDataNotice::class, 
      "type.googleapis.com/o2.net.PbPushDataNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_common.proto"
    ) {
      // This must match encode byte for byte, skipping the same fields. Example: url "ab" with
      // everything else at default gives 1 key byte + 1 length byte + 2 = 4, plus
      // unknownFields.size.
      override fun encodedSize(`value`: PbPushDataNotice): Int {
        var size = value.unknownFields.size
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
        if (value.pullId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.pullId)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.content)
        // pushId is compared with 0 rather than with an empty string. A negative id is still
        // written, and under protobuf int32 rules it takes ten varint bytes.
        if (value.pushId != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.pushId)
        return size
      }

      // Known fields are written in ascending tag order and unknownFields last. A decoded notice
      // therefore re-encodes with its unrecognized tags after the known ones.
      override fun encode(writer: ProtoWriter, `value`: PbPushDataNotice) {
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        if (value.pullId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pullId)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content)
        if (value.pushId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pushId)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so these steps run in the opposite order
      // to the forward encode. That way both produce the same bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: PbPushDataNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.pushId != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pushId)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content)
        if (value.pullId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pullId)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
      }

      override fun decode(reader: ProtoReader): PbPushDataNotice {
        // Locals start at the proto3 defaults, so a tag missing from the input leaves its field
        // empty or 0. If a tag repeats, the last value read wins.
        var url: String = ""
        var type: String = ""
        var pullId: String = ""
        var content: String = ""
        var pushId: Int = 0
        // forEachTag reads up to the end of this message. It returns the bytes of every tag handed
        // to readUnknownField, and those bytes become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> url = ProtoAdapter.STRING.decode(reader)
            2 -> type = ProtoAdapter.STRING.decode(reader)
            3 -> pullId = ProtoAdapter.STRING.decode(reader)
            4 -> content = ProtoAdapter.STRING.decode(reader)
            5 -> pushId = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbPushDataNotice(
          url = url,
          type = type,
          pullId = pullId,
          content = content,
          pushId = pushId,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is dropped here. url, content and both ids come back unchanged.
      override fun redact(`value`: PbPushDataNotice): PbPushDataNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
