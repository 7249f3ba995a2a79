/*
 * Defines an immutable proto3 message with three fields: a string `good_id` at tag 1 and two int64
 * values, `count` at tag 2 and `damage` at tag 3. The companion `ADAPTER` skips any field still at
 * its default (empty string or zero) when sizing and encoding, and writes retained unknown bytes
 * last. Decoding starts from those defaults, so absent tags leave them unchanged. `equals`,
 * `hashCode` and `toString` all cover the three fields together with `unknownFields`.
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

class FamilyGachaRobberyCard(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "goodId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val good_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val count: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val damage: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FamilyGachaRobberyCard, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyGachaRobberyCard) return false
    // Unknown bytes are compared first; the three fields are then checked one by one, and any
    // mismatch returns false.
    if (unknownFields != other.unknownFields) return false
    if (good_id != other.good_id) return false
    if (count != other.count) return false
    if (damage != other.damage) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means "not yet computed"; otherwise the cached value from the `Message` base is
    // returned without rehashing.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field's hash, so swapping the values of
      // `count` and `damage` generally gives a different hash.
      result = result * 37 + good_id.hashCode()
      result = result * 37 + count.hashCode()
      result = result * 37 + damage.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only the string passes through `sanitize`; the numbers are printed raw, and all three fields
    // appear even when they hold defaults.
    result += """good_id=${sanitize(good_id)}"""
    result += """count=$count"""
    result += """damage=$damage"""
    return result.joinToString(prefix = "FamilyGachaRobberyCard{", separator = ", ", postfix = "}")
  }

  /**
   * Named defaults let a caller change one field, for example `copy(damage = 50L)`, while keeping
   * the others and the unknown bytes.
   */
  fun copy(
    good_id: String = this.good_id,
    count: Long = this.count,
    damage: Long = this.damage,
    unknownFields: ByteString = this.unknownFields
  ): FamilyGachaRobberyCard = FamilyGachaRobberyCard(good_id, count, damage, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<FamilyGachaRobberyCard> = object :
        ProtoAdapter<FamilyGachaRobberyCard>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyGachaRobberyCard::class, 
      "type.googleapis.com/o2.net.FamilyGachaRobberyCard", 
      Syntax.PROTO_3, 
      null, 
      "api/family_gacha_svc.proto"
    ) {
      override fun encodedSize(`value`: FamilyGachaRobberyCard): Int {
        var size = value.unknownFields.size
        // Default values add nothing. For `good_id = ""`, `count = 5`, `damage = 0`, only `count`
        // counts: a one-byte key plus a one-byte varint gives 2. A negative int64 such as -1 takes
        // a 10-byte varint, so that field alone would add 11.
        if (value.good_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.good_id)
        if (value.count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.count)
        if (value.damage != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.damage)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FamilyGachaRobberyCard) {
        // Known fields are written in tag order 1, 2, 3, followed by the unknown bytes;
        // `encodedSize` must skip exactly the same defaults for the sizes to agree.
        if (value.good_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.good_id)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count)
        if (value.damage != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.damage)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: FamilyGachaRobberyCard) {
        // The reverse writer builds output from the end, so this goes unknown bytes, then 3, 2, 1,
        // which yields the same bytes as the forward `encode`.
        writer.writeBytes(value.unknownFields)
        if (value.damage != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.damage)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count)
        if (value.good_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.good_id)
      }

      override fun decode(reader: ProtoReader): FamilyGachaRobberyCard {
        var good_id: String = ""
        var count: Long = 0L
        var damage: Long = 0L
        // A tag that repeats keeps its last value, a missing tag keeps the default set above, and
        // any other tag is kept in the unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> good_id = ProtoAdapter.STRING.decode(reader)
            2 -> count = ProtoAdapter.INT64.decode(reader)
            3 -> damage = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyGachaRobberyCard(
          good_id = good_id,
          count = count,
          damage = damage,
          unknownFields = unknownFields
        )
      }

      // `good_id`, `count` and `damage` are all kept unchanged; only the retained unknown bytes
      // are cleared.
      override fun redact(`value`: FamilyGachaRobberyCard): FamilyGachaRobberyCard = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
