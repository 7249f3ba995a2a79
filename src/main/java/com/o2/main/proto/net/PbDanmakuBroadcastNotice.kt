/*
 * Defines an immutable proto3 message describing a broadcast notice, along with the Wire
 * `ProtoAdapter` that turns it into protobuf bytes and back. Incoming bytes go through
 * `ADAPTER.decode`, which collects tags into local defaults and then calls the constructor.
 * Outgoing messages go through `encodedSize` plus either the forward or the reverse `encode`. The
 * sizing and both encoders skip every scalar that holds its default and every nested message that
 * is null. Equality and hashing cover all seventeen fields and the retained unknown bytes, and the
 * hash is cached once computed. `copy` and `redact` each build a new instance instead of changing
 * the receiver.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every constructor parameter defaults to its proto3 identity value: empty string, zero, null or
 * an empty map. A no-argument instance therefore contributes nothing to the encoded size except
 * its unknown fields. The `OMIT_IDENTITY` fields are exactly the ones the adapter checks against
 * those defaults before writing.
 */
class PbDanmakuBroadcastNotice(
  filters: Map<String, PbRewardBroadcastFilter> = emptyMap(),
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val user: PbUser? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val url: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val content: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val type: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "originRoomId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val origin_room_id: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "costNum",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val cost_num: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "propsIcon",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  val props_icon: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "originRoomName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val origin_room_name: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "stayTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  val stay_time: Long = 0L,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "showTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10
  )
  val show_time: Long = 0L,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "itemId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11
  )
  val item_id: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "seqId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12
  )
  val seq_id: Long = 0L,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "startTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13
  )
  val start_time: Long = 0L,
  bottom_content: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 16,
    adapter = "com.o2.main.proto.net.DanmakuStyle#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 15
  )
  val style: DanmakuStyle? = null,
  @field:WireField(
    tag = 17,
    adapter = "com.o2.main.proto.net.BroadcastFilter#ADAPTER",
    jsonName = "filterV2",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 16
  )
  val filter_v2: BroadcastFilter? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbDanmakuBroadcastNotice, Nothing>(ADAPTER, unknownFields) {
  // Map field under tag 1. It carries no `OMIT_IDENTITY` label because the map adapter is always
  // called, and each entry becomes its own tag-1 record on the wire.
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER",
    schemaIndex = 0
  )
  // The caller's map goes through `immutableCopyOf` under the field name. The exposed property is
  // what `equals`, `hashCode`, `toString` and the adapter read, even when `decode` passes in a
  // `MutableMap`.
  val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

  @field:WireField(
    tag = 15,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "bottomContent",
    schemaIndex = 14
  )
  // Second map field, under tag 15, with string keys and string values. It is treated the same way
  // as `filters`: always handed to its map adapter, and stored through `immutableCopyOf`.
  val bottom_content: Map<String, String> = immutableCopyOf("bottom_content", bottom_content)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Hidden from Kotlin callers, and any Java caller that reaches it always gets an
  // `AssertionError`. Use `copy` to derive a changed message instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Unknown fields are compared before the declared fields. Two messages decoded from bytes that
  // differ only in unrecognised tags are therefore not equal. The remaining checks run in tag
  // order and return at the first mismatch.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbDanmakuBroadcastNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (filters != other.filters) return false
    if (user != other.user) return false
    if (url != other.url) return false
    if (content != other.content) return false
    if (type != other.type) return false
    if (origin_room_id != other.origin_room_id) return false
    if (cost_num != other.cost_num) return false
    if (props_icon != other.props_icon) return false
    if (origin_room_name != other.origin_room_name) return false
    if (stay_time != other.stay_time) return false
    if (show_time != other.show_time) return false
    if (item_id != other.item_id) return false
    if (seq_id != other.seq_id) return false
    if (start_time != other.start_time) return false
    if (bottom_content != other.bottom_content) return false
    if (style != other.style) return false
    if (filter_v2 != other.filter_v2) return false
    return true
  }

  override fun hashCode(): Int {
    // `hashCode` is the cache held by the Wire `Message` base class, and zero means "not yet
    // computed". A message whose mixed hash really comes out as zero is recomputed on every call,
    // but the result is still the same.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Multiplying the running value by 37 before each addition makes the result depend on field
      // order. Swapping equal-typed values between two fields usually changes the hash. Absent
      // nested messages contribute 0.
      result = result * 37 + filters.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + url.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + origin_room_id.hashCode()
      result = result * 37 + cost_num.hashCode()
      result = result * 37 + props_icon.hashCode()
      result = result * 37 + origin_room_name.hashCode()
      result = result * 37 + stay_time.hashCode()
      result = result * 37 + show_time.hashCode()
      result = result * 37 + item_id.hashCode()
      result = result * 37 + seq_id.hashCode()
      result = result * 37 + start_time.hashCode()
      result = result * 37 + bottom_content.hashCode()
      result = result * 37 + (style?.hashCode() ?: 0)
      result = result * 37 + (filter_v2?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // Maps appear only when they are non-empty, and nested messages only when they are non-null.
  // Every string and number is printed even at its default, and strings pass through `sanitize`
  // before being joined.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (filters.isNotEmpty()) result += """filters=$filters"""
    if (user != null) result += """user=$user"""
    result += """url=${sanitize(url)}"""
    result += """content=${sanitize(content)}"""
    result += """type=${sanitize(type)}"""
    result += """origin_room_id=${sanitize(origin_room_id)}"""
    result += """cost_num=$cost_num"""
    result += """props_icon=${sanitize(props_icon)}"""
    result += """origin_room_name=${sanitize(origin_room_name)}"""
    result += """stay_time=$stay_time"""
    result += """show_time=$show_time"""
    result += """item_id=${sanitize(item_id)}"""
    result += """seq_id=$seq_id"""
    result += """start_time=$start_time"""
    if (bottom_content.isNotEmpty()) result += """bottom_content=$bottom_content"""
    if (style != null) result += """style=$style"""
    if (filter_v2 != null) result += """filter_v2=$filter_v2"""
    return result.joinToString(prefix = "PbDanmakuBroadcastNotice{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the receiver's current value, so naming one argument changes only
  // that field. The result goes back through the constructor, which re-applies `immutableCopyOf`
  // to both maps and keeps the receiver's unknown fields unless new ones are passed.
  fun copy(
    filters: Map<String, PbRewardBroadcastFilter> = this.filters,
    user: PbUser? = this.user,
    url: String = this.url,
    content: String = this.content,
    type: String = this.type,
    origin_room_id: String = this.origin_room_id,
    cost_num: Int = this.cost_num,
    props_icon: String = this.props_icon,
    origin_room_name: String = this.origin_room_name,
    stay_time: Long = this.stay_time,
    show_time: Long = this.show_time,
    item_id: String = this.item_id,
    seq_id: Long = this.seq_id,
    start_time: Long = this.start_time,
    bottom_content: Map<String, String> = this.bottom_content,
    style: DanmakuStyle? = this.style,
    filter_v2: BroadcastFilter? = this.filter_v2,
    unknownFields: ByteString = this.unknownFields
  ): PbDanmakuBroadcastNotice = PbDanmakuBroadcastNotice(filters, user, url, content, type,
      origin_room_id, cost_num, props_icon, origin_room_name, stay_time, show_time, item_id,
      seq_id, start_time, bottom_content, style, filter_v2, unknownFields)

  companion object {
    // Shared adapter used for this type everywhere, including when it is nested inside other
    // messages. `LENGTH_DELIMITED` matches how an embedded message is framed. The type URL and the
    // `PROTO_3` syntax flag describe the schema origin alongside the named `.proto` source.
    @JvmField
    val ADAPTER: ProtoAdapter<PbDanmakuBroadcastNotice> =
        object : ProtoAdapter<PbDanmakuBroadcastNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbDanmakuBroadcastNotice::class, 
      "type.googleapis.com/o2.net.PbDanmakuBroadcastNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // `by lazy` delays building the map adapter, and so delays touching
      // `PbRewardBroadcastFilter.ADAPTER`, until the first encode, size or decode call on this
      // adapter.
      private val filtersAdapter: ProtoAdapter<Map<String, PbRewardBroadcastFilter>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbRewardBroadcastFilter.ADAPTER)
      }

      // Same lazy pattern for the string-to-string map under tag 15. It needs no other message
      // adapter, but it is still created only on first use.
      private val bottom_contentAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      // Must apply exactly the same skip conditions as both `encode` overloads. A forward writer
      // relies on this size for the length prefix when this message sits inside another, so any
      // mismatch corrupts the surrounding bytes. Worked example: `url` = "ab" adds one key byte
      // (tag 3, length-delimited), one length byte and two data bytes, four bytes in total.
      override fun encodedSize(`value`: PbDanmakuBroadcastNotice): Int {
        var size = value.unknownFields.size
        size += filtersAdapter.encodedSizeWithTag(1, value.filters)
        if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(2, value.user)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.url)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.content)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.type)
        if (value.origin_room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.origin_room_id)
        // `INT32` writes a negative value as a ten-byte varint. A `cost_num` of -1 therefore adds
        // eleven bytes including the key, while 5 adds only two.
        if (value.cost_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.cost_num)
        if (value.props_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8,
            value.props_icon)
        if (value.origin_room_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
            value.origin_room_name)
        // `INT64` fields are plain varints. A `stay_time` of 300 needs nine bits, so it takes two
        // data bytes plus one key byte, three in all.
        if (value.stay_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10,
            value.stay_time)
        if (value.show_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11,
            value.show_time)
        if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.item_id)
        if (value.seq_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.seq_id)
        if (value.start_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(14,
            value.start_time)
        // Map size is always added, with no emptiness check. An empty `bottom_content` contributes
        // no entries and so adds nothing.
        size += bottom_contentAdapter.encodedSizeWithTag(15, value.bottom_content)
        if (value.style != null) size += DanmakuStyle.ADAPTER.encodedSizeWithTag(16, value.style)
        if (value.filter_v2 != null) size +=
            BroadcastFilter.ADAPTER.encodedSizeWithTag(17, value.filter_v2)
        return size
      }

      // Writes in ascending tag order and appends the unknown bytes last. A message that was
      // decoded and re-encoded therefore keeps any unrecognised fields after the known ones.
      override fun encode(writer: ProtoWriter, `value`: PbDanmakuBroadcastNotice) {
        filtersAdapter.encodeWithTag(writer, 1, value.filters)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.user)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.type)
        if (value.origin_room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.origin_room_id)
        if (value.cost_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.cost_num)
        if (value.props_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.props_icon)
        if (value.origin_room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.origin_room_name)
        if (value.stay_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.stay_time)
        if (value.show_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.show_time)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.item_id)
        if (value.seq_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.seq_id)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.start_time)
        bottom_contentAdapter.encodeWithTag(writer, 15, value.bottom_content)
        if (value.style != null) DanmakuStyle.ADAPTER.encodeWithTag(writer, 16, value.style)
        if (value.filter_v2 != null) BroadcastFilter.ADAPTER.encodeWithTag(writer, 17,
            value.filter_v2)
        // Unknown bytes are written unchanged, which lets tags this schema does not list survive a
        // decode/encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // `ReverseProtoWriter` fills its output from the end toward the start. This method therefore
      // visits everything in the opposite order: unknown bytes first, tag 17 next, and tag 1 last.
      // The finished bytes then read in the same order the forward `encode` produces. Reordering
      // these lines changes the byte layout.
      override fun encode(writer: ReverseProtoWriter, `value`: PbDanmakuBroadcastNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.filter_v2 != null) BroadcastFilter.ADAPTER.encodeWithTag(writer, 17,
            value.filter_v2)
        if (value.style != null) DanmakuStyle.ADAPTER.encodeWithTag(writer, 16, value.style)
        bottom_contentAdapter.encodeWithTag(writer, 15, value.bottom_content)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.start_time)
        if (value.seq_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.seq_id)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.item_id)
        if (value.show_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.show_time)
        if (value.stay_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.stay_time)
        if (value.origin_room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.origin_room_name)
        if (value.props_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.props_icon)
        if (value.cost_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.cost_num)
        if (value.origin_room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.origin_room_id)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.type)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.user)
        filtersAdapter.encodeWithTag(writer, 1, value.filters)
      }

      // Each local starts at the same default the constructor uses, so any tag missing from the
      // input yields the identity value. For a scalar or nested tag that appears more than once,
      // the last occurrence is kept.
      override fun decode(reader: ProtoReader): PbDanmakuBroadcastNotice {
        var filters: MutableMap<String, PbRewardBroadcastFilter> = mutableMapOf()
        var user: PbUser? = null
        var url: String = ""
        var content: String = ""
        var type: String = ""
        var origin_room_id: String = ""
        var cost_num: Int = 0
        var props_icon: String = ""
        var origin_room_name: String = ""
        var stay_time: Long = 0L
        var show_time: Long = 0L
        var item_id: String = ""
        var seq_id: Long = 0L
        var start_time: Long = 0L
        var bottom_content: MutableMap<String, String> = mutableMapOf()
        var style: DanmakuStyle? = null
        var filter_v2: BroadcastFilter? = null
        // `forEachTag` runs the block once per tag read, and returns the bytes collected by
        // `readUnknownField` for tags not handled below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes to one entry. `putAll` merges it into the accumulated map,
            // so a later record with a duplicate key replaces the earlier value.
            1 -> filters.putAll(filtersAdapter.decode(reader))
            // A second tag-2 record replaces the previously decoded user rather than combining
            // with it.
            2 -> user = PbUser.ADAPTER.decode(reader)
            3 -> url = ProtoAdapter.STRING.decode(reader)
            4 -> content = ProtoAdapter.STRING.decode(reader)
            5 -> type = ProtoAdapter.STRING.decode(reader)
            6 -> origin_room_id = ProtoAdapter.STRING.decode(reader)
            7 -> cost_num = ProtoAdapter.INT32.decode(reader)
            8 -> props_icon = ProtoAdapter.STRING.decode(reader)
            9 -> origin_room_name = ProtoAdapter.STRING.decode(reader)
            10 -> stay_time = ProtoAdapter.INT64.decode(reader)
            11 -> show_time = ProtoAdapter.INT64.decode(reader)
            12 -> item_id = ProtoAdapter.STRING.decode(reader)
            13 -> seq_id = ProtoAdapter.INT64.decode(reader)
            14 -> start_time = ProtoAdapter.INT64.decode(reader)
            // Tag-15 records accumulate the same way as tag 1, with a later duplicate key
            // overwriting the earlier value.
            15 -> bottom_content.putAll(bottom_contentAdapter.decode(reader))
            16 -> style = DanmakuStyle.ADAPTER.decode(reader)
            17 -> filter_v2 = BroadcastFilter.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable maps built above are handed to the constructor, whose `immutableCopyOf` step
        // produces the stored map properties.
        return PbDanmakuBroadcastNotice(
          filters = filters,
          user = user,
          url = url,
          content = content,
          type = type,
          origin_room_id = origin_room_id,
          cost_num = cost_num,
          props_icon = props_icon,
          origin_room_name = origin_room_name,
          stay_time = stay_time,
          show_time = show_time,
          item_id = item_id,
          seq_id = seq_id,
          start_time = start_time,
          bottom_content = bottom_content,
          style = style,
          filter_v2 = filter_v2,
          unknownFields = unknownFields
        )
      }

      // The map values and each present nested message are passed through their own adapters'
      // `redact`, and unknown fields are dropped. Strings and numbers are returned unchanged,
      // because none of this message's field annotations mark them as redacted.
      override fun redact(`value`: PbDanmakuBroadcastNotice): PbDanmakuBroadcastNotice =
          value.copy(
        filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
        user = value.user?.let(PbUser.ADAPTER::redact),
        style = value.style?.let(DanmakuStyle.ADAPTER::redact),
        filter_v2 = value.filter_v2?.let(BroadcastFilter.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for the companion's enclosing message class under Java
    // serialization.
    private const val serialVersionUID: Long = 0L
  }
}
