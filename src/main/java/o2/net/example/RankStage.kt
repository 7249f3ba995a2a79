/*
 * Models a proto3 message holding an optional base record and two optional RankGroup values,
 * top_lady and top_man, and serialises it through the companion ADAPTER. Decoding assigns tags 1,
 * 10 and 20 to those fields and keeps every other tag as raw unknownFields bytes, which encoding
 * appends after the known fields so they survive a round trip. encodedSize, both encode overloads,
 * decode and redact each handle the same three tags and have to be changed together when a field
 * is added. equals and the cached hashCode cover all three fields plus unknownFields.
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
 * Field tags are 1, 10 and 20, and top_lady and top_man appear as topLady and topMan in JSON. Any
 * of the three may be null when its tag was absent.
 */
class RankStage(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RankContainerBase#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val base: RankContainerBase? = null,
    @field:WireField(
        tag = 10,
        adapter = "o2.net.example.RankGroup#ADAPTER",
        jsonName = "topLady",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val top_lady: RankGroup? = null,
    @field:WireField(
        tag = 20,
        adapter = "o2.net.example.RankGroup#ADAPTER",
        jsonName = "topMan",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val top_man: RankGroup? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RankStage, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankStage) return false
        if (unknownFields != other.unknownFields) return false
        if (base != other.base) return false
        if (top_lady != other.top_lady) return false
        if (top_man != other.top_man) return false
        return true
    }

    /**
     * Folds each part into the running value with a factor of 37: with an unknownFields hash of 1
     * and all fields null, the steps give 37, 1369 and 50653. The result is cached in
     * super.hashCode, where 0 marks an empty cache.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + base.hashCode()
            result = result * 37 + top_lady.hashCode()
            result = result * 37 + top_man.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (base != null) result += """base=$base"""
        if (top_lady != null) result += """top_lady=$top_lady"""
        if (top_man != null) result += """top_man=$top_man"""
        return result.joinToString(
            prefix = "RankStage{",
            separator = ", ",
            postfix = "}"
        )
    }

    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    fun copy(
        base: RankContainerBase? = this.base,
        top_lady: RankGroup? = this.top_lady,
        top_man: RankGroup? = this.top_man,
        unknownFields: ByteString = this.unknownFields
    ): RankStage = RankStage(base, top_lady, top_man, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RankStage> = object : ProtoAdapter<RankStage>(
            FieldEncoding.LENGTH_DELIMITED, 
            RankStage::class, 
            "type.googleapis.com/o2.net.example.RankStage", 
            Syntax.PROTO_3, 
            null, 
            "api/activity_example.proto"
        ) {
            // Each encodedSizeWithTag counts the key, the length prefix and the body. The key for
            // tag 20 is 20 shl 3 or 2, which is 162 and takes two varint bytes, while tags 1 and
            // 10 give keys 10 and 82 and take one byte each.
            override fun encodedSize(value: RankStage): Int {
                var size = value.unknownFields.size
                if (value.base != null) size += RankContainerBase.ADAPTER.encodedSizeWithTag(1,
                        value.base)
                if (value.top_lady != null) size += RankGroup.ADAPTER.encodedSizeWithTag(10,
                        value.top_lady)
                if (value.top_man != null) size += RankGroup.ADAPTER.encodedSizeWithTag(20,
                        value.top_man)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RankStage) {
                if (value.base != null) RankContainerBase.ADAPTER.encodeWithTag(writer, 1,
                        value.base)
                if (value.top_lady != null) RankGroup.ADAPTER.encodeWithTag(writer, 10,
                        value.top_lady)
                if (value.top_man != null) RankGroup.ADAPTER.encodeWithTag(writer, 20, value.top_man)
                writer.writeBytes(value.unknownFields)
            }

            // Fields are written in descending tag order after the unknown bytes because the
            // reverse writer prepends, so the finished bytes read tag 1, tag 10, tag 20 and then
            // the unknown fields, as in the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: RankStage) {
                writer.writeBytes(value.unknownFields)
                if (value.top_man != null) RankGroup.ADAPTER.encodeWithTag(writer, 20, value.top_man)
                if (value.top_lady != null) RankGroup.ADAPTER.encodeWithTag(writer, 10,
                        value.top_lady)
                if (value.base != null) RankContainerBase.ADAPTER.encodeWithTag(writer, 1, value.base)
            }

            override fun decode(reader: ProtoReader): RankStage {
                var base: RankContainerBase? = null
                var top_lady: RankGroup? = null
                var top_man: RankGroup? = null
                // Repeated tags overwrite, so the last occurrence of each of 1, 10 and 20 wins,
                // and unrecognised tags are gathered into the returned unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> base = RankContainerBase.ADAPTER.decode(reader)
                        10 -> top_lady = RankGroup.ADAPTER.decode(reader)
                        20 -> top_man = RankGroup.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RankStage(
                    base = base,
                    top_lady = top_lady,
                    top_man = top_man,
                    unknownFields = unknownFields
                )
            }

            // Redacts each non-null nested value through its own adapter and drops unknownFields
            // entirely, keeping only the known fields.
            override fun redact(value: RankStage): RankStage = value.copy(
                base = value.base?.let(RankContainerBase.ADAPTER::redact),
                top_lady = value.top_lady?.let(RankGroup.ADAPTER::redact),
                top_man = value.top_man?.let(RankGroup.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
