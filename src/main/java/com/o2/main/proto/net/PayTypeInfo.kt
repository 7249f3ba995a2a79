/*
 * Holds a proto3 message of seven string fields at tags 1 to 7, and the companion ADAPTER turns it
 * into protobuf bytes and back. Decode fills each field from its tag and keeps unrecognized tags
 * as raw bytes in unknownFields, which both encoders write back out. Empty strings are never
 * written and add no bytes in encodedSize, so an empty field and a missing one both decode to "".
 * equals and the cached hashCode cover all seven fields plus unknownFields, while toString covers
 * only the seven fields. copy and redact return new instances, since every field is a val.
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

class PayTypeInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val sku: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payType",
    schemaIndex = 1
  )
  val pay_type: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val price: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val name: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val img: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showPrice",
    schemaIndex = 5
  )
  val show_price: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showPayType",
    schemaIndex = 6
  )
  val show_pay_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PayTypeInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so callers must use the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Named arguments default to the current values. For example, copy(price = "") keeps the other
   * six fields and unknownFields, and the result no longer writes tag 3 when encoded.
   */
  fun copy(
    sku: String = this.sku,
    pay_type: String = this.pay_type,
    price: String = this.price,
    name: String = this.name,
    img: String = this.img,
    show_price: String = this.show_price,
    show_pay_type: String = this.show_pay_type,
    unknownFields: ByteString = this.unknownFields,
  ): PayTypeInfo = PayTypeInfo(sku, pay_type, price, name, img, show_price, show_pay_type,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PayTypeInfo) return false
    // Equality also needs identical unknownFields, so a decoded message carrying extra tags
    // differs from one built with the same seven strings.
    if (unknownFields != other.unknownFields) return false
    if (sku != other.sku) return false
    if (pay_type != other.pay_type) return false
    if (price != other.price) return false
    if (name != other.name) return false
    if (img != other.img) return false
    if (show_price != other.show_price) return false
    if (show_pay_type != other.show_pay_type) return false
    return true
  }

  override fun hashCode(): Int {
    // 0 marks a hash not yet computed. The hash is folded as result * 37 plus each field's hash in
    // declaration order, starting from unknownFields, and then stored so that later calls skip the
    // work.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sku.hashCode()
      result = result * 37 + pay_type.hashCode()
      result = result * 37 + price.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + img.hashCode()
      result = result * 37 + show_price.hashCode()
      result = result * 37 + show_pay_type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each value goes through sanitize before joining, and unknownFields does not appear in the
    // text.
    result += """sku=${sanitize(sku)}"""
    result += """pay_type=${sanitize(pay_type)}"""
    result += """price=${sanitize(price)}"""
    result += """name=${sanitize(name)}"""
    result += """img=${sanitize(img)}"""
    result += """show_price=${sanitize(show_price)}"""
    result += """show_pay_type=${sanitize(show_pay_type)}"""
    return result.joinToString(prefix = "PayTypeInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PayTypeInfo> = object : ProtoAdapter<PayTypeInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PayTypeInfo::class, 
      "type.googleapis.com/o2.net.PayTypeInfo",
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      override fun encodedSize(`value`: PayTypeInfo): Int {
        // This must agree byte for byte with encode. For example, sku "ab" alone gives 1 tag byte,
        // 1 length byte and 2 data bytes, so the size is 4.
        var size = value.unknownFields.size
        if (value.sku != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sku)
        if (value.pay_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.pay_type)
        if (value.price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.price)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.name)
        if (value.img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.img)
        if (value.show_price != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(6, value.show_price)
        if (value.show_pay_type != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(7, value.show_pay_type)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PayTypeInfo) {
        if (value.sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sku)
        if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pay_type)
        if (value.price != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.price)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.img)
        if (value.show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.show_price)
        if (value.show_pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.show_pay_type)
        // Unknown bytes are always written after the known tags, so when unknown tags were mixed
        // in among known ones, re-encoding a decoded message can change their order.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PayTypeInfo) {
        // The reverse writer prepends, so writing unknownFields first and then tags 7 down to 1
        // gives the same final order as the forward encode: tags 1 to 7, then the unknown bytes.
        writer.writeBytes(value.unknownFields)
        if (value.show_pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.show_pay_type)
        if (value.show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.show_price)
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.img)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
        if (value.price != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.price)
        if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pay_type)
        if (value.sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sku)
      }

      override fun decode(reader: ProtoReader): PayTypeInfo {
        var sku: String = ""
        var pay_type: String = ""
        var price: String = ""
        var name: String = ""
        var img: String = ""
        var show_price: String = ""
        var show_pay_type: String = ""
        // Each local starts at "", so a tag missing from the input keeps that default. A tag seen
        // twice keeps its later value, and any tag outside 1 to 7 is read by readUnknownField into
        // the returned bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sku = ProtoAdapter.STRING.decode(reader)
            2 -> pay_type = ProtoAdapter.STRING.decode(reader)
            3 -> price = ProtoAdapter.STRING.decode(reader)
            4 -> name = ProtoAdapter.STRING.decode(reader)
            5 -> img = ProtoAdapter.STRING.decode(reader)
            6 -> show_price = ProtoAdapter.STRING.decode(reader)
            7 -> show_pay_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The decoded values are passed by name, so this call does not depend on the order of the
        // constructor's parameters.
        return PayTypeInfo(
          sku = sku,
          pay_type = pay_type,
          price = price,
          name = name,
          img = img,
          show_price = show_price,
          show_pay_type = show_pay_type,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is dropped, and none of the seven strings is redacted, so price, name
      // and the rest stay as they were.
      override fun redact(`value`: PayTypeInfo): PayTypeInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
