/*
 * Defines an immutable proto3 response message that holds a repeated list of CurrencyConf, along
 * with the Wire ProtoAdapter that sizes, encodes, decodes and redacts it. Decode adds each tag-1
 * element in wire order to a mutable list, and the constructor stores that list through
 * immutableCopyOf. Encode writes the elements back under tag 1 and then the unrecognized bytes. An
 * empty list writes nothing, so a default message encodes to zero bytes.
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

class GetCurrencyListRsp(
    currency_list: List<CurrencyConf> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCurrencyListRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.o2.main.proto.net.CurrencyConf#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "currencyList",
      schemaIndex = 0
  )
  /**
   * The property lives in the body so the constructor argument passes through immutableCopyOf
   * before it is stored. The "currency_list" string names the field for that call.
   */
  val currency_list: List<CurrencyConf> = immutableCopyOf("currency_list", currency_list)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetCurrencyListRsp) return false
    if (unknownFields != other.unknownFields) return false
    // The lists are compared element by element and in order, after unknownFields has already been
    // compared.
    if (currency_list != other.currency_list) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The hash starts from unknownFields and multiplies by 37 before adding the list's hash, so
      // both parts affect the result. It is cached until the base field is non-zero.
      result = result * 37 + currency_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is printed only when it is non-empty; otherwise the output is GetCurrencyListRsp{}.
    if (currency_list.isNotEmpty()) result += "currency_list=$currency_list"
    return result.joinToString(prefix = "GetCurrencyListRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    currency_list: List<CurrencyConf> = this.currency_list,
    unknownFields: ByteString = this.unknownFields
  ): GetCurrencyListRsp = GetCurrencyListRsp(currency_list, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetCurrencyListRsp> = object :
        ProtoAdapter<GetCurrencyListRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetCurrencyListRsp::class, 
      "type.googleapis.com/o2.net.GetCurrencyListRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      override fun encodedSize(value: GetCurrencyListRsp): Int {
        var size = value.unknownFields.size
        // Each CurrencyConf adds its own tagged, length-prefixed size, and an empty list adds 0.
        // This has to match what encode writes.
        size += CurrencyConf.ADAPTER.asRepeated().encodedSizeWithTag(1, value.currency_list)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetCurrencyListRsp) {
        CurrencyConf.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.currency_list)
        writer.writeBytes(value.unknownFields)
      }

      // The unknown bytes come first here because ReverseProtoWriter fills from the end, which
      // puts them after the list in the final output, just as the forward encode does.
      override fun encode(writer: ReverseProtoWriter, value: GetCurrencyListRsp) {
        writer.writeBytes(value.unknownFields)
        CurrencyConf.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.currency_list)
      }

      override fun decode(reader: ProtoReader): GetCurrencyListRsp {
        val currency_list = mutableListOf<CurrencyConf>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag-1 occurrence appends one element, so repeated entries are all kept in the
            // order received.
            1 -> currency_list.add(CurrencyConf.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetCurrencyListRsp(
          currency_list = currency_list,
          unknownFields = unknownFields
        )
      }

      // Each CurrencyConf is redacted with its own adapter, and unrecognized bytes are discarded,
      // so the result carries only known fields.
      override fun redact(value: GetCurrencyListRsp): GetCurrencyListRsp = value.copy(
        currency_list = value.currency_list.redactElements(CurrencyConf.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
