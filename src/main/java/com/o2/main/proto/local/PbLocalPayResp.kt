/*
 * Holds a payment response made of a string-keyed map of PbLocalSkuItem values, a reason string
 * and a boolean flag, and converts it to and from protobuf bytes through the companion ADAPTER.
 * encodedSize and both encode methods skip reason and check_evn_result while they hold their
 * defaults. decode rebuilds an instance from the tags it reads. Tags the adapter does not know are
 * kept in unknownFields and written back out, so they survive a decode and re-encode. Instances
 * are immutable and are changed only by making a new one through copy.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class PbLocalPayResp(
  sku_map: Map<String, PbLocalSkuItem> = emptyMap(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val reason: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "checkEvnResult",
    schemaIndex = 2,
  )
  public val check_evn_result: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalPayResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * The constructor argument of the same name is only an input; this property stores an immutable
   * copy of it, so later changes to the caller's map do not show through.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.local.PbLocalSkuItem#ADAPTER",
    jsonName = "skuMap",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  public val sku_map: Map<String, PbLocalSkuItem> = immutableCopyOf("sku_map", sku_map)

  /**
   * Always throws, so instances must be made with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    sku_map: Map<String, PbLocalSkuItem> = this.sku_map,
    reason: String = this.reason,
    check_evn_result: Boolean = this.check_evn_result,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalPayResp = PbLocalPayResp(sku_map, reason, check_evn_result, unknownFields)

  /**
   * unknownFields is compared too, so two messages with equal known fields but different
   * unrecognised tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalPayResp) return false
    if (unknownFields != other.unknownFields) return false
    if (sku_map != other.sku_map) return false
    if (reason != other.reason) return false
    if (check_evn_result != other.check_evn_result) return false
    return true
  }

  /**
   * The value is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * combination that itself comes out as 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sku_map.hashCode()
      result = result * 37 + reason.hashCode()
      result = result * 37 + check_evn_result.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out of the text, while reason and the flag always appear, even at their
    // defaults.
    if (sku_map.isNotEmpty()) result += """sku_map=$sku_map"""
    result += """reason=${sanitize(reason)}"""
    result += """check_evn_result=$check_evn_result"""
    return result.joinToString(prefix = "PbLocalPayResp{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalPayResp> = object : ProtoAdapter<PbLocalPayResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalPayResp::class, 
      "type.googleapis.com/o2.local.PbLocalPayResp", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_resp.proto"
    ) {
      // Built on first use; it writes each map entry as its own tag-1 record, so an empty map adds
      // no bytes and needs no default check.
      private val skuMapAdapter: ProtoAdapter<Map<String, PbLocalSkuItem>> by lazy {
        ProtoAdapter.newMapAdapter(
          ProtoAdapter.STRING,
          PbLocalSkuItem.ADAPTER
        )
      }

      // Must equal the byte count the encode methods write. Example: reason "ok" with the flag
      // true and no map or unknown fields gives 4 bytes for reason (tag, length, two bytes) plus 2
      // for the flag, 6 in total.
      override fun encodedSize(value: PbLocalPayResp): Int = 
        skuMapAdapter.encodedSizeWithTag(1, value.sku_map) +
        (if (value.reason != "") ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) else 0) +
        (if (value.check_evn_result != false) ProtoAdapter.BOOL.encodedSizeWithTag(3, value.check_evn_result) else 0) +
        value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: PbLocalPayResp) { 
        skuMapAdapter.encodeWithTag(writer, 1, value.sku_map)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        if (value.check_evn_result != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.check_evn_result)
        writer.writeBytes(value.unknownFields) 
      } 
      // Fields go in the reverse of the forward encoder's order because this writer fills its
      // buffer from the end, so the finished bytes still read in tag order with unknown fields
      // last.
      override fun encode(writer: ReverseProtoWriter, value: PbLocalPayResp) { 
        writer.writeBytes(value.unknownFields)
        if (value.check_evn_result != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.check_evn_result)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        skuMapAdapter.encodeWithTag(writer, 1, value.sku_map)
      } 

      // Each map value is redacted through PbLocalSkuItem's adapter and unknown fields are
      // dropped, while reason and the flag are kept as they are.
      override fun redact(value: PbLocalPayResp): PbLocalPayResp = value.copy(
        sku_map = value.sku_map.redactElements(PbLocalSkuItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )

      override fun decode(reader: ProtoReader): PbLocalPayResp {
        // Each map entry arrives as its own tag-1 record, so entries are accumulated.
        val sku_map = mutableMapOf<String, PbLocalSkuItem>()
        var reason: String = ""
        var check_evn_result: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // With putAll, a later entry whose key was already seen replaces the earlier one.
            1 -> sku_map.putAll(skuMapAdapter.decode(reader))
            // If tag 2 or 3 appears more than once, the last value read wins.
            2 -> reason = ProtoAdapter.STRING.decode(reader)
            3 -> check_evn_result = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalPayResp(
          sku_map = sku_map,
          reason = reason,
          check_evn_result = check_evn_result,
          unknownFields = unknownFields
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}
