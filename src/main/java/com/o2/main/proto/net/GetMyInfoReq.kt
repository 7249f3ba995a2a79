/*
 * Models the request for the personal-centre info as a proto3 message with one string field,
 * prediction_id, under tag 1, plus any unknown-field bytes. ADAPTER computes the size, encodes and
 * decodes it. The string is written only when non-empty, and a decode of a payload without tag 1
 * yields an empty string. Other tags are kept as unknown bytes and written back on encode.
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
 * ==================== 个人中心信息接口 ====================
 */
public class GetMyInfoReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "predictionId",
    schemaIndex = 0,
  )
  public val prediction_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMyInfoReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; use copy to derive a request with another prediction_id.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(prediction_id: String = this.prediction_id, unknownFields: ByteString =
      this.unknownFields): GetMyInfoReq = GetMyInfoReq(prediction_id, unknownFields)

  /**
   * Equality needs both equal unknown bytes and an equal prediction_id string.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMyInfoReq) return false
    if (unknownFields != other.unknownFields) return false
    if (prediction_id != other.prediction_id) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field, with 0 meaning not yet computed. The value is
   * unknownFields.hashCode() * 37 + prediction_id.hashCode(), and a result of 0 is recomputed each
   * call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + prediction_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The id is passed through Wire's sanitize before it is placed between the braces.
    result += """prediction_id=${sanitize(prediction_id)}"""
    return result.joinToString(prefix = "GetMyInfoReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetMyInfoReq> = object : ProtoAdapter<GetMyInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMyInfoReq::class, 
      "type.googleapis.com/o2.net.GetMyInfoReq", 
      Syntax.PROTO_3, 
      null, 
      "api/prediction.proto"
    ) {
      // For prediction_id = "abc" this adds 5 bytes: one key byte for tag 1 with length-delimited
      // type, one length byte, and 3 UTF-8 bytes. An empty id adds nothing.
      public override fun encodedSize(`value`: GetMyInfoReq): Int {
        var size = value.unknownFields.size
        if (value.prediction_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.prediction_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetMyInfoReq): Unit {
        // An empty id is the proto3 default and is not written. decode gives back "" when the tag
        // is absent.
        if (value.prediction_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.prediction_id)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetMyInfoReq): Unit {
        // Unknown bytes go first because the reverse writer fills from the end, so the final byte
        // order matches the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.prediction_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.prediction_id)
      }

      public override fun decode(reader: ProtoReader): GetMyInfoReq {
        val endpoint = reader.beginMessage()
        // If tag 1 occurs more than once, the last string read replaces the earlier ones.
        var prediction_id: String = ""
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> prediction_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMyInfoReq(
          prediction_id = prediction_id,
          unknownFields = reader.endMessageAndGetUnknownFields(endpoint)
        )
      }

      // Clears only the unknown bytes. prediction_id is kept as it is, since it is not marked for
      // redaction.
      public override fun redact(`value`: GetMyInfoReq): GetMyInfoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
