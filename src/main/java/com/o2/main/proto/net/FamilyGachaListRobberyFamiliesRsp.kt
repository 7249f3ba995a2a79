/*
 * Wraps a list of FamilyGachaRobberyFamilyItem values as repeated field 1 and serializes it
 * through the companion ADAPTER, which hands each element to the item type's own adapter. Decoding
 * appends one element for each tag-1 occurrence in stream order, so order survives a round trip.
 * Any other tag is kept as unknown bytes, which are written back after the list. equals, the
 * cached hashCode and copy treat the list and those unknown bytes together as the value.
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
import okio.ByteString

public class FamilyGachaListRobberyFamiliesRsp(
  items: List<FamilyGachaRobberyFamilyItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyGachaListRobberyFamiliesRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.FamilyGachaRobberyFamilyItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * The default is an empty list, and an empty repeated field writes no tag at all, so it costs
   * zero bytes on the wire.
   */
  val items: List<FamilyGachaRobberyFamilyItem> = immutableCopyOf("items", items)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyGachaListRobberyFamiliesRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (items != other.items) return false
    return true
  }

  /**
   * The hash is computed once and cached in super.hashCode, where 0 means not yet computed, so a
   * value whose real hash is 0 is recomputed on each call. It folds unknownFields and then items
   * with multiplier 37: for example, unknown hash 0 and items hash 5 give 0*37+5 = 5.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + items.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so an empty response prints as
    // FamilyGachaListRobberyFamiliesRsp{}. Unknown fields are never printed.
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(prefix = "FamilyGachaListRobberyFamiliesRsp{", separator = ", ",
        postfix = "}")
  }

  public fun copy(items: List<FamilyGachaRobberyFamilyItem> = this.items,
      unknownFields: ByteString = this.unknownFields): FamilyGachaListRobberyFamiliesRsp =
      FamilyGachaListRobberyFamiliesRsp(items, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<FamilyGachaListRobberyFamiliesRsp> =
        object : ProtoAdapter<FamilyGachaListRobberyFamiliesRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyGachaListRobberyFamiliesRsp::class, 
      "type.googleapis.com/o2.net.FamilyGachaListRobberyFamiliesRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/family_gacha_svc.proto"
    ) {
      override fun encodedSize(value: FamilyGachaListRobberyFamiliesRsp): Int {
        var size = value.unknownFields.size
        // Each item costs a one-byte tag-1 key, plus its varint length prefix, plus its body; an
        // empty list adds 0.
        size += FamilyGachaRobberyFamilyItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FamilyGachaListRobberyFamiliesRsp) {
        FamilyGachaRobberyFamilyItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the unknown bytes are written first
      // here to land after the items, which matches the byte order of the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: FamilyGachaListRobberyFamiliesRsp) {
        writer.writeBytes(value.unknownFields)
        FamilyGachaRobberyFamilyItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
      }

      override fun decode(reader: ProtoReader): FamilyGachaListRobberyFamiliesRsp {
        val items = mutableListOf<FamilyGachaRobberyFamilyItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence decodes one whole item and appends it, so the entries keep
            // their wire order.
            1 -> items.add(FamilyGachaRobberyFamilyItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyGachaListRobberyFamiliesRsp(
          items = items,
          unknownFields = unknownFields
        )
      }

      // Redaction runs the item adapter's redact on each element and clears the unknown bytes.
      override fun redact(value: FamilyGachaListRobberyFamiliesRsp): FamilyGachaListRobberyFamiliesRsp = value.copy(
        items = value.items.redactElements(FamilyGachaRobberyFamilyItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
