/*
 * Defines an immutable proto3 request message with two repeated string lists, fuids on tag 1 and
 * goods_types on tag 2, a disable_cache flag on tag 3, and preserved unknown bytes. The
 * constructor copies both lists into the fields declared in the body, and the companion ADAPTER
 * writes each list element as its own tagged record and omits a false flag. Decoding appends
 * elements in wire order and then builds the message through the same constructor. equals,
 * hashCode, toString and copy cover all four values and must be updated with the adapter.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GetUsingGoodsReq(
        fuids: List<String> = listOf(),
        goods_types: List<String> = listOf(),
        @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "disableCache", schemaIndex = 2)
        val disable_cache: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUsingGoodsReq, Nothing>(ADAPTER, unknownFields) {

    /**
     * immutableCopyOf stores a separate unmodifiable list, so later changes to the caller's list,
     * such as the mutable lists built in decode, do not reach the message.
     */
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, schemaIndex = 0)
    val fuids: List<String> = immutableCopyOf("fuids", fuids)

    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "goodsTypes", schemaIndex = 1)
    val goods_types: List<String> = immutableCopyOf("goods_types", goods_types)

    /**
     * Always throws, so use the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetUsingGoodsReq) return false
        // List comparison is element by element and order matters, so ["a","b"] and ["b","a"] make
        // different messages.
        if (unknownFields != other.unknownFields) return false
        if (fuids != other.fuids) return false
        if (goods_types != other.goods_types) return false
        if (disable_cache != other.disable_cache) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with 0 meaning uncomputed; the lists hash by their
        // elements in order.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + fuids.hashCode()
            result = result * 37 + goods_types.hashCode()
            result = result * 37 + disable_cache.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out of the text but disable_cache is always shown, so a default
        // instance prints GetUsingGoodsReq{disable_cache=false}.
        if (fuids.isNotEmpty()) result += """fuids=${sanitize(fuids)}"""
        if (goods_types.isNotEmpty()) result += """goods_types=${sanitize(goods_types)}"""
        result += """disable_cache=$disable_cache"""
        return result.joinToString(prefix = "GetUsingGoodsReq{", separator = ", ", postfix = "}")
    }

    @Suppress("unused")
    fun copy(
            fuids: List<String> = this.fuids,
            goods_types: List<String> = this.goods_types,
            disable_cache: Boolean = this.disable_cache,
            unknownFields: ByteString = this.unknownFields
    ): GetUsingGoodsReq = GetUsingGoodsReq(fuids, goods_types, disable_cache, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetUsingGoodsReq> = object : ProtoAdapter<GetUsingGoodsReq>(
                FieldEncoding.LENGTH_DELIMITED,
                GetUsingGoodsReq::class,
                "type.googleapis.com/o2.net.GetUsingGoodsReq",
                Syntax.PROTO_3,
                null,
                "api/user_bag_svc.proto"
        ) {
            override fun encodedSize(value: GetUsingGoodsReq): Int {
                var size = value.unknownFields.size
                // The repeated string adapter adds nothing for an empty list, and each element
                // costs a key byte, a length and its bytes; for example, fuids ["a","b"] adds 3+3
                // = 6 bytes.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.fuids)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.goods_types)
                // A true flag adds 2 bytes (key 24 and value 1), and false adds none.
                if (value.disable_cache != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.disable_cache)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetUsingGoodsReq) {
                // Each list element is written as a separate tag-1 or tag-2 record in list order,
                // followed by the flag and then the unknown bytes.
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.fuids)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.goods_types)
                if (value.disable_cache != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.disable_cache)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output back to front, so the order here (unknown bytes,
            // tag 3, tag 2, tag 1) is the exact reverse of the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: GetUsingGoodsReq) {
                writer.writeBytes(value.unknownFields)
                if (value.disable_cache != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.disable_cache)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.goods_types)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.fuids)
            }

            override fun decode(reader: ProtoReader): GetUsingGoodsReq {
                // Local mutable lists collect elements as they are read; the constructor then
                // copies them into immutable fields.
                val fuids = mutableListOf<String>()
                val goods_types = mutableListOf<String>()
                var disable_cache: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each occurrence of tag 1 or 2 appends one element, so duplicates are
                        // kept and list order follows wire order.
                        1 -> fuids.add(ProtoAdapter.STRING.decode(reader))
                        2 -> goods_types.add(ProtoAdapter.STRING.decode(reader))
                        // If tag 3 appears more than once, the last value wins.
                        3 -> disable_cache = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetUsingGoodsReq(
                        fuids = fuids,
                        goods_types = goods_types,
                        disable_cache = disable_cache,
                        unknownFields = unknownFields
                )
            }

            // Both lists and disable_cache are kept, and only the unknown bytes are dropped.
            override fun redact(value: GetUsingGoodsReq): GetUsingGoodsReq = value.copy(
                unknownFields = ByteString.EMPTY
        )
        }
        private const val serialVersionUID: Long = 0L
    }
}
