/*
 * An empty request message that declares no fields. Its only state is the raw bytes of any tags it
 * receives. The companion ADAPTER passes those bytes through unchanged on both encode paths and
 * collects them on decode. A default instance therefore encodes to zero bytes.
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
import java.io.IOException

class GoodsSupportReq(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GoodsSupportReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GoodsSupportReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is not cached and depends only on the unknown bytes, which keeps it consistent with
   * equals.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The printed form ignores unknown bytes, so every instance prints the same text.
   */
  override fun toString(): String = "GoodsSupportReq{}"

  fun copy(unknownFields: ByteString = this.unknownFields): GoodsSupportReq =
      GoodsSupportReq(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GoodsSupportReq> = object : ProtoAdapter<GoodsSupportReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GoodsSupportReq::class, 
      "type.googleapis.com/o2.net.GoodsSupportReq", 
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      // The size is exactly the number of preserved unknown bytes; 0 for a default instance.
      override fun encodedSize(value: GoodsSupportReq): Int {
        var size = value.unknownFields.size
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GoodsSupportReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GoodsSupportReq) {
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GoodsSupportReq {
        // With no declared tags, every tag read goes to readUnknownField and ends up in
        // unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GoodsSupportReq(
          unknownFields = unknownFields
        )
      }

      // Redaction drops the unknown bytes, leaving a message equal to a default instance.
      override fun redact(value: GoodsSupportReq): GoodsSupportReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
