/*
 * Holds a response that maps string keys to string values under tag 1 and converts it to and from
 * protobuf bytes through ADAPTER. On the wire each map entry is its own tag 1 record holding a key
 * and a value. A map adapter handles those records; it is built once, on first use. Decoding
 * merges the entries into one map and keeps unrecognised fields as raw bytes, which encoding
 * writes back after the entries.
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

class GetH5LinkRsp(
    links: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetH5LinkRsp, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    /**
     * Keys are unique here even when the received bytes repeat a key, because decode merges
     * entries into one map.
     */
    val links: Map<String, String> = immutableCopyOf("links", links)

    override fun equals(other: Any?) = when {
        other === this -> true
        other !is GetH5LinkRsp -> false
        unknownFields != other.unknownFields -> false
        links != other.links -> false
        else -> true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode the same way as in the request types, so only the
        // first call computes it unless the result is 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + links.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike the request's scene list, the map is printed without sanitize, through the map's
        // own toString.
        if (links.isNotEmpty()) result += """links=$links"""
        return result.joinToString(prefix = "GetH5LinkRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        links: Map<String, String> = this.links,
        unknownFields: ByteString = this.unknownFields
    ): GetH5LinkRsp = GetH5LinkRsp(links, unknownFields)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetH5LinkRsp> = object : ProtoAdapter<GetH5LinkRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetH5LinkRsp::class,
            "type.googleapis.com/o2.net.GetH5LinkRsp",
            Syntax.PROTO_3,
            null,
            "api/feature_svc.proto"
        ) {
            // lazy defers building the map adapter until the first size, encode or decode call,
            // then reuses the same instance for all of them.
            private val links: ProtoAdapter<Map<String, String>> by lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

            override fun encodedSize(value: GetH5LinkRsp): Int {
                var size = value.unknownFields.size
                // Example: links = {"a": "b"} gives an entry body of 3 bytes for the key and 3 for
                // the value, plus one key byte and one length byte outside, 8 in all; an empty map
                // adds 0.
                size += links.encodedSizeWithTag(1, value.links)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetH5LinkRsp) {
                links.encodeWithTag(writer, 1, value.links)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetH5LinkRsp) {
                // Unknown fields go in first because the reverse writer fills from the end, which
                // puts them after the map entries in the finished bytes.
                writer.writeBytes(value.unknownFields)
                links.encodeWithTag(writer, 1, value.links)
            }

            override fun decode(reader: ProtoReader): GetH5LinkRsp {
                val links = mutableMapOf<String, String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag 1 record decodes to a one-entry map; putAll means a later
                        // record with the same key replaces the earlier value.
                        1 -> links.putAll(this.links.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetH5LinkRsp(
                    links = links,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; the links map is kept unchanged.
            override fun redact(value: GetH5LinkRsp): GetH5LinkRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
