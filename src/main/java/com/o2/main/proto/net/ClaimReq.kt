/*
 * Holds a proto3 request with one string field, prediction_id at tag 1, and serialises it through
 * the companion ADAPTER. An empty prediction_id is the default and is never written, so on the
 * wire it cannot be told apart from a missing one. Decoding reads tag 1 and sets every other tag
 * aside into unknownFields. The encode methods write those bytes back out, after the known field
 * on the wire.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * With all defaults, ClaimReq() encodes to zero bytes.
 */
public class ClaimReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    jsonName = "predictionId",
    schemaIndex = 0,
  )
  public val prediction_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ClaimReq, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality compares unknownFields as well as prediction_id.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClaimReq) return false
    if (unknownFields != other.unknownFields) return false
    if (prediction_id != other.prediction_id) return false
    return true
  }

  /**
   * The hash is cached in the base class, with zero meaning not yet computed. It combines the
   * unknown bytes' hash, times 37, with the id's hash.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + prediction_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """prediction_id=${sanitize(prediction_id)}"""
    return result.joinToString(prefix = "ClaimReq{", separator = ", ", postfix = "}")
  }

  public fun copy(prediction_id: String = this.prediction_id, unknownFields: ByteString = this.unknownFields):
      ClaimReq = ClaimReq(prediction_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ClaimReq> = object : ProtoAdapter<ClaimReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ClaimReq::class, 
      "type.googleapis.com/o2.net.ClaimReq", 
      PROTO_3, 
      null, 
      "api/prediction.proto"
    ) {
      // The size is the unknown byte count plus, when the id is not empty, one tag byte, a length
      // prefix and the UTF-8 bytes. For prediction_id = "abc" with no unknown bytes, that gives 1
      // + 1 + 3 = 5.
      public override fun encodedSize(`value`: ClaimReq): Int {
        var size = value.unknownFields.size
        if (value.prediction_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.prediction_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ClaimReq) {
        if (value.prediction_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.prediction_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer puts each write in front of the previous ones, so the unknown bytes go
      // first here to end up after tag 1 in the output.
      public override fun encode(writer: ReverseProtoWriter, `value`: ClaimReq) {
        writer.writeBytes(value.unknownFields)
        if (value.prediction_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.prediction_id)
      }

      // If tag 1 appears more than once, the last value read wins.
      public override fun decode(reader: ProtoReader): ClaimReq {
        var prediction_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> prediction_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ClaimReq(
          prediction_id = prediction_id,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; prediction_id is kept.
      public override fun redact(`value`: ClaimReq): ClaimReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
