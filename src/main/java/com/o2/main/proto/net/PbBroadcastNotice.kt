/*
 * Holds one immutable proto3 message and the Wire adapter that turns it into bytes and back. The
 * message has a string router, an optional nested gift notice, several Int and String fields, and
 * a string-keyed map of filters. Values are built through the constructor or copy. The companion
 * ADAPTER sizes, encodes, decodes and redacts them. Encoding leaves out any field still at its
 * default (empty string, zero, null or empty map), so decoding brings those fields back as the
 * same defaults. Tags the adapter does not recognise are kept as raw bytes in unknownFields and
 * written out again unchanged.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every property defaults to its proto3 identity value. OMIT_IDENTITY means a field equal to that
 * value is left off the wire. The filters parameter is not a property here; the class body stores
 * a copy of it.
 */
class PbBroadcastNotice(
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
        tag = 1
    )
    val router: String = "",
    @field:WireField(
        adapter = "com.o2.main.proto.net.PbSendGiftNotice#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
        tag = 2
    )
    val gift: PbSendGiftNotice? = null,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "modTarget",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
        tag = 3
    )
    val mod_target: Int = 0,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "modRandom",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
        tag = 4
    )
    val mod_random: Int = 0,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
        tag = 5
    )
    val min: Int = 0,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
        tag = 6
    )
    val max: Int = 0,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
        tag = 7
    )
    val uuid: String = "",
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
        tag = 8
    )
    val type: String = "",
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "listMax",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
        tag = 9
    )
    val list_max: Int = 0,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "roomMode",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9,
        tag = 10
    )
    val room_mode: Int = 0,
    filters: Map<String, PbRewardBroadcastFilter> = emptyMap(),
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "targetUid",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 11,
        tag = 12
    )
    val target_uid: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbBroadcastNotice, Nothing>(ADAPTER, unknownFields) {
    // The annotation sits on the body property because the constructor only passes filters in. It
    // carries no OMIT_IDENTITY label, so the adapters below size and write the map with no
    // emptiness check.
    @field:WireField(
        adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 10,
        tag = 11
    )
    // The map is copied here under the name "filters". Later changes to the map passed in, such as
    // the mutable map that decode fills, therefore do not reach this message.
    val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

    // Always throws. New values come only from the constructor or copy.
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields are compared first, then every declared field. Two messages with identical
    // known fields but different unknown bytes are therefore not equal. filters uses Map equality,
    // so entry order does not matter.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbBroadcastNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (router != other.router) return false
        if (gift != other.gift) return false
        if (mod_target != other.mod_target) return false
        if (mod_random != other.mod_random) return false
        if (min != other.min) return false
        if (max != other.max) return false
        if (uuid != other.uuid) return false
        if (type != other.type) return false
        if (list_max != other.list_max) return false
        if (room_mode != other.room_mode) return false
        if (filters != other.filters) return false
        if (target_uid != other.target_uid) return false
        return true
    }

    // The result is cached in the inherited hashCode field, and 0 means "not yet computed". A
    // message whose hash really comes out as 0 is therefore recomputed on every call.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // Int overflow wrapping. For example, a running value of 2 and a field hash of 3 give
            // 2*37+3 = 77.
            result = result * 37 + router.hashCode()
            // A null gift adds 0, the same as a gift whose own hash is 0.
            result = result * 37 + (gift?.hashCode() ?: 0)
            result = result * 37 + mod_target.hashCode()
            result = result * 37 + mod_random.hashCode()
            result = result * 37 + min.hashCode()
            result = result * 37 + max.hashCode()
            result = result * 37 + uuid.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + list_max.hashCode()
            result = result * 37 + room_mode.hashCode()
            result = result * 37 + filters.hashCode()
            result = result * 37 + target_uid.hashCode()
            hashCode = result
        }
        return result
    }

    // Scalar fields are always printed, even when zero. gift is printed only when non-null, and
    // filters only when non-empty. String fields pass through sanitize before being joined into
    // "PbBroadcastNotice{router=…, …}".
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """router=${sanitize(router)}"""
        if (gift != null) result += """gift=$gift"""
        result += """mod_target=$mod_target"""
        result += """mod_random=$mod_random"""
        result += """min=$min"""
        result += """max=$max"""
        result += """uuid=${sanitize(uuid)}"""
        result += """type=${sanitize(type)}"""
        result += """list_max=$list_max"""
        result += """room_mode=$room_mode"""
        if (filters.isNotEmpty()) result += """filters=$filters"""
        result += """target_uid=${sanitize(target_uid)}"""
        return result.joinToString(prefix = "PbBroadcastNotice{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps the current value. The result goes through the constructor, so
    // filters is copied once more.
    fun copy(
        router: String = this.router,
        gift: PbSendGiftNotice? = this.gift,
        mod_target: Int = this.mod_target,
        mod_random: Int = this.mod_random,
        min: Int = this.min,
        max: Int = this.max,
        uuid: String = this.uuid,
        type: String = this.type,
        list_max: Int = this.list_max,
        room_mode: Int = this.room_mode,
        filters: Map<String, PbRewardBroadcastFilter> = this.filters,
        target_uid: String = this.target_uid,
        unknownFields: ByteString = this.unknownFields,
    ): PbBroadcastNotice = PbBroadcastNotice(router, gift, mod_target, mod_random, min,
            max, uuid, type, list_max, room_mode, filters, target_uid, unknownFields)

    companion object {
        // LENGTH_DELIMITED is the encoding used when this message is nested inside another. The
        // type URL, PROTO_3 syntax and source path "api/pb_push.proto" identify the schema.
        @JvmField
        val ADAPTER: ProtoAdapter<PbBroadcastNotice> = object : ProtoAdapter<PbBroadcastNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbBroadcastNotice::class, 
            "type.googleapis.com/o2.net.PbBroadcastNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // Built on first use. It writes each map entry as a STRING key and a
            // PbRewardBroadcastFilter value.
            private val filtersAdapter: ProtoAdapter<Map<String, PbRewardBroadcastFilter>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbRewardBroadcastFilter.ADAPTER)
            }

            // Starts from the raw size of unknownFields. It then adds the tag, length and payload
            // of each field that encode will actually write, so the skip conditions here must
            // match encode exactly. For example, router "ab" under tag 1 adds 1 key byte, 1 length
            // byte and 2 data bytes, which is 4.
            override fun encodedSize(value: PbBroadcastNotice): Int {
                var size = value.unknownFields.size
                if (value.router != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.router)
                if (value.gift != null) size += PbSendGiftNotice.ADAPTER.encodedSizeWithTag(2, value.gift)
                if (value.mod_target != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.mod_target)
                if (value.mod_random != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.mod_random)
                if (value.min != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.min)
                if (value.max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.max)
                if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.uuid)
                if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.type)
                if (value.list_max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.list_max)
                if (value.room_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.room_mode)
                // Added with no emptiness check. An empty map adds nothing, because each entry is
                // its own tag-11 record.
                size += filtersAdapter.encodedSizeWithTag(11, value.filters)
                if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.target_uid)
                return size
            }

            // Writes fields in ascending tag order, skipping the same defaults as encodedSize, and
            // appends the unknown bytes last.
            override fun encode(writer: ProtoWriter, value: PbBroadcastNotice) {
                if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.router)
                if (value.gift != null) PbSendGiftNotice.ADAPTER.encodeWithTag(writer, 2, value.gift)
                if (value.mod_target != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mod_target)
                if (value.mod_random != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mod_random)
                if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.min)
                if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.uuid)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.type)
                if (value.list_max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.list_max)
                if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.room_mode)
                filtersAdapter.encodeWithTag(writer, 11, value.filters)
                if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.target_uid)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output from back to front. This method therefore writes
            // unknownFields first and then the tags in descending order, so the final bytes come
            // out in the same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbBroadcastNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.target_uid)
                filtersAdapter.encodeWithTag(writer, 11, value.filters)
                if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.room_mode)
                if (value.list_max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.list_max)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.type)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.uuid)
                if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max)
                if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.min)
                if (value.mod_random != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mod_random)
                if (value.mod_target != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mod_target)
                if (value.gift != null) PbSendGiftNotice.ADAPTER.encodeWithTag(writer, 2, value.gift)
                if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.router)
            }

            // Each local starts at the field's default, so any tag missing from the input leaves
            // that default in the result.
            override fun decode(reader: ProtoReader): PbBroadcastNotice {
                var router: String = ""
                var gift: PbSendGiftNotice? = null
                var mod_target: Int = 0
                var mod_random: Int = 0
                var min: Int = 0
                var max: Int = 0
                var uuid: String = ""
                var type: String = ""
                var list_max: Int = 0
                var room_mode: Int = 0
                val filters = mutableMapOf<String, PbRewardBroadcastFilter>()
                var target_uid: String = ""
                // Calls the block once per tag in input order and returns the bytes of the tags
                // passed to readUnknownField. Those bytes become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag appears more than once, the last value read wins.
                        1 -> router = ProtoAdapter.STRING.decode(reader)
                        // A second tag-2 record replaces the gift read earlier.
                        2 -> gift = PbSendGiftNotice.ADAPTER.decode(reader)
                        3 -> mod_target = ProtoAdapter.INT32.decode(reader)
                        4 -> mod_random = ProtoAdapter.INT32.decode(reader)
                        5 -> min = ProtoAdapter.INT32.decode(reader)
                        6 -> max = ProtoAdapter.INT32.decode(reader)
                        7 -> uuid = ProtoAdapter.STRING.decode(reader)
                        8 -> type = ProtoAdapter.STRING.decode(reader)
                        9 -> list_max = ProtoAdapter.INT32.decode(reader)
                        10 -> room_mode = ProtoAdapter.INT32.decode(reader)
                        // Each tag-11 record holds one map entry and is added with putAll. If a
                        // key repeats, the later value overwrites the earlier one.
                        11 -> filters.putAll(filtersAdapter.decode(reader))
                        12 -> target_uid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // filters is passed as the mutable map, and the constructor copies it.
                return PbBroadcastNotice(
                    router = router,
                    gift = gift,
                    mod_target = mod_target,
                    mod_random = mod_random,
                    min = min,
                    max = max,
                    uuid = uuid,
                    type = type,
                    list_max = list_max,
                    room_mode = room_mode,
                    filters = filters,
                    target_uid = target_uid,
                    unknownFields = unknownFields
                )
            }

            // gift and every filter value are redacted through their own adapters, and the unknown
            // bytes are dropped. All other fields are copied unchanged.
            override fun redact(value: PbBroadcastNotice): PbBroadcastNotice = value.copy(
                gift = value.gift?.let(PbSendGiftNotice.ADAPTER::redact),
                filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // A fixed serialization version for the message class.
        private const val serialVersionUID: Long = 0L
    }
}
