/*
 * Defines an immutable proto3 request message with one int64 field and two string fields, along
 * with the Wire adapter that sizes, writes, reads and redacts it. Any field equal to its proto3
 * default (0L or an empty string) is left out of encodedSize and both encode paths, and decode
 * starts from those same defaults, so a missing field comes back unchanged. Bytes for tags the
 * decoder does not know are kept in unknownFields and written back after the known fields. The
 * hash is computed once and then cached in the inherited hashCode field.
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

class PreCheckPayPassReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val timeliness: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "skuId",
    schemaIndex = 1,
  )
  val sku_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val fuid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PreCheckPayPassReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so make changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PreCheckPayPassReq) return false
    if (unknownFields != other.unknownFields) return false
    if (timeliness != other.timeliness) return false
    if (sku_id != other.sku_id) return false
    if (fuid != other.fuid) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 means "not computed yet". A message whose real hash is 0 is therefore
    // recomputed on every call, and it gets the same result each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field, so the result
      // depends on the order of the fields as well as their values.
      result = result * 37 + timeliness.hashCode()
      result = result * 37 + sku_id.hashCode()
      result = result * 37 + fuid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """timeliness=$timeliness"""
    result += """sku_id=${sanitize(sku_id)}"""
    result += """fuid=${sanitize(fuid)}"""
    return result.joinToString(prefix = "PreCheckPayPassReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    timeliness: Long = this.timeliness,
    sku_id: String = this.sku_id,
    fuid: String = this.fuid,
    unknownFields: ByteString = this.unknownFields,
  ): PreCheckPayPassReq = PreCheckPayPassReq(timeliness, sku_id, fuid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PreCheckPayPassReq> = object : ProtoAdapter<PreCheckPayPassReq>(
      FieldEncoding.LENGTH_DELIMITED,
      PreCheckPayPassReq::class,
      "type.googleapis.com/o2.net.PreCheckPayPassReq",
      Syntax.PROTO_3,
      null,
      "api/rights_svc.proto"
    ) {
      override fun encodedSize(value: PreCheckPayPassReq): Int {
        var size = value.unknownFields.size
        // Example: timeliness 0 adds nothing. Timeliness 5 adds 2 bytes: one key byte for tag 1
        // and one varint byte for the value.
        if (value.timeliness != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
            value.timeliness)
        // A non-empty string costs a key byte, a length varint and its UTF-8 bytes. For example,
        // "ab" adds 1 + 1 + 2 = 4.
        if (value.sku_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sku_id)
        if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.fuid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PreCheckPayPassReq) {
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeliness)
        if (value.sku_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sku_id)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fuid)
        // Unknown bytes go last, after the known fields in ascending tag order, so a decode
        // followed by an encode keeps them.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PreCheckPayPassReq) {
        // ReverseProtoWriter builds output from back to front. Writing unknownFields first and tag
        // 1 last gives the same byte order as the forward encode above.
        writer.writeBytes(value.unknownFields)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fuid)
        if (value.sku_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sku_id)
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeliness)
      }

      override fun decode(reader: ProtoReader): PreCheckPayPassReq {
        // These defaults are what an absent field decodes to, matching the fields that encode
        // skips.
        var timeliness: Long = 0L
        var sku_id: String = ""
        var fuid: String = ""
        // forEachTag visits each field in the input. If a tag repeats, the later value overwrites
        // the earlier one. Tags other than 1 to 3 go to readUnknownField and are collected into
        // the returned ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timeliness = ProtoAdapter.INT64.decode(reader)
            2 -> sku_id = ProtoAdapter.STRING.decode(reader)
            3 -> fuid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PreCheckPayPassReq(
          timeliness = timeliness,
          sku_id = sku_id,
          fuid = fuid,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped. Timeliness, sku_id and fuid are kept exactly as they
      // were.
      override fun redact(value: PreCheckPayPassReq): PreCheckPayPassReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
