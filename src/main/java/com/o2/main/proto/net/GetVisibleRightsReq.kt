/*
 * Holds a request that carries a list of rights code strings, and turns it into protobuf bytes and
 * back through the companion ADAPTER. The list is copied at construction, and equals, hashCode and
 * toString combine it with unknownFields. Decode appends one string for each tag-1 record in wire
 * order, and encodedSize and both encoders produce those same records with unknownFields kept
 * after them.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetVisibleRightsReq(
  rights_codes: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetVisibleRightsReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "rightsCodes",
    schemaIndex = 0
  )
  /**
   * The copy keeps the given order, and duplicate codes stay as separate entries.
   */
  val rights_codes: List<String> = immutableCopyOf("rights_codes", rights_codes)

  /**
   * Always throws, so copy is how a changed request is made.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(rights_codes: List<String> = this.rights_codes, unknownFields: ByteString =
      this.unknownFields): GetVisibleRightsReq = GetVisibleRightsReq(rights_codes, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetVisibleRightsReq) return false
    if (unknownFields != other.unknownFields) return false
    if (rights_codes != other.rights_codes) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Multiplying by 37 before adding the list hash makes the result depend on both parts: an
      // unknownFields hash of 1 and a list hash of 5 give 1*37+5 = 42.
      result = result * 37 + rights_codes.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Codes pass through sanitize before they are printed, and an empty list prints as
    // GetVisibleRightsReq{}.
    if (rights_codes.isNotEmpty()) result += """rights_codes=${sanitize(rights_codes)}"""
    return result.joinToString(prefix = "GetVisibleRightsReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetVisibleRightsReq> = object : ProtoAdapter<GetVisibleRightsReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetVisibleRightsReq::class, 
      "type.googleapis.com/o2.net.GetVisibleRightsReq", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      override fun encodedSize(value: GetVisibleRightsReq): Int {
        var size = value.unknownFields.size
        // An empty list adds no bytes, and each code costs its tag, a length prefix and its UTF-8
        // bytes.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.rights_codes)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetVisibleRightsReq) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.rights_codes)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetVisibleRightsReq) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.rights_codes)
      }

      override fun decode(reader: ProtoReader): GetVisibleRightsReq {
        val rights_codes = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // The strings are not packed, so each tag-1 record adds exactly one code: ["a","b"]
            // arrives as two records and decodes in that order.
            1 -> rights_codes.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetVisibleRightsReq(
          rights_codes = rights_codes,
          unknownFields = unknownFields
        )
      }

      // Plain strings have no redaction, so only unknownFields are cleared and the codes stay as
      // they are.
      override fun redact(value: GetVisibleRightsReq): GetVisibleRightsReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
