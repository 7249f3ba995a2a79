/*
 * Carries a log request made of a PbLocalBuglyLogLevel and a message string, and converts it to
 * and from protobuf bytes through ADAPTER. There is no builder: newBuilder always throws
 * AssertionError, so new values come from the constructor or from copy. Both fields follow the
 * proto3 rule that default values are left out, so INFO and the empty string are never written,
 * and an absent field decodes back to them. Decoding keeps an unrecognized level number as an
 * unknown field instead of failing.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class PbLocalBuglyLogReq(
  level: PbLocalBuglyLogLevel = PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_INFO,
  msg: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalBuglyLogReq, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.o2.main.proto.local.PbLocalBuglyLogLevel#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val level: PbLocalBuglyLogLevel = level

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val msg: String = msg

  /**
   * Calling this always fails; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalBuglyLogReq) return false
    // Unknown fields count toward equality, so messages with the same level and msg can still be
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (level != other.level) return false
    if (msg != other.msg) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed, and fields are
    // combined as result * 37 + field hash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + msg.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """level=$level"""
    // msg is passed through sanitize before it is added to the string.
    result += """msg=${sanitize(msg)}"""
    return result.joinToString(prefix = "PbLocalBuglyLogReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    level: PbLocalBuglyLogLevel = this.level,
    msg: String = this.msg,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalBuglyLogReq = PbLocalBuglyLogReq(level, msg, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalBuglyLogReq> = object :
        ProtoAdapter<PbLocalBuglyLogReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalBuglyLogReq::class, 
      "type.googleapis.com/o2.local.PbLocalBuglyLogReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      public override fun encodedSize(`value`: PbLocalBuglyLogReq): Int {
        var size = value.unknownFields.size
        // These skip tests must match both encode methods so that the computed size equals the
        // bytes written; a level of INFO and an empty msg add nothing.
        if (value.level != PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_INFO) size +=
            PbLocalBuglyLogLevel.ADAPTER.encodedSizeWithTag(1, value.level)
        if (value.msg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PbLocalBuglyLogReq): Unit {
        if (value.level != PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_INFO) PbLocalBuglyLogLevel.ADAPTER.encodeWithTag(writer, 1, value.level)
        if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PbLocalBuglyLogReq): Unit {
        // The reverse writer fills its output from the end, so this order is the reverse of the
        // forward encode and yields the same byte layout.
        writer.writeBytes(value.unknownFields)
        if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg)
        if (value.level != PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_INFO) PbLocalBuglyLogLevel.ADAPTER.encodeWithTag(writer, 1, value.level)
      }

      public override fun decode(reader: ProtoReader): PbLocalBuglyLogReq {
        var level: PbLocalBuglyLogLevel = PbLocalBuglyLogLevel.PbLocalBuglyLogLevel_INFO
        var msg: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A level number outside 0 to 5 makes the adapter throw. The raw number is then stored
            // as a varint unknown field under tag 1, so it is written back with the unknown fields
            // on re-encode, and level keeps its earlier value.
            1 -> try {
              level = PbLocalBuglyLogLevel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag 2 overwrites msg, so the last value read wins.
            2 -> msg = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalBuglyLogReq(
          level = level,
          msg = msg,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; level and msg are kept.
      public override fun redact(`value`: PbLocalBuglyLogReq): PbLocalBuglyLogReq =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
