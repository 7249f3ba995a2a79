/*
 * Holds a response carrying a repeated list of RelationShip messages and converts it to and from
 * protobuf wire format. Construction copies the given list into an immutable one. The companion
 * ADAPTER sizes, writes, reads and redacts instances, handing each element to
 * RelationShip.ADAPTER. Bytes under tags the adapter does not recognize are kept in unknownFields
 * and written back out, so they survive a decode and re-encode round trip.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * 随机列表 - 获取随机礼盒概要信息
 */
class GetRandomGiftBoxFromRelationShipRsp(
    list: List<RelationShip> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRandomGiftBoxFromRelationShipRsp, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RelationShip#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * The list is stored as an immutable copy, so later changes to the list passed in do not show
     * up here. An empty list is the proto3 default and encodes to zero bytes.
     */
    val list: List<RelationShip> =
        immutableCopyOf("list", list)

    /**
     * The builder type is Nothing, so this always throws AssertionError; use copy to derive a
     * changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRandomGiftBoxFromRelationShipRsp) return false
        // unknownFields takes part in equality, so two responses with equal lists but different
        // retained unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (list != other.list) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // result that happens to be 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + list.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so a default response prints as
        // GetRandomGiftBoxFromRelationShipRsp{}.
        if (list.isNotEmpty()) result += """list=$list"""
        return result.joinToString(prefix = "GetRandomGiftBoxFromRelationShipRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        list: List<RelationShip> = this.list,
        unknownFields: ByteString = this.unknownFields
    ): GetRandomGiftBoxFromRelationShipRsp = GetRandomGiftBoxFromRelationShipRsp(list, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetRandomGiftBoxFromRelationShipRsp> = object :
            ProtoAdapter<GetRandomGiftBoxFromRelationShipRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetRandomGiftBoxFromRelationShipRsp::class, 
            "type.googleapis.com/o2.net.GetRandomGiftBoxFromRelationShipRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/friend_random_gift_box.proto"
        ) {
            override fun encodedSize(value: GetRandomGiftBoxFromRelationShipRsp): Int {
                var size = value.unknownFields.size
                // Each element is written as its own length-delimited record under tag 1, so the
                // size is the sum, over every element, of key byte, length prefix and body.
                size += RelationShip.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetRandomGiftBoxFromRelationShipRsp) {
                RelationShip.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetRandomGiftBoxFromRelationShipRsp) {
                // ReverseProtoWriter fills its buffer from the end. Writing the unknown bytes
                // first therefore places them after the list, giving the same byte order as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                RelationShip.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
            }

            override fun decode(reader: ProtoReader): GetRandomGiftBoxFromRelationShipRsp {
                val list = mutableListOf<RelationShip>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record appends one element, so elements keep the order in
                        // which they arrived.
                        1 -> list.add(RelationShip.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRandomGiftBoxFromRelationShipRsp(
                    list = list,
                    unknownFields = unknownFields
                )
            }

            // Redaction applies RelationShip's own redaction to every element and drops the
            // unknown bytes.
            override fun redact(value: GetRandomGiftBoxFromRelationShipRsp): GetRandomGiftBoxFromRelationShipRsp = value.copy(
                list = value.list.redactElements(RelationShip.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
