/*
 * Defines a Wire protobuf message that holds one string-to-string map as field 1, and keeps any
 * unrecognized bytes in unknownFields so they survive a decode and re-encode. The companion
 * ADAPTER does all wire work, and its size, encode and decode methods share one lazily built map
 * adapter. CREATOR parcels the message through that same adapter. Equality and hashing cover both
 * the map and unknownFields, and there is no builder, so copy is the way to derive a changed
 * message.
 */
package com.dorlevik.net

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

/**
 * The second type argument is Nothing because the message has no builder type, so newBuilder can
 * only throw.
 */
class Toast(
  msg: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Toast, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0
  )
  val msg: Map<String, String> = immutableCopyOf("msg", msg)

  public fun copy(msg: Map<String, String> = this.msg, unknownFields: ByteString = this.unknownFields):
      Toast = Toast(msg, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Toast) return false
    // unknownFields take part in equality, so two messages with the same map but different unread
    // bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (msg != other.msg) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks an uncached hash; with an unknownFields hash of 5 and a map hash of 2, the cached
    // value is 5*37+2 = 187, while a result that is itself 0 is computed again on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + msg.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map prints as Toast{}.
    if (msg.isNotEmpty()) result += """msg=$msg"""
    return result.joinToString(prefix = "Toast{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Toast> = object : ProtoAdapter<Toast>(
      FieldEncoding.LENGTH_DELIMITED, 
      Toast::class, 
      "type.googleapis.com/scommon.Toast", 
      Syntax.PROTO_3, 
      null, 
      "common/common-net.proto"
    ) {
      
      private val msgAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      override fun encodedSize(`value`: Toast): Int {
        var size = value.unknownFields.size
        size += msgAdapter.encodedSizeWithTag(1, value.msg)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Toast) {
        msgAdapter.encodeWithTag(writer, 1, value.msg)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so writing unknownFields first puts them
      // after field 1, the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Toast) {
        writer.writeBytes(value.unknownFields)
        msgAdapter.encodeWithTag(writer, 1, value.msg)
      }

      override fun decode(reader: ProtoReader): Toast {
        val msg = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record carries one map entry and putAll merges them, so a key that
            // appears twice keeps the later value.
            1 -> msg.putAll(msgAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return Toast(msg, unknownFields)
      }

      // Redaction removes only unknownFields and keeps msg.
      public override fun redact(`value`: Toast): Toast = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<Toast> = AndroidMessage.newCreator(ADAPTER)
  }
}
