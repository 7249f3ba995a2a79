/*
 * Holds a response carrying a list of RoundResultHistoryItem records as an immutable proto3
 * message, and converts it to and from protobuf wire bytes through the ADAPTER in its companion
 * object. Each record is encoded and decoded by RoundResultHistoryItem.ADAPTER as its own tag-1
 * entry, and tags other than 1 are kept as unknown-field bytes. equals, hashCode and copy all work
 * on the record list together with those unknown bytes.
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

/**
 * The records parameter is not stored directly; the property below keeps its own list.
 */
class GetRoundResultHistoryRsp(
    records: List<RoundResultHistoryItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRoundResultHistoryRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RoundResultHistoryItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Stores an immutable copy, so later changes to the list the caller passed in do not change
     * this message.
     */
    public val records: List<RoundResultHistoryItem> = immutableCopyOf("records", records)

    public override fun newBuilder(): Nothing = throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRoundResultHistoryRsp) return false
        // Unknown fields are compared before the records, so extra preserved tags alone make two
        // messages unequal.
        if (unknownFields != other.unknownFields) return false
        if (records != other.records) return false
        return true
    }

    /**
     * Cached in hashCode with zero meaning not yet computed; the list's hash depends on every
     * record in order.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + records.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so a message with no records prints as
        // GetRoundResultHistoryRsp{}.
        if (records.isNotEmpty()) result += "records=$records"
        return result.joinToString(prefix = "GetRoundResultHistoryRsp{", separator = ", ", postfix =
                "}")
    }

    public fun copy(records: List<RoundResultHistoryItem> = this.records, unknownFields: ByteString
            = this.unknownFields): GetRoundResultHistoryRsp = GetRoundResultHistoryRsp(records,
            unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetRoundResultHistoryRsp> =
                object : ProtoAdapter<GetRoundResultHistoryRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetRoundResultHistoryRsp::class, 
            "type.googleapis.com/o2.net.delicious.GetRoundResultHistoryRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/delicious_svc.proto"
        ) {
            // An empty list adds zero bytes, so an empty response with no unknown fields has size
            // 0; each record adds its tag, a length prefix and its own encoded size.
            public override fun encodedSize(value: GetRoundResultHistoryRsp): Int {
                var size = value.unknownFields.size
                size += RoundResultHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(1,
                        value.records)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: GetRoundResultHistoryRsp) {
                // Every record is written as a separate tag-1 entry in list order, then the
                // unknown fields follow.
                RoundResultHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.records)
                writer.writeBytes(value.unknownFields)
            }

            // Runs in reverse of the forward encode because the reverse writer builds its output
            // from the end, so the result matches the forward byte order.
            public override fun encode(writer: ReverseProtoWriter, value: GetRoundResultHistoryRsp) {
                writer.writeBytes(value.unknownFields)
                RoundResultHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.records)
            }

            public override fun decode(reader: ProtoReader): GetRoundResultHistoryRsp {
                val records = mutableListOf<RoundResultHistoryItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 entry appends one record, so records keep their wire order
                        // and repeated tags add to the list instead of replacing it.
                        1 -> records.add(RoundResultHistoryItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable list built while reading is handed to the constructor, which keeps
                // its own immutable copy.
                return GetRoundResultHistoryRsp(
                    records = records,
                    unknownFields = unknownFields
                )
            }

            // Drops the unknown fields and also runs each record through
            // RoundResultHistoryItem.ADAPTER's redaction.
            public override fun redact(value: GetRoundResultHistoryRsp): GetRoundResultHistoryRsp =
                    value.copy(records = value.records.redactElements(RoundResultHistoryItem.ADAPTER),
                    unknownFields = ByteString.EMPTY)
        }

        // Fixed version number for Java serialization of this message.
        private const val serialVersionUID: kotlin.Long = 0L
    }
}
