/*
 * Defines a proto3 configuration response that holds a repeated string list, a packed list of
 * 64-bit integers and a show_score_panel flag, along with a ProtoAdapter that sizes, encodes,
 * decodes and redacts it. The two lists arrive as constructor parameters and are exposed as
 * properties built with immutableCopyOf, while the flag is a plain constructor property. Decoding
 * collects elements into mutable lists and hands them to the constructor. Any unrecognized tags
 * are carried in unknownFields and written after the known fields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class GetIntimacyBondConfigRsp(
  gift_type_list: List<String> = emptyList(),
  duration_list: List<Long> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showScorePanel",
    schemaIndex = 2,
  )
  public val show_score_panel: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetIntimacyBondConfigRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "giftTypeList",
    schemaIndex = 0,
  )
  /**
   * The field name is passed so that immutableCopyOf can name the field in any error it raises.
   * The property, not the parameter, is what equals, hashCode and the adapter read.
   */
  public val gift_type_list: List<String> = immutableCopyOf("gift_type_list", gift_type_list)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED,
    jsonName = "durationList",
    schemaIndex = 1,
  )
  public val duration_list: List<Long> = immutableCopyOf("duration_list", duration_list)

  public fun copy(
    gift_type_list: List<String> = this.gift_type_list,
    duration_list: List<Long> = this.duration_list,
    show_score_panel: Boolean = this.show_score_panel,
    unknownFields: ByteString = this.unknownFields,
  ): GetIntimacyBondConfigRsp = GetIntimacyBondConfigRsp(gift_type_list, duration_list,
      show_score_panel, unknownFields)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetIntimacyBondConfigRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (gift_type_list != other.gift_type_list) return false
    if (duration_list != other.duration_list) return false
    if (show_score_panel != other.show_score_panel) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in the base class, where 0 means not yet computed, so a hash of exactly 0
    // is recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + gift_type_list.hashCode()
      result = result * 37 + duration_list.hashCode()
      result = result * 37 + show_score_panel.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out of the text. Strings go through sanitize, the Long values print as
    // they are, and the flag is always shown.
    if (gift_type_list.isNotEmpty()) result += """gift_type_list=${sanitize(gift_type_list)}"""
    if (duration_list.isNotEmpty()) result += """duration_list=$duration_list"""
    result += """show_score_panel=$show_score_panel"""
    return result.joinToString(prefix = "GetIntimacyBondConfigRsp{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetIntimacyBondConfigRsp> = object :
        ProtoAdapter<GetIntimacyBondConfigRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetIntimacyBondConfigRsp::class, 
      "type.googleapis.com/o2.net.intimary_bond.GetIntimacyBondConfigRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      public override fun encodedSize(value: GetIntimacyBondConfigRsp): Int {
        var size = value.unknownFields.size
        // Repeated strings cost one tag per element, while the packed INT64 list shares one tag
        // and length prefix across all values. An empty list adds 0 bytes in either case.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.gift_type_list)
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.duration_list)
        if (value.show_score_panel != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.show_score_panel)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetIntimacyBondConfigRsp) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.gift_type_list)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.duration_list)
        if (value.show_score_panel != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.show_score_panel)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer back to front, so fields are written opposite to the
      // forward order, producing tag 1, 2, 3 and then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: GetIntimacyBondConfigRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.show_score_panel != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.show_score_panel)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.duration_list)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.gift_type_list)
      }

      public override fun decode(reader: ProtoReader): GetIntimacyBondConfigRsp {
        val gift_type_list = mutableListOf<String>()
        // The list stays null until the first tag-2 element, so a message without that field
        // allocates nothing and falls back to emptyList below.
        var duration_list: MutableList<Long>? = null
        var show_score_panel: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gift_type_list.add(ProtoAdapter.STRING.decode(reader))
            2 -> {
              // Dividing by 1 reflects that an INT64 varint takes at least one byte, so the
              // remaining byte count bounds the element count. For example, 10 bytes left gives a
              // capacity of 10, even if the values use 2 bytes each and only 5 arrive. The clamp
              // keeps the Long within Int range before conversion.
              if (duration_list == null) {
                // Pre-size the packed list from the bytes left in this field.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                  .coerceAtMost(Int.MAX_VALUE.toLong())
                  .toInt()
                duration_list = ArrayList(initialCapacity)
              }
              // Each callback decodes a single value, because the reader reports tag 2 again for
              // every further element of a packed run, so the list grows by one value per call.
              duration_list!!.add(ProtoAdapter.INT64.decode(reader))
            }
            3 -> show_score_panel = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetIntimacyBondConfigRsp(
          gift_type_list = gift_type_list,
          duration_list = duration_list ?: emptyList(),
          show_score_panel = show_score_panel,
          unknownFields = unknownFields
        )
      }

      // No field here is marked for redaction, so only the unknown bytes are dropped.
      public override fun redact(`value`: GetIntimacyBondConfigRsp): GetIntimacyBondConfigRsp =
          value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}
