/*
 * Defines a proto3 request message holding a string-to-string map, result, at tag 3, and the Wire
 * adapter that sizes, writes, reads and redacts it. Unlike the other messages here it has a
 * Builder: newBuilder loads the map and unknown fields into it, and build turns them back into a
 * message. The constructor stores a copy made by immutableCopyOf, so later changes to the caller's
 * map do not reach the message. Decoding gathers entries into a mutable map and passes it to the
 * constructor for that copy.
 */
package com.o2.main.proto.local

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

class PbLocalSolrovikResultReq(
    result: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalSolrovikResultReq, PbLocalSolrovikResultReq.Builder>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 3,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    /**
     * The copy is made once at construction, so equals and hashCode always see a fixed map.
     */
    val result: Map<String, String> = immutableCopyOf("result", result)

    override fun newBuilder(): Builder {
        val builder = Builder()
        // The builder shares this message's map reference, and assigning a new map to
        // builder.result leaves this message unchanged.
        builder.result = result
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalSolrovikResultReq) return false
        if (unknownFields != other.unknownFields) return false
        // Map equality compares entries, so two messages whose maps hold the same pairs in a
        // different order are equal.
        if (result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.result.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty map is left out of the text, giving "PbLocalSolrovikResultReq{}".
        if (this.result.isNotEmpty()) result += """result=${this.result}"""
        return result.joinToString(prefix = "PbLocalSolrovikResultReq{", separator = ", ", postfix = "}")
    }

    fun copy(result: Map<String, String> = this.result, unknownFields: ByteString =
        this.unknownFields): PbLocalSolrovikResultReq = PbLocalSolrovikResultReq(result, unknownFields)

    public class Builder : Message.Builder<PbLocalSolrovikResultReq, Builder>() {
        // This field is public and annotated @JvmField so Java callers can set it directly. build
        // copies whatever map it holds at that moment.
        @JvmField
        public var result: Map<String, String> = emptyMap()

        public fun result(result: Map<String, String>): Builder {
            this.result = result
            return this
        }

        override fun build(): PbLocalSolrovikResultReq = PbLocalSolrovikResultReq(
            result = result,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalSolrovikResultReq> = object : ProtoAdapter<PbLocalSolrovikResultReq>(
            FieldEncoding.LENGTH_DELIMITED,
            PbLocalSolrovikResultReq::class,
            "type.googleapis.com/o2.local.PbLocalSolrovikResultReq",
            Syntax.PROTO_3,
            null,
            "pb_local_req.proto"
        ) {
            // The adapter is created on first use and then shared by every size, encode and decode
            // call. Each map entry is written as its own tag-3 record.
            private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
                newMapAdapter(STRING, STRING)
            }

            // No emptiness check is needed here: an empty map produces no entries and adds 0
            // bytes, matching the proto3 default.
            override fun encodedSize(value: PbLocalSolrovikResultReq): Int =
                value.unknownFields.size + mapAdapter.encodedSizeWithTag(3, value.result)

            override fun encode(writer: ProtoWriter, value: PbLocalSolrovikResultReq) {
                mapAdapter.encodeWithTag(writer, 3, value.result)
                writer.writeBytes(value.unknownFields)
            }

            // The order is mirrored for the back-to-front writer, so the output bytes match the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbLocalSolrovikResultReq) {
                writer.writeBytes(value.unknownFields)
                mapAdapter.encodeWithTag(writer, 3, value.result)
            }

            override fun decode(reader: ProtoReader): PbLocalSolrovikResultReq {
                val result = mutableMapOf<String, String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-3 record carries one entry, so entries are merged one by one. A
                        // key that appears again replaces its earlier value.
                        3 -> result.putAll(mapAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalSolrovikResultReq(result, unknownFields)
            }

            // Only the unknown bytes are cleared; the map entries are kept.
            override fun redact(value: PbLocalSolrovikResultReq): PbLocalSolrovikResultReq = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
