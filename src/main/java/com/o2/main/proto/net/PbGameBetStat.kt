/*
 * Defines a proto3 message holding two 64-bit counters, coin and num, and the Wire ProtoAdapter
 * that sizes, writes, reads and redacts it. Both fields use proto3 default omission: a zero is
 * never written, and a field missing from the wire decodes as zero, so the two cases cannot be
 * told apart. encodedSize applies the same zero checks as both encode paths, which keeps the
 * computed length equal to the bytes actually written.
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
import okio.ByteString

class PbGameBetStat(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val coin: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val num: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGameBetStat, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    coin: Long = this.coin,
    num: Long = this.num,
    unknownFields: ByteString = this.unknownFields
  ): PbGameBetStat = PbGameBetStat(coin, num, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGameBetStat) return false
    if (unknownFields != other.unknownFields) return false
    if (coin != other.coin) return false
    if (num != other.num) return false
    return true
  }

  /**
   * The result is cached in the base-class field; a value that works out to zero is recomputed on
   * each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + coin.hashCode()
      result = result * 37 + num.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both counters are printed even when they are zero, for example PbGameBetStat{coin=0, num=0}.
    result += """coin=$coin"""
    result += """num=$num"""
    return result.joinToString(prefix = "PbGameBetStat{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbGameBetStat> = object : ProtoAdapter<PbGameBetStat>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGameBetStat::class, 
      "type.googleapis.com/o2.net.game.PbGameBetStat", 
      PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: PbGameBetStat): Int {
        var size = value.unknownFields.size
        // Example: coin = 300 costs 1 key byte plus a 2-byte varint, 3 bytes in all. A negative
        // coin such as -1 needs a 10-byte varint, 11 bytes in all. num = 0 adds nothing.
        if (value.coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.coin)
        if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.num)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbGameBetStat) {
        if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.coin)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.num)
        writer.writeBytes(value.unknownFields)
      }

      // This writer prepends, so it writes unknown fields first and then tags 2 and 1. The
      // finished bytes read tag 1, tag 2, then the unknown fields, the same as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbGameBetStat) {
        writer.writeBytes(value.unknownFields)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.num)
        if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.coin)
      }

      override fun decode(reader: ProtoReader): PbGameBetStat {
        var coin: Long = 0L
        var num: Long = 0L
        // Unrecognized tags are gathered into the returned ByteString, so a decode followed by an
        // encode keeps them.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag occurs more than once, the last value read wins.
            1 -> coin = ProtoAdapter.INT64.decode(reader)
            2 -> num = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGameBetStat(
          coin = coin,
          num = num,
          unknownFields = unknownFields
        )
      }

      // Redaction sets both counters to zero, so neither is encoded afterwards, and it drops the
      // unknown fields.
      override fun redact(value: PbGameBetStat): PbGameBetStat = value.copy(
        coin = 0L,
        num = 0L,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
