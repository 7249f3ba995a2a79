/*
 * Represents a request message with no declared fields, so its only state is the unknownFields
 * bytes it carries. The companion ADAPTER encodes by writing those bytes as they are and decodes
 * by routing every tag to readUnknownField, so any content still round-trips.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GetAppThemesReq(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetAppThemesReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; make changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetAppThemesReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash depends on unknownFields alone and is recomputed on each call, not cached in the
   * inherited field.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Nothing is ever added to the list, so the result is always GetAppThemesReq{}, and unknown
   * bytes are never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "GetAppThemesReq{", separator = ", ", postfix = "}")
  }

  fun copy(unknownFields: ByteString = this.unknownFields): GetAppThemesReq =
      GetAppThemesReq(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetAppThemesReq> = object : ProtoAdapter<GetAppThemesReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetAppThemesReq::class, 
      "type.googleapis.com/o2.net.GetAppThemesReq", 
      Syntax.PROTO_3, 
      null, 
      "api/app_theme_svc.proto"
    ) {
      // The size is just the length of the unknown bytes, so a request built with the defaults
      // encodes to zero bytes.
      override fun encodedSize(value: GetAppThemesReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetAppThemesReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetAppThemesReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetAppThemesReq {
        // Every tag, whatever its number, is kept as unknown bytes, so encoding the result
        // reproduces it.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetAppThemesReq(
          unknownFields = unknownFields
        )
      }

      // Dropping unknownFields leaves a request equal to GetAppThemesReq().
      override fun redact(value: GetAppThemesReq): GetAppThemesReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
