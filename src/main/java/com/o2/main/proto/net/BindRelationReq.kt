/*
 * Defines an immutable proto3 request that carries four string fields and a companion ProtoAdapter
 * for the protobuf wire format. Every string field is OMIT_IDENTITY with "" as its default.
 * Neither encoder writes a field whose value is "", and decode leaves "" in place when a tag is
 * absent, so after a round trip an empty value cannot be told apart from a missing one. equals and
 * hashCode cover the four strings plus unknown fields, and redact only clears the unknown fields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * All four strings are constructor properties that default to "". A request built with no
 * arguments therefore encodes to zero bytes.
 */
class BindRelationReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val fuid: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bindType",
        schemaIndex = 1,
    )
    val bind_type: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "goodsId",
        schemaIndex = 2,
    )
    val goods_id: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bagId",
        schemaIndex = 3,
    )
    val bag_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BindRelationReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so changed instances must be derived with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BindRelationReq) return false
        // Preserved unknown bytes take part in equality alongside the four strings.
        if (unknownFields != other.unknownFields) return false
        if (fuid != other.fuid) return false
        if (bind_type != other.bind_type) return false
        if (goods_id != other.goods_id) return false
        if (bag_id != other.bag_id) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the computed value, with 0 meaning not yet computed, so a hash
        // that truly equals 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + fuid.hashCode()
            result = result * 37 + bind_type.hashCode()
            result = result * 37 + goods_id.hashCode()
            result = result * 37 + bag_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Every field is printed, even when it is empty, and each value passes through sanitize
        // before the parts are joined.
        result += """fuid=${sanitize(fuid)}"""
        result += """bind_type=${sanitize(bind_type)}"""
        result += """goods_id=${sanitize(goods_id)}"""
        result += """bag_id=${sanitize(bag_id)}"""
        return result.joinToString(prefix = "BindRelationReq{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value. That includes unknownFields, so a copy
     * still re-encodes the preserved bytes.
     */
    fun copy(
        fuid: String = this.fuid,
        bind_type: String = this.bind_type,
        goods_id: String = this.goods_id,
        bag_id: String = this.bag_id,
        unknownFields: ByteString = this.unknownFields,
    ): BindRelationReq = BindRelationReq(fuid, bind_type, goods_id, bag_id, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BindRelationReq> = object : ProtoAdapter<BindRelationReq>(
            FieldEncoding.LENGTH_DELIMITED,
            BindRelationReq::class,
            "type.googleapis.com/o2.net.BindRelationReq",
            Syntax.PROTO_3,
            null,
            "api/user_bag_svc.proto",
        ) {
            // A string is counted only when it is non-empty, matching the conditions in both
            // encode methods. For example, a request whose only field is fuid "ab" gives 1 key
            // byte + 1 length byte + 2 data bytes = 4, plus any unknown bytes.
            override fun encodedSize(value: BindRelationReq): Int {
                var size = value.unknownFields.size
                if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fuid)
                if (value.bind_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.bind_type)
                if (value.goods_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.goods_id)
                if (value.bag_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bag_id)
                return size
                        }

            override fun encode(
                writer: ProtoWriter,
                value: BindRelationReq,
            ) {
                // Known fields are written in ascending tag order, each one only when non-empty.
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
                if (value.bind_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bind_type)
                if (value.goods_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.goods_id)
                if (value.bag_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bag_id)
                            // Unknown bytes go after all known tags, as they do in BetRsp.
                            writer.writeBytes(value.unknownFields)
            }

            override fun encode(
                writer: ReverseProtoWriter,
                value: BindRelationReq,
            ) {
                            // The reverse writer fills its output from the end, so it takes
                            // unknown bytes first and tags in descending order. This gives the
                            // same final byte layout as the forward encoder.
                            writer.writeBytes(value.unknownFields)
                if (value.bag_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bag_id)
                if (value.goods_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.goods_id)
                if (value.bind_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bind_type)
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
            }

            override fun decode(reader: ProtoReader): BindRelationReq {
                            var fuid = ""
                var bind_type = ""
                var goods_id = ""
                var bag_id = ""
                // Each recognised tag overwrites its variable, so if a tag repeats on the wire,
                // the last occurrence wins. Tags other than 1 to 4 are collected into the returned
                // unknown bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> fuid = ProtoAdapter.STRING.decode(reader)
                        2 -> bind_type = ProtoAdapter.STRING.decode(reader)
                        3 -> goods_id = ProtoAdapter.STRING.decode(reader)
                        4 -> bag_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                                    }
                            return BindRelationReq(
                    fuid = fuid,
                    bind_type = bind_type,
                    goods_id = goods_id,
                    bag_id = bag_id,
                                    unknownFields = unknownFields,
                )
                        }

            // None of the four fields is annotated as redacted, so they are kept unchanged, and
            // only the unknown bytes are dropped.
            override fun redact(value: BindRelationReq): BindRelationReq = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }
    }
}
