/*
 * Groups three optional RankLevel entries, at tags 10, 20 and 30 under the names gold, silver and
 * bronze, with an optional RankContainerBase at tag 1, as one Wire protobuf message. Each
 * RankLevel carries its own RankContainerBase and a RankData, so decoding a RankGroup walks down
 * through RankLevel.ADAPTER and RankData.ADAPTER to the Rank list. The companion ADAPTER reads
 * fields into locals in decode and writes the present ones back in encodedSize and both encode
 * methods, which must use the same tags and adapters. Unrecognised tags survive a decode and
 * re-encode through unknownFields.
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

/**
 * The three level fields share the RankLevel type and are told apart only by tag, so the tag
 * numbers in these annotations, in the adapter and in decode must agree.
 */
class RankGroup(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RankContainerBase#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val base: RankContainerBase? = null,
    @field:WireField(
        tag = 10,
        adapter = "o2.net.example.RankLevel#ADAPTER",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val gold: RankLevel? = null,
    @field:WireField(
        tag = 20,
        adapter = "o2.net.example.RankLevel#ADAPTER",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val silver: RankLevel? = null,
    @field:WireField(
        tag = 30,
        adapter = "o2.net.example.RankLevel#ADAPTER",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY
    )
    val bronze: RankLevel? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RankGroup, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin and throws AssertionError; use copy instead.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so copy(silver = null) drops only the silver
     * level and keeps everything else, including unknown fields.
     */
    public fun copy(
        base: RankContainerBase? = this.base,
        gold: RankLevel? = this.gold,
        silver: RankLevel? = this.silver,
        bronze: RankLevel? = this.bronze,
        unknownFields: ByteString = this.unknownFields
    ): RankGroup = RankGroup(base, gold, silver, bronze, unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankGroup) return false
        // Unknown fields take part in equality alongside the four known fields.
        if (unknownFields != other.unknownFields) return false
        if (base != other.base) return false
        if (gold != other.gold) return false
        if (silver != other.silver) return false
        if (bronze != other.bronze) return false
        return true
    }

    public override fun hashCode(): Int {
        // Cached in the Message base field, with 0 meaning not yet computed. Null levels add 0,
        // and each step multiplies by 37 before adding the next field, so the same levels placed
        // under different names give different hashes.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + base.hashCode()
            result = result * 37 + gold.hashCode()
            result = result * 37 + silver.hashCode()
            result = result * 37 + bronze.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Only non-null fields appear, in tag order, so a group holding only gold prints as
        // RankGroup{gold=...}.
        if (base != null) result += """base=$base"""
        if (gold != null) result += """gold=$gold"""
        if (silver != null) result += """silver=$silver"""
        if (bronze != null) result += """bronze=$bronze"""
        return result.joinToString(prefix = "RankGroup{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RankGroup> = object : ProtoAdapter<RankGroup>(
            FieldEncoding.LENGTH_DELIMITED, 
            RankGroup::class, 
            "type.googleapis.com/o2.net.example.RankGroup", 
            Syntax.PROTO_3, 
            null, 
            "api/activity_example.proto"
        ) {
            // Keys for tags 1 and 10 fit in one byte, but tags 20 and 30 give key values 162 and
            // 242, above 127, so they take two. A 5-byte gold level therefore costs 1 + 1 + 5 = 7
            // bytes, while the same level as silver costs 2 + 1 + 5 = 8.
            override fun encodedSize(value: RankGroup): Int {
                var size = value.unknownFields.size
                if (value.base != null) size += RankContainerBase.ADAPTER.encodedSizeWithTag(1, value.base)
                if (value.gold != null) size += RankLevel.ADAPTER.encodedSizeWithTag(10, value.gold)
                if (value.silver != null) size += RankLevel.ADAPTER.encodedSizeWithTag(20, value.silver)
                if (value.bronze != null) size += RankLevel.ADAPTER.encodedSizeWithTag(30, value.bronze)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RankGroup) {
                if (value.base != null) RankContainerBase.ADAPTER.encodeWithTag(writer, 1, value.base)
                if (value.gold != null) RankLevel.ADAPTER.encodeWithTag(writer, 10, value.gold)
                if (value.silver != null) RankLevel.ADAPTER.encodeWithTag(writer, 20, value.silver)
                if (value.bronze != null) RankLevel.ADAPTER.encodeWithTag(writer, 30, value.bronze)
                // Unknown fields are appended after the known ones.
                writer.writeBytes(value.unknownFields)
            }

            // Calls run in reverse order of the forward encode because this writer fills its
            // buffer from the end, giving the same final layout.
            override fun encode(writer: ReverseProtoWriter, value: RankGroup) {
                writer.writeBytes(value.unknownFields)
                if (value.bronze != null) RankLevel.ADAPTER.encodeWithTag(writer, 30, value.bronze)
                if (value.silver != null) RankLevel.ADAPTER.encodeWithTag(writer, 20, value.silver)
                if (value.gold != null) RankLevel.ADAPTER.encodeWithTag(writer, 10, value.gold)
                if (value.base != null) RankContainerBase.ADAPTER.encodeWithTag(writer, 1, value.base)
            }

            override fun decode(reader: ProtoReader): RankGroup {
                var base: RankContainerBase? = null
                var gold: RankLevel? = null
                var silver: RankLevel? = null
                var bronze: RankLevel? = null
                // Tags other than 1, 10, 20 and 30 are kept by readUnknownField and returned here
                // as one ByteString.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> base = RankContainerBase.ADAPTER.decode(reader)
                        // If a tag repeats, the last decoded level replaces the earlier one.
                        10 -> gold = RankLevel.ADAPTER.decode(reader)
                        20 -> silver = RankLevel.ADAPTER.decode(reader)
                        30 -> bronze = RankLevel.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RankGroup(
                    base = base,
                    gold = gold,
                    silver = silver,
                    bronze = bronze,
                    unknownFields = unknownFields
                )
            }

            // Every present level is redacted through RankLevel.ADAPTER, which in turn redacts its
            // base and RankData, and unknown fields are cleared.
            override fun redact(value: RankGroup): RankGroup = value.copy(
                base = value.base?.let(RankContainerBase.ADAPTER::redact),
                gold = value.gold?.let(RankLevel.ADAPTER::redact),
                silver = value.silver?.let(RankLevel.ADAPTER::redact),
                bronze = value.bronze?.let(RankLevel.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
