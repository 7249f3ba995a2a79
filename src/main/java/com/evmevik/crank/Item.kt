/*
 * Models a proto3 Item that has a score, a rank, a repeated list of EntityInfo, a repeated list of
 * child Items in subs, and a free-form extend string. Because subs uses Item's own adapter, the
 * structure is a tree. Size computation, encoding, decoding, equality, hashing, toString and
 * redaction all recurse through every nested level. Scalars follow proto3 default omission: 0 or
 * "" is never written, and a missing field decodes back to that default, so after a round trip
 * "unset" and "zero" look the same. Unrecognized tags are kept as raw bytes and written back out
 * on encode.
 */
package com.evmevik.crank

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

class Item(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val score: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val rank: Int = 0,
  entitys: List<EntityInfo> = emptyList(),
  subs: List<Item> = emptyList(),
  @field:WireField(
    tag = 100,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Item, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 20,
    adapter = "com.evmevik.crank.EntityInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  val entitys: List<EntityInfo> = immutableCopyOf("entitys", entitys)

  @field:WireField(
    tag = 50,
    adapter = "com.evmevik.crank.Item#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  /**
   * Child Items share this class and adapter, so every recursive operation's cost grows with the
   * size of the whole tree.
   */
  val subs: List<Item> = immutableCopyOf("subs", subs)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Item) return false
    // Unknown bytes are compared first, then each field. List equality compares nested Items
    // element by element, which recurses into their subs.
    if (unknownFields != other.unknownFields) return false
    if (score != other.score) return false
    if (rank != other.rank) return false
    if (entitys != other.entitys) return false
    if (subs != other.subs) return false
    if (extend != other.extend) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode with 0 meaning "not computed". The fields are folded
    // with factor 37, for example ((u*37+score)*37+rank)... over all six values.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + score.hashCode()
      result = result * 37 + rank.hashCode()
      result = result * 37 + entitys.hashCode()
      result = result * 37 + subs.hashCode()
      result = result * 37 + extend.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // score and rank are always printed, even when 0, while the two lists appear only when
    // non-empty.
    result += """score=$score"""
    result += """rank=$rank"""
    if (entitys.isNotEmpty()) result += """entitys=$entitys"""
    if (subs.isNotEmpty()) result += """subs=$subs"""
    // extend is free text, so it goes through sanitize before it is embedded in the output.
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "Item{", separator = ", ", postfix = "}")
  }

  /**
   * copy builds a new message through the constructor, so the lists pass through immutableCopyOf
   * again.
   */
  fun copy(
    score: Long = this.score,
    rank: Int = this.rank,
    entitys: List<EntityInfo> = this.entitys,
    subs: List<Item> = this.subs,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields,
  ): Item = Item(score, rank, entitys, subs, extend, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Item> = object : ProtoAdapter<Item>(
      FieldEncoding.LENGTH_DELIMITED, 
      Item::class, 
      "type.googleapis.com/crank.Item", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/crank.proto"
    ) {
      override fun encodedSize(value: Item): Int {
        var size = value.unknownFields.size
        // Example: score = 300 adds 3 bytes (a one-byte key plus a two-byte varint), while score =
        // 0 adds nothing. A negative INT64 always costs a ten-byte varint.
        if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.score)
        if (value.rank != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.rank)
        size += EntityInfo.ADAPTER.asRepeated().encodedSizeWithTag(20, value.entitys)
        // Each child's size comes from the same encodedSize, so sizing recurses, and the length
        // prefix around every nested Item is counted too.
        size += Item.ADAPTER.asRepeated().encodedSizeWithTag(50, value.subs)
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(100, value.extend)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Item) {
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.score)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rank)
        EntityInfo.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.entitys)
        Item.ADAPTER.asRepeated().encodeWithTag(writer, 50, value.subs)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 100, value.extend)
        writer.writeBytes(value.unknownFields)
      }

      // Steps run in reverse field order because ReverseProtoWriter prepends. The output matches
      // the forward encode: score first, unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, value: Item) {
        writer.writeBytes(value.unknownFields)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 100, value.extend)
        Item.ADAPTER.asRepeated().encodeWithTag(writer, 50, value.subs)
        EntityInfo.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.entitys)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rank)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.score)
      }

      override fun decode(reader: ProtoReader): Item {
        // Locals start at the proto3 defaults so absent fields decode to 0 or "". Scalars are
        // plain assignments, so if a tag repeats, the last value read wins.
        var score: Long = 0L
        var rank: Int = 0
        val entitys = mutableListOf<EntityInfo>()
        val subs = mutableListOf<Item>()
        var extend: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> score = ProtoAdapter.INT64.decode(reader)
            2 -> rank = ProtoAdapter.INT32.decode(reader)
            20 -> entitys.add(EntityInfo.ADAPTER.decode(reader))
            // A nested Item is decoded by a recursive call to this same adapter.
            50 -> subs.add(Item.ADAPTER.decode(reader))
            100 -> extend = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Item(
          score = score,
          rank = rank,
          entitys = entitys,
          subs = subs,
          extend = extend,
          unknownFields = unknownFields
        )
      }

      // Scalars are kept as they are. Both lists are redacted element by element, with subs
      // recursing through the tree, and unknown bytes are dropped.
      override fun redact(value: Item): Item = value.copy(
        entitys = value.entitys.redactElements(EntityInfo.ADAPTER),
        subs = value.subs.redactElements(Item.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed serialVersionUID keeps Java serialization stable for this class.
    private const val serialVersionUID: Long = 0L
  }
}
