/*
 * Holds a proto3 reply with a success flag, a fail_reason text and an optional nested
 * MomentAiContent, and converts it to and from protobuf bytes through the companion ADAPTER. Each
 * field at its default (false, empty or null) is left off the wire, and decoding restores those
 * defaults for missing tags. Unrecognised tags are kept in unknownFields and written back on
 * encode. The nested content goes through MomentAiContent.ADAPTER for sizing, encoding, decoding
 * and redaction, so changes there affect this message too.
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
 * fail_reason is written under tag 2 and uses the JSON name failReason. A null content means the
 * field is absent rather than present but empty.
 */
class GenerateMomentAiContentRsp(@field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0) val success: Boolean = false, @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "failReason", schemaIndex = 1) val fail_reason: String = "", @field:WireField(tag = 3, adapter = "com.o2.main.proto.net.MomentAiContent#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2) val content: MomentAiContent? = null, unknownFields: ByteString = ByteString.EMPTY) : Message<GenerateMomentAiContentRsp, Nothing>(ADAPTER, unknownFields) {
  fun copy(
    success: Boolean = this.success,
    fail_reason: String = this.fail_reason,
    content: MomentAiContent? = this.content,
    unknownFields: ByteString = this.unknownFields
  ): GenerateMomentAiContentRsp = GenerateMomentAiContentRsp(success, fail_reason, content, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GenerateMomentAiContentRsp) return false
    // Two replies with the same fields but different retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    if (fail_reason != other.fail_reason) return false
    if (content != other.content) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 is read as not yet computed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + success.hashCode()
      result = result * 37 + fail_reason.hashCode()
      // A missing content adds 0 here, so a null content hashes the same as a content whose own
      // hash is 0.
      result = result * 37 + (content?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """success=$success"""
    result += """fail_reason=${sanitize(fail_reason)}"""
    // success and fail_reason are always listed, even at their defaults, while content appears
    // only when present.
    if (content != null) result += """content=$content"""
    return result.joinToString(prefix = "GenerateMomentAiContentRsp{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws, so changed replies are built through copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GenerateMomentAiContentRsp> = object : ProtoAdapter<GenerateMomentAiContentRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GenerateMomentAiContentRsp::class, 
      "type.googleapis.com/o2.net.GenerateMomentAiContentRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/moment_ai_svc.proto"
    ) {
      override fun encodedSize(value: GenerateMomentAiContentRsp): Int {
        var size = value.unknownFields.size
        // A false success costs nothing. A true one adds two bytes, one key byte for tag 1 and one
        // byte for the value.
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        if (value.fail_reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.fail_reason)
        // The nested size includes the key and the length prefix, so it grows with the encoded
        // size of the content.
        if (value.content != null) size += MomentAiContent.ADAPTER.encodedSizeWithTag(3, value.content)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GenerateMomentAiContentRsp) {
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        if (value.fail_reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fail_reason)
        if (value.content != null) MomentAiContent.ADAPTER.encodeWithTag(writer, 3, value.content)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in descending tag order, with unknownFields first, because the reverse
      // writer fills from the end, so the final bytes read 1, 2, 3 and then the unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: GenerateMomentAiContentRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.content != null) MomentAiContent.ADAPTER.encodeWithTag(writer, 3, value.content)
        if (value.fail_reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fail_reason)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      override fun decode(reader: ProtoReader): GenerateMomentAiContentRsp {
        var success: Boolean = false
        var fail_reason: String = ""
        var content: MomentAiContent? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            2 -> fail_reason = ProtoAdapter.STRING.decode(reader)
            // A later tag 3 replaces any content decoded earlier rather than merging into it.
            3 -> content = MomentAiContent.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GenerateMomentAiContentRsp(
          success = success,
          fail_reason = fail_reason,
          content = content,
          unknownFields = unknownFields
        )
      }

      // Redaction reaches into the nested content through its own adapter and drops unknownFields,
      // while success and fail_reason are kept.
      override fun redact(value: GenerateMomentAiContentRsp): GenerateMomentAiContentRsp = value.copy(
        content = value.content?.let(MomentAiContent.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
