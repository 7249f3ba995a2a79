/*
 * RelationShip is an immutable proto3 message with a 64-bit fuid and a 32-bit status, and ADAPTER
 * sizes, encodes, decodes and redacts it. Zero values are left off the wire, and unread fields are
 * kept as unknown bytes and written back out.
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

public class RelationShip(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val fuid: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val status: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RelationShip, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws. Use copy to derive a changed message.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this message's value.
   */
  public fun copy(
    fuid: Long = this.fuid,
    status: Int = this.status,
    unknownFields: ByteString = this.unknownFields,
  ): RelationShip = RelationShip(fuid, status, unknownFields)

  /**
   * Unknown fields are compared first, so equal fuid and status do not make two messages equal if
   * their unread bytes differ.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RelationShip) return false
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    if (status != other.status) return false
    return true
  }

  /**
   * A cached value of 0 means "not yet computed". With unknown-fields hash r, fuid 2 and status 3,
   * the result is (r*37+2)*37+3, which is r*1369+77.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fuid.hashCode()
      result = result * 37 + status.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both fields always appear, even when 0, and unknown fields are never shown.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """fuid=$fuid"""
    result += """status=$status"""
    return result.joinToString(prefix = "RelationShip{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RelationShip> = object : ProtoAdapter<RelationShip>(
      FieldEncoding.LENGTH_DELIMITED, 
      RelationShip::class, 
      "type.googleapis.com/o2.net.RelationShip", 
      Syntax.PROTO_3, 
      null, 
      "api/friend_random_gift_box.proto"
    ) {
      // Each non-zero field costs its tag key plus a varint. For example, fuid 1 with status 0
      // adds 2 bytes. A negative status, such as -1, is sign-extended to a 10-byte varint, so it
      // takes 11 bytes with its key.
      public override fun encodedSize(`value`: RelationShip): Int {
        var size = value.unknownFields.size
        if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fuid)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
        return size
      }

      // Fields go out in tag order, with the unknown bytes last, and the same zero checks as
      // encodedSize keep the size and the bytes in step.
      public override fun encode(writer: ProtoWriter, `value`: RelationShip) {
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status)
        writer.writeBytes(value.unknownFields)
      }

      // The steps are in reverse order because ReverseProtoWriter writes from the end of its
      // buffer toward the front.
      public override fun encode(writer: ReverseProtoWriter, `value`: RelationShip) {
        writer.writeBytes(value.unknownFields)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status)
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
      }

      // Missing tags leave fuid and status at 0. If a tag repeats, the last value wins, and any
      // other tag is kept among the unknown fields.
      public override fun decode(reader: ProtoReader): RelationShip {
        var fuid: Long = 0L
        var status: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fuid = ProtoAdapter.INT64.decode(reader)
            2 -> status = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RelationShip(
          fuid = fuid,
          status = status,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are cleared; fuid and status are kept.
      public override fun redact(`value`: RelationShip): RelationShip = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
