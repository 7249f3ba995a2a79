/*
 * Holds a proto3 message with two 32-bit integer fields and serializes it through the ADAPTER in
 * its companion object, which sizes, encodes forward or in reverse, decodes and redacts it. A
 * field equal to 0 is never written, and decode starts each field at 0, so a zero value and an
 * absent field read back the same. Bytes for tags other than 1 and 2 are kept in unknownFields and
 * written back on encode. equals and hashCode cover those bytes too, and the hash is cached after
 * the first call.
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

class PbRoomPkConfigNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "giftPkMode",
    schemaIndex = 0,
  )
  public val gift_pk_mode: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showUserCou",
    schemaIndex = 1,
  )
  public val show_user_cou: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomPkConfigNotice, Nothing>(ADAPTER, unknownFields) {
  public fun copy(
    gift_pk_mode: Int = this.gift_pk_mode,
    show_user_cou: Int = this.show_user_cou,
    unknownFields: ByteString = this.unknownFields,
  ): PbRoomPkConfigNotice = PbRoomPkConfigNotice(gift_pk_mode, show_user_cou, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomPkConfigNotice) return false
    // Unknown bytes count toward equality, so two notices with the same fields but different
    // unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (gift_pk_mode != other.gift_pk_mode) return false
    if (show_user_cou != other.show_user_cou) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached hash lives in the inherited hashCode field, where 0 means not yet computed; a
    // hash that happens to be 0 is simply recomputed on each call. Each field folds in as result *
    // 37 + value, so field order affects the result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + gift_pk_mode.hashCode()
      result = result * 37 + show_user_cou.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "gift_pk_mode=$gift_pk_mode"
    result += "show_user_cou=$show_user_cou"
    return result.joinToString(prefix = "PbRoomPkConfigNotice{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws; create changed instances with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomPkConfigNotice> = object :
        ProtoAdapter<PbRoomPkConfigNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomPkConfigNotice::class, 
      "type.googleapis.com/o2.net.PbRoomPkConfigNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // Must count exactly the bytes encode writes, skipping the same zero fields. For
      // gift_pk_mode = 5 that is a one-byte key plus a one-byte varint, 2 bytes; a negative value
      // takes a ten-byte varint, 11 bytes in all.
      override fun encodedSize(`value`: PbRoomPkConfigNotice): Int {
        var size = value.unknownFields.size
        if (value.gift_pk_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1,
            value.gift_pk_mode)
        if (value.show_user_cou != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.show_user_cou)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbRoomPkConfigNotice) {
        if (value.gift_pk_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.gift_pk_mode)
        if (value.show_user_cou != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.show_user_cou)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written last to first to
      // produce the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbRoomPkConfigNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.show_user_cou != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.show_user_cou)
        if (value.gift_pk_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.gift_pk_mode)
      }

      override fun decode(reader: ProtoReader): PbRoomPkConfigNotice {
        var gift_pk_mode: Int = 0
        var show_user_cou: Int = 0
        // forEachTag visits every field in the input; if a tag repeats, the last value wins, and
        // unhandled tags are gathered into the ByteString it returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gift_pk_mode = ProtoAdapter.INT32.decode(reader)
            2 -> show_user_cou = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomPkConfigNotice(
          gift_pk_mode = gift_pk_mode,
          show_user_cou = show_user_cou,
          unknownFields = unknownFields
        )
      }

      // Redaction only strips the unknown bytes; neither integer is marked for redaction, so both
      // are kept.
      override fun redact(`value`: PbRoomPkConfigNotice): PbRoomPkConfigNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
