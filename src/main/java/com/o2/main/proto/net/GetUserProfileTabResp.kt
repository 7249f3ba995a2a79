/*
 * Holds a protobuf message with one repeated field, a list of ProfileTab values, and converts it
 * to and from the wire format through the companion ADAPTER. The constructor stores an immutable
 * copy of the list, and equals, hashCode and toString use that list together with the unknown
 * bytes kept from decoding. Decoding adds values to the list in the order they are read, and keeps
 * any value the ProfileTab adapter rejects as an unknown varint field. Encoding writes the list
 * under tag 1 and the kept unknown bytes, and redact only clears those bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class GetUserProfileTabResp(
  tab_list: List<ProfileTab> = listOf(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserProfileTabResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.ProfileTab#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "tabList",
    schemaIndex = 0
  )
  /**
   * Stored as an immutable copy, so later changes to the caller's list do not reach this message.
   */
  val tab_list: List<ProfileTab> = immutableCopyOf("tab_list", tab_list)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(tab_list: List<ProfileTab> = this.tab_list, unknownFields: ByteString =
      this.unknownFields): GetUserProfileTabResp = GetUserProfileTabResp(tab_list, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserProfileTabResp) return false
    if (unknownFields != other.unknownFields) return false
    if (tab_list != other.tab_list) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Uses the same 37-multiplier scheme as the other messages, cached in super.hashCode, where
      // 0 means not yet computed.
      result = result * 37 + tab_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no tabs prints as GetUserProfileTabResp{}.
    if (tab_list.isNotEmpty()) result += """tab_list=$tab_list"""
    return result.joinToString(prefix = "GetUserProfileTabResp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserProfileTabResp> = object : ProtoAdapter<GetUserProfileTabResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserProfileTabResp::class, 
      "type.googleapis.com/o2.net.GetUserProfileTabResp", 
      Syntax.PROTO_3, 
      null, 
      "api/user_svc.proto"
    ) {
      override fun encodedSize(value: GetUserProfileTabResp): Int {
        var size = value.unknownFields.size
        // asRepeated sizes every element under tag 1, and an empty list adds 0 bytes.
        size += ProfileTab.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tab_list)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserProfileTabResp) {
        ProfileTab.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tab_list)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetUserProfileTabResp) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer fills from the end, so writing the unknown bytes first places them
        // after the tab list in the output.
        ProfileTab.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tab_list)
      }

      override fun decode(reader: ProtoReader): GetUserProfileTabResp {
        val tab_list = mutableListOf<ProfileTab>()
        val unknownFields = reader.forEachTag {
          when (it) {
            1 -> try {
              // tryDecode adds what it decodes to tab_list, so values from every tag 1 occurrence
              // build up in the order they are read.
              ProfileTab.ADAPTER.tryDecode(reader, tab_list)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognised enum values are kept as unknown fields.
              reader.addUnknownField(it, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(it)
          }
        }
        return GetUserProfileTabResp(
          tab_list = tab_list,
          unknownFields = unknownFields
        )
      }

      // tab_list is kept as it is, and only the unknown bytes are dropped.
      override fun redact(value: GetUserProfileTabResp): GetUserProfileTabResp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
