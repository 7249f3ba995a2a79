/*
 * Defines a proto3 request message with six scalar fields and two repeated string lists, together
 * with the Wire ProtoAdapter that sizes, writes, reads and redacts it. Instances are immutable:
 * the constructor stores the lists through immutableCopyOf, and changes go through copy, which
 * builds a new instance. Encoding skips any scalar equal to its proto3 default, so decoding those
 * bytes restores the same defaults. Tags the adapter does not recognise are kept as raw bytes in
 * unknownFields and written back after the known fields. The hash is cached after its first
 * computation, which depends on every field staying unchanged.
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

/**
 * 显示列表
 */
public class ListShowGoodsReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val cha: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val device: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "noSim",
        schemaIndex = 2,
    )
    public val no_sim: Boolean = false,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hadRoot",
        schemaIndex = 3,
    )
    public val had_root: Boolean = false,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "couponId",
        schemaIndex = 4,
    )
    public val coupon_id: Long = 0L,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    public val tag: String = "",
    skus: List<String> = emptyList(),
    good_ids: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListShowGoodsReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 6,
    )
    // The value passed to the constructor goes through Wire's immutableCopyOf before it is stored,
    // and decode passes its own MutableList here. The string argument is the field name.
    public val skus: List<String> = immutableCopyOf("skus", skus)

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        jsonName = "goodIds",
        schemaIndex = 7,
    )
    public val good_ids: List<String> = immutableCopyOf("good_ids", good_ids)

    // Always throws an AssertionError, so there is no builder path. To derive a changed message,
    // call copy instead.
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is part of equality, so two messages with the same known fields but different
    // unrecognised bytes are not equal. The lists are compared element by element, in order.
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListShowGoodsReq) return false
        if (unknownFields != other.unknownFields) return false
        if (cha != other.cha) return false
        if (device != other.device) return false
        if (no_sim != other.no_sim) return false
        if (had_root != other.had_root) return false
        if (coupon_id != other.coupon_id) return false
        if (tag != other.tag) return false
        if (skus != other.skus) return false
        if (good_ids != other.good_ids) return false
        return true
    }

    // A cached value of 0 means the hash has not been computed yet. If the real hash happens to be
    // 0, it is recomputed on each call, but the result is still correct.
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + cha.hashCode()
            result = result * 37 + device.hashCode()
            result = result * 37 + no_sim.hashCode()
            result = result * 37 + had_root.hashCode()
            result = result * 37 + coupon_id.hashCode()
            result = result * 37 + tag.hashCode()
            result = result * 37 + skus.hashCode()
            result = result * 37 + good_ids.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Strings and lists go through sanitize before printing. The four scalars are printed even at
    // their defaults, the lists only when they are non-empty, and unknownFields never, e.g.
    // ListShowGoodsReq{cha=..., device=..., no_sim=false, had_root=false, coupon_id=0, tag=...}.
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """cha=${sanitize(cha)}"""
        result += """device=${sanitize(device)}"""
        result += """no_sim=$no_sim"""
        result += """had_root=$had_root"""
        result += """coupon_id=$coupon_id"""
        result += """tag=${sanitize(tag)}"""
        if (skus.isNotEmpty()) result += """skus=${sanitize(skus)}"""
        if (good_ids.isNotEmpty()) result += """good_ids=${sanitize(good_ids)}"""
        return result.joinToString(prefix = "ListShowGoodsReq{", separator = ", ", postfix = "}")
    }

    // Every parameter defaults to the current value, so copy(tag = "x") changes only tag. Lists
    // passed here go through the constructor's immutableCopyOf again. unknownFields is carried
    // over unless it is overridden, and redact relies on that.
    public fun copy(
        cha: String = this.cha,
        device: String = this.device,
        no_sim: Boolean = this.no_sim,
        had_root: Boolean = this.had_root,
        coupon_id: Long = this.coupon_id,
        tag: String = this.tag,
        skus: List<String> = this.skus,
        good_ids: List<String> = this.good_ids,
        unknownFields: ByteString = this.unknownFields,
    ): ListShowGoodsReq = ListShowGoodsReq(cha, device, no_sim, had_root, coupon_id, tag, skus,
        good_ids, unknownFields)

    public companion object {
        // @JvmField exposes this as a static field for Java callers. The constructor arguments
        // give length-delimited encoding, the type URL, proto3 syntax, no identity value and the
        // source .proto path.
        @JvmField
        public val ADAPTER: ProtoAdapter<ListShowGoodsReq> = object : ProtoAdapter<ListShowGoodsReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            ListShowGoodsReq::class, 
            "type.googleapis.com/o2.net.ListShowGoodsReq", 
            Syntax.PROTO_3, 
            null, 
            "api/assets_svc.proto"
        ) {
            // Starts from the length of the unknown bytes and adds each scalar under the same
            // non-default tests that encode uses, so the size matches what encode writes. For
            // example, cha = "ab" adds 4 bytes (key, length, two chars), coupon_id = 1 adds 2, and
            // a negative coupon_id adds 11 because an int64 varint takes 10 bytes.
            public override fun encodedSize(`value`: ListShowGoodsReq): Int {
                var size = value.unknownFields.size
                if (value.cha != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.cha)
                if (value.device != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.device)
                if (value.no_sim != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                        value.no_sim)
                if (value.had_root != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
                        value.had_root)
                if (value.coupon_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5,
                        value.coupon_id)
                if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.tag)
                // Repeated strings are written one element at a time, each with its own tag. An
                // empty list therefore adds 0 bytes, while a list holding one empty string adds 2
                // bytes (key plus zero length).
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.skus)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.good_ids)
                return size
            }

            // Writes the fields in tag order 1 to 8, then appends the preserved unknown bytes
            // unchanged.
            public override fun encode(writer: ProtoWriter, `value`: ListShowGoodsReq) {
                if (value.cha != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cha)
                if (value.device != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device)
                if (value.no_sim != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.no_sim)
                if (value.had_root != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                        value.had_root)
                if (value.coupon_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
                        value.coupon_id)
                if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.tag)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.skus)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.good_ids)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so these calls run in the opposite
            // order to the forward encode: unknown bytes first, field 1 last. The finished bytes
            // then read in the same order as the forward encode produces.
            public override fun encode(writer: ReverseProtoWriter, `value`: ListShowGoodsReq) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.good_ids)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.skus)
                if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.tag)
                if (value.coupon_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
                        value.coupon_id)
                if (value.had_root != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                        value.had_root)
                if (value.no_sim != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.no_sim)
                if (value.device != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device)
                if (value.cha != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cha)
            }

            // Each local starts at its proto3 default, so a field that is absent from the input
            // keeps that default. forEachTag reads every tag and returns the bytes passed to
            // readUnknownField as a ByteString.
            public override fun decode(reader: ProtoReader): ListShowGoodsReq {
                var cha: String = ""
                var device: String = ""
                var no_sim: Boolean = false
                var had_root: Boolean = false
                var coupon_id: Long = 0L
                var tag: String = ""
                val skus: MutableList<String> = mutableListOf()
                val good_ids: MutableList<String> = mutableListOf()
                val unknownFields = reader.forEachTag { nextTag ->
                    when (nextTag) {
                        // If a scalar tag appears more than once, the last occurrence wins: "a"
                        // followed by "b" for tag 1 gives cha = "b".
                        1 -> cha = ProtoAdapter.STRING.decode(reader)
                        2 -> device = ProtoAdapter.STRING.decode(reader)
                        3 -> no_sim = ProtoAdapter.BOOL.decode(reader)
                        4 -> had_root = ProtoAdapter.BOOL.decode(reader)
                        5 -> coupon_id = ProtoAdapter.INT64.decode(reader)
                        6 -> tag = ProtoAdapter.STRING.decode(reader)
                        // List tags append in wire order, so repeated occurrences of tag 7 build
                        // up skus rather than replacing it.
                        7 -> skus.add(ProtoAdapter.STRING.decode(reader))
                        8 -> good_ids.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(nextTag)
                    }
                }
                return ListShowGoodsReq(
                    cha = cha,
                    device = device,
                    no_sim = no_sim,
                    had_root = had_root,
                    coupon_id = coupon_id,
                    tag = tag,
                    skus = skus,
                    good_ids = good_ids,
                    unknownFields = unknownFields
                )
            }

            // Only clears unknownFields; every known field is kept as it is. The result is still a
            // new instance built by copy.
            public override fun redact(`value`: ListShowGoodsReq): ListShowGoodsReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // A fixed serialization version, declared in the companion so it becomes a static field on
        // the class.
        private const val serialVersionUID: Long = 0L
    }
}
