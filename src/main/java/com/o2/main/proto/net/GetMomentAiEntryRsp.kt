/*
 * Models the response for the moment AI entry point, a proto3 message with one boolean field,
 * show_ai_button, under tag 1, plus any unknown-field bytes. ADAPTER computes the size, encodes
 * and decodes it. The boolean is written only when true, and a decode of a payload without tag 1
 * yields false. equals, hashCode and toString all cover the flag, and equals and hashCode also
 * cover the unknown bytes.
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
 * ==================== AI 助手入口 ====================
 */
public class GetMomentAiEntryRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showAiButton",
    schemaIndex = 0,
  )
  public val show_ai_button: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMomentAiEntryRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; use copy to change show_ai_button or unknownFields.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(show_ai_button: Boolean = this.show_ai_button, unknownFields: ByteString =
      this.unknownFields): GetMomentAiEntryRsp = GetMomentAiEntryRsp(show_ai_button, unknownFields)

  /**
   * Unknown bytes are compared first, so two instances with the same flag but different unknown
   * tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMomentAiEntryRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (show_ai_button != other.show_ai_button) return false
    return true
  }

  /**
   * The hash is cached in the hashCode field inherited from Wire's Message, where 0 means not yet
   * computed. A result that is itself 0 is recomputed on every call. It is built as
   * unknownFields.hashCode() * 37 + show_ai_button.hashCode().
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + show_ai_button.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """show_ai_button=$show_ai_button"""
    return result.joinToString(prefix = "GetMomentAiEntryRsp{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetMomentAiEntryRsp> = object :
        ProtoAdapter<GetMomentAiEntryRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMomentAiEntryRsp::class, 
      "type.googleapis.com/o2.net.GetMomentAiEntryRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/moment_ai_svc.proto"
    ) {
      // For show_ai_button = true this adds 2 bytes: one key byte for tag 1 with varint type, and
      // one value byte. A false flag adds nothing.
      public override fun encodedSize(`value`: GetMomentAiEntryRsp): Int {
        var size = value.unknownFields.size
        if (value.show_ai_button != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.show_ai_button)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetMomentAiEntryRsp): Unit {
        // False is the proto3 default, so it is left off the wire, and decode restores it because
        // it starts from false.
        if (value.show_ai_button != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.show_ai_button)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetMomentAiEntryRsp): Unit {
        // The reverse writer builds output back to front. Writing the unknown bytes first places
        // them after field 1, which gives the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.show_ai_button != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.show_ai_button)
      }

      public override fun decode(reader: ProtoReader): GetMomentAiEntryRsp {
        val endpoint = reader.beginMessage()
        // Starts at false so that a missing tag 1 yields false. If tag 1 appears more than once,
        // the last value wins.
        var show_ai_button: Boolean = false
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> show_ai_button = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMomentAiEntryRsp(
          show_ai_button = show_ai_button,
          unknownFields = reader.endMessageAndGetUnknownFields(endpoint)
        )
      }

      // Only the unknown bytes are cleared. show_ai_button is kept because it is not marked for
      // redaction.
      public override fun redact(`value`: GetMomentAiEntryRsp): GetMomentAiEntryRsp =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
