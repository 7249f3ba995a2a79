/*
 * Defines a protobuf message class and its Wire adapter for a proto3 notice that carries a status,
 * two lists of PbUser, room and bet details, a timestamp and game identifiers. The constructor
 * stores scalar fields directly, while the two lists pass through immutableCopyOf before they
 * become properties. ADAPTER is the single codec: it computes the encoded size, writes fields
 * forward or in reverse, rebuilds an instance from bytes, and produces redacted copies. Bytes
 * under tags it does not know are kept in unknownFields, so they are written back out again on
 * re-encoding. equals, hashCode, toString and copy all cover the same nine fields plus
 * unknownFields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

/**
 * Every scalar field is OMIT_IDENTITY: a zero Long or empty String is left off the wire, so after
 * decoding, an absent field and a field sent with its default value cannot be told apart.
 */
class PbRoomBsGameNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val status: Long = 0,
    participants: List<PbUser> = emptyList(),
    winners: List<PbUser> = emptyList(),
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 3
    )
    val room_id: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "betAmount",
        schemaIndex = 4
    )
    val bet_amount: Long = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "betCurrencyType",
        schemaIndex = 5
    )
    val bet_currency_type: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val ts: Long = 0,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameType",
        schemaIndex = 7
    )
    val game_type: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameId",
        schemaIndex = 8
    )
    val game_id: Long = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomBsGameNotice, Nothing>(ADAPTER, unknownFields) {
    // The WireField annotation for a repeated field sits here on the body property, because the
    // constructor parameter of the same name is plain and is not itself stored.
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1
    )
    // The property holds the result of immutableCopyOf, tagged with the field name, rather than
    // the raw parameter. Instances built by copy and by decode both pass through this line.
    val participants: List<PbUser> = immutableCopyOf("participants", participants)

    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 2
    )
    val winners: List<PbUser> = immutableCopyOf("winners", winners)

    // This always throws AssertionError, and its Nothing return type marks it as never returning;
    // use copy or the constructor to derive modified instances.
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomBsGameNotice) return false
        // unknownFields is part of equality, so two notices with identical known fields but
        // different retained unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (status != other.status) return false
        if (participants != other.participants) return false
        if (winners != other.winners) return false
        if (room_id != other.room_id) return false
        if (bet_amount != other.bet_amount) return false
        if (bet_currency_type != other.bet_currency_type) return false
        if (ts != other.ts) return false
        if (game_type != other.game_type) return false
        return game_id == other.game_id
    }

    override fun hashCode(): Int {
        // The hash is cached in the Message base field, with 0 meaning not yet computed. If the
        // computed hash happens to be 0, it is recomputed on every call, but it stays correct.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, so field order matters;
            // with unknownFields hashing to h, the value after status is h*37 + status.hashCode().
            result = result * 37 + status.hashCode()
            result = result * 37 + participants.hashCode()
            result = result * 37 + winners.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + bet_amount.hashCode()
            result = result * 37 + bet_currency_type.hashCode()
            result = result * 37 + ts.hashCode()
            result = result * 37 + game_type.hashCode()
            result = result * 37 + game_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "status=$status"
        // The lists are printed only when non-empty, whereas scalars are always printed, even at
        // their default values.
        if (participants.isNotEmpty()) result += "participants=$participants"
        if (winners.isNotEmpty()) result += "winners=$winners"
        // String fields go through sanitize before being embedded in the braces-and-commas layout.
        result += "room_id=${sanitize(room_id)}"
        result += "bet_amount=$bet_amount"
        result += "bet_currency_type=${sanitize(bet_currency_type)}"
        result += "ts=$ts"
        result += "game_type=${sanitize(game_type)}"
        result += "game_id=$game_id"
        return result.joinToString(prefix = "PbRoomBsGameNotice{", separator = ", ", postfix = "}")
    }

    // Omitted arguments keep the current values; the lists go through immutableCopyOf again via
    // the constructor.
    fun copy(
        status: Long = this.status,
        participants: List<PbUser> = this.participants,
        winners: List<PbUser> = this.winners,
        room_id: String = this.room_id,
        bet_amount: Long = this.bet_amount,
        bet_currency_type: String = this.bet_currency_type,
        ts: Long = this.ts,
        game_type: String = this.game_type,
        game_id: Long = this.game_id,
        unknownFields: ByteString = this.unknownFields
    ): PbRoomBsGameNotice = PbRoomBsGameNotice(
        status,
        participants,
        winners,
        room_id,
        bet_amount,
        bet_currency_type,
        ts,
        game_type,
        game_id,
        unknownFields
    )

    companion object {
        // @JvmField exposes ADAPTER as a static field, which is also what the "PbUser#ADAPTER"
        // style references in the WireField annotations resolve to.
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomBsGameNotice> =
            object : ProtoAdapter<PbRoomBsGameNotice>(
                FieldEncoding.LENGTH_DELIMITED,
                PbRoomBsGameNotice::class,
                "type.googleapis.com/o2.net.PbRoomBsGameNotice",
                Syntax.PROTO_3,
                null,
                "api/pb_push.proto"
            ) {
                override fun encodedSize(value: PbRoomBsGameNotice): Int {
                    // Starts from the retained unknown bytes, since encode writes them after the
                    // known fields.
                    var size = value.unknownFields.size + 0
                    // Each guarded field adds a tag byte plus its varint length; for example,
                    // status 3 adds 2 bytes, game_id 300 adds 3, and a negative Long such as -1
                    // adds 11, because INT64 sign-extends to a ten-byte varint.
                    if (value.status != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                        1,
                        value.status
                    )
                    // Repeated fields are not guarded, because an empty list contributes no bytes;
                    // each element adds its tag, its length prefix and its own PbUser size.
                    size += PbUser.ADAPTER.asRepeated()
                        .encodedSizeWithTag(
                            2,
                            value.participants
                        )
                    size += PbUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.winners)
                    if (value.room_id != "") {
                        size += ProtoAdapter.STRING.encodedSizeWithTag(
                            4,
                            value.room_id
                        )
                    }
                    if (value.bet_amount != 0L) {
                        size += ProtoAdapter.INT64.encodedSizeWithTag(
                            5,
                            value.bet_amount
                        )
                    }
                    if (value.bet_currency_type != "") {
                        size += ProtoAdapter.STRING.encodedSizeWithTag(
                            6,
                            value.bet_currency_type
                        )
                    }
                    if (value.ts != 0L) {
                        size += ProtoAdapter.INT64.encodedSizeWithTag(
                            7,
                            value.ts
                        )
                    }
                    if (value.game_type != "") {
                        size += ProtoAdapter.STRING.encodedSizeWithTag(
                            8,
                            value.game_type
                        )
                    }
                    if (value.game_id != 0L) {
                        size += ProtoAdapter.INT64.encodedSizeWithTag(
                            9,
                            value.game_id
                        )
                    }
                    return size
                }

                @Throws(IOException::class)
                override fun encode(writer: ProtoWriter, value: PbRoomBsGameNotice) {
                    // The default-value checks here must match those in encodedSize, or the
                    // precomputed length would disagree with the bytes actually written.
                    if (value.status != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        1,
                        value.status
                    )
                    // Each participant is written as its own tag 2 record, with no packing,
                    // because message elements cannot be packed.
                    PbUser.ADAPTER.asRepeated()
                        .encodeWithTag(
                            writer,
                            2,
                            value.participants
                        )
                    PbUser.ADAPTER.asRepeated().encodeWithTag(
                        writer,
                        3,
                        value.winners
                    )
                    if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(
                        writer,
                        4,
                        value.room_id
                    )
                    if (value.bet_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        5,
                        value.bet_amount
                    )
                    if (value.bet_currency_type != "") ProtoAdapter.STRING.encodeWithTag(
                        writer,
                        6,
                        value.bet_currency_type
                    )
                    if (value.ts != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        7,
                        value.ts
                    )
                    if (value.game_type != "") ProtoAdapter.STRING.encodeWithTag(
                        writer,
                        8,
                        value.game_type
                    )
                    if (value.game_id != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        9,
                        value.game_id
                    )
                    // Unknown fields go last, after every known tag, so a re-encoded message puts
                    // its retained bytes after the known fields.
                    writer.writeBytes(value.unknownFields)
                }

                @Throws(IOException::class)
                override fun encode(writer: ReverseProtoWriter, value: PbRoomBsGameNotice) {
                    // ReverseProtoWriter fills its buffer from the end backward, so the calls run
                    // from tag 9 down to 1 with unknownFields first; the finished bytes then come
                    // out in the same order as the forward encoder's.
                    writer.writeBytes(value.unknownFields)
                    if (value.game_id != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        9,
                        value.game_id
                    )
                    if (value.game_type != "") ProtoAdapter.STRING.encodeWithTag(
                        writer,
                        8,
                        value.game_type
                    )
                    if (value.ts != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        7,
                        value.ts
                    )
                    if (value.bet_currency_type != "") ProtoAdapter.STRING.encodeWithTag(
                        writer,
                        6,
                        value.bet_currency_type
                    )
                    if (value.bet_amount != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        5,
                        value.bet_amount
                    )
                    if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(
                        writer,
                        4,
                        value.room_id
                    )
                    PbUser.ADAPTER.asRepeated().encodeWithTag(
                        writer,
                        3,
                        value.winners
                    )
                    PbUser.ADAPTER.asRepeated()
                        .encodeWithTag(
                            writer,
                            2,
                            value.participants
                        )
                    if (value.status != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        1,
                        value.status
                    )
                }

                @Throws(IOException::class)
                override fun decode(reader: ProtoReader): PbRoomBsGameNotice {
                    var status: Long = 0
                    val participants = mutableListOf<PbUser>()
                    val winners = mutableListOf<PbUser>()
                    var room_id: String = ""
                    var bet_amount: Long = 0
                    var bet_currency_type: String = ""
                    var ts: Long = 0
                    var game_type: String = ""
                    var game_id: Long = 0
                    // forEachTag loops over every tag until the message ends and returns the bytes
                    // collected by readUnknownField as the unknownFields ByteString.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // For repeated scalar tags, the last occurrence wins, since each one
                            // simply overwrites the local variable.
                            1 -> status = ProtoAdapter.INT64.decode(reader)
                            // Each tag 2 occurrence decodes one nested PbUser and appends it, so
                            // the list keeps wire order, and duplicates are kept as separate
                            // entries.
                            2 -> participants.add(PbUser.ADAPTER.decode(reader))
                            3 -> winners.add(PbUser.ADAPTER.decode(reader))
                            4 -> room_id = ProtoAdapter.STRING.decode(reader)
                            5 -> bet_amount = ProtoAdapter.INT64.decode(reader)
                            6 -> bet_currency_type = ProtoAdapter.STRING.decode(reader)
                            7 -> ts = ProtoAdapter.INT64.decode(reader)
                            8 -> game_type = ProtoAdapter.STRING.decode(reader)
                            9 -> game_id = ProtoAdapter.INT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Fields absent from the input keep the defaults set above, matching the
                    // constructor defaults, so an empty byte array decodes to a notice with every
                    // field at its default.
                    return PbRoomBsGameNotice(
                        status = status,
                        participants = participants,
                        winners = winners,
                        room_id = room_id,
                        bet_amount = bet_amount,
                        bet_currency_type = bet_currency_type,
                        ts = ts,
                        game_type = game_type,
                        game_id = game_id,
                        unknownFields = unknownFields
                    )
                }

                // Only the nested users are redacted element by element through PbUser.ADAPTER,
                // and unknown bytes are discarded; all scalar fields, including room_id and
                // bet_amount, are copied unchanged.
                override fun redact(value: PbRoomBsGameNotice): PbRoomBsGameNotice = value.copy(
                    participants = value.participants.redactElements(PbUser.ADAPTER),
                    winners = value.winners.redactElements(PbUser.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }

        // Fixes the serialization version for the Java serialization that Message supports, so
        // that it does not depend on a computed default.
        private const val serialVersionUID: Long = 0L
    }
}
