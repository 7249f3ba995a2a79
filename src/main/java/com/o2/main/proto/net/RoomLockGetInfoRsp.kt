/*
 * Holds a proto3 response with an optional nested RoomLockBaseInfo, a password string and a
 * repeated list of RoomLockItem, with a Wire adapter that sizes, writes, reads and redacts it.
 * Nested values are handled by RoomLockBaseInfo.ADAPTER and RoomLockItem.ADAPTER, so this
 * message's bytes depend on those adapters too. Decoding builds the list in a mutable list and
 * passes it to the constructor, which stores it through immutableCopyOf. copy and redact build new
 * instances and never change an existing one.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class RoomLockGetInfoRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.RoomLockBaseInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  public val info: RoomLockBaseInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  @JvmField
  public val password: String = "",
  item_list: List<RoomLockItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomLockGetInfoRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * item_list is declared in the body and not as a constructor property, so its stored value can
   * come from immutableCopyOf applied to the constructor argument. For the same reason its field
   * annotation sits here.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.RoomLockItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "itemList",
    schemaIndex = 2
  )
  @JvmField
  public val item_list: List<RoomLockItem> = immutableCopyOf("item_list", item_list)

  override public fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomLockGetInfoRsp) return false
    // Unknown fields are compared first, so two responses with equal known fields but different
    // kept extra bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (info != other.info) return false
    if (password != other.password) return false
    if (item_list != other.item_list) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null info adds 0 before the next multiply by 37.
      result = result * 37 + (info?.hashCode() ?: 0)
      result = result * 37 + password.hashCode()
      result = result * 37 + item_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // info and item_list are left out of the text when they are null or empty, while password is
    // always listed.
    if (info != null) result += """info=$info"""
    result += """password=${sanitize(password)}"""
    if (item_list.isNotEmpty()) result += """item_list=$item_list"""
    return result.joinToString(prefix = "RoomLockGetInfoRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    info: RoomLockBaseInfo? = this.info,
    password: String = this.password,
    item_list: List<RoomLockItem> = this.item_list,
    unknownFields: ByteString = this.unknownFields,
  ): RoomLockGetInfoRsp = RoomLockGetInfoRsp(info, password, item_list, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RoomLockGetInfoRsp> = object :
        ProtoAdapter<RoomLockGetInfoRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomLockGetInfoRsp::class, 
      "type.googleapis.com/o2.net.RoomLockGetInfoRsp", 
      PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      public override fun encodedSize(`value`: RoomLockGetInfoRsp): Int {
        var size = value.unknownFields.size
        // A non-null info is counted even when all its own fields are at their defaults, because
        // this message tracks whether info is present through null and not through its value.
        if (value.info != null) size +=
            RoomLockBaseInfo.ADAPTER.encodedSizeWithTag(1, value.info)
        if (value.password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.password)
        // The repeated adapter writes one tagged record per element, so an empty list adds no
        // bytes and needs no guard.
        size += RoomLockItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.item_list)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: RoomLockGetInfoRsp) {
        if (value.info != null) RoomLockBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.info)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        RoomLockItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.item_list)
        writer.writeBytes(value.unknownFields)
      }

      // Writing backwards from the end, the fields go in falling tag order after the unknown
      // bytes, which gives the same layout as the forward encode: tag 1, tag 2, tag 3, then
      // unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: RoomLockGetInfoRsp) {
        writer.writeBytes(value.unknownFields)
        RoomLockItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.item_list)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        if (value.info != null) RoomLockBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.info)
      }

      public override fun decode(reader: ProtoReader): RoomLockGetInfoRsp {
        var info: RoomLockBaseInfo? = null
        var password: String = ""
        val item_list = mutableListOf<RoomLockItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier info; the two are not merged.
            1 -> info = RoomLockBaseInfo.ADAPTER.decode(reader)
            2 -> password = ProtoAdapter.STRING.decode(reader)
            // Each tag 3 record adds one item, so the list keeps the order in which items came off
            // the wire.
            3 -> item_list.add(RoomLockItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomLockGetInfoRsp(
          info = info,
          password = password,
          item_list = item_list,
          unknownFields = unknownFields
        )
      }

      // Redaction goes into info and into each list element through their own adapters and clears
      // the unknown fields, while password passes through unchanged.
      public override fun redact(`value`: RoomLockGetInfoRsp): RoomLockGetInfoRsp = value.copy(
        info = value.info?.let(RoomLockBaseInfo.ADAPTER::redact),
        item_list = value.item_list.redactElements(RoomLockItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
