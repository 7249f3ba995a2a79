/*
 * Wraps a single PbCpRequestType value as a proto3 message under tag 1, and its ADAPTER reads and
 * writes it. The NONE constant is the default: it is never written, and a missing tag 1 decodes
 * back to it. An enum number this build does not know is not an error. Decode keeps it as a raw
 * varint in unknownFields and leaves type unchanged, so encode writes it out again.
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

/** CP 事件推送 */
class PbCpEventNotice(
  /** CP 请求类型 */
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbCpRequestType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val type: PbCpRequestType = PbCpRequestType.PbCpRequestType_NONE,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbCpEventNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so a different type is set through copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbCpEventNotice) return false
    // Two notices both holding NONE are unequal if one kept an unrecognised enum number in its
    // unknown bytes.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // Zero marks the cache as empty, and the result is the unknownFields hash times 37 plus the
    // type hash.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    return result.joinToString(prefix = "PbCpEventNotice{", separator = ", ", postfix = "}")
  }

  fun copy(type: PbCpRequestType = this.type, unknownFields: ByteString = this.unknownFields):
      PbCpEventNotice = PbCpEventNotice(type, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbCpEventNotice> = object : ProtoAdapter<PbCpEventNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbCpEventNotice::class, 
      "type.googleapis.com/o2.net.PbCpEventNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Counts the unknown bytes plus tag and varint for type unless it is NONE, so a default
      // notice with nothing unknown measures 0 bytes.
      override fun encodedSize(value: PbCpEventNotice): Int {
        var size = value.unknownFields.size
        if (value.type != PbCpRequestType.PbCpRequestType_NONE) size += PbCpRequestType.ADAPTER.encodedSizeWithTag(1,
            value.type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbCpEventNotice) {
        if (value.type != PbCpRequestType.PbCpRequestType_NONE) PbCpRequestType.ADAPTER.encodeWithTag(writer, 1, value.type)
        writer.writeBytes(value.unknownFields)
      }

      // Because the writer fills back to front, writing the unknown bytes first places them after
      // tag 1 in the output, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbCpEventNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.type != PbCpRequestType.PbCpRequestType_NONE) PbCpRequestType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbCpEventNotice {
        var type: PbCpRequestType = PbCpRequestType.PbCpRequestType_NONE
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 carries a number with no PbCpRequestType constant, that number is stored
            // back under tag 1 as a VARINT unknown field. Type then stays NONE unless an earlier
            // tag 1 set it.
            1 -> try {
              type = PbCpRequestType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return PbCpEventNotice(
          type = type,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields, including any unrecognised enum number kept by decode, while type
      // stays as it was.
      override fun redact(value: PbCpEventNotice): PbCpEventNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
