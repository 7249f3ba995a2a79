/*
 * Carries a string-to-string map named diamonds in a proto3 push message and converts it to and
 * from bytes with the companion ADAPTER. On the wire the map is written under tag 1, one entry per
 * occurrence, by a map adapter that is built on first use. decode merges every entry it reads into
 * one mutable map, and the constructor then stores an immutable copy of it. Tags it does not
 * recognise are kept and written back, and they count in equals and hashCode.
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

class PbLiveConnectMicGiftNotice(
    diamonds: Map<String, String> = mapOf(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLiveConnectMicGiftNotice, Nothing>(ADAPTER, unknownFields) {
    /**
     * The map is copied when the message is built, so later changes to the caller's map do not
     * reach the message.
     */
    @field:WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 0)
    val diamonds: Map<String, String> = immutableCopyOf("diamonds", diamonds)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLiveConnectMicGiftNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (diamonds != other.diamonds) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + diamonds.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty map is left out, so a message with no entries prints as just the class name in
        // braces.
        if (diamonds.isNotEmpty()) result += """diamonds=$diamonds"""
        return result.joinToString(prefix = "PbLiveConnectMicGiftNotice{", separator = ", ", postfix = "}")
    }

    fun copy(diamonds: Map<String, String> = this.diamonds, unknownFields: ByteString = this.unknownFields): PbLiveConnectMicGiftNotice = PbLiveConnectMicGiftNotice(diamonds, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PbLiveConnectMicGiftNotice> = object : ProtoAdapter<PbLiveConnectMicGiftNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbLiveConnectMicGiftNotice::class, 
            "type.googleapis.com/o2.net.PbLiveConnectMicGiftNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // Encodes each map entry as a nested record with a string key and a string value; lazy
            // delays building it until the adapter is first used.
            private val diamondsAdapter: ProtoAdapter<Map<String, String>> by lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

            override fun encodedSize(value: PbLiveConnectMicGiftNotice): Int {
                var size = value.unknownFields.size
                // An empty map adds nothing, so unlike PbLive no default check is needed before
                // sizing or writing.
                size += diamondsAdapter.encodedSizeWithTag(1, value.diamonds)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbLiveConnectMicGiftNotice) {
                diamondsAdapter.encodeWithTag(writer, 1, value.diamonds)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown bytes are written first because the reverse writer emits from the end; the
            // final layout still puts the map entries first.
            override fun encode(writer: ReverseProtoWriter, value: PbLiveConnectMicGiftNotice) {
                writer.writeBytes(value.unknownFields)
                diamondsAdapter.encodeWithTag(writer, 1, value.diamonds)
            }

            override fun decode(reader: ProtoReader): PbLiveConnectMicGiftNotice {
                var diamonds = mutableMapOf<String, String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 occurrence holds one entry, and putAll merges it, so a
                        // repeated key keeps the later value: entries "a" to "1" and then "a" to
                        // "2" leave "2".
                        1 -> diamonds.putAll(diamondsAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLiveConnectMicGiftNotice(
                    diamonds = diamonds,
                    unknownFields = unknownFields
                )
            }

            // Drops only the retained unknown bytes and keeps the diamonds map as it is.
            override fun redact(value: PbLiveConnectMicGiftNotice): PbLiveConnectMicGiftNotice = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
