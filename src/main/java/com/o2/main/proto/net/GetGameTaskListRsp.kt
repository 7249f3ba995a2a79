/*
 * Defines the proto3 response message that carries a list of game task entries, a reset time and
 * two owner flags, along with the Wire adapter that converts it to and from protobuf bytes.
 * Instances are immutable, so copy is the way to get a changed version, and newBuilder always
 * throws. The companion ADAPTER does all serialization: encodedSize and both encode paths write
 * every list element but only non-default scalars, decode rebuilds an instance tag by tag, and
 * redact strips the unknown bytes. equals, hashCode and toString all work over the same four
 * fields plus the unknown-field bytes, and hashCode caches its result in the inherited field.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class GetGameTaskListRsp(
    list: List<GameTaskInfo> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "resetTime",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val reset_time: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isRoomOwner",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val is_room_owner: Boolean = false,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "hasOwnerReward",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val has_owner_reward: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGameTaskListRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 is repeated, so each element is written as its own tag-1 record and decode appends
     * them in arrival order. An empty list puts no bytes on the wire.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.GameTaskInfo#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * The list is declared in the body rather than in the constructor so the argument goes through
     * immutableCopyOf before it is stored. This matters because decode passes in a mutable list.
     */
    val list: List<GameTaskInfo> = immutableCopyOf("list", list)

    /**
     * Always throws, so use copy to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        list: List<GameTaskInfo> = this.list,
        reset_time: Long = this.reset_time,
        is_room_owner: Boolean = this.is_room_owner,
        has_owner_reward: Boolean = this.has_owner_reward,
        unknownFields: ByteString = this.unknownFields
    ): GetGameTaskListRsp = GetGameTaskListRsp(list, reset_time, is_room_owner, has_owner_reward, unknownFields)

    /**
     * Unknown-field bytes take part in equality, so two messages with the same four fields but
     * different unrecognised data are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetGameTaskListRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (list != other.list) return false
        if (reset_time != other.reset_time) return false
        if (is_room_owner != other.is_room_owner) return false
        if (has_owner_reward != other.has_owner_reward) return false
        return true
    }

    override fun hashCode(): Int {
        // Zero marks the cache as empty, so a hash that really computes to 0 is recomputed on
        // every call, which only costs time.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field, so the result depends on
            // field order. For example, the flags true,false and false,true give different hashes.
            result = result * 37 + list.hashCode()
            result = result * 37 + reset_time.hashCode()
            result = result * 37 + is_room_owner.hashCode()
            result = result * 37 + has_owner_reward.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out of the text, while the three scalars are always printed, even
        // at their defaults.
        if (list.isNotEmpty()) result += """list=$list"""
        result += """reset_time=$reset_time"""
        result += """is_room_owner=$is_room_owner"""
        result += """has_owner_reward=$has_owner_reward"""
        return result.joinToString(prefix = "GetGameTaskListRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetGameTaskListRsp> = object : ProtoAdapter<GetGameTaskListRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetGameTaskListRsp::class, 
            "type.googleapis.com/o2.net.GetGameTaskListRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/room_game_treasure_svc.proto"
        ) {
            // This must return exactly the byte count that encode writes, because it serves as the
            // length prefix when this message is nested, so its checks mirror encode. For example,
            // is_room_owner = true adds 2 bytes: one for tag 3 with varint wire type and one for
            // the value.
            override fun encodedSize(value: GetGameTaskListRsp): Int {
                var size = value.unknownFields.size
                size += GameTaskInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
                // Proto3 omits identity values, so reset_time 0 contributes nothing. Decode
                // restores 0 from the absent field, so the round trip still holds.
                if (value.reset_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.reset_time)
                if (value.is_room_owner != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_room_owner)
                if (value.has_owner_reward != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_owner_reward)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetGameTaskListRsp) {
                GameTaskInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
                if (value.reset_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.reset_time)
                if (value.is_room_owner != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_room_owner)
                if (value.has_owner_reward != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_owner_reward)
                // Unknown fields are written after the known ones, so data from a newer schema
                // survives a decode-encode round trip.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so this visits unknown bytes first
            // and then tags 4 down to 1. That gives the same forward byte order as the other
            // encode: tag 1 first, unknown bytes last.
            override fun encode(writer: ReverseProtoWriter, value: GetGameTaskListRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.has_owner_reward != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_owner_reward)
                if (value.is_room_owner != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_room_owner)
                if (value.reset_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.reset_time)
                GameTaskInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
            }

            override fun decode(reader: ProtoReader): GetGameTaskListRsp {
                val list = mutableListOf<GameTaskInfo>()
                var reset_time: Long = 0L
                var is_room_owner: Boolean = false
                var has_owner_reward: Boolean = false
                // forEachTag reads tags until the message ends and returns the bytes of every
                // field handed to readUnknownField. If a scalar tag appears twice, the later value
                // overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> list.add(GameTaskInfo.ADAPTER.decode(reader))
                        2 -> reset_time = ProtoAdapter.INT64.decode(reader)
                        3 -> is_room_owner = ProtoAdapter.BOOL.decode(reader)
                        4 -> has_owner_reward = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetGameTaskListRsp(
                    list = list,
                    reset_time = reset_time,
                    is_room_owner = is_room_owner,
                    has_owner_reward = has_owner_reward,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes and the list elements change here, and each element is
            // redacted by its own adapter. reset_time and both flags are copied unchanged.
            override fun redact(value: GetGameTaskListRsp): GetGameTaskListRsp = value.copy(
                list = value.list.redactElements(GameTaskInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
