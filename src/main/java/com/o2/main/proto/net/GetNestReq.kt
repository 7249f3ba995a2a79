/*
 * Holds one request message with a target uid and a source string and converts it to and from the
 * protobuf wire format. The companion ADAPTER sizes, encodes and decodes both string tags,
 * skipping any field that is empty. Tags it does not know are kept in unknownFields and written
 * back out, so they survive a decode followed by an encode. redact keeps both strings and drops
 * only the unknown bytes.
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
import com.squareup.wire.internal.sanitize
import java.io.IOException
import okio.ByteString

class GetNestReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "targetUid",
    schemaIndex = 0,
  )
  val target_uid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val source: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetNestReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Omitted parameters keep their current values, including unknownFields.
   */
  fun copy(
    target_uid: String = this.target_uid,
    source: String = this.source,
    unknownFields: ByteString = this.unknownFields,
  ): GetNestReq = GetNestReq(target_uid, source, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetNestReq) return false
    // Unknown bytes count toward equality as well as the two strings.
    if (unknownFields != other.unknownFields) return false
    if (target_uid != other.target_uid) return false
    if (source != other.source) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the inherited hashCode field; a computed value of 0 is not cached and is
    // recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + target_uid.hashCode()
      result = result * 37 + source.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both values pass through sanitize before they are printed.
    result += """target_uid=${sanitize(target_uid)}"""
    result += """source=${sanitize(source)}"""
    return result.joinToString(prefix = "GetNestReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetNestReq> = object : ProtoAdapter<GetNestReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetNestReq::class, 
      "type.googleapis.com/o2.net.GetNestReq", 
      Syntax.PROTO_3, 
      null, 
      "api/single_svc.proto"
    ) {
      override fun encodedSize(`value`: GetNestReq): Int {
        var size = value.unknownFields.size
        // An empty string adds nothing; otherwise it adds the tag key, a length prefix and the
        // UTF-8 bytes, so target_uid "ab" adds 1 + 1 + 2 = 4 bytes.
        if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.target_uid)
        if (value.source != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.source)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: GetNestReq) {
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.target_uid)
        if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source)
        // Unknown fields are written last, after both known tags.
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: GetNestReq) {
        // The reverse writer builds from the end, so unknown fields come first here and tag 1
        // comes last, giving the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.target_uid)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GetNestReq {
        var target_uid: String = ""
        var source: String = ""
        // A tag that repeats overwrites the earlier value; any other tag is stored by
        // readUnknownField in the bytes this call returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> target_uid = ProtoAdapter.STRING.decode(reader)
            2 -> source = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetNestReq(
          target_uid = target_uid,
          source = source,
          unknownFields = unknownFields
        )
      }

      // Both strings are kept unchanged; only the unknown bytes are cleared.
      override fun redact(`value`: GetNestReq): GetNestReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
