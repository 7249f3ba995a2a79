/*
 * Holds a currency type together with a total amount and converts it to and from the protobuf wire
 * format through the ADAPTER in the companion object. A field that equals its default
 * (CURRENCY_TYPE_NONE or 0) is left out when encoding and comes back as that default when
 * decoding. Tags the decoder does not know are kept as raw bytes in unknownFields and written out
 * again on encode. Instances cannot be changed, so copy is the way to get a changed one.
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

/**
 * 货币投注信息
 *
 * @param currency_type 货币类型
 * @param total_amount 总投注
 */
class CurrencyBetInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.CurrencyType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currencyType",
    schemaIndex = 0
  )
  val currency_type: CurrencyType = CurrencyType.CURRENCY_TYPE_NONE,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalAmount",
    schemaIndex = 1
  )
  val total_amount: Long = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CurrencyBetInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so new values come from the constructor or from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CurrencyBetInfo) return false
    // Unknown bytes are part of equality, so two messages with the same currency and amount differ
    // if they kept different unknown fields.
    if (unknownFields != other.unknownFields) return false
    if (currency_type != other.currency_type) return false
    if (total_amount != other.total_amount) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached 0 means the hash is not yet computed, so a hash that really is 0 is recalculated on
    // every call but stays correct.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + currency_type.hashCode()
      result = result * 37 + total_amount.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // unknownFields is left out of this text.
    result += """currency_type=$currency_type"""
    result += """total_amount=$total_amount"""
    return result.joinToString(prefix = "CurrencyBetInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    currency_type: CurrencyType = this.currency_type,
    total_amount: Long = this.total_amount,
    unknownFields: ByteString = this.unknownFields
  ): CurrencyBetInfo = CurrencyBetInfo(currency_type, total_amount, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CurrencyBetInfo> = object :
        ProtoAdapter<CurrencyBetInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      CurrencyBetInfo::class, 
      "type.googleapis.com/o2.net.delicious.CurrencyBetInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      // The skip checks must match encode, or the reported size will not match the bytes written;
      // a default message with no unknown fields is 0 bytes.
      override fun encodedSize(value: CurrencyBetInfo): Int {
        var size = value.unknownFields.size
        if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE) size +=
            CurrencyType.ADAPTER.encodedSizeWithTag(1, value.currency_type)
        if (value.total_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.total_amount)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CurrencyBetInfo) {
        if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE) CurrencyType.ADAPTER.encodeWithTag(writer, 1, value.currency_type)
        if (value.total_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total_amount)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the steps run in mirror order to produce the
      // same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: CurrencyBetInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.total_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total_amount)
        if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE) CurrencyType.ADAPTER.encodeWithTag(writer, 1, value.currency_type)
      }

      override fun decode(reader: ProtoReader): CurrencyBetInfo {
        var currency_type: CurrencyType = CurrencyType.CURRENCY_TYPE_NONE
        var total_amount: Long = 0
        // forEachTag reads every tag until the message ends and returns the bytes that
        // readUnknownField and addUnknownField gathered.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the number has no CurrencyType constant, currency_type keeps its default and the
            // raw number is kept as an unknown varint, so it survives a re-encode.
            1 -> try {
              currency_type = CurrencyType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If tag 2 appears more than once, the last value wins.
            2 -> total_amount = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CurrencyBetInfo(
          currency_type = currency_type,
          total_amount = total_amount,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; currency_type and total_amount are kept.
      override fun redact(value: CurrencyBetInfo): CurrencyBetInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
