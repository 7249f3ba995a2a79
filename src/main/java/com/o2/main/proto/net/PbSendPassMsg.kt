/*
 * Holds a message with an icon string and a timeliness number, both proto3 scalars whose defaults
 * are the empty string and 0. On encode the ADAPTER skips any field equal to its default, so a
 * field left at its default and a field never sent decode identically. Tags the adapter does not
 * recognize are kept in unknownFields and written back after the known fields.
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

public class PbSendPassMsg(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val icon: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val timeliness: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbSendPassMsg, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; derive changed instances with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    icon: String = this.icon,
    timeliness: Long = this.timeliness,
    unknownFields: ByteString = this.unknownFields,
  ): PbSendPassMsg = PbSendPassMsg(icon, timeliness, unknownFields)

  /**
   * unknownFields is compared before icon and timeliness, so identical known values with different
   * unrecognized tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbSendPassMsg) return false
    if (unknownFields != other.unknownFields) return false
    if (icon != other.icon) return false
    if (timeliness != other.timeliness) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where 0 means not yet computed; icon and timeliness are
   * folded in with multiplier 37.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + timeliness.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both fields are always printed, even at their defaults, for example PbSendPassMsg{icon=...,
   * timeliness=0}; icon passes through sanitize before it is inserted.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """icon=${sanitize(icon)}"""
    result += """timeliness=$timeliness"""
    return result.joinToString(prefix = "PbSendPassMsg{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbSendPassMsg> = object : ProtoAdapter<PbSendPassMsg>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbSendPassMsg::class, 
      "type.googleapis.com/o2.net.PbSendPassMsg", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // For example, icon "ab" costs 4 bytes (one tag byte, one length byte and two data bytes),
      // and timeliness 300 costs 3 bytes (a tag byte plus a two-byte varint). A negative
      // timeliness takes a 10-byte varint. With both fields at their defaults and no unknown
      // fields, the size is 0.
      public override fun encodedSize(`value`: PbSendPassMsg): Int {
        var size = value.unknownFields.size
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon)
        if (value.timeliness != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timeliness)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PbSendPassMsg) {
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timeliness)
        writer.writeBytes(value.unknownFields)
      }

      // Runs in the reverse order of the forward encode because this writer prepends, so the
      // output bytes come out the same.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbSendPassMsg) {
        writer.writeBytes(value.unknownFields)
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timeliness)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
      }

      // A repeated tag overwrites the earlier value, and tags that never appear leave the defaults
      // in place.
      public override fun decode(reader: ProtoReader): PbSendPassMsg {
        var icon: String = ""
        var timeliness: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> icon = ProtoAdapter.STRING.decode(reader)
            2 -> timeliness = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbSendPassMsg(
          icon = icon,
          timeliness = timeliness,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; icon and timeliness are kept as they are.
      public override fun redact(`value`: PbSendPassMsg): PbSendPassMsg = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
