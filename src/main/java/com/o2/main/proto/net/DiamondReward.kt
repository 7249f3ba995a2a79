/*
 * Holds one 64-bit count as an immutable proto3 message and converts it to and from protobuf wire
 * bytes through the companion ADAPTER. The constructor hands ADAPTER to the Message base, so every
 * serialization of an instance runs through encodedSize, the two encode methods and decode below.
 * Bytes for tags this class does not know are kept in unknownFields. They are carried through
 * copy, written back on encode, and count in equality and hashing.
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
import okio.ByteString

class DiamondReward(
    daily_num: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DiamondReward, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "dailyNum",
        schemaIndex = 0,
    )
    /**
     * Zero is the proto3 default. It is never written to the wire, and a missing tag 1 decodes
     * back to 0, so 0 and absent cannot be told apart.
     */
    val daily_num: Long = daily_num

    fun copy(daily_num: Long = this.daily_num, unknownFields: ByteString = this.unknownFields):
        DiamondReward = DiamondReward(daily_num, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DiamondReward) return false
        if (unknownFields != other.unknownFields) return false
        return daily_num == other.daily_num
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed. A message whose hash
        // works out to exactly 0 therefore recomputes it on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + daily_num.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "daily_num=$daily_num"
        return result.joinToString(prefix = "DiamondReward{", separator = ", ", postfix = "}")
    }

    @Deprecated("Builders are deprecated and only available in a javaInterop build; see " +
    "https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<DiamondReward> = object : ProtoAdapter<DiamondReward>(
            FieldEncoding.LENGTH_DELIMITED, 
            DiamondReward::class, 
            "type.googleapis.com/api.zalnerix.premiumsvc.DiamondReward", 
            Syntax.PROTO_3, 
            null, 
            "api/premium_svc.proto"
        ) {
            override fun encodedSize(value: DiamondReward): Int {
                var size = value.unknownFields.size
                // Example: daily_num = 300 costs one tag byte plus a two-byte varint, 3 bytes in
                // all. Any negative value costs ten varint bytes plus the tag.
                if (value.daily_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.daily_num)
                return size
            }

            override fun encode(writer: ProtoWriter, value: DiamondReward) {
                if (value.daily_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.daily_num)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so unknown fields go in first here
            // to come out last, matching the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: DiamondReward) {
                writer.writeBytes(value.unknownFields)
                if (value.daily_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.daily_num)
            }

            override fun decode(reader: ProtoReader): DiamondReward {
                var daily_num: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, each assignment replaces the last, so
                        // the final value wins.
                        1 -> daily_num = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DiamondReward(
                    daily_num = daily_num,
                    unknownFields = unknownFields
                )
            }

            // No field here is marked redacted, so redaction only drops unknown fields and keeps
            // daily_num.
            override fun redact(value: DiamondReward): DiamondReward = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
