/*
 * Protobuf message with one proto3 bool, is_retrying, at field 1. Fields this code does not know
 * are kept as raw bytes in unknownFields, so they survive a decode and re-encode. ADAPTER does the
 * encoding, decoding and redaction, and CREATOR carries the message through a Parcel as those same
 * bytes.
 */
package com.evmevik.pay.maintainer

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class BaseInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "is_retrying",
    schemaIndex = 0,
  )
  val is_retrying: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BaseInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws because this message has no builder; create instances with the constructor or
   * copy().
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BaseInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (is_retrying != other.is_retrying) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, where 0 means not yet computed, so a real hash of 0 is
    // recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + is_retrying.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """is_retrying=$is_retrying"""
    return result.joinToString(prefix = "BaseInfo{", separator = ", ", postfix = "}")
  }

  fun copy(is_retrying: Boolean = this.is_retrying, unknownFields: ByteString = this.unknownFields): BaseInfo =
      BaseInfo(is_retrying, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BaseInfo> = object : ProtoAdapter<BaseInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      BaseInfo::class, 
      "type.googleapis.com/pbspay.BaseInfo",
      Syntax.PROTO_3, 
      null, 
      "maintainer.proto"
    ) {
      override fun encodedSize(value: BaseInfo): Int {
        var size = value.unknownFields.size
        // Proto3 omits the default value. False adds nothing, while true adds a one-byte key and a
        // one-byte value, so an instance with no unknown fields measures 2 bytes or 0.
        if (value.is_retrying != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_retrying)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BaseInfo) {
        if (value.is_retrying != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_retrying)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknownFields first puts
      // field 1 ahead of them in the output, the same order the forward encode produces.
      override fun encode(writer: ReverseProtoWriter, value: BaseInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.is_retrying != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_retrying)
      }

      override fun decode(reader: ProtoReader): BaseInfo {
        // Starts false, so a missing field 1 decodes as false; if field 1 appears more than once,
        // the last value wins.
        var is_retrying: Boolean = false
        // forEachTag keeps every tag other than 1 as the returned unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> is_retrying = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BaseInfo(
          is_retrying = is_retrying,
          unknownFields = unknownFields
        )
      }

      // Keeps is_retrying and drops only the unknown fields.
      override fun redact(value: BaseInfo): BaseInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<BaseInfo> = AndroidMessage.Companion.newCreator(ADAPTER)
  }
}
