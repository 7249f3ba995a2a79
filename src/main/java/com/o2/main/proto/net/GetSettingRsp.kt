/*
 * Carries two string-to-string maps, settings under tag 1 and rights under tag 2, and a repeated
 * list of SettingItem under tag 3, and converts them to and from the protobuf wire format through
 * the companion ADAPTER. The maps go through lazily built map adapters and the list goes through
 * SettingItem's own adapter. Decoding merges each map entry as it arrives, appends items in order
 * and keeps other tags in unknownFields. Encoding writes the three fields in tag order and then
 * writes unknownFields back out. All collections are copied to immutable ones at construction, and
 * changes go through copy because newBuilder always throws.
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

class GetSettingRsp(
    settings: Map<String, String> = emptyMap(),
    rights: Map<String, String> = emptyMap(),
    items: List<SettingItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetSettingRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * This map field has no label; it is held as an immutable copy of the map passed in.
     */
    @field:WireField(
        tag = 1,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    val settings: Map<String, String> = immutableCopyOf("settings", settings)

    /**
     * This field has the same form as settings but a separate tag, so the two maps never mix on
     * the wire.
     */
    @field:WireField(
        tag = 2,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1
    )
    val rights: Map<String, String> = immutableCopyOf("rights", rights)

    /**
     * The items are held as an immutable copy, so the list passed in can change later without
     * affecting the message.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.SettingItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 2
    )
    val items: List<SettingItem> = immutableCopyOf("items", items)

    /**
     * Always throws AssertionError, so copy is the only way to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetSettingRsp) return false
        if (unknownFields != other.unknownFields) return false
        // Map equality ignores entry order, while the items comparison depends on list order.
        if (settings != other.settings) return false
        if (rights != other.rights) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached 0 means not yet computed, so a true hash of 0 is recomputed on each call with
        // the same result.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + settings.hashCode()
            result = result * 37 + rights.hashCode()
            result = result * 37 + items.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty collections are left out, and map contents print as they are, without sanitize.
        if (settings.isNotEmpty()) result += """settings=$settings"""
        if (rights.isNotEmpty()) result += """rights=$rights"""
        if (items.isNotEmpty()) result += """items=$items"""
        return result.joinToString(prefix = "GetSettingRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        settings: Map<String, String> = this.settings,
        rights: Map<String, String> = this.rights,
        items: List<SettingItem> = this.items,
        unknownFields: ByteString = this.unknownFields
    ): GetSettingRsp = GetSettingRsp(settings, rights, items, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetSettingRsp> = object : ProtoAdapter<GetSettingRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetSettingRsp::class, 
            "type.googleapis.com/o2.net.GetSettingRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/rights_svc.proto"
        ) {
            // The adapter is built on first use and then reused; settings and rights each get
            // their own identical string-to-string adapter.
            private val settingsAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
            }

            private val rightsAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
            }

            override fun encodedSize(value: GetSettingRsp): Int {
                var size = value.unknownFields.size
                // Each map entry becomes its own tag-1 record holding the key and the value, so an
                // empty map adds 0 bytes. For example, {"a":"b"} costs 1 tag byte, 1 length byte
                // and 3+3 bytes of entry, 8 bytes in all.
                size += settingsAdapter.encodedSizeWithTag(1, value.settings)
                size += rightsAdapter.encodedSizeWithTag(2, value.rights)
                // Each item is its own length-delimited tag-3 record.
                size += SettingItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.items)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetSettingRsp) {
                settingsAdapter.encodeWithTag(writer, 1, value.settings)
                rightsAdapter.encodeWithTag(writer, 2, value.rights)
                SettingItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetSettingRsp) {
                // The reverse writer fills its output from the end, so this reversed order yields
                // the same bytes as the forward encode.
                writer.writeBytes(value.unknownFields)
                SettingItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
                rightsAdapter.encodeWithTag(writer, 2, value.rights)
                settingsAdapter.encodeWithTag(writer, 1, value.settings)
            }

            override fun decode(reader: ProtoReader): GetSettingRsp {
                val settings = mutableMapOf<String, String>()
                val rights = mutableMapOf<String, String>()
                val items = mutableListOf<SettingItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record decodes to a single-entry map that is merged in, so a
                        // key seen twice keeps its later value.
                        1 -> settings.putAll(settingsAdapter.decode(reader))
                        2 -> rights.putAll(rightsAdapter.decode(reader))
                        // Items are appended in arrival order, and duplicates are kept.
                        3 -> items.add(SettingItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetSettingRsp(
                    settings = settings,
                    rights = rights,
                    items = items,
                    unknownFields = unknownFields
                )
            }

            // Only items are redacted, each element through SettingItem's adapter; settings and
            // rights are kept unchanged, and unknownFields are cleared.
            override fun redact(value: GetSettingRsp): GetSettingRsp = value.copy(
                items = value.items.redactElements(SettingItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
