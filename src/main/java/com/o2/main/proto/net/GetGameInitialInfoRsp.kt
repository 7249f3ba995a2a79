/*
 * Holds an immutable proto3 response with a list of OptionInfo entries under tag 1 and a packed
 * list of 64-bit bet_amounts under tag 2, plus the Wire adapter that turns it into bytes and back.
 * Both lists pass through immutableCopyOf when the message is built. Decoding appends every
 * occurrence of a known tag to its list and keeps other tags as unknownFields. The forward and
 * reverse encoders write the same fields in opposite orders, so both produce one byte layout.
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
import java.io.IOException

class GetGameInitialInfoRsp(
  options: List<OptionInfo> = emptyList(),
  bet_amounts: List<Long> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetGameInitialInfoRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.OptionInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Equality, hashing and encoding all read this list in order, so element order matters: [a, b]
   * is not equal to [b, a].
   */
  public val options: List<OptionInfo> = immutableCopyOf("options", options)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED,
    jsonName = "betAmounts",
    schemaIndex = 1,
  )
  /**
   * PACKED writes all values as one length-delimited run under a single tag 2 instead of one tag
   * per value.
   */
  public val bet_amounts: List<Long> = immutableCopyOf("bet_amounts", bet_amounts)

  public fun copy(
    options: List<OptionInfo> = this.options,
    bet_amounts: List<Long> = this.bet_amounts,
    unknownFields: ByteString = this.unknownFields,
  ): GetGameInitialInfoRsp = GetGameInitialInfoRsp(options, bet_amounts, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGameInitialInfoRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (options != other.options) return false
    if (bet_amounts != other.bet_amounts) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + options.hashCode()
      result = result * 37 + bet_amounts.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out of the text, so a message with both lists empty prints as
    // GetGameInitialInfoRsp{}.
    if (options.isNotEmpty()) result += """options=$options"""
    if (bet_amounts.isNotEmpty()) result += """bet_amounts=$bet_amounts"""
    return result.joinToString(prefix = "GetGameInitialInfoRsp{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetGameInitialInfoRsp> = object :
        ProtoAdapter<GetGameInitialInfoRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetGameInitialInfoRsp::class, 
      "type.googleapis.com/o2.net.delicious.GetGameInitialInfoRsp",
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      override fun encodedSize(`value`: GetGameInitialInfoRsp): Int {
        var size = value.unknownFields.size
        // Each OptionInfo element carries its own tag and length prefix; an empty list adds 0.
        size += OptionInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.options)
        // For bet_amounts [1, 300], the varints take 1 and 2 bytes, plus one key byte and one
        // length byte, so this adds 5. An empty list adds 0.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(2, value.bet_amounts)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: GetGameInitialInfoRsp) {
        // Writes tag 1 before tag 2; the reverse encoder below must keep the mirror order so both
        // writers agree.
        OptionInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.options)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.bet_amounts)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: GetGameInitialInfoRsp) {
        // The order is reversed because ReverseProtoWriter builds the output from the end: unknown
        // bytes land last and options first.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 2, value.bet_amounts)
        OptionInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.options)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GetGameInitialInfoRsp {
        // options is always allocated, while bet_amounts is created only when tag 2 is first seen.
        val options = mutableListOf<OptionInfo>()
        var bet_amounts: MutableList<Long>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes one nested OptionInfo and appends it, keeping the wire
            // order.
            1 -> options.add(OptionInfo.ADAPTER.decode(reader))
            2 -> {
              // coerceAtMost caps the hint before toInt, so a field longer than Int.MAX_VALUE
              // bytes cannot overflow the capacity.
              if (bet_amounts == null) {
                // Each packed value takes at least one byte, so this bounds the element count.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
                bet_amounts = ArrayList(initialCapacity)
              }
              // The !! holds because the block above assigns the list the first time this branch
              // runs. Each pass decodes one INT64 and appends it.
              bet_amounts!!.add(ProtoAdapter.INT64.decode(reader))
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GetGameInitialInfoRsp(
          options = options,
          bet_amounts = bet_amounts ?: listOf(),
          unknownFields = unknownFields
        )
      }

      // Each OptionInfo is redacted through its own adapter; bet_amounts is kept unchanged and
      // unknownFields are dropped.
      override fun redact(`value`: GetGameInitialInfoRsp): GetGameInitialInfoRsp = value.copy(
          options = value.options.redactElements(OptionInfo.ADAPTER),
          unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
