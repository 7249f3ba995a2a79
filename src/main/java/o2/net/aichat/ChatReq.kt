/*
 * Defines a proto3 message with one string field, content, and the Wire adapter that sizes,
 * encodes, decodes and redacts it. Instances are immutable; copy makes changed versions, and
 * newBuilder always throws. Fields the schema does not know are kept in unknownFields, which are
 * written back out and take part in equality and hashing.
 */
package o2.net.aichat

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

class ChatReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val `content`: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChatReq, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChatReq) return false
    if (unknownFields != other.unknownFields) return false
    if (content != other.content) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed, so a value that
    // really hashes to 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + content.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """content=${sanitize(content)}"""
    return result.joinToString(prefix = "ChatReq{", separator = ", ", postfix = "}")
  }

  public fun copy(`content`: String = this.content, unknownFields: ByteString = this.unknownFields):
      ChatReq = ChatReq(content, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChatReq> = object : ProtoAdapter<ChatReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChatReq::class, 
      "type.googleapis.com/o2.net.aichat.ChatReq", 
      Syntax.PROTO_3, 
      null, 
      "api/ai_chat_svc.proto"
    ) {
      public override fun encodedSize(`value`: ChatReq): Int {
        var size = value.unknownFields.size
        // An empty content is the proto3 default and is not written. For content "hi" the field
        // adds 4 bytes: one key byte for tag 1 as length-delimited, one length byte and two UTF-8
        // bytes.
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.content)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ChatReq) {
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ChatReq) {
        // The reverse writer fills its buffer from the end, so unknown fields are written first
        // here to land after content, matching the forward encoder's layout.
        writer.writeBytes(value.unknownFields)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content)
      }

      public override fun decode(reader: ProtoReader): ChatReq {
        var content: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value wins because each read overwrites
            // content; any other tag is kept as an unknown field.
            1 -> content = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChatReq(
          content = content,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown fields; content is kept.
      public override fun redact(`value`: ChatReq): ChatReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
