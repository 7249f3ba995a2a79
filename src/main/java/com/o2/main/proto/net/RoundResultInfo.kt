/*
 * Holds one round's outcome as a protobuf message: the overall result, a list of top winners, the
 * caller's own result and an optional tip, each a nested message with its own adapter. The
 * companion ADAPTER reads bytes through decode and writes them through encodedSize and either
 * encode overload, handing each field to the nested type's ADAPTER. Instances are immutable and
 * are changed through copy, which rebuilds through the constructor. equals and hashCode cover
 * every field plus unknownFields, so values preserved from the wire count toward identity.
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

/**
 * Single-value fields default to null and are left off the wire when null; unknownFields carries
 * tags this class does not read, so they can be written back unchanged.
 */
class RoundResultInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RoundResult#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val result: RoundResult? = null,
    top_winners: List<RoundTopWinner> = kotlin.collections.emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.UserRoundResult#ADAPTER",
        jsonName = "myResult",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val my_result: UserRoundResult? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.TipEntry#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val tip: TipEntry? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoundResultInfo, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.RoundTopWinner#ADAPTER",
        jsonName = "topWinners",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * Holds an immutable copy of the constructor's list, so later changes to the caller's list
     * cannot alter this message; an empty list means no tag 2 entries were present or set.
     */
    val top_winners: List<RoundTopWinner> = immutableCopyOf("top_winners", top_winners)

    /**
     * This always throws AssertionError, so a changed instance must be built through copy instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoundResultInfo) return false
        // unknownFields is compared first, so two messages with equal known fields but different
        // preserved unknown bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        if (top_winners != other.top_winners) return false
        if (my_result != other.my_result) return false
        if (tip != other.tip) return false
        return true
    }

    override fun hashCode(): Int {
        // The computed value is cached in the inherited hashCode field, with 0 meaning not yet
        // computed, so a hash that comes out as 0 is recomputed on every call; this.result is
        // needed because the local result shadows the property, and a null field adds 0 to the
        // sum.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.result.hashCode()
            result = result * 37 + top_winners.hashCode()
            result = result * 37 + my_result.hashCode()
            result = result * 37 + tip.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only set fields are listed, e.g. with just a tip set the output is
        // RoundResultInfo{tip=...}; this.result names the property because the local list shadows
        // it.
        if (this.result != null) result += """result=${this.result}"""
        if (top_winners.isNotEmpty()) result += """top_winners=$top_winners"""
        if (my_result != null) result += """my_result=$my_result"""
        if (tip != null) result += """tip=$tip"""
        return result.joinToString(prefix = "RoundResultInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        result: RoundResult? = this.result,
        top_winners: List<RoundTopWinner> = this.top_winners,
        my_result: UserRoundResult? = this.my_result,
        tip: TipEntry? = this.tip,
        unknownFields: ByteString = this.unknownFields,
    ): RoundResultInfo = RoundResultInfo(result, top_winners, my_result, tip, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RoundResultInfo> = object : ProtoAdapter<RoundResultInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            RoundResultInfo::class,
            "type.googleapis.com/o2.net.delicious.RoundResultInfo",
            Syntax.PROTO_3,
            null,
            "api/delicious_svc.proto"
        ) {
            // Must apply the same null and empty checks as encode, because this size becomes the
            // length prefix when the message is nested; an empty winner list adds nothing.
            override fun encodedSize(value: RoundResultInfo): Int {
                var size = value.unknownFields.size
                if (value.result != null) size += RoundResult.ADAPTER.encodedSizeWithTag(1, value.result)
                size += RoundTopWinner.ADAPTER.asRepeated().encodedSizeWithTag(2, value.top_winners)
                if (value.my_result != null) size += UserRoundResult.ADAPTER.encodedSizeWithTag(3, value.my_result)
                if (value.tip != null) size += TipEntry.ADAPTER.encodedSizeWithTag(4, value.tip)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RoundResultInfo) {
                if (value.result != null) RoundResult.ADAPTER.encodeWithTag(writer, 1, value.result)
                RoundTopWinner.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.top_winners)
                if (value.my_result != null) UserRoundResult.ADAPTER.encodeWithTag(writer, 3, value.my_result)
                if (value.tip != null) TipEntry.ADAPTER.encodeWithTag(writer, 4, value.tip)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so fields are written last to first;
            // the finished bytes read as tags 1 to 4 followed by the unknown fields, the same
            // order the forward encode produces.
            override fun encode(writer: ReverseProtoWriter, value: RoundResultInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.tip != null) TipEntry.ADAPTER.encodeWithTag(writer, 4, value.tip)
                if (value.my_result != null) UserRoundResult.ADAPTER.encodeWithTag(writer, 3, value.my_result)
                RoundTopWinner.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.top_winners)
                if (value.result != null) RoundResult.ADAPTER.encodeWithTag(writer, 1, value.result)
            }

            override fun decode(reader: ProtoReader): RoundResultInfo {
                var result: RoundResult? = null
                val top_winners = mutableListOf<RoundTopWinner>()
                var my_result: UserRoundResult? = null
                var tip: TipEntry? = null
                // Tags may arrive in any order; a repeated tag 1, 3 or 4 replaces the earlier
                // value, each tag 2 appends one winner, and unrecognised tags are gathered into
                // the returned bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> result = RoundResult.ADAPTER.decode(reader)
                        2 -> top_winners.add(RoundTopWinner.ADAPTER.decode(reader))
                        3 -> my_result = UserRoundResult.ADAPTER.decode(reader)
                        4 -> tip = TipEntry.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RoundResultInfo(
                    result = result,
                    top_winners = top_winners,
                    my_result = my_result,
                    tip = tip,
                    unknownFields = unknownFields
                )
            }

            // Redacts each nested message and each list element through its own adapter and drops
            // unknownFields entirely.
            override fun redact(value: RoundResultInfo): RoundResultInfo = value.copy(
                result = value.result?.let(RoundResult.ADAPTER::redact),
                top_winners = value.top_winners.redactElements(RoundTopWinner.ADAPTER),
                my_result = value.my_result?.let(UserRoundResult.ADAPTER::redact),
                tip = value.tip?.let(TipEntry.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
