/*
 * Carries a proto3 response with two optional nested messages, a RoomBoostState and a
 * SimpleUserInfo. The companion ADAPTER converts it to and from wire bytes and hands each nested
 * field to that type's own adapter. Decoding fills the two fields from tags 1 and 2 and keeps
 * other tags in unknownFields. Encoding writes the non-null fields and then those unknown bytes.
 * Instances are immutable, and copy derives changed ones because newBuilder throws.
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

public class GetRoomBoostStateRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.RoomBoostState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "boostState"
  )
  public val boost_state: RoomBoostState? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.SimpleUserInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userInfo"
  )
  public val user_info: SimpleUserInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRoomBoostStateRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; copy is used instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRoomBoostStateRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (boost_state != other.boost_state) return false
    if (user_info != other.user_info) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field contributes 0 to the hash. The result is cached in the inherited hashCode
      // field, where 0 means not yet computed.
      result = result * 37 + (boost_state?.hashCode() ?: 0)
      result = result * 37 + (user_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so an instance with neither field prints as
    // GetRoomBoostStateRsp{}.
    if (boost_state != null) result += """boost_state=$boost_state"""
    if (user_info != null) result += """user_info=$user_info"""
    return result.joinToString(prefix = "GetRoomBoostStateRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    boost_state: RoomBoostState? = this.boost_state,
    user_info: SimpleUserInfo? = this.user_info,
    unknownFields: ByteString = this.unknownFields
  ): GetRoomBoostStateRsp = GetRoomBoostStateRsp(boost_state, user_info, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetRoomBoostStateRsp> = object :
        ProtoAdapter<GetRoomBoostStateRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRoomBoostStateRsp::class, 
      "type.googleapis.com/o2.net.GetRoomBoostStateRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/room_boost_svc.proto"
    ) {
      public override fun encodedSize(value: GetRoomBoostStateRsp): Int {
        var size = value.unknownFields.size
        // Presence is judged by null rather than by content, so an empty nested message is still
        // written and adds 2 bytes (tag key plus a zero length byte), while a null field adds
        // nothing.
        if (value.boost_state != null) size +=
            RoomBoostState.ADAPTER.encodedSizeWithTag(1, value.boost_state)
        if (value.user_info != null) size +=
            SimpleUserInfo.ADAPTER.encodedSizeWithTag(2, value.user_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetRoomBoostStateRsp): Unit {
        if (value.boost_state != null) RoomBoostState.ADAPTER.encodeWithTag(writer, 1,
            value.boost_state)
        if (value.user_info != null) SimpleUserInfo.ADAPTER.encodeWithTag(writer, 2,
            value.user_info)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: GetRoomBoostStateRsp): Unit {
        // Reverse output is built from the end, so the order here mirrors the forward encode:
        // unknown bytes, then tag 2, then tag 1.
        writer.writeBytes(value.unknownFields)
        if (value.user_info != null) SimpleUserInfo.ADAPTER.encodeWithTag(writer, 2,
            value.user_info)
        if (value.boost_state != null) RoomBoostState.ADAPTER.encodeWithTag(writer, 1,
            value.boost_state)
      }

      public override fun decode(reader: ProtoReader): GetRoomBoostStateRsp {
        var boost_state: RoomBoostState? = null
        var user_info: SimpleUserInfo? = null
        // A nested field seen more than once is replaced by the last decoded message rather than
        // merged with earlier ones; other tags are kept by readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> boost_state = RoomBoostState.ADAPTER.decode(reader)
            2 -> user_info = SimpleUserInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRoomBoostStateRsp(
          boost_state = boost_state,
          user_info = user_info,
          unknownFields = unknownFields
        )
      }

      // Each present nested message is redacted by its own adapter and the unknown bytes are
      // dropped; a null field stays null.
      public override
          fun redact(value: GetRoomBoostStateRsp): GetRoomBoostStateRsp = value.copy(
        boost_state = value.boost_state?.let(RoomBoostState.ADAPTER::redact),
        user_info = value.user_info?.let(SimpleUserInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed id for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
