/*
 * Holds a response carrying a repeated list of EntranceItem messages under tag 1, plus any
 * unrecognized fields. The companion ADAPTER hands each element to EntranceItem.ADAPTER through
 * asRepeated for sizing and writing. decode collects tag-1 entries one by one into a list, which
 * the constructor then stores read-only. equals and hashCode look at the unknown fields first and
 * then the list, and redact passes every element through EntranceItem's own redaction.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class GetChatListRecoEntranceResp(
  list: List<EntranceItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChatListRecoEntranceResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.EntranceItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * immutableCopyOf stores a read-only copy, so later changes to the caller's list do not reach
   * the message.
   */
  val list: List<EntranceItem> = immutableCopyOf("list", list)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChatListRecoEntranceResp) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class field, with zero meaning not yet computed, so a result
    // that happens to be zero is simply recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a default instance prints as GetChatListRecoEntranceResp{}.
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "GetChatListRecoEntranceResp{", separator = ", ", postfix =
        "}")
  }

  public fun copy(list: List<EntranceItem> = this.list, unknownFields: ByteString =
      this.unknownFields): GetChatListRecoEntranceResp = GetChatListRecoEntranceResp(list,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetChatListRecoEntranceResp> = object :
        ProtoAdapter<GetChatListRecoEntranceResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChatListRecoEntranceResp::class, 
      "type.googleapis.com/o2.net.GetChatListRecoEntranceResp", 
      Syntax.PROTO_3, 
      null, 
      "api/menu_svc.proto"
    ) {
      public override fun encodedSize(`value`: GetChatListRecoEntranceResp): Int {
        var size = value.unknownFields.size
        // asRepeated sizes each element with its own tag and length prefix, and an empty list adds
        // nothing.
        size += EntranceItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetChatListRecoEntranceResp): Unit {
        EntranceItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: GetChatListRecoEntranceResp): Unit {
        // The reverse writer emits fields back to front, so unknown bytes go first here in order
        // to come out last, matching the forward encode.
        writer.writeBytes(value.unknownFields)
        EntranceItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      public override fun decode(reader: ProtoReader): GetChatListRecoEntranceResp {
        val list = mutableListOf<EntranceItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one decoded element, so the order on the wire is kept
            // and repeated entries are not merged.
            1 -> list.add(EntranceItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChatListRecoEntranceResp(
          list = list,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: GetChatListRecoEntranceResp): GetChatListRecoEntranceResp
          = value.copy(
        list = value.list.redactElements(EntranceItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
