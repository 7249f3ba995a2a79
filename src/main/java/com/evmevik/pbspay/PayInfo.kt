/*
 * Defines an immutable proto3 message and the Wire adapter that reads and writes it. The message
 * holds eight strings, a string-to-string map and one int32, and it also has an Android Parcelable
 * creator. The companion ADAPTER supplies encodedSize, two encode paths, decode and redact.
 * Unknown tags read during decode are kept in unknownFields, so re-encoding writes them again.
 * equals and hashCode cover every field plus unknownFields, and new instances come only from the
 * constructor or copy.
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
 * Every string field defaults to the empty string and weight defaults to 0. With OMIT_IDENTITY
 * those defaults are not written to the wire, so a default field and an absent field decode to the
 * same value.
 */
class PayInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payType",
    schemaIndex = 0
  )
  val pay_type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val name: String = "",
  name_lang: Map<String, String> = mapOf(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val image: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payCode",
    schemaIndex = 4
  )
  val pay_code: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payCodeName",
    schemaIndex = 5
  )
  val pay_code_name: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payCodeImg",
    schemaIndex = 6
  )
  val pay_code_img: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payCodeIcon",
    schemaIndex = 7
  )
  val pay_code_icon: String = "",
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val weight: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PayInfo, Nothing>(ADAPTER, unknownFields) {
  // name_lang is a bare constructor parameter so that this body property can hold the map after
  // immutableCopyOf, which is why its tag 3 annotation sits here rather than in the constructor
  // list.
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nameLang",
    schemaIndex = 2
  )
  val name_lang: Map<String, String> = immutableCopyOf("name_lang", name_lang)

  // Always throws, so callers must derive changed instances with copy.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Fields not passed keep this instance's values, including unknownFields, so a copy re-encodes
  // with the same unknown tags.
  fun copy(
    pay_type: String = this.pay_type,
    name: String = this.name,
    name_lang: Map<String, String> = this.name_lang,
    image: String = this.image,
    pay_code: String = this.pay_code,
    pay_code_name: String = this.pay_code_name,
    pay_code_img: String = this.pay_code_img,
    pay_code_icon: String = this.pay_code_icon,
    weight: Int = this.weight,
    unknownFields: ByteString = this.unknownFields
  ): PayInfo = PayInfo(pay_type, name, name_lang, image, pay_code, pay_code_name, pay_code_img,
      pay_code_icon, weight, unknownFields)

  // Two instances with the same known fields but different unknownFields are unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PayInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (pay_type != other.pay_type) return false
    if (name != other.name) return false
    if (name_lang != other.name_lang) return false
    if (image != other.image) return false
    if (pay_code != other.pay_code) return false
    if (pay_code_name != other.pay_code_name) return false
    if (pay_code_img != other.pay_code_img) return false
    if (pay_code_icon != other.pay_code_icon) return false
    if (weight != other.weight) return false
    return true
  }

  // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
  // message whose hash really is 0 is recomputed on every call. Fields are folded in with
  // multiplier 37, starting from unknownFields and following the same order as equals.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + pay_type.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + name_lang.hashCode()
      result = result * 37 + image.hashCode()
      result = result * 37 + pay_code.hashCode()
      result = result * 37 + pay_code_name.hashCode()
      result = result * 37 + pay_code_img.hashCode()
      result = result * 37 + pay_code_icon.hashCode()
      result = result * 37 + weight.hashCode()
      hashCode = result
    }
    return result
  }

  // String values pass through sanitize. name_lang is printed as the raw map and left out when
  // empty, and unknownFields are never shown.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """pay_type=${sanitize(pay_type)}"""
    result += """name=${sanitize(name)}"""
    if (name_lang.isNotEmpty()) result += """name_lang=$name_lang"""
    result += """image=${sanitize(image)}"""
    result += """pay_code=${sanitize(pay_code)}"""
    result += """pay_code_name=${sanitize(pay_code_name)}"""
    result += """pay_code_img=${sanitize(pay_code_img)}"""
    result += """pay_code_icon=${sanitize(pay_code_icon)}"""
    result += """weight=$weight"""
    return result.joinToString(prefix = "PayInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PayInfo> = object : ProtoAdapter<PayInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PayInfo::class, 
      "type.googleapis.com/pbspay.PayInfo",
      Syntax.PROTO_3,
      null,
      "protobuf/api/pay/pay.proto"
    ) {
      // Built once on first use, and map entries are written as repeated tag 3 entries.
      private val nameLangAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      // Must count exactly the bytes that encode writes. For example, pay_type "ab" adds 1 key
      // byte, 1 length byte and 2 data bytes, 4 in all. weight 5 adds 3, because tag 20 needs a
      // 2-byte key. A negative weight takes a 10-byte varint, so -1 adds 12.
      override fun encodedSize(value: PayInfo): Int {
        var size = value.unknownFields.size
        if (value.pay_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.pay_type)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        // Not guarded like the other fields, because an empty map contributes no entries.
        size += nameLangAdapter.encodedSizeWithTag(3, value.name_lang)
        if (value.image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.image)
        if (value.pay_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.pay_code)
        if (value.pay_code_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.pay_code_name)
        if (value.pay_code_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.pay_code_img)
        if (value.pay_code_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8,
            value.pay_code_icon)
        if (value.weight != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(20, value.weight)
        return size
      }

      // Writes fields in ascending tag order and appends the preserved unknownFields last.
      override fun encode(writer: ProtoWriter, value: PayInfo) {
        if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pay_type)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        nameLangAdapter.encodeWithTag(writer, 3, value.name_lang)
        if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image)
        if (value.pay_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.pay_code)
        if (value.pay_code_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.pay_code_name)
        if (value.pay_code_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.pay_code_img)
        if (value.pay_code_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.pay_code_icon)
        if (value.weight != 0) ProtoAdapter.INT32.encodeWithTag(writer, 20, value.weight)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields are written here in the exact
      // reverse of the forward encode. The finished bytes come out in the same order, with
      // unknownFields last.
      override fun encode(writer: ReverseProtoWriter, value: PayInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.weight != 0) ProtoAdapter.INT32.encodeWithTag(writer, 20, value.weight)
        if (value.pay_code_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.pay_code_icon)
        if (value.pay_code_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.pay_code_img)
        if (value.pay_code_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.pay_code_name)
        if (value.pay_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.pay_code)
        if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image)
        nameLangAdapter.encodeWithTag(writer, 3, value.name_lang)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pay_type)
      }

      // Tags may arrive in any order and may repeat. A repeated scalar tag keeps its last value,
      // while each tag 3 occurrence adds entries to name_lang, with a later duplicate key
      // overwriting an earlier one. Fields never seen keep their defaults.
      override fun decode(reader: ProtoReader): PayInfo {
        var pay_type: String = ""
        var name: String = ""
        var image: String = ""
        var pay_code: String = ""
        var pay_code_name: String = ""
        var pay_code_img: String = ""
        var pay_code_icon: String = ""
        var weight: Int = 0
        val name_lang = mutableMapOf<String, String>()
        // forEachTag returns the raw bytes of every tag passed to readUnknownField, and these
        // become the new instance's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> pay_type = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> name_lang.putAll(nameLangAdapter.decode(reader))
            4 -> image = ProtoAdapter.STRING.decode(reader)
            5 -> pay_code = ProtoAdapter.STRING.decode(reader)
            6 -> pay_code_name = ProtoAdapter.STRING.decode(reader)
            7 -> pay_code_img = ProtoAdapter.STRING.decode(reader)
            8 -> pay_code_icon = ProtoAdapter.STRING.decode(reader)
            20 -> weight = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PayInfo(
          pay_type = pay_type,
          name = name,
          name_lang = name_lang,
          image = image,
          pay_code = pay_code,
          pay_code_name = pay_code_name,
          pay_code_img = pay_code_img,
          pay_code_icon = pay_code_icon,
          weight = weight,
          unknownFields = unknownFields
        )
      }

      // No field carries a redaction mark, so only unknownFields are dropped and every known value
      // stays.
      override fun redact(value: PayInfo): PayInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The creator is built from ADAPTER, so unparceling goes through the same protobuf decoding as
     * decode above.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<PayInfo> = AndroidMessage.newCreator(ADAPTER)
  }
}
