/*
 * Holds one Wire protobuf message made of an optional RankBase at tag 1, a list of Rank entries at
 * tag 10, and any unknown fields read from the wire. The companion ADAPTER handles both
 * directions. decode reads tags into local variables and builds a RankData, while encodedSize and
 * the two encode methods write the present fields back out, so all of them must agree on tags and
 * adapters. Instances are immutable: copy derives changed versions, and redact returns one with
 * nested messages redacted and unknown fields dropped. RankLevel nests a RankData at its own tag
 * 10.
 */
package o2.net.example

import com.o2.main.proto.net.Rank
import com.o2.main.proto.net.RankBase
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

class RankData(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RankBase#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val base: RankBase? = null,
    rank: List<Rank> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RankData, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 10,
        adapter = "com.o2.main.proto.net.Rank#ADAPTER",
        schemaIndex = 1,
        label = WireField.Label.REPEATED
    )
    /**
     * The list goes through Wire's immutableCopyOf, so the property is a read-only List even
     * though decode hands in a MutableList.
     */
    val rank: List<Rank> = immutableCopyOf("rank", rank)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin callers and throws AssertionError on any call; use copy to derive a
     * modified message.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
        base: RankBase? = this.base,
        rank: List<Rank> = this.rank,
        unknownFields: ByteString = this.unknownFields
    ): RankData = RankData(base, rank, unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankData) return false
        // Unknown fields count toward equality, so two messages with the same base and ranks but
        // different unrecognised bytes compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (base != other.base) return false
        if (rank != other.rank) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the Message base field, where 0 means not yet computed, so a hash
        // that works out to 0 is recomputed on each call; a null base adds 0 through Kotlin's
        // nullable hashCode.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + base.hashCode()
            result = result * 37 + rank.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Null or empty fields are left out, so a default instance prints as RankData{}.
        if (base != null) result += """base=$base"""
        if (rank.isNotEmpty()) result += """rank=$rank"""
        return result.joinToString(prefix = "RankData{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RankData> = object : ProtoAdapter<RankData>(
            FieldEncoding.LENGTH_DELIMITED, 
            RankData::class, 
            "type.googleapis.com/o2.net.example.RankData", 
            Syntax.PROTO_3, 
            null, 
            "api/activity_example.proto"
        ) {
            // Must match encode byte for byte. Each Rank costs one key byte for tag 10 (key value
            // 82), a length varint and its body, so three ranks of 4 bytes each add 3 × (1 + 1 +
            // 4) = 18 bytes, and an empty list adds 0.
            override fun encodedSize(value: RankData): Int {
                var size = value.unknownFields.size
                if (value.base != null) size += RankBase.ADAPTER.encodedSizeWithTag(1, value.base)
                size += Rank.ADAPTER.asRepeated().encodedSizeWithTag(10, value.rank)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RankData) {
                if (value.base != null) RankBase.ADAPTER.encodeWithTag(writer, 1, value.base)
                Rank.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.rank)
                // Unknown fields go last, so bytes that were read but not recognised are passed
                // through after the known ones.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output back to front, so the calls run opposite to the
            // forward encode to give the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: RankData) {
                writer.writeBytes(value.unknownFields)
                Rank.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.rank)
                if (value.base != null) RankBase.ADAPTER.encodeWithTag(writer, 1, value.base)
            }

            override fun decode(reader: ProtoReader): RankData {
                var base: RankBase? = null
                val rank = mutableListOf<Rank>()
                // forEachTag visits every field of this message and returns the bytes that
                // readUnknownField kept for tags other than 1 and 10.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A second tag 1 replaces the earlier base rather than merging with it.
                        1 -> base = RankBase.ADAPTER.decode(reader)
                        // Each tag-10 occurrence appends one Rank, keeping wire order.
                        10 -> rank.add(Rank.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RankData(
                    base = base,
                    rank = rank,
                    unknownFields = unknownFields
                )
            }

            // Nested messages are redacted through their own adapters, element by element for the
            // list, and unknown fields are dropped.
            override fun redact(value: RankData): RankData = value.copy(
                base = value.base?.let(RankBase.ADAPTER::redact),
                rank = value.rank.redactElements(Rank.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
