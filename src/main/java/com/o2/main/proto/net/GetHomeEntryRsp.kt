/*
 * Holds a response listing MultiMenu values under tag 1 and converts it to and from protobuf bytes
 * through ADAPTER, which hands each element to MultiMenu.ADAPTER. Decoding collects one menu per
 * tag 1 record. Other tags are kept as raw bytes, which encoding writes after the menus. Redacting
 * goes down into every menu through that menu's own adapter, besides clearing this message's
 * unknown fields.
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

class GetHomeEntryRsp(
    menus: List<MultiMenu> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetHomeEntryRsp, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.MultiMenu#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * The list order is the order in which the menu records are written and read back.
     */
    val menus: List<MultiMenu> = immutableCopyOf("menus", menus)

    override fun equals(other: Any?) = when {
        other === this -> true
        other !is GetHomeEntryRsp -> false
        unknownFields != other.unknownFields -> false
        menus != other.menus -> false
        else -> true
    }

    override fun hashCode(): Int {
        // The hash is computed once and cached in super.hashCode; a result of 0 is recomputed on
        // each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + menus.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Each menu's own toString supplies the text; an empty list prints GetHomeEntryRsp{}.
        if (menus.isNotEmpty()) result += """menus=$menus"""
        return result.joinToString(prefix = "GetHomeEntryRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        menus: List<MultiMenu> = this.menus,
        unknownFields: ByteString = this.unknownFields
    ): GetHomeEntryRsp = GetHomeEntryRsp(menus, unknownFields)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetHomeEntryRsp> = object : ProtoAdapter<GetHomeEntryRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetHomeEntryRsp::class,
            "type.googleapis.com/o2.net.GetHomeEntryRsp",
            Syntax.PROTO_3,
            null,
            "api/menu_svc.proto"
        ) {
            override fun encodedSize(value: GetHomeEntryRsp): Int {
                var size = value.unknownFields.size
                // Each menu costs a key byte, a length prefix and that menu's own encoded size, so
                // an empty list adds 0.
                size += MultiMenu.ADAPTER.asRepeated().encodedSizeWithTag(1, value.menus)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetHomeEntryRsp) {
                MultiMenu.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.menus)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetHomeEntryRsp) {
                // Unknown fields are written first because the reverse writer builds the output
                // from the end, placing them after the menus.
                writer.writeBytes(value.unknownFields)
                MultiMenu.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.menus)
            }

            override fun decode(reader: ProtoReader): GetHomeEntryRsp {
                val menus = mutableListOf<MultiMenu>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each record is one nested message, decoded by MultiMenu.ADAPTER from its
                        // length-delimited bytes and appended in arrival order.
                        1 -> menus.add(MultiMenu.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetHomeEntryRsp(
                    menus = menus,
                    unknownFields = unknownFields
                )
            }

            // redactElements applies MultiMenu.ADAPTER's redact to each menu, so whatever that
            // adapter strips is stripped here too, and this message's own unknown fields are
            // dropped.
            override fun redact(value: GetHomeEntryRsp): GetHomeEntryRsp = value.copy(
                menus = value.menus.redactElements(MultiMenu.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
