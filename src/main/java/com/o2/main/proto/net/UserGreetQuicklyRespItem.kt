/*
 * Defines an immutable protobuf message with two proto3 string fields, fuid (tag 1) and content
 * (tag 2), and keeps any unrecognized fields as raw bytes in unknownFields. The companion ADAPTER
 * does all serialization. Its size and encode methods skip a field whose value is the empty
 * string. Decode starts each field at "", so a skipped field comes back empty. equals and hashCode
 * cover both fields plus unknownFields, while toString prints only the two fields.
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
import okio.ByteString

class UserGreetQuicklyRespItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val fuid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val content: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UserGreetQuicklyRespItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so new values come only from the constructor or from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserGreetQuicklyRespItem) return false
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    if (content != other.content) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A true
    // hash of 0 is simply recomputed on each call, with the same result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fuid.hashCode()
      result = result * 37 + content.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """fuid=${sanitize(fuid)}"""
    result += """content=${sanitize(content)}"""
    return result.joinToString(prefix = "UserGreetQuicklyRespItem{", separator = ", ", postfix = "}")
  }

  fun copy(
    fuid: String = this.fuid,
    content: String = this.content,
    unknownFields: ByteString = this.unknownFields
  ): UserGreetQuicklyRespItem = UserGreetQuicklyRespItem(fuid, content, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UserGreetQuicklyRespItem> = object :
        ProtoAdapter<UserGreetQuicklyRespItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserGreetQuicklyRespItem::class, 
      "type.googleapis.com/o2.net.UserGreetQuicklyRespItem", 
      Syntax.PROTO_3, 
      null, 
      "api/msg_svc.proto"
    ) {
      override fun encodedSize(value: UserGreetQuicklyRespItem): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag counts the tag byte, the length prefix and the UTF-8 bytes. For
        // example, fuid "abc" adds 1 + 1 + 3 = 5.
        if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fuid)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UserGreetQuicklyRespItem) {
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written in the opposite
      // order. The output then matches the forward encode: fuid, content, then unknownFields.
      override fun encode(writer: ReverseProtoWriter, value: UserGreetQuicklyRespItem) {
        writer.writeBytes(value.unknownFields)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
      }

      override fun decode(reader: ProtoReader): UserGreetQuicklyRespItem {
        var fuid: String = ""
        var content: String = ""
        // forEachTag reads to the end of the message and returns whatever readUnknownField
        // collected. If a tag repeats, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fuid = ProtoAdapter.STRING.decode(reader)
            2 -> content = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserGreetQuicklyRespItem(
          fuid = fuid,
          content = content,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; fuid and content are kept as they are.
      override fun redact(value: UserGreetQuicklyRespItem): UserGreetQuicklyRespItem =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
