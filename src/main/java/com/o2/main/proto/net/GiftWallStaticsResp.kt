/*
 * GiftWallStaticsResp is an immutable proto3 message that holds four numeric counters and a map
 * from Long keys to GiftWallLightedStatus. Its companion ADAPTER turns it into Wire protobuf bytes
 * and back. Decoding gathers each tag into locals and then builds one instance through the
 * constructor, while both encoders leave out zero-valued scalars. Tags the adapter does not
 * recognise are kept in unknownFields, written back on encode and compared in equals. The hash is
 * computed once and stored in the hashCode property inherited from Message.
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
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

@Suppress("DEPRECATION")
class GiftWallStaticsResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "lightedGiftNum",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val lighted_gift_num: Long = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "lightedGalleryNum",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val lighted_gallery_num: Long = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "namingGiftNum",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val naming_gift_num: Long = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "defeatRate",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val defeat_rate: Int = 0,
    lighted_status_map: Map<Long, GiftWallLightedStatus> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftWallStaticsResp, Nothing>(ADAPTER, unknownFields) {
    /**
     * This property shadows the constructor parameter of the same name, so the right-hand side
     * reads the argument and passes it through immutableCopyOf under the field's name. Unlike the
     * scalars, it has no OMIT_IDENTITY label, because a map goes on the wire as one entry per pair
     * and an empty map writes nothing.
     */
    @field:WireField(
        tag = 5,
        keyAdapter = "com.squareup.wire.ProtoAdapter#INT64",
        adapter = "com.o2.main.proto.net.GiftWallLightedStatus#ADAPTER",
        jsonName = "lightedStatusMap",
        schemaIndex = 4
    )
    val lighted_status_map: Map<Long, GiftWallLightedStatus> = immutableCopyOf("lighted_status_map", lighted_status_map)

    /**
     * The second type argument of Message is Nothing, so there is no builder and this call always
     * throws. Use copy to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is compared as well, so two messages with equal known fields but different
     * preserved unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GiftWallStaticsResp) return false
        if (unknownFields != other.unknownFields) return false
        if (lighted_gift_num != other.lighted_gift_num) return false
        if (lighted_gallery_num != other.lighted_gallery_num) return false
        if (naming_gift_num != other.naming_gift_num) return false
        if (defeat_rate != other.defeat_rate) return false
        if (lighted_status_map != other.lighted_status_map) return false
        return true
    }

    /**
     * A cached 0 means the hash has not been computed yet. A message whose combined hash really is
     * 0 is recomputed on every call. Caching is sound only because every field is a val.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + lighted_gift_num.hashCode()
            result = result * 37 + lighted_gallery_num.hashCode()
            result = result * 37 + naming_gift_num.hashCode()
            result = result * 37 + defeat_rate.hashCode()
            result = result * 37 + lighted_status_map.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * The four scalars are always printed, even when they are 0, but the map is printed only when
     * it is non-empty, and unknownFields never is. For example, counters 3, 0, 0, 0 with an empty
     * map print GiftWallStaticsResp{lighted_gift_num=3, lighted_gallery_num=0, naming_gift_num=0,
     * defeat_rate=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """lighted_gift_num=$lighted_gift_num"""
        result += """lighted_gallery_num=$lighted_gallery_num"""
        result += """naming_gift_num=$naming_gift_num"""
        result += """defeat_rate=$defeat_rate"""
        if (lighted_status_map.isNotEmpty()) result += """lighted_status_map=$lighted_status_map"""
        return result.joinToString(prefix = "GiftWallStaticsResp{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value. The result goes through the constructor, so
     * the map passes through immutableCopyOf again.
     */
    fun copy(
        lighted_gift_num: Long = this.lighted_gift_num,
        lighted_gallery_num: Long = this.lighted_gallery_num,
        naming_gift_num: Long = this.naming_gift_num,
        defeat_rate: Int = this.defeat_rate,
        lighted_status_map: Map<Long, GiftWallLightedStatus> = this.lighted_status_map,
        unknownFields: ByteString = this.unknownFields
    ): GiftWallStaticsResp = GiftWallStaticsResp(
        lighted_gift_num,
        lighted_gallery_num,
        naming_gift_num,
        defeat_rate,
        lighted_status_map,
        unknownFields
    )

    companion object {
        // This is the single codec for the type, and it is also handed to the Message superclass.
        // LENGTH_DELIMITED is used because the message is carried as a length-prefixed payload
        // when it is nested.
        @JvmField
        val ADAPTER: ProtoAdapter<GiftWallStaticsResp> = object : ProtoAdapter<GiftWallStaticsResp>(
            FieldEncoding.LENGTH_DELIMITED,
            GiftWallStaticsResp::class,
            "type.googleapis.com/o2.net.GiftWallStaticsResp",
            Syntax.PROTO_3,
            null,
            "api/user_svc.proto"
        ) {
            // The map adapter is built on first use and then reused, so
            // GiftWallLightedStatus.ADAPTER is not touched while this companion initialises.
            private val lazyMapAdapter by lazy { createMapAdapter() }

            private fun createMapAdapter(): ProtoAdapter<Map<Long, GiftWallLightedStatus>> {
                return ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, GiftWallLightedStatus.ADAPTER)
            }

            private fun lightedStatusMapAdapter(): ProtoAdapter<Map<Long, GiftWallLightedStatus>> = lazyMapAdapter

            // The result must match the bytes encode writes, so it applies the same non-zero
            // checks. For example, lighted_gift_num = 5 with everything else at its default costs
            // one tag byte plus one varint byte, which makes 2.
            override fun encodedSize(value: GiftWallStaticsResp): Int {
                var size = value.unknownFields.size
                if (value.lighted_gift_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.lighted_gift_num)
                if (value.lighted_gallery_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.lighted_gallery_num)
                if (value.naming_gift_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.naming_gift_num)
                if (value.defeat_rate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.defeat_rate)
                size += lightedStatusMapAdapter().encodedSizeWithTag(5, value.lighted_status_map)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GiftWallStaticsResp) {
                // In proto3 a scalar at its default is omitted, and decode restores an absent tag
                // as 0, so 0 survives the round trip.
                if (value.lighted_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.lighted_gift_num)
                if (value.lighted_gallery_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.lighted_gallery_num)
                if (value.naming_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.naming_gift_num)
                if (value.defeat_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.defeat_rate)
                lightedStatusMapAdapter().encodeWithTag(writer, 5, value.lighted_status_map)
                // Unknown fields are appended after all known fields.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end. Writing unknownFields first and
            // tag 1 last therefore gives the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: GiftWallStaticsResp) {
                writer.writeBytes(value.unknownFields)
                lightedStatusMapAdapter().encodeWithTag(writer, 5, value.lighted_status_map)
                if (value.defeat_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.defeat_rate)
                if (value.naming_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.naming_gift_num)
                if (value.lighted_gallery_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.lighted_gallery_num)
                if (value.lighted_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.lighted_gift_num)
            }

            // Each local starts at its proto3 default, so a tag that never appears leaves 0 or an
            // empty map.
            override fun decode(reader: ProtoReader): GiftWallStaticsResp {
                var lighted_gift_num: Long = 0
                var lighted_gallery_num: Long = 0
                var naming_gift_num: Long = 0
                var defeat_rate: Int = 0
                val lighted_status_map = mutableMapOf<Long, GiftWallLightedStatus>()
                // forEachTag loops until the end of this message and returns the bytes that
                // readUnknownField collected.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag repeats, the later value overwrites the earlier one.
                        1 -> lighted_gift_num = ProtoAdapter.INT64.decode(reader)
                        2 -> lighted_gallery_num = ProtoAdapter.INT64.decode(reader)
                        3 -> naming_gift_num = ProtoAdapter.INT64.decode(reader)
                        4 -> defeat_rate = ProtoAdapter.INT32.decode(reader)
                        // Each map entry arrives as its own tag 5 record, and putAll merges them.
                        // If a key repeats, the later entry wins.
                        5 -> lighted_status_map.putAll(lightedStatusMapAdapter().decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GiftWallStaticsResp(
                    lighted_gift_num = lighted_gift_num,
                    lighted_gallery_num = lighted_gallery_num,
                    naming_gift_num = naming_gift_num,
                    defeat_rate = defeat_rate,
                    lighted_status_map = lighted_status_map,
                    unknownFields = unknownFields
                )
            }

            // The counters are kept as they are, each map value is redacted by its own adapter,
            // and unknown fields are dropped.
            override fun redact(value: GiftWallStaticsResp): GiftWallStaticsResp = value.copy(
                lighted_status_map = value.lighted_status_map.redactElements(GiftWallLightedStatus.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
