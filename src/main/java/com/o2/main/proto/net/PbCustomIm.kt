/*
 * Holds one custom IM message as a type code plus an opaque byte payload, and converts it to and
 * from proto3 wire bytes through the Wire ADAPTER in the companion object. Encoding writes only
 * fields that differ from their defaults (PbCustomImType_NONE and empty bytes). Decoding starts
 * from those defaults and fills in whatever tags arrive. Tags it doesn't recognise, and type
 * numbers with no enum constant, are kept in unknownFields so re-encoding reproduces them.
 * Equality and hashing cover unknownFields as well as both fields, and the hash is cached in the
 * inherited hashCode field.
 */
package com.o2.main.proto.net

import com.o2.main.proto.net.PbCustomImType.PbCustomImType_NONE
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
* custom im类型:   字段一： 自定义type class  字段二 ：自定义messageData
*/
class PbCustomIm(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbCustomImType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val type: PbCustomImType = PbCustomImType_NONE,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
    declaredName = "data"
  )
  val data_: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbCustomIm, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a modified instance has to be made with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        type: PbCustomImType = this.type,
        data_: ByteString = this.data_,
        unknownFields: ByteString = this.unknownFields
    ): PbCustomIm = PbCustomIm(type, data_, unknownFields)

  /**
   * Two messages with the same type and data_ but different preserved unknown bytes compare
   * unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbCustomIm) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (data_ != other.data_) return false
    return true
  }

  /**
   * A cached value of 0 means the hash has not been computed yet. A message whose hash really
   * works out to 0 is therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + data_.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * unknownFields is left out of the text.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    result += """data_=$data_"""
    return result.joinToString(prefix = "PbCustomIm{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbCustomIm> = object : ProtoAdapter<PbCustomIm>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbCustomIm::class, 
      "type.googleapis.com/o2.net.PbCustomIm", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_common.proto"
    ) {
      // Counts exactly the bytes that encode writes: the unknown bytes, plus each field only when
      // it is not at its default.
      override fun encodedSize(value: PbCustomIm): Int {
        var size = value.unknownFields.size
        if (value.type != PbCustomImType_NONE) size +=
            PbCustomImType.ADAPTER.encodedSizeWithTag(1, value.type)
        if (value.data_ != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(2, value.data_)
        return size
      }

      // Writes fields in tag order and appends the unknown bytes last.
      override fun encode(writer: ProtoWriter, value: PbCustomIm) {
        if (value.type != PbCustomImType_NONE)
            PbCustomImType.ADAPTER.encodeWithTag(writer, 1, value.type)
        if (value.data_ != ByteString.EMPTY)
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so the steps run in the
      // opposite order to the forward encode. The result is the same byte order: tag 1, then tag
      // 2, then unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: PbCustomIm) {
        writer.writeBytes(value.unknownFields)
        if (value.data_ != ByteString.EMPTY)
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data_)
        if (value.type != PbCustomImType_NONE)
            PbCustomImType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      // Fields missing from the input keep their defaults. If a tag appears more than once, the
      // last occurrence wins.
      override fun decode(reader: ProtoReader): PbCustomIm {
        var type: PbCustomImType = PbCustomImType_NONE
        var data_: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number with no constant, such as 39, throws inside the enum adapter. It is
            // recorded as a varint unknown field so it survives re-encoding, while type keeps its
            // earlier value (NONE unless an earlier tag 1 set it).
            1 -> try {
              type = PbCustomImType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> data_ = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbCustomIm(
          type = type,
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; type and data_ pass through unchanged.
      override fun redact(value: PbCustomIm): PbCustomIm = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
