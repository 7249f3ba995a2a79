/*
 * Pairs an optional RankContainerBase at tag 1 with an optional RankData at tag 10, stored as
 * rank_data and named rankData in JSON, as a Wire protobuf message. RankGroup holds up to three of
 * these, and each one leads on to a RankData and its list of Rank entries. The companion ADAPTER
 * converts between bytes and instances. decode fills two locals and keeps any other tags as
 * unknownFields, while encodedSize and both encode methods write only the non-null fields.
 */
package o2.net.example

import com.o2.main.proto.net.RankContainerBase
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class RankLevel(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RankContainerBase#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val base: RankContainerBase? = null,
    @field:WireField(
        tag = 10,
        adapter = "o2.net.example.RankData#ADAPTER",
        jsonName = "rankData",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val rank_data: RankData? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RankLevel, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin and throws AssertionError; derive changed instances with copy.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Passing rank_data = null yields a level that encodes only its base and unknown fields.
     */
    public fun copy(
        base: RankContainerBase? = this.base,
        rank_data: RankData? = this.rank_data,
        unknownFields: ByteString = this.unknownFields
    ): RankLevel = RankLevel(base, rank_data, unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankLevel) return false
        // Unrecognised bytes count toward equality, so two levels decoded from inputs that differ
        // only in unknown tags are unequal.
        if (unknownFields != other.unknownFields) return false
        if (base != other.base) return false
        if (rank_data != other.rank_data) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the Message base field, with 0 meaning not computed, so a zero
        // result is recomputed each call; null fields contribute 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + base.hashCode()
            result = result * 37 + rank_data.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (base != null) result += """base=$base"""
        // Uses the Kotlin property name rank_data, not the JSON name rankData.
        if (rank_data != null) result += """rank_data=$rank_data"""
        return result.joinToString(prefix = "RankLevel{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RankLevel> = object : ProtoAdapter<RankLevel>(
            FieldEncoding.LENGTH_DELIMITED, 
            RankLevel::class, 
            "type.googleapis.com/o2.net.example.RankLevel", 
            Syntax.PROTO_3, 
            null, 
            "api/activity_example.proto"
        ) {
            // The nested size comes from RankData's own encodedSize, which descends into its Rank
            // list. A RankData body of 18 bytes costs 1 key byte for tag 10, 1 length byte and the
            // body: 20 bytes.
            override fun encodedSize(value: RankLevel): Int {
                var size = value.unknownFields.size
                if (value.base != null) size += RankContainerBase.ADAPTER.encodedSizeWithTag(1, value.base)
                if (value.rank_data != null) size += RankData.ADAPTER.encodedSizeWithTag(10, value.rank_data)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RankLevel) {
                if (value.base != null) RankContainerBase.ADAPTER.encodeWithTag(writer, 1, value.base)
                if (value.rank_data != null) RankData.ADAPTER.encodeWithTag(writer, 10, value.rank_data)
                // Unknown fields are written last, after tags 1 and 10.
                writer.writeBytes(value.unknownFields)
            }

            // Reverse order of the forward encode, because this writer prepends each field.
            override fun encode(writer: ReverseProtoWriter, value: RankLevel) {
                writer.writeBytes(value.unknownFields)
                if (value.rank_data != null) RankData.ADAPTER.encodeWithTag(writer, 10, value.rank_data)
                if (value.base != null) RankContainerBase.ADAPTER.encodeWithTag(writer, 1, value.base)
            }

            override fun decode(reader: ProtoReader): RankLevel {
                var base: RankContainerBase? = null
                var rank_data: RankData? = null
                // Each field is read once in wire order; tags other than 1 and 10 are gathered
                // into the returned unknown-field bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> base = RankContainerBase.ADAPTER.decode(reader)
                        // A repeated tag 10 keeps only the last decoded RankData.
                        10 -> rank_data = RankData.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RankLevel(
                    base = base,
                    rank_data = rank_data,
                    unknownFields = unknownFields
                )
            }

            // Redaction descends into RankData, which redacts each Rank, and drops this level's
            // unknown fields.
            override fun redact(value: RankLevel): RankLevel = value.copy(
                base = value.base?.let(RankContainerBase.ADAPTER::redact),
                rank_data = value.rank_data?.let(RankData.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
