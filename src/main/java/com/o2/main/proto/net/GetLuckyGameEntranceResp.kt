/*
 * Holds a proto3 message with two repeated HomeMenu lists (tags 1 and 4) and two booleans (tags 2
 * and 3), and converts it to and from protobuf bytes through the companion ADAPTER. Instances are
 * immutable: changes go through copy, which rebuilds through the constructor, and newBuilder
 * always throws. decode gathers each tag into local lists and variables, then calls the
 * constructor once. Both encode paths write the same fields and skip a false boolean, so a message
 * with both flags false, empty lists and no unknown fields encodes to zero bytes. Bytes under
 * unrecognised tags are kept in unknownFields and written back after the known fields.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * Constructor parameters become the message fields. unknownFields carries bytes for tags this
 * class does not read, and the ADAPTER passed to Message is what serialises the instance.
 */
@Suppress("MagicNumber")
public class GetLuckyGameEntranceResp(
    game_conf_list: List<HomeMenu> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameEnterSwitch",
        schemaIndex = 1,
    )
    public val game_enter_switch: Boolean = false,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameMatchConfSwitch",
        schemaIndex = 2,
    )
    public val game_match_conf_switch: Boolean = false,
    game_match_conf_list: List<HomeMenu> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetLuckyGameEntranceResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 repeated field. Each HomeMenu element is written as its own tag-1 entry, and decode
     * appends one element per tag-1 entry it meets.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.HomeMenu#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "gameConfList",
        schemaIndex = 0,
    )
    public val game_conf_list: List<HomeMenu> = immutableCopyOf("game_conf_list", game_conf_list)

    /**
     * Tag 4 repeated field, handled the same way as game_conf_list but kept entirely separate from
     * it. Element order is the same on the wire as in the list.
     */
    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.HomeMenu#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "gameMatchConfList",
        schemaIndex = 3,
    )
    public val game_match_conf_list: List<HomeMenu> = immutableCopyOf("game_match_conf_list", game_match_conf_list)

    /**
     * Always throws AssertionError, so a changed instance must be made with copy instead.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetLuckyGameEntranceResp) return false
        // Unknown field bytes take part in equality. A message decoded from bytes with an extra
        // unknown tag therefore differs from one built directly with the same known fields.
        if (unknownFields != other.unknownFields) return false
        if (game_conf_list != other.game_conf_list) return false
        if (game_enter_switch != other.game_enter_switch) return false
        if (game_match_conf_switch != other.game_match_conf_switch) return false
        if (game_match_conf_list != other.game_match_conf_list) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // The hashCode property inherited from Message caches the result, and 0 means it is not
        // yet computed. A hash that really comes out as 0 is recomputed on each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in as result * 37 + its hash, in declaration order, covering
            // the same fields that equals compares.
            result = result * 37 + game_conf_list.hashCode()
            result = result * 37 + game_enter_switch.hashCode()
            result = result * 37 + game_match_conf_switch.hashCode()
            result = result * 37 + game_match_conf_list.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Empty lists are left out, but both booleans are always printed. With all defaults the result
     * is GetLuckyGameEntranceResp{game_enter_switch=false, game_match_conf_switch=false}.
     */
    public override
            fun toString(): String {
                val result = mutableListOf<String>()
                if (game_conf_list.isNotEmpty()) result += """game_conf_list=$game_conf_list"""
                result += """game_enter_switch=$game_enter_switch"""
                result += """game_match_conf_switch=$game_match_conf_switch"""
                if (game_match_conf_list.isNotEmpty()) result += """game_match_conf_list=$game_match_conf_list"""
                return result.joinToString(prefix = "GetLuckyGameEntranceResp{", separator = ", ", postfix = "}")
            }

    /**
     * Any argument left out keeps this instance's value. The result is built by the constructor
     * again, so its lists go through the same handling as a fresh instance.
     */
    public fun copy(
        game_conf_list: List<HomeMenu> = this.game_conf_list,
        game_enter_switch: Boolean = this.game_enter_switch,
        game_match_conf_switch: Boolean = this.game_match_conf_switch,
        game_match_conf_list: List<HomeMenu> = this.game_match_conf_list,
        unknownFields: ByteString = this.unknownFields
    ): GetLuckyGameEntranceResp = GetLuckyGameEntranceResp(game_conf_list, game_enter_switch,
        game_match_conf_switch, game_match_conf_list, unknownFields)

    public companion object {
        // Single shared adapter for this type. LENGTH_DELIMITED is how a value is framed when it
        // is embedded as a field of another message.
        @JvmField
        public val ADAPTER: ProtoAdapter<GetLuckyGameEntranceResp> =
            object : ProtoAdapter<GetLuckyGameEntranceResp>(
                FieldEncoding.LENGTH_DELIMITED,
                GetLuckyGameEntranceResp::class,
                "type.googleapis.com/o2.net.GetLuckyGameEntranceResp",
                PROTO_3,
                null,
                "api/menu_svc.proto"
            ) {
                // Must agree byte for byte with encode. Example: one HomeMenu with a 5-byte body
                // plus game_enter_switch true and no unknown fields. The tag-1 entry is 1 key byte
                // + 1 length byte + 5 = 7, the tag-2 entry is 1 key byte + 1 value byte = 2, total
                // 9.
                public override
                        fun encodedSize(value: GetLuckyGameEntranceResp): Int {
                            var size = value.unknownFields.size
                            size += HomeMenu.ADAPTER.asRepeated().encodedSizeWithTag(1, value.game_conf_list)
                            // Skipping false here has to match encode exactly, or the size written
                            // ahead of an embedded message would be wrong.
                            if (value.game_enter_switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.game_enter_switch)
                            if (value.game_match_conf_switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.game_match_conf_switch)
                            size += HomeMenu.ADAPTER.asRepeated().encodedSizeWithTag(4, value.game_match_conf_list)
                            return size
                        }

                // Writes tags 1 to 4 in ascending order, then the unknown field bytes last.
                public override
                        fun encode(writer: ProtoWriter, value: GetLuckyGameEntranceResp) {
                            HomeMenu.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.game_conf_list)
                            if (value.game_enter_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.game_enter_switch)
                            if (value.game_match_conf_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.game_match_conf_switch)
                            HomeMenu.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.game_match_conf_list)
                            writer.writeBytes(value.unknownFields)
                        }

                // A reverse writer fills its buffer from the end. Fields therefore go in the
                // opposite order here, unknown bytes first and then tag 4 down to tag 1, so the
                // output has the same byte order as the forward encode.
                public override
                        fun encode(writer: ReverseProtoWriter, value: GetLuckyGameEntranceResp) {
                            writer.writeBytes(value.unknownFields)
                            HomeMenu.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.game_match_conf_list)
                            if (value.game_match_conf_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.game_match_conf_switch)
                            if (value.game_enter_switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.game_enter_switch)
                            HomeMenu.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.game_conf_list)
                        }

                // Starts from the proto3 defaults, false and empty lists, so any tag missing from
                // the input leaves its default in the result.
                @Suppress("UNCHECKED_CAST")
                public override
                        fun decode(reader: ProtoReader): GetLuckyGameEntranceResp {
                            val game_conf_list = mutableListOf<HomeMenu>()
                            var game_enter_switch: Boolean = false
                            var game_match_conf_switch: Boolean = false
                            val game_match_conf_list = mutableListOf<HomeMenu>()
                            // forEachTag runs the block once per field present in the input. It
                            // returns the bytes saved by readUnknownField as a ByteString.
                            val unknownFields = reader.forEachTag { tag ->
                                when (tag) {
                                    // Repeated entries append, so two tag-1 entries give a list of
                                    // two elements in wire order.
                                    1 -> game_conf_list.add(HomeMenu.ADAPTER.decode(reader))
                                    // If a boolean tag appears more than once, the last value read
                                    // is kept.
                                    2 -> game_enter_switch = ProtoAdapter.BOOL.decode(reader)
                                    3 -> game_match_conf_switch = ProtoAdapter.BOOL.decode(reader)
                                    4 -> game_match_conf_list.add(HomeMenu.ADAPTER.decode(reader))
                                    else -> reader.readUnknownField(tag)
                                }
                            }
                            return GetLuckyGameEntranceResp(
                                game_conf_list = game_conf_list,
                                game_enter_switch = game_enter_switch,
                                game_match_conf_switch = game_match_conf_switch,
                                game_match_conf_list = game_match_conf_list,
                                unknownFields = unknownFields
                            )
                        }

                // Each list element is redacted through HomeMenu.ADAPTER and the unknown field
                // bytes are dropped. Both booleans are copied unchanged.
                public override
                        fun redact(value: GetLuckyGameEntranceResp): GetLuckyGameEntranceResp = value.copy(
                    game_conf_list = value.game_conf_list.redactElements(HomeMenu.ADAPTER),
                    game_match_conf_list = value.game_match_conf_list.redactElements(HomeMenu.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }

        private const val serialVersionUID: Long = 0L
    }
}
