/*
 * A Wire message and adapter for a Rank that declares no fields. Decoding keeps every field it
 * meets as raw unknown bytes and encoding writes those bytes back, so equality, hash and size all
 * come down to unknownFields.
 */
package com.evmevik.crank

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * One rank of a GetRankRsp. None of its fields is read here, so all of them are kept as unknown
 * fields and survive a decode and re-encode unchanged.
 */
public class Rank(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Rank, Nothing>(ADAPTER, unknownFields) {

    public override fun equals(other: Any?): Boolean =
        other === this || (other is Rank && unknownFields == other.unknownFields)

    public override fun hashCode(): Int = unknownFields.hashCode()

    public override fun toString(): String = "Rank{}"

    /**
     * Kotlin builds of Wire messages have no builder, so this always throws.
     */
    public override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Rank> = object : ProtoAdapter<Rank>(
            FieldEncoding.LENGTH_DELIMITED,
            Rank::class,
            "type.googleapis.com/crank.Rank",
            Syntax.PROTO_3,
            null,
            "protobuf/api/common/crank.proto"
        ) {
            // Only the unknown bytes are written, so the encoded size is their length.
            public override fun encodedSize(`value`: Rank): Int = value.unknownFields.size

            public override fun encode(writer: ProtoWriter, `value`: Rank) {
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer gets the same single write.
            public override fun encode(writer: ReverseProtoWriter, `value`: Rank) {
                writer.writeBytes(value.unknownFields)
            }

            public override fun decode(reader: ProtoReader): Rank {
                // forEachTag hands each tag to readUnknownField and returns everything it
                // collected as a ByteString.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return Rank(unknownFields)
            }

            // Redaction drops all unknown fields, so a redacted Rank encodes to zero bytes.
            public override fun redact(`value`: Rank): Rank = Rank(ByteString.EMPTY)
        }
    }
}
