/*
 * Defines a proto3 message carrying one string field, agc, at tag 2, plus its Wire adapter for
 * sizing, encoding, decoding and redaction. The object is immutable, copy produces modified
 * instances, and newBuilder always throws. Unrecognised fields survive a decode and re-encode
 * through unknownFields, which also count in equals and hashCode.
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

class ChatRsp(
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val `agc`: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChatRsp, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChatRsp) return false
    // Two responses with the same agc still differ if their unknown fields differ.
    if (unknownFields != other.unknownFields) return false
    if (agc != other.agc) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in super.hashCode; 0 marks a hash not yet computed, so a true hash of 0 is
    // recalculated on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + agc.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """agc=${sanitize(agc)}"""
    return result.joinToString(prefix = "ChatRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(`agc`: String = this.agc, unknownFields: ByteString = this.unknownFields): ChatRsp =
      ChatRsp(agc, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChatRsp> = object : ProtoAdapter<ChatRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChatRsp::class, 
      "type.googleapis.com/o2.net.aichat.ChatRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/ai_chat_svc.proto"
    ) {
      public override fun encodedSize(`value`: ChatRsp): Int {
        var size = value.unknownFields.size
        // An agc equal to "" is the default and adds nothing. For agc "ok" the field takes 4
        // bytes: a single key byte for tag 2 with length-delimited type, one length byte and two
        // bytes of text.
        if (value.agc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.agc)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ChatRsp) {
        if (value.agc != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.agc)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ChatRsp) {
        // Order is reversed from the forward encoder because this writer prepends, giving the same
        // byte layout: agc first, unknown fields after.
        writer.writeBytes(value.unknownFields)
        if (value.agc != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.agc)
      }

      public override fun decode(reader: ProtoReader): ChatRsp {
        var agc: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 2 leaves the last value; other tags are stored as unknown fields
            // rather than dropped.
            2 -> agc = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChatRsp(
          agc = agc,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are removed; agc stays.
      public override fun redact(`value`: ChatRsp): ChatRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
