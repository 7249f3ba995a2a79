/*
 * Models a proto3 message with one optional nested field, base, and converts it to and from
 * protobuf bytes through the companion ADAPTER. Decoding reads base from tag 1 and keeps every
 * other tag as raw unknownFields bytes, which encoding writes back after base, so unrecognised
 * fields survive a round trip. Equality and the cached hash cover both base and unknownFields,
 * while redact drops the unknown bytes.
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
 * Immutable; base is null when tag 1 was absent, and unknownFields holds the raw bytes of each
 * unrecognised tag collected during decode.
 */
class RankRoom(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RankContainerBase#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val base: RankContainerBase? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RankRoom, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankRoom) return false
        if (unknownFields != other.unknownFields) return false
        if (base != other.base) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode is a per-instance cache in which 0 means not yet computed, so a hash that
        // happens to equal 0 is recomputed on each call. A null base contributes 0, because
        // Kotlin's hashCode on a null receiver returns 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + base.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (base != null) result += """base=$base"""
        return result.joinToString(
            prefix = "RankRoom{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Always throws, so new instances come only from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    fun copy(
        base: RankContainerBase? = this.base,
        unknownFields: ByteString = this.unknownFields
    ): RankRoom = RankRoom(base, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RankRoom> = object : ProtoAdapter<RankRoom>(
            FieldEncoding.LENGTH_DELIMITED, 
            RankRoom::class, 
            "type.googleapis.com/o2.net.example.RankRoom", 
            Syntax.PROTO_3, 
            null, 
            "api/activity_example.proto"
        ) {
            override fun encodedSize(value: RankRoom): Int {
                var size = value.unknownFields.size
                if (value.base != null) size += RankContainerBase.ADAPTER.encodedSizeWithTag(1, value.base)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RankRoom) {
                if (value.base != null) RankContainerBase.ADAPTER.encodeWithTag(writer, 1, value.base)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer emits bytes back to front, so writing unknownFields before base
            // produces the same layout as the forward encode: base first, then the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: RankRoom) {
                writer.writeBytes(value.unknownFields)
                if (value.base != null) RankContainerBase.ADAPTER.encodeWithTag(writer, 1, value.base)
            }

            override fun decode(reader: ProtoReader): RankRoom {
                var base: RankContainerBase? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, each later value replaces the earlier
                        // one rather than being merged into it.
                        1 -> base = RankContainerBase.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RankRoom(
                    base = base,
                    unknownFields = unknownFields
                )
            }

            override fun redact(value: RankRoom): RankRoom = value.copy(
                base = value.base?.let(RankContainerBase.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
