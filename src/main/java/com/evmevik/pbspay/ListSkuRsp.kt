/*
 * Defines an immutable protobuf message holding a repeated list of SkuInfo, a string-to-string ext
 * map, a repeated list of PayInfo and any unrecognized field bytes. The companion ADAPTER does all
 * wire work: encodedSize and the two encode overloads write tags 1, 2 and 3, decode rebuilds a
 * value from a reader, and redact strips nested data through the element adapters. Inputs are
 * copied into immutable collections, and newBuilder always throws, so copy is the way to derive a
 * changed message. CREATOR lets the message travel in Android parcels by way of the same adapter.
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
import com.squareup.wire.internal.redactElements
import okio.ByteString

public class ListSkuRsp(
  list: List<SkuInfo> = emptyList(),
  ext: Map<String, String> = emptyMap(),
  pay_infos: List<PayInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ListSkuRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbspay.SkuInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Copied into an immutable list, so later changes to the caller's list do not show here;
   * elements keep the order in which they appeared on the wire.
   */
  public val list: List<SkuInfo> = immutableCopyOf("list", list)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  /**
   * Encoded as a proto map under tag 2, with one length-delimited entry per key.
   */
  public val ext: Map<String, String> = immutableCopyOf("ext", ext)

  @field:WireField(
    tag = 3,
    adapter = "com.evmevik.pbspay.PayInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "payInfos",
    schemaIndex = 2,
  )
  public val pay_infos: List<PayInfo> = immutableCopyOf("pay_infos", pay_infos)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListSkuRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (ext != other.ext) return false
    if (pay_infos != other.pay_infos) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash happens to be 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + ext.hashCode()
      result = result * 37 + pay_infos.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty collections are left out, so an empty message prints as ListSkuRsp{} and one holding
    // only ext {a=b} prints as ListSkuRsp{ext={a=b}}.
    if (list.isNotEmpty()) result += """list=$list"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    if (pay_infos.isNotEmpty()) result += """pay_infos=$pay_infos"""
    return result.joinToString(prefix = "ListSkuRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    list: List<SkuInfo> = this.list,
    ext: Map<String, String> = this.ext,
    pay_infos: List<PayInfo> = this.pay_infos,
    unknownFields: ByteString = this.unknownFields,
  ): ListSkuRsp = ListSkuRsp(list, ext, pay_infos, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ListSkuRsp> = object : ProtoAdapter<ListSkuRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListSkuRsp::class, 
      "type.googleapis.com/pbspay.ListSkuRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      // Built on first use and then reused for every size, encode and decode call on tag 2.
      private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(STRING, STRING)
      }

      // Must agree byte for byte with encode, because writers use this size as the length prefix
      // when the message is nested.
      override fun encodedSize(`value`: ListSkuRsp): Int {
        var size = value.unknownFields.size
        size += SkuInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        size += mapAdapter.encodedSizeWithTag(2, value.ext)
        size += PayInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pay_infos)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ListSkuRsp) {
        SkuInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        mapAdapter.encodeWithTag(writer, 2, value.ext)
        PayInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pay_infos)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ListSkuRsp) {
        // The reverse writer fills its buffer from the end, so fields go in the opposite order to
        // the forward encode and the final bytes match it.
        writer.writeBytes(value.unknownFields)
        PayInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pay_infos)
        mapAdapter.encodeWithTag(writer, 2, value.ext)
        SkuInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): ListSkuRsp {
        val list = mutableListOf<SkuInfo>()
        val ext = mutableMapOf<String, String>()
        val pay_infos = mutableListOf<PayInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> list.add(SkuInfo.ADAPTER.decode(reader))
            // Each tag 2 occurrence carries one map entry; putAll lets a key that appears twice
            // overwrite its earlier value.
            2 -> ext.putAll(mapAdapter.decode(reader))
            3 -> pay_infos.add(PayInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ListSkuRsp(
          list = list,
          ext = ext,
          pay_infos = pay_infos,
          unknownFields = unknownFields
        )
      }

      // Runs each SkuInfo and PayInfo through its own adapter's redact and drops unknown fields,
      // while ext is kept unchanged.
      override fun redact(`value`: ListSkuRsp): ListSkuRsp = value.copy(
        list = value.list.redactElements(SkuInfo.ADAPTER),
        pay_infos = value.pay_infos.redactElements(PayInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<ListSkuRsp> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
