/*
 * A proto3 message with one enum field, type, which the ADAPTER in the companion encodes and
 * decodes. Encoding skips type when it is NONE, the default, and always writes the unknown fields.
 * Decoding starts from NONE, reads tag 1 as the enum and keeps every other tag, as well as unknown
 * enum numbers, as unknown fields, so they survive a round trip. equals, hashCode and copy cover
 * type and the unknown fields, and the hash is cached after the first call.
 */
package com.o2.main.proto.local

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
 * AUDIT request: type selects which audit to trigger.
 */
public class PbLocalAuditReq(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.local.PbLocalAuditType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val type: PbLocalAuditType = PbLocalAuditType.PbLocalAuditType_NONE,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalAuditReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Kotlin code makes changed messages with copy instead; this method always throws.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalAuditReq) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode holds the cached hash, and zero means it is not computed yet, so a hash that
    // really is zero is computed again on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For an unknown-fields hash h and a type hash t, the result is h*37+t.
      result = result * 37 + type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    return result.joinToString(prefix = "PbLocalAuditReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    type: PbLocalAuditType = this.type,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalAuditReq = PbLocalAuditReq(type, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalAuditReq> = object : ProtoAdapter<PbLocalAuditReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalAuditReq::class, 
      "type.googleapis.com/o2.local.PbLocalAuditReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      override fun encodedSize(`value`: PbLocalAuditReq): Int {
        var size = value.unknownFields.size
        // Type NONE adds no bytes, so a message holding only the default encodes to just its
        // unknown fields, which is zero bytes when there are none.
        if (value.type != PbLocalAuditType.PbLocalAuditType_NONE) size += PbLocalAuditType.ADAPTER.encodedSizeWithTag(1, value.type)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalAuditReq) {
        if (value.type != PbLocalAuditType.PbLocalAuditType_NONE) PbLocalAuditType.ADAPTER.encodeWithTag(writer, 1, value.type)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalAuditReq) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer fills from the end, so the unknown fields are written first and come
        // out last, the same byte order as the forward encoder.
        if (value.type != PbLocalAuditType.PbLocalAuditType_NONE) PbLocalAuditType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbLocalAuditReq {
        var type: PbLocalAuditType = PbLocalAuditType.PbLocalAuditType_NONE
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              type = PbLocalAuditType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number this code does not know is kept as a varint unknown field instead
              // of failing the decode, and type stays NONE.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalAuditReq(
          type = type,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps type and drops only the unknown fields.
      override fun redact(`value`: PbLocalAuditReq): PbLocalAuditReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
