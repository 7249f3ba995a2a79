/*
 * Defines an immutable proto3 message that holds a JumpType and a url string. Its Wire
 * ProtoAdapter sizes, writes, reads and redacts the message, and the Parcelable creator is built
 * on that adapter. Decoding fills the fields from tags 1 and 2 and keeps every other tag as raw
 * unknown bytes. Both encode methods write those bytes back, so unrecognised data survives a round
 * trip. A field equal to its default (JUMP_TYPE_NONE or the empty string) is left out of the bytes
 * and decodes back to the same default.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Jump(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbspay.JumpType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val type: JumpType = JumpType.JUMP_TYPE_NONE,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val url: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Jump, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so copy is the only way to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(type: JumpType = this.type, url: String = this.url, unknownFields: ByteString =
      this.unknownFields): Jump = Jump(type, url, unknownFields)

  /**
   * Unknown bytes take part in equality, so two messages with the same type and url but different
   * unknown fields are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Jump) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (url != other.url) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the value, and 0 means not yet computed, so a hash that really equals
    // 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + url.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    // The type prints as its enum name, while the url goes through sanitize first.
    result += """url=${sanitize(url)}"""
    return result.joinToString(prefix = "Jump{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Jump> = object : ProtoAdapter<Jump>(
      FieldEncoding.LENGTH_DELIMITED, 
      Jump::class, 
      "type.googleapis.com/pbspay.Jump", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      // Counts only the non-default fields plus the unknown bytes, following the same skip rules
      // as both encode methods.
      override fun encodedSize(value: Jump): Int {
        var size = value.unknownFields.size
        if (value.type != JumpType.JUMP_TYPE_NONE) size += JumpType.ADAPTER.encodedSizeWithTag(1,
            value.type)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Jump) {
        if (value.type != JumpType.JUMP_TYPE_NONE) JumpType.ADAPTER.encodeWithTag(writer, 1,
            value.type)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills from the back, so fields are written in reverse order (unknown
      // bytes first, tag 1 last) to give the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: Jump) {
        writer.writeBytes(value.unknownFields)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        if (value.type != JumpType.JUMP_TYPE_NONE) JumpType.ADAPTER.encodeWithTag(writer, 1,
            value.type)
      }

      override fun decode(reader: ProtoReader): Jump {
        var type: JumpType = JumpType.JUMP_TYPE_NONE
        var url: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 holds a number with no JumpType, such as 30, type stays JUMP_TYPE_NONE and
            // 30 is kept as an unknown varint on tag 1, which is written back on encode.
            1 -> try {
              type = JumpType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If tag 2 appears more than once, each read overwrites the last, so the final value
            // wins.
            2 -> url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Jump(
          type = type,
          url = url,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown bytes and keeps type and url.
      override fun redact(value: Jump): Jump = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels the message as the bytes written and read by ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Jump> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
