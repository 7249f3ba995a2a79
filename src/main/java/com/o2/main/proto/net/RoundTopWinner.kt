/*
 * Pairs a user with a reward amount as a protobuf message for one top winner of a round. The
 * companion ADAPTER sizes, writes and reads it field by field, handing the user to PbUser.ADAPTER
 * and writing the amount as a 64-bit varint. Instances are immutable and are changed through copy,
 * and equals and hashCode cover both fields and the preserved unknownFields.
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

/**
 * A reward_amount of 0 and a null user are never written, so after decoding they cannot be told
 * apart from fields that were absent.
 */
class RoundTopWinner(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val user: PbUser? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "rewardAmount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val reward_amount: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoundTopWinner, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoundTopWinner) return false
        if (unknownFields != other.unknownFields) return false
        if (user != other.user) return false
        if (reward_amount != other.reward_amount) return false
        return true
    }

    /**
     * Cached in the inherited hashCode field, where 0 means not yet computed; a null user
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + user.hashCode()
            result = result * 37 + reward_amount.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user != null) result += """user=$user"""
        // reward_amount is always listed, even when 0, while user appears only when set.
        result += """reward_amount=$reward_amount"""
        return result.joinToString(prefix = "RoundTopWinner{", separator = ", ", postfix = "}")
    }

    fun copy(
        user: PbUser? = this.user,
        reward_amount: Long = this.reward_amount,
        unknownFields: ByteString = this.unknownFields,
    ): RoundTopWinner = RoundTopWinner(user, reward_amount, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RoundTopWinner> = object : ProtoAdapter<RoundTopWinner>(
            FieldEncoding.LENGTH_DELIMITED,
            RoundTopWinner::class,
            "type.googleapis.com/o2.net.delicious.RoundTopWinner",
            Syntax.PROTO_3,
            null,
            "api/delicious_svc.proto"
        ) {
            override fun encodedSize(value: RoundTopWinner): Int {
                var size = value.unknownFields.size
                if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.user)
                // Example: an amount of 300 takes one tag byte plus a two-byte varint, 3 bytes in
                // all; a negative amount takes 10 varint bytes because INT64 is not
                // zigzag-encoded.
                if (value.reward_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
                        value.reward_amount)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RoundTopWinner) {
                if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
                if (value.reward_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                        value.reward_amount)
                writer.writeBytes(value.unknownFields)
            }

            // Writes back to front, so the amount comes before the user here to leave the finished
            // bytes in tag order 1, 2, then the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: RoundTopWinner) {
                writer.writeBytes(value.unknownFields)
                if (value.reward_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                        value.reward_amount)
                if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
            }

            override fun decode(reader: ProtoReader): RoundTopWinner {
                var user: PbUser? = null
                var reward_amount: Long = 0L
                // A repeated tag replaces the earlier value; any tag other than 1 and 2 is kept in
                // the returned unknown bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user = PbUser.ADAPTER.decode(reader)
                        2 -> reward_amount = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RoundTopWinner(
                    user = user,
                    reward_amount = reward_amount,
                    unknownFields = unknownFields
                )
            }

            // reward_amount passes through unchanged; only the user is redacted and unknownFields
            // are cleared.
            override fun redact(value: RoundTopWinner): RoundTopWinner = value.copy(
                user = value.user?.let(PbUser.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
