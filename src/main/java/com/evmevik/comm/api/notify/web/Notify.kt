/*
 * Notify is a proto3 message that wraps one optional NotifyWeb under field tag 1, and its ADAPTER
 * converts instances to and from bytes. Encoding writes field 1 only when notify is non-null, then
 * appends the raw unknownFields kept from decoding, so fields this class does not know survive a
 * decode and re-encode. Equality, hashing and toString all cover notify, and equality and hashing
 * also cover unknownFields. Redaction hands the inner message to NotifyWeb's adapter and clears
 * unknownFields.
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

import okio.ByteString

class Notify(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.comm.api.notify.web.NotifyWeb#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val notify: NotifyWeb? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Notify, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws, so a changed instance has to come from copy instead.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Notify) return false
        if (unknownFields != other.unknownFields) return false
        if (notify != other.notify) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, with zero meaning "not computed yet", so a message
        // whose real hash is zero is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (notify?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null notify is left out, giving just "Notify{}".
        if (notify != null) result += """notify=$notify"""
        return result.joinToString(prefix = "Notify{", separator = ", ", postfix = "}")
    }

    fun copy(notify: NotifyWeb? = this.notify, unknownFields: ByteString = this.unknownFields): Notify =
        Notify(notify, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Notify> = object : ProtoAdapter<Notify>(
            FieldEncoding.LENGTH_DELIMITED,
            Notify::class,
            "type.googleapis.com/comm.api.notify.web.Notify",
            Syntax.PROTO_3,
            null,
            "protobuf/api/common/web-notify.proto"
        ) {
            override fun encodedSize(`value`: Notify): Int {
                var size = value.unknownFields.size
                // This has to match the bytes that encode writes, because callers use it to size
                // length prefixes; a null notify adds nothing beyond the unknown fields.
                if (value.notify != null) size += NotifyWeb.ADAPTER.encodedSizeWithTag(1, value.notify)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Notify) {
                if (value.notify != null) NotifyWeb.ADAPTER.encodeWithTag(writer, 1, value.notify)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backward, so writing unknownFields
            // first puts them last, which matches the forward encoder's byte order.
            override fun encode(writer: ReverseProtoWriter, `value`: Notify) {
                writer.writeBytes(value.unknownFields)
                if (value.notify != null) NotifyWeb.ADAPTER.encodeWithTag(writer, 1, value.notify)
            }

            override fun decode(reader: ProtoReader): Notify {
                var notify: NotifyWeb? = null
                // forEachTag reads tags until the message ends and returns the skipped fields as
                // bytes; if tag 1 occurs more than once, the last value decoded wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> notify = NotifyWeb.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Notify(
                    notify = notify,
                    unknownFields = unknownFields
                )
            }

            // The nested message is redacted through its own adapter rather than copied as is.
            override fun redact(`value`: Notify): Notify = value.copy(
                notify = value.notify?.let(NotifyWeb.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
