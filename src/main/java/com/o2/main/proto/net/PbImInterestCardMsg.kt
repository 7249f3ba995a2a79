/*
 * Represents a proto3 message made of three string fields and moves it between Kotlin objects and
 * protobuf bytes with the Wire runtime. The class holds the strings and any unrecognised bytes.
 * Its companion ADAPTER must keep encodedSize and both encode overloads in step, because all three
 * skip a string only when it is empty. Decoding starts each field at the empty string, so a
 * missing field and an empty one look the same afterwards. Redaction here changes only the unknown
 * bytes, because none of the three strings is altered by it.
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
import kotlin.jvm.JvmField
import okio.ByteString

class PbImInterestCardMsg(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val config: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    declaredName = "data",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val data_: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val desc: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImInterestCardMsg, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so this type has no working builder.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    config: String = this.config,
    data_: String = this.data_,
    desc: String = this.desc,
    unknownFields: ByteString = this.unknownFields,
  ): PbImInterestCardMsg = PbImInterestCardMsg(config, data_, desc, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImInterestCardMsg) return false
    // Strings are compared by content, and differing unknown bytes alone make two messages
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (config != other.config) return false
    if (data_ != other.data_) return false
    if (desc != other.desc) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed once and then cached. Only a real result of 0 causes it to be computed
    // again.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + config.hashCode()
      result = result * 37 + data_.hashCode()
      result = result * 37 + desc.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three strings are printed even when empty, and each one is passed through Wire's
    // sanitize before being joined.
    result += """config=${sanitize(config)}"""
    result += """data_=${sanitize(data_)}"""
    result += """desc=${sanitize(desc)}"""
    return result.joinToString(prefix = "PbImInterestCardMsg{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbImInterestCardMsg> = object :
        ProtoAdapter<PbImInterestCardMsg>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImInterestCardMsg::class, 
      "type.googleapis.com/o2.net.PbImInterestCardMsg", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      override fun encodedSize(value: PbImInterestCardMsg): Int {
        var size = value.unknownFields.size
        // A non-empty string costs one tag byte, a varint holding its UTF-8 byte length, and the
        // bytes themselves. Example: config "ab" adds 1 + 1 + 2 = 4 bytes, while "" adds 0.
        if (value.config != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.config)
        if (value.data_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.desc)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbImInterestCardMsg) {
        if (value.config != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.config)
        if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.desc)
        // Unrecognised bytes are written after the known fields so they are not lost when the
        // message is re-encoded.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbImInterestCardMsg) {
        // The reverse writer builds output from the end, so unknown bytes come first, then tags 3,
        // 2 and 1 in turn, giving the same bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.desc)
        if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_)
        if (value.config != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.config)
      }

      override fun decode(reader: ProtoReader): PbImInterestCardMsg {
        var config: String = ""
        var data_: String = ""
        var desc: String = ""
        // Each tag may repeat, and the last string read wins. Tags other than 1 to 3 are collected
        // as raw bytes and returned as unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> config = ProtoAdapter.STRING.decode(reader)
            2 -> data_ = ProtoAdapter.STRING.decode(reader)
            3 -> desc = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImInterestCardMsg(
          config = config,
          data_ = data_,
          desc = desc,
          unknownFields = unknownFields
        )
      }

      // All three strings are kept as they are; only the unrecognised bytes are removed.
      override fun redact(value: PbImInterestCardMsg): PbImInterestCardMsg = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
