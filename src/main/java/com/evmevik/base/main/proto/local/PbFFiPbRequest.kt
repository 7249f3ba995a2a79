/*
 * Defines a proto3 request message together with the Wire ProtoAdapter that measures, writes,
 * reads and redacts it. Nine scalar fields are each skipped on the wire when they hold their
 * default value. Field 10, batch_req, nests further messages of this same type, so sizing,
 * encoding, decoding and redaction all recurse through the one ADAPTER. Tags the decoder does not
 * know are kept as raw bytes in unknownFields and written back out on encode. The class is
 * immutable: changes go through copy, and hashCode is computed once and cached.
 */
package com.evmevik.base.main.proto.local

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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The OMIT_IDENTITY label means a field equal to its default (empty string, 0, false or empty
 * bytes) is not written, so a decoded absent field and an explicit default cannot be told apart.
 * batch_req and unknownFields are plain constructor parameters here; batch_req becomes a property
 * below, and unknownFields is held by Message.
 */
class PbFFiPbRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val url: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "socketUrl", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val socket_url: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val service: String = "",
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val method: String = "",
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
    val reason: Int = 0,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "connectionType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5)
    val connection_type: Int = 0,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#BYTES", jsonName = "reqData", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6)
    val req_data: ByteString = ByteString.EMPTY,
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#BOOL", jsonName = "isPb", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7)
    val is_pb: Boolean = false,
    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#BYTES", jsonName = "reqText", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8)
    val req_text: ByteString = ByteString.EMPTY,
    batch_req: List<PbFFiPbRequest> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbFFiPbRequest, Nothing>(ADAPTER, unknownFields) {
    // The list passed in is copied by immutableCopyOf, so later changes to the caller's list do
    // not reach this message. Each element is itself a PbFFiPbRequest, so a batch can contain
    // nested batches to any depth.
    @field:WireField(tag = 10, adapter = "com.evmevik.base.main.proto.local.PbFFiPbRequest#ADAPTER", jsonName = "batchReq", label = WireField.Label.REPEATED, schemaIndex = 9)
    val batch_req: List<PbFFiPbRequest> = immutableCopyOf("batch_req", batch_req)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    // Always throws. It is hidden from Kotlin callers, so copy is the way to derive a changed
    // message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Builds a new instance through the primary constructor, so a batch_req passed here is copied
    // again and the original message is left as it was.
    fun copy(
        url: String = this.url,
        socket_url: String = this.socket_url,
        service: String = this.service,
        method: String = this.method,
        reason: Int = this.reason,
        connection_type: Int = this.connection_type,
        req_data: ByteString = this.req_data,
        is_pb: Boolean = this.is_pb,
        req_text: ByteString = this.req_text,
        batch_req: List<PbFFiPbRequest> = this.batch_req,
        unknownFields: ByteString = this.unknownFields
    ): PbFFiPbRequest = PbFFiPbRequest(url, socket_url, service, method, reason, connection_type, req_data, is_pb, req_text, batch_req, unknownFields)

    // Unknown fields are compared first, so two messages with the same known fields but different
    // unrecognised tags are unequal. batch_req is compared with list equality, which calls this
    // method on each nested element in turn.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbFFiPbRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (url != other.url) return false
        if (socket_url != other.socket_url) return false
        if (service != other.service) return false
        if (method != other.method) return false
        if (reason != other.reason) return false
        if (connection_type != other.connection_type) return false
        if (req_data != other.req_data) return false
        if (is_pb != other.is_pb) return false
        if (req_text != other.req_text) return false
        if (batch_req != other.batch_req) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is the cache field inherited from Message, where 0 means not yet computed. A
        // message whose combined hash happens to come out as 0 is therefore recomputed on every
        // call.
        var result = hashCode
        if (result == 0) {
            // The hash is built in the same field order that equals uses, each step being result *
            // 37 + next. For example, with two fields whose hashes are 1 and 2 the result is 1 *
            // 37 + 2 = 39.
            result = unknownFields.hashCode()
            result = result * 37 + url.hashCode()
            result = result * 37 + socket_url.hashCode()
            result = result * 37 + service.hashCode()
            result = result * 37 + method.hashCode()
            result = result * 37 + reason.hashCode()
            result = result * 37 + connection_type.hashCode()
            result = result * 37 + req_data.hashCode()
            result = result * 37 + is_pb.hashCode()
            result = result * 37 + req_text.hashCode()
            result = result * 37 + batch_req.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields pass through sanitize before printing, and byte fields print through
    // ByteString's own toString. batch_req appears only when it is non-empty, and unknownFields is
    // never printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """url=${sanitize(url)}"""
        result += """socket_url=${sanitize(socket_url)}"""
        result += """service=${sanitize(service)}"""
        result += """method=${sanitize(method)}"""
        result += """reason=$reason"""
        result += """connection_type=$connection_type"""
        result += """req_data=$req_data"""
        result += """is_pb=$is_pb"""
        result += """req_text=$req_text"""
        if (batch_req.isNotEmpty()) result += """batch_req=$batch_req"""
        return result.joinToString(prefix = "PbFFiPbRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * A single shared adapter for this type, with length-delimited encoding, proto3 syntax and
         * pb_statistics.proto as its source. Because it refers to itself for field 10, nested
         * batch entries use these same methods.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PbFFiPbRequest> = object : ProtoAdapter<PbFFiPbRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbFFiPbRequest::class, 
            "type.googleapis.com/flat.proto.PbFFiPbRequest", 
            Syntax.PROTO_3, 
            null, 
            "pb_statistics.proto"
        ) {
            // This must match encode byte for byte. It uses the same skip conditions and also
            // counts unknownFields. The repeated adapter adds 0 for an empty list. For example,
            // url = "ab" adds 1 tag byte, 1 length byte and 2 data bytes, which is 4.
            override fun encodedSize(value: PbFFiPbRequest): Int {
                var size = value.unknownFields.size
                if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
                if (value.socket_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.socket_url)
                if (value.service != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.service)
                if (value.method != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.method)
                if (value.reason != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.reason)
                if (value.connection_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.connection_type)
                if (value.req_data != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(7, value.req_data)
                if (value.is_pb != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_pb)
                if (value.req_text != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(9, value.req_text)
                size += ADAPTER.asRepeated().encodedSizeWithTag(10, value.batch_req)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbFFiPbRequest) {
                // Fields are written in ascending tag order, and the preserved unknown bytes are
                // appended last.
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                if (value.socket_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.socket_url)
                if (value.service != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.service)
                if (value.method != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.method)
                if (value.reason != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.reason)
                if (value.connection_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.connection_type)
                if (value.req_data != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.req_data)
                if (value.is_pb != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_pb)
                if (value.req_text != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.req_text)
                ADAPTER.asRepeated().encodeWithTag(writer, 10, value.batch_req)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: PbFFiPbRequest) {
                // A ReverseProtoWriter fills its buffer from the end. For that reason the steps
                // here run in exactly the opposite order to the forward encode, so that both
                // writers produce the same byte layout.
                writer.writeBytes(value.unknownFields)
                ADAPTER.asRepeated().encodeWithTag(writer, 10, value.batch_req)
                if (value.req_text != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.req_text)
                if (value.is_pb != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_pb)
                if (value.req_data != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.req_data)
                if (value.connection_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.connection_type)
                if (value.reason != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.reason)
                if (value.method != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.method)
                if (value.service != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.service)
                if (value.socket_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.socket_url)
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
            }

            override fun decode(reader: ProtoReader): PbFFiPbRequest {
                // Each local starts at its field default, so any tag missing from the input leaves
                // that default in the result.
                var url: String = ""
                var socket_url: String = ""
                var service: String = ""
                var method: String = ""
                var reason: Int = 0
                var connection_type: Int = 0
                var req_data: ByteString = ByteString.EMPTY
                var is_pb: Boolean = false
                var req_text: ByteString = ByteString.EMPTY
                val batch_req = mutableListOf<PbFFiPbRequest>()
                // forEachTag walks every field in the message and returns the bytes gathered by
                // readUnknownField. That return value becomes unknownFields and is re-emitted when
                // the message is encoded again.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag appears more than once, each read overwrites the
                        // previous one, so the last value wins.
                        1 -> url = ProtoAdapter.STRING.decode(reader)
                        2 -> socket_url = ProtoAdapter.STRING.decode(reader)
                        3 -> service = ProtoAdapter.STRING.decode(reader)
                        4 -> method = ProtoAdapter.STRING.decode(reader)
                        5 -> reason = ProtoAdapter.INT32.decode(reader)
                        6 -> connection_type = ProtoAdapter.INT32.decode(reader)
                        7 -> req_data = ProtoAdapter.BYTES.decode(reader)
                        8 -> is_pb = ProtoAdapter.BOOL.decode(reader)
                        9 -> req_text = ProtoAdapter.BYTES.decode(reader)
                        // Each occurrence of tag 10 decodes one nested message recursively and
                        // appends it, which keeps the wire order.
                        10 -> batch_req.add(ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable list is passed to the constructor, which copies it into an immutable
                // list.
                return PbFFiPbRequest(
                    url = url,
                    socket_url = socket_url,
                    service = service,
                    method = method,
                    reason = reason,
                    connection_type = connection_type,
                    req_data = req_data,
                    is_pb = is_pb,
                    req_text = req_text,
                    batch_req = batch_req,
                    unknownFields = unknownFields
                )
            }

            // Only nested batch entries are redacted, each one recursively, and the unknown bytes
            // are dropped. The scalar fields are kept unchanged because none of them is marked as
            // redacted.
            override fun redact(value: PbFFiPbRequest): PbFFiPbRequest = value.copy(
                batch_req = value.batch_req.redactElements(ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
