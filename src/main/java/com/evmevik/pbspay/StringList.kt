/*
 * Holds a proto3 message whose only field is a list of strings under tag 1, plus retained unknown
 * bytes. The companion ADAPTER writes each string as its own tag 1 record and decodes the records
 * back in wire order. Equality and hashCode use the list and the unknown bytes, and CREATOR lets
 * the same encoding serve as the Parcelable form.
 */
package com.evmevik.pbspay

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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Message type to hold repeated string values
 */
class StringList(
  values: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<StringList, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  val values: List<String> = immutableCopyOf("values", values)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(values: List<String> = this.values, unknownFields: ByteString = this.unknownFields):
      StringList = StringList(values, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StringList) return false
    // Two lists with the same strings but different retained unknown bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (values != other.values) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A result of 0 is never cached, so such a message recomputes its hash on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + values.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as StringList{}, and any other list passes through sanitize before it
    // is shown.
    if (values.isNotEmpty()) result += """values=${sanitize(values)}"""
    return result.joinToString(prefix = "StringList{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StringList> = object : ProtoAdapter<StringList>(
      FieldEncoding.LENGTH_DELIMITED, 
      StringList::class, 
      "type.googleapis.com/pbspay.StringList", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      override fun encodedSize(`value`: StringList): Int {
        var size = value.unknownFields.size
        // Each element is sized as a separate tag 1 record. For ["ab"], that is 1 key byte, 1
        // length byte and 2 data bytes, 4 in all, and an empty list adds 0.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.values)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: StringList) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.values)
        // Unknown bytes come last, so fields this class does not read are written back unchanged.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end, so the unknown bytes are written first here
      // and still end up last.
      override fun encode(writer: ReverseProtoWriter, `value`: StringList) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.values)
      }

      override fun decode(reader: ProtoReader): StringList {
        val values = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag 1 record appends one string, so the order on the wire is kept, and with no
            // such record the list is empty.
            1 -> values.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return StringList(
          values = values,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown bytes and keeps every string as it is.
      override fun redact(`value`: StringList): StringList = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels are written and read as the ADAPTER's protobuf bytes.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<StringList> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
