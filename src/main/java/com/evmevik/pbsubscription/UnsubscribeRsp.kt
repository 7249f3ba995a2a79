/*
 * Models the reply to an unsubscribe request: it carries only an open string-to-string map called
 * ext at tag 99, plus any unread fields kept as raw bytes. The constructor stores a read-only copy
 * of the map, and copy and decode both go through that constructor. The companion ADAPTER sizes,
 * encodes, decodes and redacts the message using a map adapter for the entries. An empty reply
 * with no unknown bytes encodes to zero bytes. CREATOR parcels the reply on Android through the
 * ADAPTER.
 */
package com.evmevik.pbsubscription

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
import android.os.Parcelable

@Suppress("")
public class UnsubscribeRsp(
  ext_: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<UnsubscribeRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 99,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0
  )
  /**
   * The map is copied into a read-only map, so later changes to the caller's map do not reach this
   * reply.
   */
  public val ext: Map<String, String> = immutableCopyOf("ext", ext_)

  @Suppress("")
  public fun copy(ext_: Map<String, String> = this.ext, unknownFields: ByteString = this.unknownFields):
      UnsubscribeRsp = UnsubscribeRsp(ext_, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UnsubscribeRsp) return false
    // Two replies are equal only when their unknown bytes match as well as their ext entries, so a
    // reply that kept extra fields is not equal to one that dropped them.
    if (unknownFields != other.unknownFields) return false
    if (ext != other.ext) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // A zero hash means not yet computed, so a hash that really works out to 0 is recomputed on
    // each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ext.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map prints as "UnsubscribeRsp{}".
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "UnsubscribeRsp{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR
  )
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  @Suppress("")
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UnsubscribeRsp> = object : ProtoAdapter<UnsubscribeRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      UnsubscribeRsp::class, 
      "type.googleapis.com/pbsubscription.UnsubscribeRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      // The map adapter is built on first use. It writes each entry as its own tagged key/value
      // record.
      private val extAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      public override fun encodedSize(`value`: UnsubscribeRsp): Int {
        var size = value.unknownFields.size
        // An empty map adds 0 bytes, so a default reply costs only the length of its unknown
        // bytes.
        size += extAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: UnsubscribeRsp): Unit {
        extAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: UnsubscribeRsp): Unit {
        // ReverseProtoWriter builds from the end, so the unknown bytes are written first here,
        // which places them after ext, just as in the forward encode.
        writer.writeBytes(value.unknownFields)
        extAdapter.encodeWithTag(writer, 99, value.ext)
      }

      public override fun decode(reader: ProtoReader): UnsubscribeRsp {
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Entries from every tag-99 record are merged into one map. A repeated key keeps the
            // value that was read last.
            99 -> ext.putAll(extAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UnsubscribeRsp(
          ext_ = ext,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped. The ext entries pass through redaction unchanged.
      public override fun redact(`value`: UnsubscribeRsp): UnsubscribeRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<UnsubscribeRsp> = AndroidMessage.newCreator(ADAPTER)
  }
}
