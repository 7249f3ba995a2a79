/*
 * Holds a protobuf 3 response whose only known field is a string-to-string map under tag 99. Any
 * other tags it meets are kept as raw unknown bytes. The companion ADAPTER does all wire work:
 * decode fills the map and collects the unknown bytes, while both encode paths and encodedSize
 * cover the same two parts. CREATOR builds Android parceling on top of that adapter, and equality
 * and the cached hash cover both the map and the unknown bytes.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

/**
 * Unknown bytes go to the AndroidMessage base, so they survive a decode followed by an encode.
 */
class PayDoneRsp(
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PayDoneRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 99,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  /**
   * The map passed in goes through immutableCopyOf under the field name "ext"; an empty map adds
   * nothing on the wire.
   */
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  @Deprecated(message =
      "Shouldn't be used in Kotlin")
  /**
   * Always throws, so new values come from the constructor or from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PayDoneRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (ext != other.ext) return false
    return true
  }

  override fun hashCode(): Int {
    // A zero in the inherited cache means not yet computed; a hash that really comes out as 0 is
    // recomputed on each call, with the same result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ext.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map yields just "PayDoneRsp{}", while a map of a to b yields
    // "PayDoneRsp{ext={a=b}}".
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "PayDoneRsp{", separator = ", ", postfix = "}")
  }

  fun copy(ext: Map<String, String> = this.ext, unknownFields: ByteString = this.unknownFields):
      PayDoneRsp = PayDoneRsp(ext, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PayDoneRsp> = object : ProtoAdapter<PayDoneRsp>(
      FieldEncoding.LENGTH_DELIMITED,
      PayDoneRsp::class,
      "type.googleapis.com/pbsubscription.PayDoneRsp",
      PROTO_3,
      null,
      "protobuf/api/pay/subscription.proto"
    ) {
      private val lazyMapAdapter by lazy { ProtoAdapter.newMapAdapter<String,
          String>(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun decode(reader: ProtoReader): PayDoneRsp {
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each map entry arrives as its own tag-99 record, so putAll merges them one by one
            // and a repeated key keeps the later value.
            99 -> ext.putAll(lazyMapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PayDoneRsp(
          ext = ext,
          unknownFields = unknownFields
        )
      }

      override fun encode(writer: ProtoWriter, value: PayDoneRsp) {
        lazyMapAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills back to front, so unknown bytes are written first here in order to end
      // up after the map, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PayDoneRsp) {
        writer.writeBytes(value.unknownFields)
        lazyMapAdapter.encodeWithTag(writer, 99, value.ext)
      }

      override fun encodedSize(`value`: PayDoneRsp): Int {
        // Counts the same parts the encode methods write: the unknown bytes plus the tag-99
        // entries, which add nothing for an empty map.
        var size = value.unknownFields.size
        size += lazyMapAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      // Keeps the map as it is and drops only the unknown bytes.
      override fun redact(`value`: PayDoneRsp): PayDoneRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PayDoneRsp> = AndroidMessage.newCreator(ADAPTER)
  }
}
