/*
 * Defines RewardInfo, an immutable proto3 message holding a repeated list of RewardElement entries
 * and two 64-bit numbers, and the companion ADAPTER that sizes, writes, reads and redacts it. The
 * two numbers are left off the wire when they are 0. Decoding collects list entries in wire order
 * and keeps any unrecognised tags as raw bytes in unknownFields, which encode writes back out.
 * equals, hashCode and copy all cover the same four values, unknownFields included.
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

class RewardInfo(
    list: List<RewardElement> = emptyList(),
    reward_id: Long = 0L,
    reward_value: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RewardInfo, Nothing>(ADAPTER, unknownFields) {
    /**
     * OMIT_IDENTITY treats 0 as unset: the adapter neither sizes nor writes it, and a missing tag
     * 2 decodes back to 0, so 0 and absent cannot be told apart.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rewardId",
        schemaIndex = 1
    )
    val reward_id: Long = reward_id

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rewardValue",
        schemaIndex = 2
    )
    val reward_value: Long = reward_value

    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RewardElement#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * Declared last but carries tag 1, so encode and decode handle it before the two numbers.
     */
    val list: List<RewardElement> = immutableCopyOf("list", list)

    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RewardInfo) return false
        // Unknown bytes take part in equality, so messages with identical known fields but
        // different leftover bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (list != other.list) return false
        if (reward_id != other.reward_id) return false
        if (reward_value != other.reward_value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // Cached in the inherited hashCode field, where 0 means not yet computed, so a message
        // whose hash comes out as 0 recomputes on every call; values are mixed in the same order
        // equals checks them.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + list.hashCode()
            result = result * 37 + reward_id.hashCode()
            result = result * 37 + reward_value.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, while both numbers always print, even when 0.
        if (list.isNotEmpty()) result += """list=$list"""
        result += """reward_id=$reward_id"""
        result += """reward_value=$reward_value"""
        return result.joinToString(prefix = "RewardInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        list: List<RewardElement> = this.list,
        reward_id: Long = this.reward_id,
        reward_value: Long = this.reward_value,
        unknownFields: ByteString = this.unknownFields
    ): RewardInfo = RewardInfo(list, reward_id, reward_value, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RewardInfo> = object : ProtoAdapter<RewardInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            RewardInfo::class, 
            "type.googleapis.com/o2.net.RewardInfo", 
            Syntax.PROTO_3, 
            null, 
            "api/reward.proto"
        ) {
            // Must agree with what encode writes, since an enclosing message uses this number as
            // the length prefix. Example: reward_id = 5 adds 2 bytes (one for the tag-2 key, one
            // for the varint), while reward_id = -1 adds 11, because a negative int64 takes ten
            // varint bytes.
            override fun encodedSize(value: RewardInfo): Int {
                var size = value.unknownFields.size + RewardElement.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
                if (value.reward_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.reward_id)
                if (value.reward_value != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.reward_value)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RewardInfo) {
                RewardElement.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
                if (value.reward_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.reward_id)
                if (value.reward_value != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.reward_value)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end backwards, so fields go in from
            // highest tag to lowest, unknown bytes first, and the result matches the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, value: RewardInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.reward_value != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.reward_value)
                if (value.reward_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.reward_id)
                RewardElement.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
            }

            override fun decode(reader: ProtoReader): RewardInfo {
                val list = mutableListOf<RewardElement>()
                var reward_id: Long = 0L
                var reward_value: Long = 0L
                // The token is needed by endMessageAndGetUnknownFields to close this message and
                // return the bytes gathered by readUnknownField.
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        // Each tag-1 occurrence appends one element; for tags 2 and 3 a later
                        // occurrence overwrites an earlier one. nextTag gives -1 at the end of
                        // this message.
                        1 -> list += RewardElement.ADAPTER.decode(reader)
                        2 -> reward_id = ProtoAdapter.INT64.decode(reader)
                        3 -> reward_value = ProtoAdapter.INT64.decode(reader)
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RewardInfo(
                    list = list,
                    reward_id = reward_id,
                    reward_value = reward_value,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Each list element is redacted through RewardElement's adapter and unknown bytes are
            // dropped; both numbers are kept.
            override fun redact(value: RewardInfo): RewardInfo = value.copy(
                list = value.list.redactElements(RewardElement.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
