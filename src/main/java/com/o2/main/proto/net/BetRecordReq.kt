/*
 * Models a request for bet records as an immutable protobuf message carrying an optional Page and
 * a GameType filter, together with any unrecognized bytes. Its companion ADAPTER sizes, encodes,
 * decodes and redacts it; a null page and GameTypeNone are never written, so the default request
 * encodes to zero bytes. decode fills locals tag by tag and builds the instance at the end,
 * keeping unknown enum numbers as unknown fields. equals, hashCode and toString read the same two
 * fields plus unknownFields, and copy is how changed requests are derived.
 */
package com.o2.main.proto.net

import com.evmevik.scommon.Page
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
 * Defaults match what decode returns for empty input, so BetRecordReq() equals a decode of zero
 * bytes.
 */
class BetRecordReq(
    page: Page? = null,
    game_type: GameType = GameType.GameTypeNone,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BetRecordReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Nullable message field: null is the only case that skips tag 1, so a non-null Page is
     * written even if all its own fields are defaults.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val page: Page? = page

    /**
     * GameTypeNone is the identity value, so it is omitted on the wire and restored by decode when
     * tag 2 is missing.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GameType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameType",
        schemaIndex = 1
    )
    val game_type: GameType = game_type

    /**
     * Always throws AssertionError; build requests with the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        page: Page? = this.page,
        game_type: GameType = this.game_type,
        unknownFields: ByteString = this.unknownFields
    ): BetRecordReq = BetRecordReq(page, game_type, unknownFields)

    /**
     * unknownFields is checked first, then page with null-aware equality, then game_type.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BetRecordReq) return false
        if (unknownFields != other.unknownFields) return false
        if (page != other.page) return false
        if (game_type != other.game_type) return false
        return true
    }

    /**
     * Cached in the inherited hashCode field and recomputed only while it is 0; a null page adds
     * 0, so the result is unknownFields hash * 1369 + game_type hash.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (page?.hashCode() ?: 0)
            result = result * 37 + game_type.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * page is printed only when non-null while game_type is always printed, so a default request
     * shows a single field.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (page != null) result += """page=$page"""
        result += """game_type=$game_type"""
        return result.joinToString(prefix = "BetRecordReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BetRecordReq> = object : ProtoAdapter<BetRecordReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            BetRecordReq::class, 
            "type.googleapis.com/o2.net.game.BetRecordReq", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            // Example: a request with only game_type set adds 1 key byte plus the enum's varint
            // size; a non-null page further adds its key, length prefix and the body size from
            // Page.ADAPTER.
            override fun encodedSize(value: BetRecordReq): Int {
                var size = value.unknownFields.size
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
                if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BetRecordReq) {
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writer fills from the end, so unknown bytes go first and tag 1 last to match
            // the forward encode's layout.
            override fun encode(writer: ReverseProtoWriter, value: BetRecordReq) {
                writer.writeBytes(value.unknownFields)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
            }

            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            override fun decode(reader: ProtoReader): BetRecordReq {
                // Locals start at defaults so absent tags leave a null page and GameTypeNone.
                var page: Page? = null
                var game_type: GameType = GameType.GameTypeNone
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A second tag 1 replaces the earlier page rather than merging into it.
                        1 -> page = Page.ADAPTER.decode(reader)
                        // An unrecognized GameType number is kept as a varint unknown field on tag
                        // 2, so game_type stays GameTypeNone but re-encoding still writes the
                        // number.
                        2 -> try { game_type = GameType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BetRecordReq(
                    page = page,
                    game_type = game_type,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested Page through its adapter when present, keeps game_type, and
            // clears the unknown bytes.
            override fun redact(value: BetRecordReq): BetRecordReq = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Version id for Java serialization of this message type.
         */
        private const val serialVersionUID: Long = 0L
    }
}
