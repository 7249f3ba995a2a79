/*
 * Holds an immutable proto3 message with eleven fields (plain strings, an Int, a Long, two nested
 * messages and a string-keyed map), plus any unrecognized wire bytes, and converts it to and from
 * the protobuf wire format. The companion ADAPTER does all the byte work: decode reads tags into
 * local defaults and then builds an instance, while encodedSize and both encode methods write only
 * fields that differ from their defaults. encodedSize must agree byte for byte with encode,
 * because an enclosing message uses it as the length prefix. Equality and hashing cover every
 * field and unknownFields, and the hash is cached on the Message base.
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
 * Every constructor default is the proto3 zero value, and OMIT_IDENTITY marks fields that are left
 * off the wire when they hold that value. filters is a plain parameter here and becomes a property
 * in the body. unknownFields keeps bytes of tags this class does not know, so they can be written
 * back out.
 */
class PbRoomGameTreasureBroadcastNotice(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val router: String = "",
    @field:WireField(tag = 2, adapter = "com.o2.main.proto.net.PbRoomInfo#ADAPTER", jsonName = "roomInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val room_info: PbRoomInfo? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "taskCode", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val task_code: String = "",
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val level: Int = 0,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "endTs", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
    val end_ts: Long = 0L,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "countDownUrl", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5)
    val count_down_url: String = "",
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "treasureIcon", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6)
    val treasure_icon: String = "",
    @field:WireField(tag = 8, adapter = "com.o2.main.proto.net.PbUser#ADAPTER", jsonName = "topWinner", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7)
    val top_winner: PbUser? = null,
    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8)
    val uuid: String = "",
    filters: Map<String, PbRewardBroadcastFilter> = emptyMap(),
    @field:WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "targetUid", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 10)
    val target_uid: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomGameTreasureBroadcastNotice, Nothing>(ADAPTER, unknownFields) {
    // The map property has no OMIT_IDENTITY label because an empty map writes no entries anyway.
    // The constructor argument always goes through immutableCopyOf, both on decode and on copy.
    @field:WireField(tag = 10, adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 9)
    val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

    // Builders are not supported in this form, so use copy to derive changed instances.
    @Deprecated("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing {
        // Any call to newBuilder ends here with an AssertionError and never returns a builder.
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    // Each argument defaults to the current value. For example, copy(level = 3) returns a new
    // instance whose level is 3, with every other field, unknownFields included, carried over
    // unchanged.
    fun copy(
        router: String = this.router,
        room_info: PbRoomInfo? = this.room_info,
        task_code: String = this.task_code,
        level: Int = this.level,
        end_ts: Long = this.end_ts,
        count_down_url: String = this.count_down_url,
        treasure_icon: String = this.treasure_icon,
        top_winner: PbUser? = this.top_winner,
        uuid: String = this.uuid,
        filters: Map<String, PbRewardBroadcastFilter> = this.filters,
        target_uid: String = this.target_uid,
        unknownFields: ByteString = this.unknownFields,
    ): PbRoomGameTreasureBroadcastNotice =
        PbRoomGameTreasureBroadcastNotice(router, room_info, task_code, level, end_ts, count_down_url, treasure_icon,
            top_winner, uuid, filters, target_uid, unknownFields)

    // unknownFields is checked before the declared fields. Two messages with identical fields but
    // different unrecognized bytes are therefore unequal. The nested messages and the map are
    // compared through their own equals.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomGameTreasureBroadcastNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (router != other.router) return false
        if (room_info != other.room_info) return false
        if (task_code != other.task_code) return false
        if (level != other.level) return false
        if (end_ts != other.end_ts) return false
        if (count_down_url != other.count_down_url) return false
        if (treasure_icon != other.treasure_icon) return false
        if (top_winner != other.top_winner) return false
        if (uuid != other.uuid) return false
        if (filters != other.filters) return false
        if (target_uid != other.target_uid) return false
        return true
    }

    // The result is cached in super.hashCode, and 0 means "not computed yet". A message whose hash
    // really comes out as 0 is recomputed on every call, but it still gets the same value. Each
    // step multiplies by 37 and adds the next field's hash, and Int overflow simply wraps. A null
    // nested message counts as 0.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + router.hashCode()
            result = result * 37 + (room_info?.hashCode() ?: 0)
            result = result * 37 + task_code.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + end_ts.hashCode()
            result = result * 37 + count_down_url.hashCode()
            result = result * 37 + treasure_icon.hashCode()
            result = result * 37 + (top_winner?.hashCode() ?: 0)
            result = result * 37 + uuid.hashCode()
            result = result * 37 + filters.hashCode()
            result = result * 37 + target_uid.hashCode()
            super.hashCode = result
        }
        return result
    }

    // String fields pass through sanitize. A null nested message and an empty filters map are left
    // out, while empty strings and zero numbers are still printed. For example, a default instance
    // still contains "level=0" and "end_ts=0".
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """router=${sanitize(router)}"""
        if (room_info != null) result += """room_info=$room_info"""
        result += """task_code=${sanitize(task_code)}"""
        result += """level=$level"""
        result += """end_ts=$end_ts"""
        result += """count_down_url=${sanitize(count_down_url)}"""
        result += """treasure_icon=${sanitize(treasure_icon)}"""
        if (top_winner != null) result += """top_winner=$top_winner"""
        result += """uuid=${sanitize(uuid)}"""
        if (filters.isNotEmpty()) result += """filters=$filters"""
        result += """target_uid=${sanitize(target_uid)}"""
        return result.joinToString(prefix = "PbRoomGameTreasureBroadcastNotice{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps the serialized form stable for Java serialization of this
         * Message subclass.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * The type is LENGTH_DELIMITED because an enclosing message embeds this one as a
         * length-prefixed byte block. The arguments give the type URL, proto3 syntax, no identity
         * value (null) and the .proto source path.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomGameTreasureBroadcastNotice> = object : ProtoAdapter<PbRoomGameTreasureBroadcastNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbRoomGameTreasureBroadcastNotice::class, 
            "type.googleapis.com/o2.net.PbRoomGameTreasureBroadcastNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // The map adapter pairs STRING keys with PbRewardBroadcastFilter values. It is built
            // lazily on first use, and every map entry is encoded as its own tag-10 record.
            private val filtersAdapter: Lazy<ProtoAdapter<Map<String, PbRewardBroadcastFilter>>> = lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbRewardBroadcastFilter.ADAPTER) }

            // The size starts from the raw unknownFields length and adds each field only under the
            // same condition that encode uses. For example, a message with only level = 5 set adds
            // one tag byte and one varint byte, giving a size of 2. The filters size is added
            // without a check, since an empty map contributes nothing.
            override fun encodedSize(value: PbRoomGameTreasureBroadcastNotice): Int {
                var size = value.unknownFields.size
                if (value.router != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.router)
                if (value.room_info != null) size += PbRoomInfo.ADAPTER.encodedSizeWithTag(2, value.room_info)
                if (value.task_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.task_code)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.level)
                if (value.end_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_ts)
                if (value.count_down_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.count_down_url)
                if (value.treasure_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.treasure_icon)
                if (value.top_winner != null) size += PbUser.ADAPTER.encodedSizeWithTag(8, value.top_winner)
                if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.uuid)
                size += filtersAdapter.value.encodedSizeWithTag(10, value.filters)
                if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.target_uid)
                return size
            }

            // Fields are written in ascending tag order, skipping default values. The
            // unknownFields bytes go last, exactly as they were read.
            override fun encode(writer: ProtoWriter, value: PbRoomGameTreasureBroadcastNotice) {
                if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.router)
                if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(writer, 2, value.room_info)
                if (value.task_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.task_code)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.level)
                if (value.end_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_ts)
                if (value.count_down_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.count_down_url)
                if (value.treasure_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.treasure_icon)
                if (value.top_winner != null) PbUser.ADAPTER.encodeWithTag(writer, 8, value.top_winner)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.uuid)
                filtersAdapter.value.encodeWithTag(writer, 10, value.filters)
                if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.target_uid)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the back, so the calls run in the opposite
            // order: unknownFields first, then tags 11 down to 1. The finished bytes come out in
            // the same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbRoomGameTreasureBroadcastNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.target_uid)
                filtersAdapter.value.encodeWithTag(writer, 10, value.filters)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.uuid)
                if (value.top_winner != null) PbUser.ADAPTER.encodeWithTag(writer, 8, value.top_winner)
                if (value.treasure_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.treasure_icon)
                if (value.count_down_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.count_down_url)
                if (value.end_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_ts)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.level)
                if (value.task_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.task_code)
                if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(writer, 2, value.room_info)
                if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.router)
            }

            // Each local starts at its default, so a field missing from the input keeps the zero
            // value. forEachTag loops over the tags until the message ends and returns the bytes
            // gathered for any unhandled tag as unknownFields.
            override fun decode(reader: ProtoReader): PbRoomGameTreasureBroadcastNotice {
                var router: String = ""
                var room_info: PbRoomInfo? = null
                var task_code: String = ""
                var level: Int = 0
                var end_ts: Long = 0L
                var count_down_url: String = ""
                var treasure_icon: String = ""
                var top_winner: PbUser? = null
                var uuid: String = ""
                val filters = mutableMapOf<String, PbRewardBroadcastFilter>()
                var target_uid: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // When a scalar or nested-message tag appears more than once, the last
                        // value read wins, because each arm simply reassigns its local.
                        1 -> router = ProtoAdapter.STRING.decode(reader)
                        // A repeated tag 2 replaces room_info with the later value rather than
                        // merging the two.
                        2 -> room_info = PbRoomInfo.ADAPTER.decode(reader)
                        3 -> task_code = ProtoAdapter.STRING.decode(reader)
                        4 -> level = ProtoAdapter.INT32.decode(reader)
                        5 -> end_ts = ProtoAdapter.INT64.decode(reader)
                        6 -> count_down_url = ProtoAdapter.STRING.decode(reader)
                        7 -> treasure_icon = ProtoAdapter.STRING.decode(reader)
                        8 -> top_winner = PbUser.ADAPTER.decode(reader)
                        9 -> uuid = ProtoAdapter.STRING.decode(reader)
                        // Each tag-10 record decodes to a one-entry map that is merged in. If two
                        // records share a key, the later value overwrites the earlier one.
                        10 -> filters.putAll(filtersAdapter.value.decode(reader))
                        11 -> target_uid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable filters map built during decoding is handed to the constructor,
                // which stores it through immutableCopyOf.
                return PbRoomGameTreasureBroadcastNotice(
                    router = router,
                    room_info = room_info,
                    task_code = task_code,
                    level = level,
                    end_ts = end_ts,
                    count_down_url = count_down_url,
                    treasure_icon = treasure_icon,
                    top_winner = top_winner,
                    uuid = uuid,
                    filters = filters,
                    target_uid = target_uid,
                    unknownFields = unknownFields
                )
            }

            // Nested messages are redacted through their own adapters, map values through
            // redactElements, and unknownFields is emptied. The string and number fields stay as
            // they are, since none of their annotations marks them as redacted.
            override fun redact(value: PbRoomGameTreasureBroadcastNotice): PbRoomGameTreasureBroadcastNotice = value.copy(
                room_info = value.room_info?.let(PbRoomInfo.ADAPTER::redact),
                top_winner = value.top_winner?.let(PbUser.ADAPTER::redact),
                filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
