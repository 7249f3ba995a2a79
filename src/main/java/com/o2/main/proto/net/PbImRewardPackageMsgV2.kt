/*
 * Defines an immutable protobuf message for a reward package and the adapter that converts it to
 * and from the proto3 wire format. The constructor takes plain lists and a map, and the class body
 * stores immutable copies of them. equals, hashCode, toString and copy all read those stored
 * properties. The companion ADAPTER sizes, writes, reads and redacts instances; encodedSize, both
 * encode overloads and decode must stay in step, using the same tag for the same field. Tags 4 and
 * 9 are not handled, so any such fields on the wire end up in unknownFields.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * String and Long fields use OMIT_IDENTITY, so a value equal to its default ("" or 0L) is never
 * written and cannot be told apart from an absent field after decoding. The list, params and
 * currency_items parameters are plain constructor parameters; the matching properties are declared
 * in the body. The positional order of the parameters must match the call inside copy.
 */
class PbImRewardPackageMsgV2(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contentText",
    schemaIndex = 1
  )
  val content_text: String = "",
  list: List<PbImRewardList> = emptyList(),
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "btnText",
    schemaIndex = 3
  )
  val btn_text: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val url: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "leftBtnText",
    schemaIndex = 5
  )
  val left_btn_text: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "leftUrl",
    schemaIndex = 6
  )
  val left_url: String = "",
  params: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val coin: Long = 0L,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  val diamond: Long = 0L,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10
  )
  val gem: Long = 0L,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardType",
    schemaIndex = 11
  )
  val reward_type: String = "",
  currency_items: List<PbImRewardCurrencyItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImRewardPackageMsgV2, Nothing>(ADAPTER, unknownFields) {
  // The repeated field keeps the order in which elements were decoded or passed in, and an empty
  // list writes nothing.
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbImRewardList#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  // The property holds an immutable copy of the argument, so later changes to a caller's mutable
  // list do not reach this message.
  val list: List<PbImRewardList> = immutableCopyOf("list", list)

  // With no REPEATED label and a keyAdapter, the field is a proto map. On the wire, each entry is
  // a separate tag-10 record holding a key and a value.
  @field:WireField(
    tag = 10,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 7
  )
  // The map is kept as an immutable copy. Because it is a map, a key can hold only one value.
  val params: Map<String, String> = immutableCopyOf("params", params)

  @field:WireField(
    tag = 15,
    adapter = "com.o2.main.proto.net.PbImRewardCurrencyItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "currencyItems",
    schemaIndex = 12
  )
  // Like list, this property holds an immutable copy of the constructor argument, and its order
  // follows the argument.
  val currency_items: List<PbImRewardCurrencyItem> = immutableCopyOf("currency_items",
      currency_items)

  // Any call throws AssertionError. To build a message or change one, use the constructor or copy.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares every field, including the raw unknown bytes. Two messages with the same known fields
  // are unequal if they kept different unknown fields from decoding.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImRewardPackageMsgV2) return false
    // Unknown fields are checked first, before any of the declared properties.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (content_text != other.content_text) return false
    if (list != other.list) return false
    if (btn_text != other.btn_text) return false
    if (url != other.url) return false
    if (left_btn_text != other.left_btn_text) return false
    if (left_url != other.left_url) return false
    if (params != other.params) return false
    if (coin != other.coin) return false
    if (diamond != other.diamond) return false
    if (gem != other.gem) return false
    if (reward_type != other.reward_type) return false
    if (currency_items != other.currency_items) return false
    return true
  }

  // The hash is computed once and cached in the base class field, so it depends on the message
  // never changing after construction.
  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks "not yet computed". If the real hash happens to be 0, it is computed again on
    // every call, and the result is still correct.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, in declaration order. For
      // example, with two fields the result is (u*37 + a)*37 + b, where u, a and b are the
      // unknown-field, id and content_text hashes.
      result = result * 37 + id.hashCode()
      result = result * 37 + content_text.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + btn_text.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + left_btn_text.hashCode()
      result = result * 37 + left_url.hashCode()
      result = result * 37 + params.hashCode()
      result = result * 37 + coin.hashCode()
      result = result * 37 + diamond.hashCode()
      result = result * 37 + gem.hashCode()
      result = result * 37 + reward_type.hashCode()
      result = result * 37 + currency_items.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Passes string values through sanitize. List and map fields are left out when empty, but scalar
  // fields always appear, even at their default.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """content_text=${sanitize(content_text)}"""
    if (list.isNotEmpty()) result += """list=$list"""
    result += """btn_text=${sanitize(btn_text)}"""
    result += """url=${sanitize(url)}"""
    result += """left_btn_text=${sanitize(left_btn_text)}"""
    result += """left_url=${sanitize(left_url)}"""
    if (params.isNotEmpty()) result += """params=$params"""
    result += """coin=$coin"""
    result += """diamond=$diamond"""
    result += """gem=$gem"""
    result += """reward_type=${sanitize(reward_type)}"""
    if (currency_items.isNotEmpty()) result += """currency_items=$currency_items"""
    // Produces output such as PbImRewardPackageMsgV2{id=..., content_text=..., coin=0, ...}, with
    // entries separated by ", ".
    return result.joinToString(prefix = "PbImRewardPackageMsgV2{", separator = ", ", postfix = "}")
  }

  // Each argument defaults to the current value. Because the result goes through the constructor,
  // any list or map passed in is copied again.
  public fun copy(
    id: String = this.id,
    content_text: String = this.content_text,
    list: List<PbImRewardList> = this.list,
    btn_text: String = this.btn_text,
    url: String = this.url,
    left_btn_text: String = this.left_btn_text,
    left_url: String = this.left_url,
    params: Map<String, String> = this.params,
    coin: Long = this.coin,
    diamond: Long = this.diamond,
    gem: Long = this.gem,
    reward_type: String = this.reward_type,
    currency_items: List<PbImRewardCurrencyItem> = this.currency_items,
    unknownFields: ByteString = this.unknownFields
  ): PbImRewardPackageMsgV2 = PbImRewardPackageMsgV2(id, content_text, list, btn_text, url,
      left_btn_text, left_url, params, coin, diamond, gem, reward_type, currency_items, unknownFields)

  // ADAPTER is the single codec for this type. It is declared as a length-delimited proto3 message
  // with the shown type URL and schema file name.
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbImRewardPackageMsgV2> = object :
        ProtoAdapter<PbImRewardPackageMsgV2>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImRewardPackageMsgV2::class, 
      "type.googleapis.com/o2.net.PbImRewardPackageMsgV2", 
      PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // The map codec is created lazily, on its first use, and then shared by sizing, both
      // encoders and decode.
      private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      // Must return exactly the number of bytes that encode writes. Each field is counted under
      // the same condition encode uses, so a value left at its default adds nothing.
      public override fun encodedSize(`value`: PbImRewardPackageMsgV2): Int {
        // Starts from the length of the preserved unknown bytes, because encode writes them too.
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.content_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.content_text)
        // The repeated adapter adds the tag and the length of every element, and adds 0 for an
        // empty list.
        size +=
            PbImRewardList.ADAPTER.asRepeated().encodedSizeWithTag(3, value.list)
        if (value.btn_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.btn_text)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.url)
        if (value.left_btn_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.left_btn_text)
        if (value.left_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.left_url)
        // The map size is added without a condition, and an empty map adds 0.
        size += mapAdapter.encodedSizeWithTag(10, value.params)
        if (value.coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.coin)
        if (value.diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(12, value.diamond)
        if (value.gem != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.gem)
        if (value.reward_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14,
            value.reward_type)
        size +=
            PbImRewardCurrencyItem.ADAPTER.asRepeated().encodedSizeWithTag(15, value.currency_items)
        return size
      }

      // Writes fields in ascending tag order and then appends the unknown bytes unchanged, so
      // fields this class does not know survive a decode-then-encode round trip.
      public override fun encode(writer: ProtoWriter, `value`: PbImRewardPackageMsgV2): Unit {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.content_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.content_text)
        // Each element is written under its own tag 3, and nothing is written for an empty list.
        PbImRewardList.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.list)
        if (value.btn_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.btn_text)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url)
        if (value.left_btn_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.left_btn_text)
        if (value.left_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.left_url)
        mapAdapter.encodeWithTag(writer, 10, value.params)
        if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.coin)
        if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.diamond)
        if (value.gem != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.gem)
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.reward_type)
        PbImRewardCurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 15, value.currency_items)
        // The unknown bytes go last, after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer builds its output from the end toward the start, so these calls run in
      // the opposite order to the forward encoder. The final bytes still have the same layout:
      // tags in ascending order, then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbImRewardPackageMsgV2):
          Unit {
        // Written first here so that the unknown bytes end up at the end of the output.
        writer.writeBytes(value.unknownFields)
        PbImRewardCurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 15, value.currency_items)
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.reward_type)
        if (value.gem != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.gem)
        if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.diamond)
        if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.coin)
        mapAdapter.encodeWithTag(writer, 10, value.params)
        if (value.left_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.left_url)
        if (value.left_btn_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.left_btn_text)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url)
        if (value.btn_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.btn_text)
        PbImRewardList.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.list)
        if (value.content_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.content_text)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Starts every field at its proto3 default and then updates the fields as tags arrive. A
      // field missing from the input keeps its default.
      public override fun decode(reader: ProtoReader): PbImRewardPackageMsgV2 {
        var id: String = ""
        var content_text: String = ""
        val list = mutableListOf<PbImRewardList>()
        var btn_text: String = ""
        var url: String = ""
        var left_btn_text: String = ""
        var left_url: String = ""
        val params = mutableMapOf<String, String>()
        var coin: Long = 0L
        var diamond: Long = 0L
        var gem: Long = 0L
        var reward_type: String = ""
        val currency_items = mutableListOf<PbImRewardCurrencyItem>()
        // forEachTag loops over every field in the input and returns the bytes that
        // readUnknownField collected. Tags 4, 9 and any unlisted tag are kept there, not dropped.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a scalar tag appears more than once, each later value overwrites the earlier one,
            // so the last occurrence wins.
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> content_text = ProtoAdapter.STRING.decode(reader)
            // Repeated tags append, so the elements keep the order they had on the wire.
            3 -> list.add(PbImRewardList.ADAPTER.decode(reader))
            5 -> btn_text = ProtoAdapter.STRING.decode(reader)
            6 -> url = ProtoAdapter.STRING.decode(reader)
            7 -> left_btn_text = ProtoAdapter.STRING.decode(reader)
            8 -> left_url = ProtoAdapter.STRING.decode(reader)
            // Each tag-10 record decodes to one entry. putAll merges it in, so if a key repeats,
            // the later value replaces the earlier one.
            10 -> params.putAll(mapAdapter.decode(reader))
            11 -> coin = ProtoAdapter.INT64.decode(reader)
            12 -> diamond = ProtoAdapter.INT64.decode(reader)
            13 -> gem = ProtoAdapter.INT64.decode(reader)
            14 -> reward_type = ProtoAdapter.STRING.decode(reader)
            15 -> currency_items.add(PbImRewardCurrencyItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The constructor turns the mutable collections into immutable copies, so the locals built
        // above do not escape.
        return PbImRewardPackageMsgV2(
          id = id,
          content_text = content_text,
          list = list,
          btn_text = btn_text,
          url = url,
          left_btn_text = left_btn_text,
          left_url = left_url,
          params = params,
          coin = coin,
          diamond = diamond,
          gem = gem,
          reward_type = reward_type,
          currency_items = currency_items,
          unknownFields = unknownFields
        )
      }

      // Redacts the elements of both message lists through their own adapters and clears the
      // unknown bytes. String fields, numeric fields and params are passed through unchanged.
      public override fun redact(`value`: PbImRewardPackageMsgV2): PbImRewardPackageMsgV2 =
          value.copy(
        list = value.list.redactElements(PbImRewardList.ADAPTER),
        currency_items = value.currency_items.redactElements(PbImRewardCurrencyItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the serialization version identifier used when a message instance is serialized with
    // Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
