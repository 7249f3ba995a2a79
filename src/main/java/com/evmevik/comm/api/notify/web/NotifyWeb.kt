/*
 * NotifyWeb is a proto3 message holding two strings, event under tag 1 and data under tag 2, and
 * its ADAPTER converts it to and from bytes. The Kotlin property is data_, while the schema name
 * stays "data". An empty string is the proto3 default and is never written, so an empty field and
 * a missing field decode to the same value. Unknown tags are kept as raw bytes and written back
 * after the known fields. Equality and hashing cover both strings plus unknownFields, and
 * redaction only clears unknownFields.
 */
package com.evmevik.comm.api.notify.web

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

import okio.ByteString

class NotifyWeb(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val event: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        declaredName = "data",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val data_: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<NotifyWeb, Nothing>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NotifyWeb) return false
        if (unknownFields != other.unknownFields) return false
        if (event != other.event) return false
        if (data_ != other.data_) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in with a multiplier of 37, in declaration order, so swapping
            // the event and data values gives a different hash.
            result = result * 37 + event.hashCode()
            result = result * 37 + data_.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike Notify, both fields are always printed, even when empty, and sanitize escapes
        // their text before it goes into the braces.
        result += """event=${sanitize(event)}"""
        result += """data_=${sanitize(data_)}"""
        return result.joinToString(prefix = "NotifyWeb{", separator = ", ", postfix = "}")
    }

    fun copy(
        event: String = this.event,
        data_: String = this.data_,
        unknownFields: ByteString = this.unknownFields
    ): NotifyWeb = NotifyWeb(event, data_, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<NotifyWeb> = object : ProtoAdapter<NotifyWeb>(
            FieldEncoding.LENGTH_DELIMITED,
            NotifyWeb::class,
            "type.googleapis.com/comm.api.notify.web.NotifyWeb",
            Syntax.PROTO_3,
            null,
            "protobuf/api/common/web-notify.proto"
        ) {
            override fun encodedSize(`value`: NotifyWeb): Int {
                var size = value.unknownFields.size
                // Example: with event "a", empty data_ and no unknown fields, the size is 3: one
                // key byte for tag 1, one length byte and one content byte; data_ adds nothing.
                if (value.event != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.event)
                if (value.data_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: NotifyWeb) {
                if (value.event != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event)
                if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: NotifyWeb) {
                writer.writeBytes(value.unknownFields)
                // data_ is written before event because the reverse writer prepends, so the final
                // bytes run event, data, then unknown fields, just as the forward encoder writes
                // them.
                if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_)
                if (value.event != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event)
            }

            override fun decode(reader: ProtoReader): NotifyWeb {
                // Both locals start empty, so any field absent from the input comes out as "".
                var event: String = ""
                var data_: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag repeats, the later value overwrites the earlier one.
                        1 -> event = ProtoAdapter.STRING.decode(reader)
                        2 -> data_ = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NotifyWeb(
                    event = event,
                    data_ = data_,
                    unknownFields = unknownFields
                )
            }

            // Both strings pass through unchanged; only the unknown fields are cleared.
            override fun redact(`value`: NotifyWeb): NotifyWeb = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
