/*
 * Holds a game state response with three optional parts: a PublicGameState, a MyGameSnapshot and a
 * RoundResultInfo. The class converts it to and from the protobuf wire format through the
 * companion ADAPTER. Each part is null when absent, and a null part is not written and not
 * printed. Decode keeps unrecognized tags in unknownFields, encode writes them back after the
 * known fields, and redact replaces each part with its adapter's redacted form.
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

/**
 * The schema name of field 1 is public (declaredName), while the Kotlin property is public_; copy
 * and decode use public as their local name for it.
 */
class GetGameStateRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PublicGameState#ADAPTER",
        declaredName = "public",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val public_: PublicGameState? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.MyGameSnapshot#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val my: MyGameSnapshot? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.RoundResultInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roundResult",
        schemaIndex = 2,
    )
    val round_result: RoundResultInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetGameStateRsp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The parameter named public sets the public_ property; the defaults keep every field not
     * passed.
     */
    fun copy(
        public: PublicGameState? = this.public_,
        my: MyGameSnapshot? = this.my,
        round_result: RoundResultInfo? = this.round_result,
        unknownFields: ByteString = this.unknownFields,
    ): GetGameStateRsp = GetGameStateRsp(public, my, round_result, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetGameStateRsp) return false
        // Unknown bytes take part in equality, so messages differing only in retained unknown data
        // are not equal.
        if (unknownFields != other.unknownFields) return false
        if (public_ != other.public_) return false
        if (my != other.my) return false
        if (round_result != other.round_result) return false
        return true
    }

    override fun hashCode(): Int {
        // Null parts add 0 to the hash; a cached 0 means not yet computed, so a hash that works
        // out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (public_?.hashCode() ?: 0)
            result = result * 37 + (my?.hashCode() ?: 0)
            result = result * 37 + (round_result?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only non-null parts are listed, so a message with all three parts null prints as
        // GetGameStateRsp{}.
        if (public_ != null) result += "public_=$public_"
        if (my != null) result += "my=$my"
        if (round_result != null) result += "round_result=$round_result"
        return result.joinToString(prefix = "GetGameStateRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetGameStateRsp> = object : ProtoAdapter<GetGameStateRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetGameStateRsp::class,
            "type.googleapis.com/o2.net.delicious.GetGameStateRsp",
            Syntax.PROTO_3,
            null,
            "api/delicious_svc.proto"
        ) {
            // Each nested adapter returns 0 for a null value, so an absent part adds no bytes;
            // this total must match what encode writes.
            override fun encodedSize(value: GetGameStateRsp): Int {
                var size = value.unknownFields.size
                size += PublicGameState.ADAPTER.encodedSizeWithTag(1, value.public_)
                size += MyGameSnapshot.ADAPTER.encodedSizeWithTag(2, value.my)
                size += RoundResultInfo.ADAPTER.encodedSizeWithTag(3, value.round_result)
                return size
            }

            // Fields are written in tag order 1, 2, 3, then the retained unknown bytes.
            override fun encode(writer: ProtoWriter, value: GetGameStateRsp) {
                PublicGameState.ADAPTER.encodeWithTag(writer, 1, value.public_)
                MyGameSnapshot.ADAPTER.encodeWithTag(writer, 2, value.my)
                RoundResultInfo.ADAPTER.encodeWithTag(writer, 3, value.round_result)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the back, so this order is the reverse of
            // the forward encode and gives the same bytes.
            override fun encode(writer: ReverseProtoWriter, value: GetGameStateRsp) {
                writer.writeBytes(value.unknownFields)
                RoundResultInfo.ADAPTER.encodeWithTag(writer, 3, value.round_result)
                MyGameSnapshot.ADAPTER.encodeWithTag(writer, 2, value.my)
                PublicGameState.ADAPTER.encodeWithTag(writer, 1, value.public_)
            }

            override fun decode(reader: ProtoReader): GetGameStateRsp {
                // Each part stays null unless its tag is read; a repeated tag replaces the earlier
                // value.
                var public: PublicGameState? = null
                var my: MyGameSnapshot? = null
                var round_result: RoundResultInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> public = PublicGameState.ADAPTER.decode(reader)
                        2 -> my = MyGameSnapshot.ADAPTER.decode(reader)
                        3 -> round_result = RoundResultInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetGameStateRsp(public, my, round_result, unknownFields)
            }

            // Each present part is passed through its own adapter's redact, null parts stay null,
            // and the unknown bytes are dropped.
            override fun redact(value: GetGameStateRsp): GetGameStateRsp
                    = value.copy(
                public = value.public_?.let(PublicGameState.ADAPTER::redact),
                my = value.my?.let(MyGameSnapshot.ADAPTER::redact),
                round_result = value.round_result?.let(RoundResultInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
                )
        }

        /**
         * Pins the Java serialization version id at 0.
         */
        private const val serialVersionUID: Long = 0L
    }
}
