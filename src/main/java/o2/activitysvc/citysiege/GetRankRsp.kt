/*
 * Holds a proto3 rank response as an immutable message: nine scalar or byte fields under tags 1055
 * to 1063, an optional nested Page at tag 1, a repeated RankItem list at tag 2, and any bytes
 * whose tags this class does not know. The companion ADAPTER does all serialization. encodedSize
 * and both encode methods skip any scalar that equals its proto3 default. decode starts from those
 * defaults and overwrites them tag by tag. A field added to the constructor must also be added to
 * copy, equals, hashCode, toString and every adapter method, or those members will silently ignore
 * it.
 */
package o2.activitysvc.citysiege

import com.evmevik.scommon.Page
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every scalar field uses OMIT_IDENTITY, so a value equal to its default is never written. For
 * example, garbage_name = 0L produces no bytes and decodes back to 0L, which cannot be told apart
 * from a message that never set it. page uses null as its default instead.
 */
class GetRankRsp(
  @field:WireField(
    tag = 1055,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0
  )
  public val garbage_name: Long = 0L,
  @field:WireField(
    tag = 1056,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1
  )
  public val garbage_type: Boolean = false,
  @field:WireField(
    tag = 1057,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2
  )
  public val garbage_id: Long = 0L,
  @field:WireField(
    tag = 1058,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3
  )
  public val garbage_page: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1059,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4
  )
  public val garbage_size: Boolean = false,
  @field:WireField(
    tag = 1060,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5
  )
  public val garbage_count: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1061,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6
  )
  public val garbage_data: Boolean = false,
  @field:WireField(
    tag = 1062,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7
  )
  public val garbage_ext: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1063,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8
  )
  public val garbage_image: String = "",
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  public val page: Page? = null,
  rank_list: List<RankItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRankRsp, Nothing>(ADAPTER, unknownFields) {
  // rank_list is declared in the body rather than as a constructor property so that the
  // constructor argument can pass through immutableCopyOf. Later changes to the caller's list
  // therefore do not show up in the message.
  @field:WireField(
    tag = 2,
    adapter = "o2.activitysvc.citysiege.RankItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "rankList",
    schemaIndex = 10
  )
  public val rank_list: List<RankItem> = immutableCopyOf("rank_list", rank_list)

  // Calling newBuilder throws an AssertionError. Use copy with named arguments to derive a
  // modified message.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each parameter defaults to the current value, so only the named arguments change. The result
  // goes through the constructor again, which makes a fresh copy of rank_list.
  public fun copy(
    garbage_name: Long = this.garbage_name,
    garbage_type: Boolean = this.garbage_type,
    garbage_id: Long = this.garbage_id,
    garbage_page: ByteString = this.garbage_page,
    garbage_size: Boolean = this.garbage_size,
    garbage_count: ByteString = this.garbage_count,
    garbage_data: Boolean = this.garbage_data,
    garbage_ext: ByteString = this.garbage_ext,
    garbage_image: String = this.garbage_image,
    page: Page? = this.page,
    rank_list: List<RankItem> = this.rank_list,
    unknownFields: ByteString = this.unknownFields
  ): GetRankRsp = GetRankRsp(garbage_name, garbage_type, garbage_id, garbage_page,
      garbage_size, garbage_count, garbage_data, garbage_ext, garbage_image, page,
      rank_list, unknownFields)

  // unknownFields is compared first. Two messages with identical known fields but different
  // unrecognized bytes are therefore unequal. rank_list uses List equality, which compares
  // elements in order.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRankRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (garbage_name != other.garbage_name) return false
    if (garbage_type != other.garbage_type) return false
    if (garbage_id != other.garbage_id) return false
    if (garbage_page != other.garbage_page) return false
    if (garbage_size != other.garbage_size) return false
    if (garbage_count != other.garbage_count) return false
    if (garbage_data != other.garbage_data) return false
    if (garbage_ext != other.garbage_ext) return false
    if (garbage_image != other.garbage_image) return false
    if (page != other.page) return false
    if (rank_list != other.rank_list) return false
    return true
  }

  // The result is cached in the inherited hashCode field, where 0 means "not yet computed". A
  // message whose hash really comes out as 0 is recomputed on every call. Each step multiplies the
  // running value by 37 and adds the next field's hash, wrapping on Int overflow. For example,
  // garbage_name = 5L contributes 5 after the prior result has been multiplied by 37.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + garbage_name.hashCode()
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size.hashCode()
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data.hashCode()
      result = result * 37 + garbage_ext.hashCode()
      result = result * 37 + garbage_image.hashCode()
      // A null page contributes 0, so an absent page and a page whose hash is 0 mix in the same
      // way.
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + rank_list.hashCode()
      hashCode = result
    }
    return result
  }

  // The nine scalar fields are printed even at their defaults. page and rank_list appear only when
  // they are set or non-empty, and unknownFields is never printed.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=$garbage_type"""
    result += """garbage_id=$garbage_id"""
    result += """garbage_page=$garbage_page"""
    result += """garbage_size=$garbage_size"""
    result += """garbage_count=$garbage_count"""
    result += """garbage_data=$garbage_data"""
    result += """garbage_ext=$garbage_ext"""
    // Only garbage_image is passed through sanitize before it is added. The byte fields print
    // through ByteString's own toString.
    result += """garbage_image=${sanitize(garbage_image)}"""
    if (page != null) result += """page=$page"""
    if (rank_list.isNotEmpty()) result += """rank_list=$rank_list"""
    return result.joinToString(prefix = "GetRankRsp{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * The adapter declares a LENGTH_DELIMITED encoding, a type URL, the PROTO_3 syntax and its
     * source proto path. Page.ADAPTER and RankItem.ADAPTER are used for the nested fields.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<GetRankRsp> = object : ProtoAdapter<GetRankRsp>(
      FieldEncoding.LENGTH_DELIMITED,
      GetRankRsp::class,
      "type.googleapis.com/o2.activitysvc.citysiege.GetRankRsp",
      Syntax.PROTO_3,
      null,
      "api/activity/city_siege.proto"
    ) {
      // The size starts from the stored unknown bytes and adds each field under exactly the same
      // conditions encode uses. If the two disagree, a length prefix written from this value will
      // not match the bytes actually written. Tags above 15 need a two-byte key: tag 1055 with
      // varint type gives key 8440, which takes two varint bytes. So garbage_name = 1L costs 3
      // bytes in total, while tag 1's key fits in one byte.
      public override fun encodedSize(`value`: GetRankRsp): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != 0L)
          size += ProtoAdapter.INT64.encodedSizeWithTag(1055, value.garbage_name)
        if (value.garbage_type != false)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(1056, value.garbage_type)
        if (value.garbage_id != 0L)
          size += ProtoAdapter.INT64.encodedSizeWithTag(1057, value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY)
          size += ProtoAdapter.BYTES.encodedSizeWithTag(1058, value.garbage_page)
        if (value.garbage_size != false)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(1059, value.garbage_size)
        if (value.garbage_count != ByteString.EMPTY)
          size += ProtoAdapter.BYTES.encodedSizeWithTag(1060, value.garbage_count)
        if (value.garbage_data != false)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(1061, value.garbage_data)
        if (value.garbage_ext != ByteString.EMPTY)
          size += ProtoAdapter.BYTES.encodedSizeWithTag(1062, value.garbage_ext)
        if (value.garbage_image != "")
          size += ProtoAdapter.STRING.encodedSizeWithTag(1063, value.garbage_image)
        if (value.page != null)
          size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        // The repeated field has no guard. An empty rank_list adds nothing to the size, and each
        // element costs its own tag plus a length-prefixed body.
        size += RankItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.rank_list)
        return size
      }

      // Fields are written in declaration order, starting with the high tags and then page and
      // rank_list. Unknown bytes are appended last, so they survive a decode and re-encode round
      // trip.
      public override fun encode(writer: ProtoWriter, `value`: GetRankRsp) {
        if (value.garbage_name != 0L)
          ProtoAdapter.INT64.encodeWithTag(writer, 1055, value.garbage_name)
        if (value.garbage_type != false)
          ProtoAdapter.BOOL.encodeWithTag(writer, 1056, value.garbage_type)
        if (value.garbage_id != 0L)
          ProtoAdapter.INT64.encodeWithTag(writer, 1057, value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY)
          ProtoAdapter.BYTES.encodeWithTag(writer, 1058, value.garbage_page)
        if (value.garbage_size != false)
          ProtoAdapter.BOOL.encodeWithTag(writer, 1059, value.garbage_size)
        if (value.garbage_count != ByteString.EMPTY)
          ProtoAdapter.BYTES.encodeWithTag(writer, 1060, value.garbage_count)
        if (value.garbage_data != false)
          ProtoAdapter.BOOL.encodeWithTag(writer, 1061, value.garbage_data)
        if (value.garbage_ext != ByteString.EMPTY)
          ProtoAdapter.BYTES.encodeWithTag(writer, 1062, value.garbage_ext)
        if (value.garbage_image != "")
          ProtoAdapter.STRING.encodeWithTag(writer, 1063, value.garbage_image)
        if (value.page != null)
          Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        RankItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rank_list)
        writer.writeBytes(value.unknownFields)
      }

      // The statements mirror the forward encode in exact reverse, because ReverseProtoWriter
      // fills its buffer from the end. The finished bytes therefore come out in the same field
      // order as the ProtoWriter version. Keep both methods in sync when fields change.
      public override fun encode(writer: ReverseProtoWriter, `value`: GetRankRsp) {
        writer.writeBytes(value.unknownFields)
        RankItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rank_list)
        if (value.page != null)
          Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        if (value.garbage_image != "")
          ProtoAdapter.STRING.encodeWithTag(writer, 1063, value.garbage_image)
        if (value.garbage_ext != ByteString.EMPTY)
          ProtoAdapter.BYTES.encodeWithTag(writer, 1062, value.garbage_ext)
        if (value.garbage_data != false)
          ProtoAdapter.BOOL.encodeWithTag(writer, 1061, value.garbage_data)
        if (value.garbage_count != ByteString.EMPTY)
          ProtoAdapter.BYTES.encodeWithTag(writer, 1060, value.garbage_count)
        if (value.garbage_size != false)
          ProtoAdapter.BOOL.encodeWithTag(writer, 1059, value.garbage_size)
        if (value.garbage_page != ByteString.EMPTY)
          ProtoAdapter.BYTES.encodeWithTag(writer, 1058, value.garbage_page)
        if (value.garbage_id != 0L)
          ProtoAdapter.INT64.encodeWithTag(writer, 1057, value.garbage_id)
        if (value.garbage_type != false)
          ProtoAdapter.BOOL.encodeWithTag(writer, 1056, value.garbage_type)
        if (value.garbage_name != 0L)
          ProtoAdapter.INT64.encodeWithTag(writer, 1055, value.garbage_name)
      }

      // Locals start at the proto3 defaults, so a tag that is missing from the input leaves its
      // default in place. A scalar tag that appears more than once keeps its last value. A
      // repeated page also replaces the earlier one rather than merging with it. Each tag 2
      // appends one element to rank_list.
      public override fun decode(reader: ProtoReader): GetRankRsp {
        var garbage_name: Long = 0L
        var garbage_type: Boolean = false
        var garbage_id: Long = 0L
        var garbage_page: ByteString = ByteString.EMPTY
        var garbage_size: Boolean = false
        var garbage_count: ByteString = ByteString.EMPTY
        var garbage_data: Boolean = false
        var garbage_ext: ByteString = ByteString.EMPTY
        var garbage_image: String = ""
        var page: Page? = null
        val rank_list = mutableListOf<RankItem>()
        // forEachTag walks every field in the input and returns the bytes that readUnknownField
        // collected for tags outside this list. Those bytes become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1055 -> garbage_name = ProtoAdapter.INT64.decode(reader)
            1056 -> garbage_type = ProtoAdapter.BOOL.decode(reader)
            1057 -> garbage_id = ProtoAdapter.INT64.decode(reader)
            1058 -> garbage_page = ProtoAdapter.BYTES.decode(reader)
            1059 -> garbage_size = ProtoAdapter.BOOL.decode(reader)
            1060 -> garbage_count = ProtoAdapter.BYTES.decode(reader)
            1061 -> garbage_data = ProtoAdapter.BOOL.decode(reader)
            1062 -> garbage_ext = ProtoAdapter.BYTES.decode(reader)
            1063 -> garbage_image = ProtoAdapter.STRING.decode(reader)
            1 -> page = Page.ADAPTER.decode(reader)
            2 -> rank_list.add(RankItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list is handed to the constructor, which makes an immutable copy of it, so
        // the local list does not escape.
        return GetRankRsp(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          page = page,
          rank_list = rank_list,
          unknownFields = unknownFields
        )
      }

      // Scalar and byte fields are kept unchanged, because none of them is marked for redaction.
      // The nested page and each rank_list element are redacted through their own adapters.
      // Unknown bytes are dropped entirely, since their contents cannot be inspected.
      public override fun redact(`value`: GetRankRsp): GetRankRsp = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        rank_list = value.rank_list.redactElements(RankItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * This value is used when the message is serialized through Java serialization.
     */
    private const val serialVersionUID: Long = 0L
  }
}
