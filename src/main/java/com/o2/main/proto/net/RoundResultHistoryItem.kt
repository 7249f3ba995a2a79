/*
 * Pairs an optional RoundResult with an is_new flag as a proto3 message. The companion adapter
 * writes the nested result as field 1 through RoundResult.ADAPTER and the flag as field 2. A null
 * result and a false flag are both left out of the encoding, and decode starts from those same
 * values. Unknown tags are kept for equality, hashing and re-encoding, while redaction clears them
 * and also redacts the nested result.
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

import okio.ByteString

public class RoundResultHistoryItem(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RoundResult#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val result: RoundResult? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isNew",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    public val is_new: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RoundResultHistoryItem, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    result: RoundResult? = this.result,
    is_new: Boolean = this.is_new,
    unknownFields: ByteString = this.unknownFields
  ): RoundResultHistoryItem = RoundResultHistoryItem(result, is_new, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoundResultHistoryItem) return false
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    if (is_new != other.is_new) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null result contributes 0, so the running value is only multiplied by 37 at this step.
      result = result * 37 + (this.result?.hashCode() ?: 0)
      result = result * 37 + is_new.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The result entry appears only when it is set, but is_new is always printed.
    if (this.result != null) result += "result=${this.result}"
    result += "is_new=$is_new"
    return result.joinToString(prefix = "RoundResultHistoryItem{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<RoundResultHistoryItem> = object :
        ProtoAdapter<RoundResultHistoryItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoundResultHistoryItem::class, 
      "type.googleapis.com/o2.net.delicious.RoundResultHistoryItem", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      override fun encodedSize(value: RoundResultHistoryItem): Int {
        var size = value.unknownFields.size
        // RoundResult.ADAPTER's encodedSizeWithTag counts the tag, the length prefix and the
        // nested message's own encodedSize.
        if (value.result != null) size += RoundResult.ADAPTER.encodedSizeWithTag(1, value.result)
        // A false flag adds nothing. A true flag adds 2 bytes: one tag byte for field 2 and one
        // varint byte for the value 1.
        if (value.is_new) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_new)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoundResultHistoryItem) {
        if (value.result != null) RoundResult.ADAPTER.encodeWithTag(writer, 1, value.result)
        if (value.is_new) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_new)
        // Unknown bytes are appended after both known fields, so a decode followed by an encode
        // keeps them.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RoundResultHistoryItem) {
        writer.writeBytes(value.unknownFields)
        // The order is the reverse of the forward encode, because ReverseProtoWriter writes from
        // the end and the final bytes must still read field 1, field 2, unknown.
        if (value.is_new) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_new)
        if (value.result != null) RoundResult.ADAPTER.encodeWithTag(writer, 1, value.result)
      }

      override fun decode(reader: ProtoReader): RoundResultHistoryItem {
        var result: RoundResult? = null
        var is_new: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 decodes a whole new RoundResult, so a later occurrence
            // fully replaces the earlier one rather than being merged into it.
            1 -> result = RoundResult.ADAPTER.decode(reader)
            2 -> is_new = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Fields that were absent from the input keep their starting values here: null for result
        // and false for is_new.
        return RoundResultHistoryItem(
          result = result,
          is_new = is_new,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested result through RoundResult.ADAPTER, which clears that
      // message's unknown bytes too; is_new is kept.
      override fun redact(value: RoundResultHistoryItem): RoundResultHistoryItem = value.copy(
        result = value.result?.let(RoundResult.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
