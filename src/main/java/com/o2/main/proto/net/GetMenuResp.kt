/*
 * Holds a proto3 response carrying one repeated HomeMenu list under tag 1, and converts it to and
 * from protobuf bytes through the companion ADAPTER. decode appends one element per tag-1 entry
 * and builds the message once at the end. Both encode paths write each element as its own tag-1
 * entry, followed by any unrecognised bytes kept in unknownFields, and an empty list writes
 * nothing.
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
 * The list parameter feeds the menu_list property below, and unknownFields holds bytes for tags
 * this class does not read.
 */
@Suppress("MagicNumber")
public class GetMenuResp(
    menu_list: List<HomeMenu> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetMenuResp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.HomeMenu#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "menuList",
        schemaIndex = 0,
    )
    /**
     * Element order is kept: encode writes elements in list order and decode appends them as they
     * are read.
     */
    public val menu_list: List<HomeMenu> = immutableCopyOf("menu_list", menu_list)

    /**
     * Always throws AssertionError, so use copy to change menu_list.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetMenuResp) return false
        // Unknown field bytes are compared too, so equal lists alone do not make two messages
        // equal.
        if (unknownFields != other.unknownFields) return false
        if (menu_list != other.menu_list) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // 0 means the cached hash has not been computed yet, so it is filled in on the first call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + menu_list.hashCode()
            hashCode = result
        }
        return result
    }

    public override
            fun toString(): String {
                val result = mutableListOf<String>()
                // An empty list is left out entirely, so an empty message prints as GetMenuResp{}.
                if (menu_list.isNotEmpty()) result += """menu_list=$menu_list"""
                return result.joinToString(prefix = "GetMenuResp{", separator = ", ", postfix = "}")
            }

    public fun copy(menu_list: List<HomeMenu> = this.menu_list, unknownFields: ByteString = this.unknownFields):
            GetMenuResp = GetMenuResp(menu_list, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetMenuResp> = object : ProtoAdapter<GetMenuResp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetMenuResp::class,
            "type.googleapis.com/o2.net.GetMenuResp",
            PROTO_3,
            null,
            "api/menu_svc.proto"
        ) {
            // Each element costs a key byte, a length prefix and its body. Example: two elements
            // with 4-byte bodies give 2 × (1 + 1 + 4) = 12, plus the unknown field bytes.
            public override
                    fun encodedSize(value: GetMenuResp): Int {
                        var size = value.unknownFields.size
                        size += HomeMenu.ADAPTER.asRepeated().encodedSizeWithTag(1, value.menu_list)
                        return size
                    }

            public override
                    fun encode(writer: ProtoWriter, value: GetMenuResp) {
                        HomeMenu.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.menu_list)
                        writer.writeBytes(value.unknownFields)
                    }

            // The reverse writer fills from the end, so unknown bytes go first and end up after
            // the list, as in the forward encode.
            public override
                    fun encode(writer: ReverseProtoWriter, value: GetMenuResp) {
                        writer.writeBytes(value.unknownFields)
                        HomeMenu.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.menu_list)
                    }

            // If no tag 1 appears in the input, menu_list is empty.
            @Suppress("UNCHECKED_CAST")
            public override
                    fun decode(reader: ProtoReader): GetMenuResp {
                        val menu_list = mutableListOf<HomeMenu>()
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> menu_list.add(HomeMenu.ADAPTER.decode(reader))
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return GetMenuResp(
                            menu_list = menu_list,
                            unknownFields = unknownFields
                        )
                    }

            // Each element is redacted through HomeMenu.ADAPTER and the unknown field bytes are
            // dropped.
            public override
                    fun redact(value: GetMenuResp): GetMenuResp = value.copy(
                menu_list = value.menu_list.redactElements(HomeMenu.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
