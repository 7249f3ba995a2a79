/*
 * Defines a proto3 request message with a string field, an int32 field and an optional nested
 * ShowGoodsExtParam message, along with its Wire adapter. The scalar fields are skipped when they
 * hold 0 or an empty string, and the nested message is skipped only when it is null. The size,
 * encode, decode and redact steps for the nested message are all handed to
 * ShowGoodsExtParam.ADAPTER. Tags this decoder does not know are kept in unknownFields and written
 * back after the known fields.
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

class PreSendReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val fuid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "premiumLevel",
    schemaIndex = 1,
  )
  val premium_level: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.ShowGoodsExtParam#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showGoodsParam",
    schemaIndex = 2,
  )
  val show_goods_param: ShowGoodsExtParam? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PreSendReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so make changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PreSendReq) return false
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    if (premium_level != other.premium_level) return false
    // The nested message is compared with its own equals, and null matches only null.
    if (show_goods_param != other.show_goods_param) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited field caches the hash. A value of 0 means it has not been computed, so a real
    // hash of 0 is recomputed on each call, with the same result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fuid.hashCode()
      result = result * 37 + premium_level.hashCode()
      // A null nested message contributes 0 to the hash.
      result = result * 37 + (show_goods_param?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """fuid=${sanitize(fuid)}"""
    result += """premium_level=$premium_level"""
    // The scalar fields are always printed, but the nested message appears only when it is
    // non-null.
    if (show_goods_param != null) result += """show_goods_param=$show_goods_param"""
    return result.joinToString(prefix = "PreSendReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    fuid: String = this.fuid,
    premium_level: Int = this.premium_level,
    show_goods_param: ShowGoodsExtParam? = this.show_goods_param,
    unknownFields: ByteString = this.unknownFields,
  ): PreSendReq = PreSendReq(fuid, premium_level, show_goods_param, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PreSendReq> = object : ProtoAdapter<PreSendReq>(
      FieldEncoding.LENGTH_DELIMITED,
      PreSendReq::class,
      "type.googleapis.com/api.zalnerix.premiumsvc.PreSendReq",
      Syntax.PROTO_3,
      null,
      "api/premium_svc.proto"
    ) {
      override fun encodedSize(value: PreSendReq): Int {
        var size = value.unknownFields.size
        if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fuid)
        // Example: premium_level 3 adds 2 bytes (a key byte plus a value byte). A negative value
        // is sign-extended to a 10-byte varint, so -1 adds 11 bytes.
        if (value.premium_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.premium_level)
        // The nested size counts the tag, the length prefix and the nested message's own encoded
        // size.
        if (value.show_goods_param != null) size +=
            ShowGoodsExtParam.ADAPTER.encodedSizeWithTag(3, value.show_goods_param)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PreSendReq) {
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
        if (value.premium_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.premium_level)
        // A nested message that is non-null but empty is still written as a tag with length 0.
        // This means decode gives back a non-null value rather than null.
        if (value.show_goods_param != null)
            ShowGoodsExtParam.ADAPTER.encodeWithTag(writer, 3, value.show_goods_param)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PreSendReq) {
        writer.writeBytes(value.unknownFields)
        // ReverseProtoWriter fills output from the end, so the fields are written in reverse here
        // to give the same byte order as the forward encode.
        if (value.show_goods_param != null)
            ShowGoodsExtParam.ADAPTER.encodeWithTag(writer, 3, value.show_goods_param)
        if (value.premium_level != 0)
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.premium_level)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
      }

      override fun decode(reader: ProtoReader): PreSendReq {
        var fuid: String = ""
        var premium_level: Int = 0
        var show_goods_param: ShowGoodsExtParam? = null
        // If a tag repeats, the later value replaces the earlier one. For tag 3, this means the
        // second nested message replaces the first rather than being merged into it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fuid = ProtoAdapter.STRING.decode(reader)
            2 -> premium_level = ProtoAdapter.INT32.decode(reader)
            // The nested bytes are parsed by ShowGoodsExtParam.ADAPTER, so any unknown tags inside
            // them are handled there.
            3 -> show_goods_param = ShowGoodsExtParam.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PreSendReq(
          fuid = fuid,
          premium_level = premium_level,
          show_goods_param = show_goods_param,
          unknownFields = unknownFields
        )
      }

      // Redaction goes one level down: the nested message is redacted by its own adapter, a null
      // stays null, and this message's unknown bytes are dropped.
      override fun redact(value: PreSendReq): PreSendReq = value.copy(
        show_goods_param = value.show_goods_param?.let(ShowGoodsExtParam.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
