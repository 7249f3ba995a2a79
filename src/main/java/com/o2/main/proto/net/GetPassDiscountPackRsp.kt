/*
 * Holds one response message and the Wire ProtoAdapter that sizes, writes, reads and redacts it.
 * The message carries an optional nested pack, two numeric fields and a list of
 * ShowRightsResource. The adapter leaves out any field equal to its default: pack when null, a
 * number when zero, and nothing for an empty list. Decoding fills those defaults back in, so zero
 * and absent look the same. Tags the adapter does not know are kept in unknownFields and written
 * out again after the known fields.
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
import kotlin.collections.emptyList
import okio.ByteString

/**
 *限时优惠
 */
class GetPassDiscountPackRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.AggRecharge#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val pack: AggRecharge? = null,
  /**
   * 时间维度
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val timeliness: Long = 0L,
  /**
   * 折扣率
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "discountRate",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY
  )
  val discount_rate: Int = 0,
  rights_list: List<ShowRightsResource> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPassDiscountPackRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * The annotation sits on this body property, not on the constructor parameter, because the
   * parameter is passed through immutableCopyOf under the field name before it is stored here.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.ShowRightsResource#ADAPTER",
    jsonName = "rightsList",
    schemaIndex = 3,
    label = WireField.Label.REPEATED
  )
   val rights_list: List<ShowRightsResource> = immutableCopyOf("rights_list", rights_list)


  /**
   * Always throws AssertionError, so callers derive changed instances through copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields count toward equality, so two messages with the same four fields but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPassDiscountPackRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (pack != other.pack) return false
    if (timeliness != other.timeliness) return false
    if (discount_rate != other.discount_rate) return false
    if (rights_list != other.rights_list) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where zero means "not yet computed", so a message whose
   * hash really is zero is recomputed on every call. Each field is folded in tag order as result *
   * 37 + fieldHash, with a null pack adding 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (pack?.hashCode() ?: 0)
      result = result * 37 + timeliness.hashCode()
      result = result * 37 + discount_rate.hashCode()
      result = result * 37 + rights_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Null pack and an empty list are left out, but the numbers always print, so a default instance
   * gives GetPassDiscountPackRsp{timeliness=0, discount_rate=0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (pack != null) result += """pack=$pack"""
    result += """timeliness=$timeliness"""
    result += """discount_rate=$discount_rate"""
    if (rights_list.isNotEmpty()) result += """rights_list=$rights_list"""
    return result.joinToString(prefix = "GetPassDiscountPackRsp{", separator = ", ", postfix = "}")
  }

  /**
   * Builds a fresh instance through the primary constructor, so a new rights_list also goes
   * through immutableCopyOf.
   */
  fun copy(
    pack: AggRecharge? = this.pack,
    timeliness: Long = this.timeliness,
    discount_rate: Int = this.discount_rate,
    rights_list: List<ShowRightsResource> = this.rights_list,
    unknownFields: ByteString = this.unknownFields
  ): GetPassDiscountPackRsp = GetPassDiscountPackRsp(pack, timeliness, discount_rate, rights_list,
      unknownFields)

  companion object {
    // This is the codec handed to the Message constructor; @JvmField exposes it as a plain static
    // field to Java callers.
    @JvmField
    val ADAPTER: ProtoAdapter<GetPassDiscountPackRsp> = object :
        ProtoAdapter<GetPassDiscountPackRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetPassDiscountPackRsp::class, 
      "type.googleapis.com/o2.net.GetPassDiscountPackRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      // This must match what encode writes byte for byte. For example, timeliness 5 adds 2 bytes:
      // one key byte (tag 2, varint) and one for the value. A negative discount_rate such as -1
      // costs 1 + 10 bytes, because INT32 sign-extends to a 10-byte varint. The list is sized
      // without a check, with every element under its own tag 4.
      override fun encodedSize(`value`: GetPassDiscountPackRsp): Int {
        var size = value.unknownFields.size
        if (value.pack != null) size += AggRecharge.ADAPTER.encodedSizeWithTag(1, value.pack)
        if (value.timeliness != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.timeliness)
        if (value.discount_rate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.discount_rate)
        size += ShowRightsResource.ADAPTER.asRepeated().encodedSizeWithTag(4, value.rights_list)
        return size
      }

      // Writes tags 1 to 4 in ascending order, skipping defaults, then appends the preserved
      // unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: GetPassDiscountPackRsp) {
        if (value.pack != null) AggRecharge.ADAPTER.encodeWithTag(writer, 1, value.pack)
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timeliness)
        if (value.discount_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.discount_rate)
        ShowRightsResource.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.rights_list)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in opposite order: unknown
      // bytes first and pack last. This yields the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: GetPassDiscountPackRsp) {
        writer.writeBytes(value.unknownFields)
        ShowRightsResource.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.rights_list)
        if (value.discount_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.discount_rate)
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timeliness)
        if (value.pack != null) AggRecharge.ADAPTER.encodeWithTag(writer, 1, value.pack)
      }

      // Locals start at the proto defaults, so missing tags decode as null, 0 or an empty list. If
      // tag 1, 2 or 3 repeats, the later value replaces the earlier one. Each tag 4 appends one
      // element. Any other tag is skipped into the bytes that forEachTag returns.
      override fun decode(reader: ProtoReader): GetPassDiscountPackRsp {
        var pack: AggRecharge? = null
        var timeliness: Long = 0L
        var discount_rate: Int = 0
        val rights_list = mutableListOf<ShowRightsResource>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> pack = AggRecharge.ADAPTER.decode(reader)
            2 -> timeliness = ProtoAdapter.INT64.decode(reader)
            3 -> discount_rate = ProtoAdapter.INT32.decode(reader)
            4 -> rights_list.add(ShowRightsResource.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetPassDiscountPackRsp(
          pack = pack,
          timeliness = timeliness,
          discount_rate = discount_rate,
          rights_list = rights_list,
          unknownFields = unknownFields
        )
      }

      // Redacts pack and every list element through their own adapters and drops unknown bytes.
      // timeliness and discount_rate are kept unchanged.
      override fun redact(`value`: GetPassDiscountPackRsp): GetPassDiscountPackRsp = value.copy(
        pack = value.pack?.let(AggRecharge.ADAPTER::redact),
        rights_list = value.rights_list.redactElements(ShowRightsResource.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
