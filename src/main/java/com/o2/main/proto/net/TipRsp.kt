/*
 * Holds an immutable proto3 message with one sequence string and four 64-bit amounts, and converts
 * it to and from protobuf bytes through the companion ADAPTER. When writing, encodedSize and the
 * two encode methods skip any field that equals its default ("" or 0), so a default value and an
 * absent field decode to the same instance. decode starts from those defaults, fills in the fields
 * it recognises, and keeps every unrecognised tag as raw unknownFields bytes, so they survive
 * re-encoding. equals and hashCode cover those bytes as well, and the hash is cached after the
 * first call.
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

/**
 * OMIT_IDENTITY on each field means proto3 implicit presence: a value equal to its identity ("" or
 * 0) is never put on the wire.
 */
class TipRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tipSeq",
        schemaIndex = 0,
    )
    val tip_seq: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "consumeAmount",
        schemaIndex = 1,
    )
    val consume_amount: Long = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "senderRebate",
        schemaIndex = 2,
    )
    val sender_rebate: Long = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "receiverRebate",
        schemaIndex = 3,
    )
    val receiver_rebate: Long = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "diamondBalance",
        schemaIndex = 4,
    )
    val diamond_balance: Long = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TipRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws an AssertionError; build a changed instance with copy instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields takes part in the comparison, so two messages with identical known fields but
     * different retained unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TipRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (tip_seq != other.tip_seq) return false
        if (consume_amount != other.consume_amount) return false
        if (sender_rebate != other.sender_rebate) return false
        if (receiver_rebate != other.receiver_rebate) return false
        if (diamond_balance != other.diamond_balance) return false
        return true
    }

    /**
     * The inherited hashCode field caches the result, and 0 stands for "not yet computed"; each
     * field is folded in as result * 37 + field hash, in declaration order.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + tip_seq.hashCode()
            result = result * 37 + consume_amount.hashCode()
            result = result * 37 + sender_rebate.hashCode()
            result = result * 37 + receiver_rebate.hashCode()
            result = result * 37 + diamond_balance.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Only tip_seq goes through sanitize, and all five fields are printed even when they are
     * defaults, for example TipRsp{tip_seq=..., consume_amount=0, ...}; unknownFields is not
     * printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """tip_seq=${sanitize(tip_seq)}"""
        result += """consume_amount=$consume_amount"""
        result += """sender_rebate=$sender_rebate"""
        result += """receiver_rebate=$receiver_rebate"""
        result += """diamond_balance=$diamond_balance"""
        return result.joinToString(prefix = "TipRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        tip_seq: String = this.tip_seq,
        consume_amount: Long = this.consume_amount,
        sender_rebate: Long = this.sender_rebate,
        receiver_rebate: Long = this.receiver_rebate,
        diamond_balance: Long = this.diamond_balance,
        unknownFields: ByteString = this.unknownFields,
    ): TipRsp = TipRsp(tip_seq, consume_amount, sender_rebate, receiver_rebate, diamond_balance, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER as a plain static field to Java callers.
        @JvmField
        public val ADAPTER: ProtoAdapter<TipRsp> = object : ProtoAdapter<TipRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            TipRsp::class, 
            "type.googleapis.com/o2.net.delicious.TipRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/delicious_svc.proto"
        ) {
            // This must match exactly what encode writes, so it skips the same default-valued
            // fields. For example, consume_amount = 1 adds 2 bytes: one key byte for tag 2 with
            // varint wire type, plus a one-byte varint. A negative INT64 always takes a 10-byte
            // varint.
            override fun encodedSize(value: TipRsp): Int {
                var size = value.unknownFields.size
                if (value.tip_seq != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tip_seq)
                if (value.consume_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.consume_amount)
                if (value.sender_rebate != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.sender_rebate)
                if (value.receiver_rebate != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.receiver_rebate)
                if (value.diamond_balance != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.diamond_balance)
                return size
            }

            // The forward writer emits fields in ascending tag order and appends the retained
            // unknown bytes last.
            override fun encode(writer: ProtoWriter, value: TipRsp) {
                if (value.tip_seq != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tip_seq)
                if (value.consume_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.consume_amount)
                if (value.sender_rebate != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.sender_rebate)
                if (value.receiver_rebate != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.receiver_rebate)
                if (value.diamond_balance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.diamond_balance)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the back, so issuing the calls in reverse
            // order yields the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TipRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.diamond_balance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.diamond_balance)
                if (value.receiver_rebate != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.receiver_rebate)
                if (value.sender_rebate != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.sender_rebate)
                if (value.consume_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.consume_amount)
                if (value.tip_seq != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tip_seq)
            }

            // Locals start at the proto3 defaults, so missing tags leave defaults in place. If a
            // tag appears twice, the later assignment overwrites the earlier one.
            override fun decode(reader: ProtoReader): TipRsp {
                var tip_seq: String = ""
                var consume_amount: Long = 0L
                var sender_rebate: Long = 0L
                var receiver_rebate: Long = 0L
                var diamond_balance: Long = 0L
                // forEachTag returns the bytes that readUnknownField collected for unrecognised
                // tags, and these become the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> tip_seq = ProtoAdapter.STRING.decode(reader)
                        2 -> consume_amount = ProtoAdapter.INT64.decode(reader)
                        3 -> sender_rebate = ProtoAdapter.INT64.decode(reader)
                        4 -> receiver_rebate = ProtoAdapter.INT64.decode(reader)
                        5 -> diamond_balance = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TipRsp(
                    tip_seq = tip_seq,
                    consume_amount = consume_amount,
                    sender_rebate = sender_rebate,
                    receiver_rebate = receiver_rebate,
                    diamond_balance = diamond_balance,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; no field here is marked redacted, so every known
            // value is kept.
            override fun redact(value: TipRsp): TipRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
