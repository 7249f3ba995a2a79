/*
 * Holds an immutable proto3 message with a single string-to-string map at tag 1, and converts it
 * to and from protobuf bytes through the companion ADAPTER. The adapter builds its map adapter
 * lazily, writes each map entry as its own tag-1 record, and merges every such record into one map
 * when decoding. The constructor stores a read-only copy of whatever map it receives. Unknown tags
 * are kept in unknownFields and take part in equals and hashCode.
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

class Toast(
    msg: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Toast, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
    )
    /**
     * immutableCopyOf stores a separate read-only copy, so later changes to the caller's map, or
     * to the mutable map built in decode, do not reach this message.
     */
    val msg: Map<String, String> = immutableCopyOf("msg", msg)

    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Toast) return false
        if (unknownFields != other.unknownFields) return false
        if (msg != other.msg) return false
        return true
    }

    /**
     * As in the other message here, 0 in the inherited hashCode field means the hash is not yet
     * cached.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + msg.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty map is left out entirely, so the output is just Toast{}.
        if (msg.isNotEmpty()) result += """msg=$msg"""
        return result.joinToString(prefix = "Toast{", separator = ", ", postfix = "}")
    }

    fun copy(
        msg: Map<String, String> = this.msg,
        unknownFields: ByteString = this.unknownFields,
    ): Toast = Toast(msg, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Toast> = object : ProtoAdapter<Toast>(
            FieldEncoding.LENGTH_DELIMITED, 
            Toast::class, 
            "type.googleapis.com/o2.net.game.Toast", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            // The STRING-to-STRING map adapter is created only on first use and then reused for
            // every size, encode and decode call.
            val msgAdapterLazy = lazy { ProtoAdapter.newMapAdapter(STRING, STRING) }
            private val msgAdapter by msgAdapterLazy

            override fun encodedSize(value: Toast): Int {
                var size = value.unknownFields.size
                // There is no default check here: an empty map contributes zero bytes, and each
                // entry adds its own tagged, length-delimited record.
                size += msgAdapter.encodedSizeWithTag(1, value.msg)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Toast) {
                msgAdapter.encodeWithTag(writer, 1, value.msg)
                writer.writeBytes(value.unknownFields)
            }

            // The unknown bytes go first because the reverse writer places them last in the final
            // output, matching the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Toast) {
                writer.writeBytes(value.unknownFields)
                msgAdapter.encodeWithTag(writer, 1, value.msg)
            }

            override fun decode(reader: ProtoReader): Toast {
                val msg = mutableMapOf<String, String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record carries one map entry, and putAll accumulates them. A
                        // key that repeats keeps the value from the record read last.
                        1 -> msg.putAll(msgAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Toast(
                    msg = msg,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is dropped; the map is kept as it is.
            override fun redact(value: Toast): Toast = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
