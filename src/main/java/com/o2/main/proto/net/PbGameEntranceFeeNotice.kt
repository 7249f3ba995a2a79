/*
 * Defines a proto3 notice with a configuration id, a cost and a currency type string, and the Wire
 * ProtoAdapter that converts it to and from the wire format. Each field is skipped on encode when
 * it holds its default (0 or the empty string), and decode starts every field from that same
 * default, so an omitted field and a default value round-trip the same way. The snake_case
 * properties map to camelCase JSON names through their field annotations. Because newBuilder
 * always throws, a changed notice is made by building a new one with the constructor or copy.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbGameEntranceFeeNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "confId",
    schemaIndex = 0
  )
  val conf_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val cost: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currencyType",
    schemaIndex = 2
  )
  val currency_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGameEntranceFeeNotice, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    conf_id: Long = this.conf_id,
    cost: Long = this.cost,
    currency_type: String = this.currency_type,
    unknownFields: ByteString = this.unknownFields
  ): PbGameEntranceFeeNotice = PbGameEntranceFeeNotice(conf_id, cost, currency_type, unknownFields)

  /**
   * Unknown fields take part in equality, so two notices with identical known fields but different
   * unrecognized bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGameEntranceFeeNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (conf_id != other.conf_id) return false
    if (cost != other.cost) return false
    if (currency_type != other.currency_type) return false
    return true
  }

  /**
   * Fields are mixed in a fixed order with a factor of 37, and the result is cached; a hash that
   * comes out as zero is recomputed each time.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + conf_id.hashCode()
      result = result * 37 + cost.hashCode()
      result = result * 37 + currency_type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """conf_id=$conf_id"""
    result += """cost=$cost"""
    // Only the string goes through sanitize before it is embedded. The numeric fields print as
    // they are, zeros included.
    result += """currency_type=${sanitize(currency_type)}"""
    return result.joinToString(prefix = "PbGameEntranceFeeNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbGameEntranceFeeNotice> = object :
        ProtoAdapter<PbGameEntranceFeeNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGameEntranceFeeNotice::class, 
      "type.googleapis.com/o2.net.PbGameEntranceFeeNotice", 
      PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      override fun encodedSize(value: PbGameEntranceFeeNotice): Int {
        var size = value.unknownFields.size
        if (value.conf_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.conf_id)
        if (value.cost != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.cost)
        // Example: conf_id = 1, cost = 0 and currency_type = "abc" give 2 bytes for tag 1, nothing
        // for tag 2, and 1 key byte + 1 length byte + 3 UTF-8 bytes for tag 3. That is 7 bytes
        // plus any unknown fields.
        if (value.currency_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.currency_type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbGameEntranceFeeNotice) {
        if (value.conf_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conf_id)
        if (value.cost != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.cost)
        if (value.currency_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.currency_type)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbGameEntranceFeeNotice) {
        // The reverse writer takes unknown fields first and then tags 3, 2 and 1, so the finished
        // bytes match the forward order of 1, 2, 3 followed by the unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.currency_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.currency_type)
        if (value.cost != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.cost)
        if (value.conf_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conf_id)
      }

      override fun decode(reader: ProtoReader): PbGameEntranceFeeNotice {
        var conf_id: Long = 0L
        var cost: Long = 0L
        var currency_type: String = ""
        // Every tag other than 1 to 3 is collected into the returned ByteString, so it survives a
        // re-encode. A repeated known tag keeps the last value read.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> conf_id = ProtoAdapter.INT64.decode(reader)
            2 -> cost = ProtoAdapter.INT64.decode(reader)
            3 -> currency_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGameEntranceFeeNotice(
          conf_id = conf_id,
          cost = cost,
          currency_type = currency_type,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; conf_id, cost and currency_type are returned
      // unchanged.
      override fun redact(value: PbGameEntranceFeeNotice): PbGameEntranceFeeNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
