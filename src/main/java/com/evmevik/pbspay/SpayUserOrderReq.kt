/*
 * Describes a pay-order query as a proto3 message with an optional page, a pay-type string, start
 * and end times and a string-to-string ext map, and it carries its own binary codec. The companion
 * ADAPTER handles every conversion. decode reads tags into locals and builds an instance. Both
 * encode methods and encodedSize skip fields left at their default. redact strips unknown bytes.
 * Instances are immutable, so changes go through copy.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.evmevik.scommon.Page
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Fields left at their defaults (null page, empty pay_type, zero times, empty ext) are not
 * written, so after decoding a sent default looks the same as an absent field. unknownFields keeps
 * the bytes of tags this class does not know, so they survive a decode-encode round trip.
 */
public class SpayUserOrderReq(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val page: Page? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "payType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val pay_type: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "startTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val start_time: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "endTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val end_time: Long = 0L,
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SpayUserOrderReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 20,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4,
  )
  /**
   * Wrapped in an immutable copy, so later changes to the map passed in do not reach this message.
   * This includes the mutable map built in decode.
   */
  public val ext: Map<String, String> = immutableCopyOf("ext", ext)

  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this instance's value, and ext is copied again through the
   * constructor.
   */
  public fun copy(
    page: Page? = this.page,
    pay_type: String = this.pay_type,
    start_time: Long = this.start_time,
    end_time: Long = this.end_time,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields,
  ): SpayUserOrderReq = SpayUserOrderReq(page, pay_type, start_time, end_time, ext, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SpayUserOrderReq) return false
    // Unknown bytes count toward equality, so two messages with the same known fields but
    // different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    if (pay_type != other.pay_type) return false
    if (start_time != other.start_time) return false
    if (end_time != other.end_time) return false
    if (ext != other.ext) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class field, where 0 means not yet computed. A message whose
    // real hash is 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + pay_type.hashCode()
      result = result * 37 + start_time.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + ext.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (page != null) result += """page=$page"""
    // Unlike page and ext, pay_type is printed even when empty, after passing through sanitize.
    result += """pay_type=${sanitize(pay_type)}"""
    result += """start_time=$start_time"""
    result += """end_time=$end_time"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "SpayUserOrderReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SpayUserOrderReq> = object :
        ProtoAdapter<SpayUserOrderReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      SpayUserOrderReq::class, 
      "type.googleapis.com/pbspay.SpayUserOrderReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      private val extAdapterLazy: Lazy<ProtoAdapter<Map<String, String>>> = lazy {
          ProtoAdapter.newMapAdapter(
            ProtoAdapter.STRING, 
            ProtoAdapter.STRING
          )
      }

      private val extAdapter: ProtoAdapter<Map<String, String>> by extAdapterLazy

      public override fun decode(reader: ProtoReader): SpayUserOrderReq {
        var page: Page? = null
        var pay_type: String = ""
        var start_time: Long = 0L
        var end_time: Long = 0L
        val ext = mutableMapOf<String, String>()
        // forEachTag runs the block once per field in the stream. It returns the bytes of every
        // tag handed to readUnknownField, and those bytes become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last Page read replaces the earlier one instead
            // of merging with it.
            1 -> page = Page.ADAPTER.decode(reader)
            2 -> pay_type = ProtoAdapter.STRING.decode(reader)
            3 -> start_time = ProtoAdapter.INT64.decode(reader)
            4 -> end_time = ProtoAdapter.INT64.decode(reader)
            // Each tag-20 record holds one map entry, and a repeated key keeps the value read
            // last.
            20 -> ext.putAll(extAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return SpayUserOrderReq(
          page = page,
          pay_type = pay_type,
          start_time = start_time,
          end_time = end_time,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      public override fun encode(writer: ProtoWriter, `value`: SpayUserOrderReq) {
        // Defaults are skipped: a null page, an empty pay_type or a zero time writes nothing, and
        // decode then restores the same defaults.
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pay_type)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_time)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time)
        // No emptiness check is needed, because the map adapter writes one tag-20 entry per key
        // and nothing for an empty map.
        extAdapter.encodeWithTag(writer, 20, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: SpayUserOrderReq) {
        // ReverseProtoWriter fills its buffer from the end, so fields are written in the opposite
        // order to give the same bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        extAdapter.encodeWithTag(writer, 20, value.ext)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_time)
        if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pay_type)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      public override fun encodedSize(`value`: SpayUserOrderReq): Int {
        // This must add up the same fields under the same conditions as encode. For example,
        // start_time = 5 adds 2 bytes: the tag key 24 and the varint 5. A negative time costs 10
        // bytes of varint.
        var size = value.unknownFields.size
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        if (value.pay_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.pay_type)
        if (value.start_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.start_time)
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.end_time)
        size += extAdapter.encodedSizeWithTag(20, value.ext)
        return size
      }

      // page is redacted through its own adapter and unknownFields is dropped, while pay_type, the
      // times and ext are kept as they are.
      public override fun redact(`value`: SpayUserOrderReq): SpayUserOrderReq = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Parcelling writes and reads the message through ADAPTER, so parcel contents use the same
     * wire format.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<SpayUserOrderReq> = AndroidMessage.newCreator(ADAPTER)
  }
}
