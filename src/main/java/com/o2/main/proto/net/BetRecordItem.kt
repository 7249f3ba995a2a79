/*
 * Holds one bet record as an immutable protobuf message: a game id, a round number, a BetItem
 * result, a ctime number and a list of UserSelectItem entries, plus any bytes the schema did not
 * recognize. The companion ADAPTER does all wire work. encodedSize and both encode overloads skip
 * every field still at its proto3 default. decode reads tags in any order into locals and builds
 * the object once input ends. equals, hashCode and toString cover the same five fields plus
 * unknownFields, and copy is the only way to derive a changed record because newBuilder is
 * disabled.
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

/**
 * Constructor defaults are the same values the adapter treats as absent, so BetRecordItem()
 * encodes to zero bytes and equals a decode of empty input.
 */
class BetRecordItem(
    game_id: String = "",
    round: Long = 0L,
    game_result_id: BetItem = BetItem.BetItemNone,
    ctime: Long = 0L,
    user_selected: List<UserSelectItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BetRecordItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * OMIT_IDENTITY means an empty game_id is left off the wire; jsonName gives the camel-case key
     * used in JSON form.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameId",
        schemaIndex = 0
    )
    val game_id: String = game_id

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val round: Long = round

    /**
     * BetItemNone is the identity value here, so a record holding it writes no tag 3 and decodes
     * back to BetItemNone.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameResultId",
        schemaIndex = 2
    )
    val game_result_id: BetItem = game_result_id

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val ctime: Long = ctime

    /**
     * REPEATED: each element is written as its own tag 5 entry, an empty list writes nothing, and
     * immutableCopyOf keeps the stored list read-only.
     */
    @field:WireField(
        tag = 5,
        adapter = "com.o2.main.proto.net.UserSelectItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "userSelected",
        schemaIndex = 4
    )
    val user_selected: List<UserSelectItem> = immutableCopyOf("user_selected", user_selected)

    /**
     * Always throws AssertionError, so records change only through the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so copy(round = 2L) keeps the other four
     * fields and unknownFields unchanged.
     */
    fun copy(
        game_id: String = this.game_id,
        round: Long = this.round,
        game_result_id: BetItem = this.game_result_id,
        ctime: Long = this.ctime,
        user_selected: List<UserSelectItem> = this.user_selected,
        unknownFields: ByteString = this.unknownFields
    ): BetRecordItem = BetRecordItem(game_id, round, game_result_id, ctime, user_selected, unknownFields)

    /**
     * unknownFields takes part too, so two records with equal fields but different unrecognized
     * bytes are not equal; user_selected uses list equality, element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BetRecordItem) return false
        if (unknownFields != other.unknownFields) return false
        if (game_id != other.game_id) return false
        if (round != other.round) return false
        if (game_result_id != other.game_result_id) return false
        if (ctime != other.ctime) return false
        if (user_selected != other.user_selected) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * record whose hash works out to 0 recomputes on every call; each field folds in as result *
     * 37 + its hash.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + game_id.hashCode()
            result = result * 37 + round.hashCode()
            result = result * 37 + game_result_id.hashCode()
            result = result * 37 + ctime.hashCode()
            result = result * 37 + user_selected.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * game_id passes through sanitize before printing, and user_selected appears only when
     * non-empty, so a record with no selections prints just four fields.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """game_id=${sanitize(game_id)}"""
        result += """round=$round"""
        result += """game_result_id=$game_result_id"""
        result += """ctime=$ctime"""
        if (user_selected.isNotEmpty()) result += """user_selected=$user_selected"""
        return result.joinToString(prefix = "BetRecordItem{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BetRecordItem> = object : ProtoAdapter<BetRecordItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            BetRecordItem::class, 
            "type.googleapis.com/o2.net.game.BetRecordItem", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            // Must count exactly what encode writes: the unknown bytes plus each non-default field
            // with its tag. Example: round = 5 adds 2 bytes (1 key, 1 varint), game_id = "ab" adds
            // 4 (key, length, two bytes), and zero values add nothing.
            override fun encodedSize(value: BetRecordItem): Int {
                var size = value.unknownFields.size
                if (value.game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.game_id)
                if (value.round != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.round)
                if (value.game_result_id != BetItem.BetItemNone) size += BetItem.ADAPTER.encodedSizeWithTag(3, value.game_result_id)
                if (value.ctime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.ctime)
                size += UserSelectItem.ADAPTER.asRepeated().encodedSizeWithTag(5, value.user_selected)
                return size
            }

            // Forward writer: fields go out in tag order 1 to 5, then the preserved unknown bytes
            // last.
            override fun encode(writer: ProtoWriter, value: BetRecordItem) {
                if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id)
                if (value.round != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round)
                if (value.game_result_id != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 3, value.game_result_id)
                if (value.ctime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.ctime)
                UserSelectItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.user_selected)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backward, so the steps run in the
            // opposite order: unknown bytes first and tag 1 last yield the same layout as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BetRecordItem) {
                writer.writeBytes(value.unknownFields)
                UserSelectItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.user_selected)
                if (value.ctime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.ctime)
                if (value.game_result_id != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 3, value.game_result_id)
                if (value.round != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round)
                if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id)
            }

            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            override fun decode(reader: ProtoReader): BetRecordItem {
                // Locals start at proto3 defaults so tags absent from the input keep them; a
                // scalar tag that appears twice keeps the last value read.
                var game_id: String = ""
                var round: Long = 0L
                var game_result_id: BetItem = BetItem.BetItemNone
                var ctime: Long = 0L
                val user_selected = mutableListOf<UserSelectItem>()
                // forEachTag visits every tag until input ends and returns the bytes collected
                // through readUnknownField and addUnknownField, which become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> game_id = ProtoAdapter.STRING.decode(reader)
                        2 -> round = ProtoAdapter.INT64.decode(reader)
                        // An enum number with no BetItem constant is not lost: it is stored as a
                        // varint unknown field on tag 3, so game_result_id stays BetItemNone while
                        // re-encoding writes the number back.
                        3 -> try { game_result_id = BetItem.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        4 -> ctime = ProtoAdapter.INT64.decode(reader)
                        // Each tag 5 occurrence decodes one UserSelectItem and appends it, keeping
                        // input order.
                        5 -> user_selected.add(UserSelectItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BetRecordItem(
                    game_id = game_id,
                    round = round,
                    game_result_id = game_result_id,
                    ctime = ctime,
                    user_selected = user_selected,
                    unknownFields = unknownFields
                )
            }

            // Keeps the scalar fields, passes each user_selected element through its adapter's
            // redact, and drops all unknown bytes.
            override fun redact(value: BetRecordItem): BetRecordItem = value.copy(
                user_selected = value.user_selected.redactElements(UserSelectItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Version id for Java serialization of this message type.
         */
        private const val serialVersionUID: Long = 0L
    }
}
