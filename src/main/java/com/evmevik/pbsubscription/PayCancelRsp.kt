/*
 * Represents a protobuf message whose only declared field is a string-to-string map under tag 99,
 * and converts it to and from the wire through the companion ADAPTER. Decoding walks each tag,
 * merges the tag-99 entries into one map and keeps every other tag as raw unknown bytes. Encoding
 * writes those bytes back after the map, so unrecognised fields survive a round trip. equals,
 * hashCode and copy all take the unknown bytes into account, and the Parcelable CREATOR reuses the
 * same adapter.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

class PayCancelRsp(
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PayCancelRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 99,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0
  )
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  /**
   * Always throws, so a changed message can only be derived through copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PayCancelRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (ext != other.ext) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means the hash is not yet computed, so it is calculated once and cached. A message
    // whose real hash is 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ext.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out, so an empty message prints as PayCancelRsp{}.
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "PayCancelRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(ext: Map<String, String> = this.ext, unknownFields: ByteString = this.unknownFields):
      PayCancelRsp = PayCancelRsp(ext, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PayCancelRsp> = object : ProtoAdapter<PayCancelRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PayCancelRsp::class, 
      "type.googleapis.com/pbsubscription.PayCancelRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      private val extAdapter: ProtoAdapter<Map<String, String>> by
          lazy {ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      public override fun encodedSize(`value`: PayCancelRsp): Int {
        var size = value.unknownFields.size
        size += extAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PayCancelRsp) {
        extAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output from the end, so the steps run opposite to the
      // forward encode. Both produce the same bytes: the map first, then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: PayCancelRsp) {
        writer.writeBytes(value.unknownFields)
        extAdapter.encodeWithTag(writer, 99, value.ext)
      }

      public override fun decode(reader: ProtoReader): PayCancelRsp {
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          // Each map entry arrives as its own tag-99 record, so the entries are merged into one
          // map. A key seen twice keeps the later value.
          99 -> ext.putAll(extAdapter.decode(reader))
          else -> reader.readUnknownField(tag)
        } }
        return PayCancelRsp(
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Keeps the map and drops only the unknown bytes.
      public override fun redact(`value`: PayCancelRsp): PayCancelRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<PayCancelRsp> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
