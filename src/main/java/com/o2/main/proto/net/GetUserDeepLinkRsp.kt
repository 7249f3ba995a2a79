/*
 * Holds a response whose only field is a string-to-string map under tag 1, and converts it to and
 * from protobuf bytes through the companion ADAPTER. Decoding reads the tags one by one and merges
 * every tag-1 entry into a single map. Any other tag is kept as raw unknownFields, and both
 * encoders write those bytes back out. The constructor stores a read-only copy of the map, which
 * equals, hashCode, toString and copy then read.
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
import okio.ByteString

class GetUserDeepLinkRsp(
    deeplink_map: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserDeepLinkRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "deeplinkMap",
        schemaIndex = 0,
    )
    /**
     * The map passed in is copied into a read-only map, so changes the caller makes later to its
     * own map do not reach this message.
     */
    val deeplink_map: Map<String, String> = immutableCopyOf("deeplink_map", deeplink_map)

    /**
     * Always throws, so callers must use copy to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetUserDeepLinkRsp) return false
        // Unknown bytes take part in equality, so two messages with the same map but different
        // preserved unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (deeplink_map != other.deeplink_map) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, and 0 means "not computed yet"; a message whose
        // hash really is 0 recomputes it on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + deeplink_map.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty map is left out entirely, which gives "GetUserDeepLinkRsp{}".
        if (deeplink_map.isNotEmpty()) result += """deeplink_map=$deeplink_map"""
        return result.joinToString(prefix = "GetUserDeepLinkRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        deeplink_map: Map<String, String> = this.deeplink_map,
        unknownFields: ByteString = this.unknownFields,
    ): GetUserDeepLinkRsp = GetUserDeepLinkRsp(deeplink_map, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetUserDeepLinkRsp> = object : ProtoAdapter<GetUserDeepLinkRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetUserDeepLinkRsp::class,
            "type.googleapis.com/o2.net.GetUserDeepLinkRsp",
            Syntax.PROTO_3,
            null,
            "api/reward_svc.proto"
        ) {
            // Built on first use; each map entry is written as its own tag-1 record that holds a
            // key field and a value field.
            private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
            }

            override fun encodedSize(value: GetUserDeepLinkRsp): Int {
                var size = value.unknownFields.size
                // The map adapter adds up the size of every entry, so an empty map adds 0 bytes
                // and the size is just the unknown bytes.
                size += mapAdapter.encodedSizeWithTag(1, value.deeplink_map)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetUserDeepLinkRsp) {
                mapAdapter.encodeWithTag(writer, 1, value.deeplink_map)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so unknownFields go in first in
            // order to come out last, the same layout the forward encode produces.
            override fun encode(writer: ReverseProtoWriter, value: GetUserDeepLinkRsp) {
                writer.writeBytes(value.unknownFields)
                mapAdapter.encodeWithTag(writer, 1, value.deeplink_map)
            }

            override fun decode(reader: ProtoReader): GetUserDeepLinkRsp {
                val deeplink_map: MutableMap<String, String> = mutableMapOf()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record decodes to one entry, and putAll merges it in, so a
                        // key that repeats keeps the value read last.
                        1 -> deeplink_map.putAll(mapAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetUserDeepLinkRsp(
                    deeplink_map = deeplink_map,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are removed, because no field here is marked redacted and the
            // map stays as it is.
            override fun redact(value: GetUserDeepLinkRsp): GetUserDeepLinkRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
