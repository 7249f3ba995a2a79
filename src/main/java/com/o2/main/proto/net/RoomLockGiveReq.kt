/*
 * Carries two proto3 string fields, to_uid and item_id, with a companion ADAPTER that sizes,
 * writes, reads and redacts the message through the Wire runtime. An empty field is left out of
 * the bytes and decodes back to an empty string, so an empty value cannot be told apart from an
 * absent one. Tags unknown to this type are kept in unknownFields during decode and written after
 * the known fields when encoded again.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class RoomLockGiveReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "toUid",
    schemaIndex = 0
  )
  @JvmField
  public val to_uid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "itemId",
    schemaIndex = 1
  )
  @JvmField
  public val item_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomLockGiveReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws AssertionError on every call; use copy to get a changed instance.
   */
  override public fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomLockGiveReq) return false
    if (unknownFields != other.unknownFields) return false
    if (to_uid != other.to_uid) return false
    if (item_id != other.item_id) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the cache as empty, and the combined value is stored in super.hashCode so later
    // calls skip the work.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + to_uid.hashCode()
      // to_uid is folded in before item_id, so swapping the two values usually gives a different
      // hash.
      result = result * 37 + item_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """to_uid=${sanitize(to_uid)}"""
    result += """item_id=${sanitize(item_id)}"""
    return result.joinToString(prefix = "RoomLockGiveReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    to_uid: String = this.to_uid,
    item_id: String = this.item_id,
    unknownFields: ByteString = this.unknownFields,
  ): RoomLockGiveReq = RoomLockGiveReq(to_uid, item_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RoomLockGiveReq> = object : ProtoAdapter<RoomLockGiveReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomLockGiveReq::class, 
      "type.googleapis.com/o2.net.RoomLockGiveReq", 
      PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      public override fun encodedSize(`value`: RoomLockGiveReq): Int {
        var size = value.unknownFields.size
        // With to_uid "u1" and an empty item_id, the size is the unknown bytes plus 4: one tag
        // byte, one length byte and two data bytes.
        if (value.to_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.to_uid)
        if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.item_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: RoomLockGiveReq) {
        if (value.to_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.to_uid)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_id)
        writer.writeBytes(value.unknownFields)
      }

      // The order is mirrored because ReverseProtoWriter fills its buffer from the end. The
      // finished bytes still read tag 1, tag 2, then the unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: RoomLockGiveReq) {
        writer.writeBytes(value.unknownFields)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_id)
        if (value.to_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.to_uid)
      }

      public override fun decode(reader: ProtoReader): RoomLockGiveReq {
        var to_uid: String = ""
        var item_id: String = ""
        // Tags may arrive in any order and may repeat; each assignment overwrites, so the last
        // occurrence of a tag is the one kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> to_uid = ProtoAdapter.STRING.decode(reader)
            2 -> item_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomLockGiveReq(
          to_uid = to_uid,
          item_id = item_id,
          unknownFields = unknownFields
        )
      }

      // Neither id is cleared; redaction here drops only the unknown fields.
      public override fun redact(`value`: RoomLockGiveReq): RoomLockGiveReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
