/*
 * Carries a proto3 message with two nested PbUser messages in from and to, a GameProp and a count,
 * and converts it to and from protobuf bytes with the Wire library. The companion ADAPTER sizes,
 * encodes and decodes it and hands the nested fields to PbUser.ADAPTER and GameProp.ADAPTER, so
 * those types must keep matching tags 1 to 3. Null nested fields and a zero count are left out of
 * the wire form. Unrecognised tags are kept in unknownFields and written back after the known
 * fields.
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

import okio.ByteString

class PbGamePropNotify(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val from: PbUser? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val to: PbUser? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.GameProp#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val prop: GameProp? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  public val num: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGamePropNotify, Nothing>(ADAPTER, unknownFields) {
  /**
   * Keeps unknownFields unless it is replaced; redact uses this to swap in redacted nested
   * messages while keeping num.
   */
  public fun copy(
    from: PbUser? = this.from,
    to: PbUser? = this.to,
    prop: GameProp? = this.prop,
    num: Long = this.num,
    unknownFields: ByteString = this.unknownFields
  ): PbGamePropNotify = PbGamePropNotify(from, to, prop, num, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGamePropNotify) return false
    // Nested messages are compared with their own equals, and unknown fields also count toward
    // equality.
    if (unknownFields != other.unknownFields) return false
    if (from != other.from) return false
    if (to != other.to) return false
    if (prop != other.prop) return false
    if (num != other.num) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Null nested fields hash as 0. The result is cached in the inherited hashCode field, where
      // 0 means it is not yet computed.
      result = result * 37 + (from?.hashCode() ?: 0)
      result = result * 37 + (to?.hashCode() ?: 0)
      result = result * 37 + (prop?.hashCode() ?: 0)
      result = result * 37 + num.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null nested messages are left out of the text while num always appears; e.g. with only num 3
    // set the output is PbGamePropNotify{num=3}.
    if (from != null) result += """from=$from"""
    if (to != null) result += """to=$to"""
    if (prop != null) result += """prop=$prop"""
    result += """num=$num"""
    return result.joinToString(prefix = "PbGamePropNotify{", separator = ", ", postfix = "}")
  }

  /**
   * Every call throws, so changes must go through copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbGamePropNotify> = object : ProtoAdapter<PbGamePropNotify>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGamePropNotify::class, 
      "type.googleapis.com/o2.net.game.PbGamePropNotify", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // Each non-null nested message counts as tag, length prefix and its own size, so an instance
      // that encodes to zero bytes still costs 2 bytes here.
      override fun encodedSize(`value`: PbGamePropNotify): Int {
        var size = value.unknownFields.size
        if (value.from != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.from)
        if (value.to != null) size += PbUser.ADAPTER.encodedSizeWithTag(2, value.to)
        if (value.prop != null) size += GameProp.ADAPTER.encodedSizeWithTag(3, value.prop)
        // A num of 0 is skipped to match the default in decode; a negative num takes 10 bytes as
        // an INT64 varint.
        if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.num)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbGamePropNotify) {
        if (value.from != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.from)
        if (value.to != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.to)
        if (value.prop != null) GameProp.ADAPTER.encodeWithTag(writer, 3, value.prop)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.num)
        // Unknown fields are written after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      // Runs in reverse tag order, unknown fields first, because ReverseProtoWriter builds the
      // output from the end.
      override fun encode(writer: ReverseProtoWriter, `value`: PbGamePropNotify) {
        writer.writeBytes(value.unknownFields)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.num)
        if (value.prop != null) GameProp.ADAPTER.encodeWithTag(writer, 3, value.prop)
        if (value.to != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.to)
        if (value.from != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.from)
      }

      override fun decode(reader: ProtoReader): PbGamePropNotify {
        var from: PbUser? = null
        var to: PbUser? = null
        var prop: GameProp? = null
        var num: Long = 0L
        // Nested messages are decoded by their own adapters; if a tag repeats, the later value
        // replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> from = PbUser.ADAPTER.decode(reader)
            2 -> to = PbUser.ADAPTER.decode(reader)
            3 -> prop = GameProp.ADAPTER.decode(reader)
            4 -> num = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGamePropNotify(
          from = from,
          to = to,
          prop = prop,
          num = num,
          unknownFields = unknownFields
        )
      }

      // Redaction reaches into each non-null nested message through its adapter and drops unknown
      // fields; num is kept unchanged.
      override fun redact(`value`: PbGamePropNotify): PbGamePropNotify = value.copy(
        from = value.from?.let(PbUser.ADAPTER::redact),
        to = value.to?.let(PbUser.ADAPTER::redact),
        prop = value.prop?.let(GameProp.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
