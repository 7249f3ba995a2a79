/*
 * Carries a reply with a bond id and an optional nested GameBaseInfo, converted by its companion
 * ProtoAdapter. The nested message goes through GameBaseInfo's own adapter for sizing, writing,
 * reading and redaction, and it is written only when not null; the id is skipped when zero.
 * Decoding keeps unrecognised tags in unknownFields, which equals and the cached hash both take
 * into account.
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
 * A null game_base_info means the field is absent on the wire, unlike the id, whose absence shows
 * only as 0L.
 */
class OpenRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "intimacyBondId",
        schemaIndex = 0,
    )
    val intimacy_bond_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GameBaseInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameBaseInfo",
        schemaIndex = 1,
    )
    val game_base_info: GameBaseInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<OpenRsp, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        intimacy_bond_id: Long = this.intimacy_bond_id,
        game_base_info: GameBaseInfo? = this.game_base_info,
        unknownFields: ByteString = this.unknownFields,
    ): OpenRsp = OpenRsp(intimacy_bond_id, game_base_info, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OpenRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (intimacy_bond_id != other.intimacy_bond_id) return false
        // Compares the nested message through its own equals, so its unknown bytes count too.
        if (game_base_info != other.game_base_info) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + intimacy_bond_id.hashCode()
            // A null nested message adds 0, so the hash is the id mix multiplied once more by 37.
            result = result * 37 + (game_base_info?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """intimacy_bond_id=$intimacy_bond_id"""
        // The field is left out of the text when null, while the id always appears, even as 0.
        if (game_base_info != null) result += """game_base_info=$game_base_info"""
        return result.joinToString(prefix = "OpenRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OpenRsp> = object : ProtoAdapter<OpenRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            OpenRsp::class,
            "type.googleapis.com/o2.net.intimary_bond.OpenRsp",
            Syntax.PROTO_3,
            null,
            "api/intimacy_bond.proto"
        ) {
            override fun encodedSize(`value`: OpenRsp): Int {
                var size = value.unknownFields.size
                // Example: id 1 costs 1 key byte and 1 varint byte; a nested message whose encoded
                // size is 5 adds 1 key byte, 1 length byte and 5 body bytes, giving 9 in total.
                if (value.intimacy_bond_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
                        value.intimacy_bond_id)
                if (value.game_base_info != null) size += GameBaseInfo.ADAPTER.encodedSizeWithTag(2,
                        value.game_base_info)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: OpenRsp) {
                if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.intimacy_bond_id)
                if (value.game_base_info != null) GameBaseInfo.ADAPTER.encodeWithTag(writer, 2, value.game_base_info)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: OpenRsp) {
                writer.writeBytes(value.unknownFields)
                // Descending order because the reverse writer fills from the end; the result
                // matches the forward writer.
                if (value.game_base_info != null) GameBaseInfo.ADAPTER.encodeWithTag(writer, 2, value.game_base_info)
                if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.intimacy_bond_id)
            }

            override fun decode(reader: ProtoReader): OpenRsp {
                var intimacy_bond_id: Long = 0L
                var game_base_info: GameBaseInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> intimacy_bond_id = ProtoAdapter.INT64.decode(reader)
                        // If tag 2 appears more than once, the message decoded last replaces the
                        // earlier one.
                        2 -> game_base_info = GameBaseInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return OpenRsp(
                    intimacy_bond_id = intimacy_bond_id,
                    game_base_info = game_base_info,
                    unknownFields = unknownFields
                )
            }

            // Also strips unknown bytes inside the nested message through its adapter, leaving a
            // null field null.
            override fun redact(`value`: OpenRsp): OpenRsp = value.copy(
                game_base_info = value.game_base_info?.let(GameBaseInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0
    }
}
