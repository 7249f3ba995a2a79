/*
 * Holds one immutable proto3 push message with 25 typed fields plus leftover unknown bytes, and
 * the Wire adapter that turns it into bytes and back. decode walks the incoming tags into local
 * variables that start at proto3 defaults, then builds one instance through the constructor.
 * encodedSize and both encode methods skip the same default-valued scalars, so the size they
 * report matches the bytes they write. The forward and reverse writers emit the same fields in
 * opposite call order. equals, hashCode and toString read every field, and hashCode caches its
 * result in the inherited hashCode slot after the first call.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 房间福袋通知消息
 */
public class PbRoomLuckyBagNotice(
    act: PbLuckyBagNoticeType = PbLuckyBagNoticeType.PbLuckyBagNoticeType_NONE,
    id: String = "",
    content_type: String = "",
    room_type: String = "",
    start_uid: String = "",
    end_time: Int = 0,
    gift_icon: String = "",
    gift_num: Int = 0,
    diamond: Int = 0,
    opened_uid: String = "",
    router: String = "",
    room_id: String = "",
    mod_target: Int = 0,
    mod_random: Int = 0,
    min: Int = 0,
    max: Int = 0,
    room_mode: Int = 0,
    business_list: List<EnvelopeBusiness> = emptyList(),
    begin_time: Int = 0,
    eve_package_id: Long = 0,
    ext: Map<String, String> = emptyMap(),
    icon: String = "",
    list_max: Int = 0,
    filters: Map<String, PbRewardBroadcastFilter> = emptyMap(),
    target_uid: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomLuckyBagNotice, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 holds an enum value; with OMIT_IDENTITY the NONE constant is treated as the default
     * and is never written, so a reader cannot tell "sent as NONE" from "not sent".
     */
    @WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbLuckyBagNoticeType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val act: PbLuckyBagNoticeType = act

    /**
     * Every OMIT_IDENTITY string field below follows one rule: an empty string is left off the
     * wire and decodes back to empty, so empty and absent are the same value.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val id: String = id

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "contentType",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val content_type: String = content_type

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "roomType",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    public val room_type: String = room_type

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "startUid",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    public val start_uid: String = start_uid

    /**
     * Every OMIT_IDENTITY int field follows the same rule with 0: a zero value adds no bytes, and
     * a missing tag decodes to 0.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "endTime",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    public val end_time: Int = end_time

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "giftIcon",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    public val gift_icon: String = gift_icon

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "giftNum",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    public val gift_num: Int = gift_num

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
    )
    public val diamond: Int = diamond

    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "openedUid",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9,
    )
    public val opened_uid: String = opened_uid

    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10,
    )
    public val router: String = router

    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "roomId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 11,
    )
    public val room_id: String = room_id

    /**
     * mod_target and mod_random are plain int32 values here, and no code in this class relates
     * them to each other.
     */
    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "modTarget",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 12,
    )
    public val mod_target: Int = mod_target

    @WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "modRandom",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13,
    )
    public val mod_random: Int = mod_random

    /**
     * min and max are stored as given; nothing here checks that min is at most max or that either
     * is positive.
     */
    @WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 14,
    )
    public val min: Int = min

    @WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 15,
    )
    public val max: Int = max

    @WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "roomMode",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 16,
    )
    public val room_mode: Int = room_mode

    /**
     * REPEATED field: each element goes out as its own tag-18 record. An empty list writes
     * nothing, which is why encode has no emptiness check for it.
     */
    @WireField(
        tag = 18,
        adapter = "com.o2.main.proto.net.EnvelopeBusiness#ADAPTER",
        jsonName = "businessList",
        label = WireField.Label.REPEATED,
        schemaIndex = 17,
    )
    /**
     * The stored list is what immutableCopyOf returns for the argument, and the name
     * "business_list" is passed to it as the field label.
     */
    public val business_list: List<EnvelopeBusiness> = immutableCopyOf("business_list", business_list)

    @WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "beginTime",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 18,
    )
    public val begin_time: Int = begin_time

    /**
     * The only 64-bit field; its default test in encode compares against 0L rather than 0.
     */
    @WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "evePackageId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 19,
    )
    public val eve_package_id: Long = eve_package_id

    /**
     * A map field carries no label: each key/value pair is sent as a separate tag-21 entry, and an
     * empty map sends nothing.
     */
    @WireField(
        tag = 21,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 20,
    )
    public val ext: Map<String, String> = immutableCopyOf("ext", ext)

    @WireField(
        tag = 22,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 21,
    )
    public val icon: String = icon

    @WireField(
        tag = 23,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "listMax",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 22,
    )
    public val list_max: Int = list_max

    /**
     * Tag numbers jump from 23 to 111 here. Both 111 and 112 need a two-byte field key on the
     * wire, where tags 1 to 15 fit in one byte.
     */
    @WireField(
        tag = 111,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER",
        schemaIndex = 23,
    )
    public val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

    @WireField(
        tag = 112,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "targetUid",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 24,
    )
    public val target_uid: String = target_uid

    /**
     * Hidden from Kotlin callers and always throws AssertionError; in Kotlin, copy is the way to
     * get a changed instance.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields are compared before any named field, so two messages with equal fields but
     * different leftover bytes are not equal. The lists and maps compare by content through Kotlin
     * equality, not by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomLuckyBagNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (act != other.act) return false
        if (id != other.id) return false
        if (content_type != other.content_type) return false
        if (room_type != other.room_type) return false
        if (start_uid != other.start_uid) return false
        if (end_time != other.end_time) return false
        if (gift_icon != other.gift_icon) return false
        if (gift_num != other.gift_num) return false
        if (diamond != other.diamond) return false
        if (opened_uid != other.opened_uid) return false
        if (router != other.router) return false
        if (room_id != other.room_id) return false
        if (mod_target != other.mod_target) return false
        if (mod_random != other.mod_random) return false
        if (min != other.min) return false
        if (max != other.max) return false
        if (room_mode != other.room_mode) return false
        if (business_list != other.business_list) return false
        if (begin_time != other.begin_time) return false
        if (eve_package_id != other.eve_package_id) return false
        if (ext != other.ext) return false
        if (icon != other.icon) return false
        if (list_max != other.list_max) return false
        if (filters != other.filters) return false
        if (target_uid != other.target_uid) return false
        return true
    }

    /**
     * The inherited hashCode field acts as a cache, and 0 means "not yet computed". Each step
     * multiplies by 37 and adds the next field's hash, with Int overflow wrapping silently. For
     * example, a running value of 2 followed by a field hash of 5 gives 2*37+5 = 79. If the final
     * sum happens to be 0, nothing is cached and the sum is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + act.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + content_type.hashCode()
            result = result * 37 + room_type.hashCode()
            result = result * 37 + start_uid.hashCode()
            result = result * 37 + end_time.hashCode()
            result = result * 37 + gift_icon.hashCode()
            result = result * 37 + gift_num.hashCode()
            result = result * 37 + diamond.hashCode()
            result = result * 37 + opened_uid.hashCode()
            result = result * 37 + router.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + mod_target.hashCode()
            result = result * 37 + mod_random.hashCode()
            result = result * 37 + min.hashCode()
            result = result * 37 + max.hashCode()
            result = result * 37 + room_mode.hashCode()
            result = result * 37 + business_list.hashCode()
            result = result * 37 + begin_time.hashCode()
            result = result * 37 + eve_package_id.hashCode()
            result = result * 37 + ext.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + list_max.hashCode()
            result = result * 37 + filters.hashCode()
            result = result * 37 + target_uid.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Every scalar is printed even at its default, while business_list, ext and filters appear
     * only when non-empty. String fields pass through sanitize, and unknownFields are never
     * printed. With only diamond set to 3, the output starts "PbRoomLuckyBagNotice{act=...,
     * id=..." and still lists diamond=3 and every other scalar.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """act=$act"""
        result += """id=${sanitize(id)}"""
        result += """content_type=${sanitize(content_type)}"""
        result += """room_type=${sanitize(room_type)}"""
        result += """start_uid=${sanitize(start_uid)}"""
        result += """end_time=$end_time"""
        result += """gift_icon=${sanitize(gift_icon)}"""
        result += """gift_num=$gift_num"""
        result += """diamond=$diamond"""
        result += """opened_uid=${sanitize(opened_uid)}"""
        result += """router=${sanitize(router)}"""
        result += """room_id=${sanitize(room_id)}"""
        result += """mod_target=$mod_target"""
        result += """mod_random=$mod_random"""
        result += """min=$min"""
        result += """max=$max"""
        result += """room_mode=$room_mode"""
        if (business_list.isNotEmpty()) result += """business_list=$business_list"""
        result += """begin_time=$begin_time"""
        result += """eve_package_id=$eve_package_id"""
        if (ext.isNotEmpty()) result += """ext=$ext"""
        result += """icon=${sanitize(icon)}"""
        result += """list_max=$list_max"""
        if (filters.isNotEmpty()) result += """filters=$filters"""
        result += """target_uid=${sanitize(target_uid)}"""
        return result.joinToString(prefix = "PbRoomLuckyBagNotice{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to this instance's current value, including unknownFields, so
     * copy(diamond = 5) keeps every other field and the leftover bytes. The result goes through
     * the constructor again, so lists and maps are passed to immutableCopyOf once more.
     */
    public fun copy(
        act: PbLuckyBagNoticeType = this.act,
        id: String = this.id,
        content_type: String = this.content_type,
        room_type: String = this.room_type,
        start_uid: String = this.start_uid,
        end_time: Int = this.end_time,
        gift_icon: String = this.gift_icon,
        gift_num: Int = this.gift_num,
        diamond: Int = this.diamond,
        opened_uid: String = this.opened_uid,
        router: String = this.router,
        room_id: String = this.room_id,
        mod_target: Int = this.mod_target,
        mod_random: Int = this.mod_random,
        min: Int = this.min,
        max: Int = this.max,
        room_mode: Int = this.room_mode,
        business_list: List<EnvelopeBusiness> = this.business_list,
        begin_time: Int = this.begin_time,
        eve_package_id: Long = this.eve_package_id,
        ext: Map<String, String> = this.ext,
        icon: String = this.icon,
        list_max: Int = this.list_max,
        filters: Map<String, PbRewardBroadcastFilter> = this.filters,
        target_uid: String = this.target_uid,
        unknownFields: ByteString = this.unknownFields,
    ): PbRoomLuckyBagNotice = PbRoomLuckyBagNotice(act, id, content_type, room_type, start_uid, end_time,
        gift_icon, gift_num, diamond, opened_uid, router, room_id, mod_target, mod_random, min, max, room_mode,
        business_list, begin_time, eve_package_id, ext, icon, list_max, filters, target_uid, unknownFields)

    /**
     * Holds the single shared adapter; other code reaches encoding and decoding through ADAPTER,
     * not through methods on the instance.
     */
    public companion object {
        private const val serialVersionUID: Long = 0L

        // The adapter is declared LENGTH_DELIMITED so that an enclosing message embeds this one as
        // a length-prefixed block. The type URL, PROTO_3 syntax and the "api/pb_push.proto" path
        // are recorded as metadata for the message type.
        @JvmField
        public val ADAPTER: ProtoAdapter<PbRoomLuckyBagNotice> = object : ProtoAdapter<PbRoomLuckyBagNotice>(
            FieldEncoding.LENGTH_DELIMITED,
            PbRoomLuckyBagNotice::class,
            "type.googleapis.com/o2.net.PbRoomLuckyBagNotice",
            PROTO_3,
            null,
            "api/pb_push.proto"
        ) {
            // Built on first use and then shared by encodedSize, both encode methods and decode,
            // so each adapter object is made at most once.
            private val extAdapter: ProtoAdapter<Map<String, String>> by lazy {
            ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

            private val filtersAdapter: ProtoAdapter<Map<String, PbRewardBroadcastFilter>> by lazy {
            ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbRewardBroadcastFilter.ADAPTER) }

            // The total has to equal the bytes encode writes, because a writer uses this number
            // for the length prefix when the message is nested. For example, id = "ab" adds 1 key
            // byte, 1 length byte and 2 data bytes, 4 in all. end_time = 300 adds 1 key byte plus
            // a 2-byte varint, 3 in all.
            override fun encodedSize(value: PbRoomLuckyBagNotice): Int {
                var size = value.unknownFields.size
                if (value.act != PbLuckyBagNoticeType.PbLuckyBagNoticeType_NONE) size +=
                        PbLuckyBagNoticeType.ADAPTER.encodedSizeWithTag(1, value.act)
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.id)
                if (value.content_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.content_type)
                if (value.room_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.room_type)
                if (value.start_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.start_uid)
                if (value.end_time != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.end_time)
                if (value.gift_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.gift_icon)
                if (value.gift_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.gift_num)
                if (value.diamond != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.diamond)
                if (value.opened_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.opened_uid)
                if (value.router != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.router)
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.room_id)
                if (value.mod_target != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.mod_target)
                if (value.mod_random != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.mod_random)
                // A negative int32 such as min = -1 is written as a sign-extended 10-byte varint,
                // so with its 1-byte key it costs 11 bytes.
                if (value.min != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.min)
                if (value.max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(16, value.max)
                if (value.room_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(17, value.room_mode)
                // There is no emptiness guard because the repeated adapter returns 0 for an empty
                // list. Each element is counted with its own tag and length prefix.
                size += EnvelopeBusiness.ADAPTER.asRepeated().encodedSizeWithTag(18, value.business_list)
                if (value.begin_time != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(19, value.begin_time)
                if (value.eve_package_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(20,
                        value.eve_package_id)
                // The map adapter sizes every entry as its own tag-21 record; an empty map
                // contributes 0, so no guard is needed.
                size += extAdapter.encodedSizeWithTag(21, value.ext)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.icon)
                if (value.list_max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(23, value.list_max)
                // Tag 111 makes each filters entry key two bytes long: (111 shl 3) or 2 = 890,
                // which needs two varint bytes.
                size += filtersAdapter.encodedSizeWithTag(111, value.filters)
                if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(112, value.target_uid)
                return size
            }

            // Writes the fields in ascending tag order under the same skip rules as encodedSize.
            // Changing a guard here without changing it there would make the reported size wrong.
            override fun encode(writer: ProtoWriter, value: PbRoomLuckyBagNotice) {
                if (value.act != PbLuckyBagNoticeType.PbLuckyBagNoticeType_NONE)
                        PbLuckyBagNoticeType.ADAPTER.encodeWithTag(writer, 1, value.act)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
                if (value.content_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content_type)
                if (value.room_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_type)
                if (value.start_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.start_uid)
                if (value.end_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.end_time)
                if (value.gift_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.gift_icon)
                if (value.gift_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.gift_num)
                if (value.diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.diamond)
                if (value.opened_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.opened_uid)
                if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.router)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.room_id)
                if (value.mod_target != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.mod_target)
                if (value.mod_random != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.mod_random)
                if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.min)
                if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.max)
                if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.room_mode)
                EnvelopeBusiness.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.business_list)
                if (value.begin_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 19, value.begin_time)
                if (value.eve_package_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.eve_package_id)
                extAdapter.encodeWithTag(writer, 21, value.ext)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.icon)
                if (value.list_max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 23, value.list_max)
                filtersAdapter.encodeWithTag(writer, 111, value.filters)
                if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 112, value.target_uid)
                // Leftover bytes from decode go after all known fields, so a
                // decoded-then-re-encoded message keeps fields this class does not recognise.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end toward the front, so the calls run
            // in exactly the reverse of the forward encode. Writing unknownFields first places
            // them last, and act, written last, ends up first. Both writers therefore produce the
            // same byte order.
            override fun encode(writer: ReverseProtoWriter, value: PbRoomLuckyBagNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 112, value.target_uid)
                filtersAdapter.encodeWithTag(writer, 111, value.filters)
                if (value.list_max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 23, value.list_max)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.icon)
                extAdapter.encodeWithTag(writer, 21, value.ext)
                if (value.eve_package_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.eve_package_id)
                if (value.begin_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 19, value.begin_time)
                EnvelopeBusiness.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.business_list)
                if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.room_mode)
                if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.max)
                if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.min)
                if (value.mod_random != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.mod_random)
                if (value.mod_target != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.mod_target)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.room_id)
                if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.router)
                if (value.opened_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.opened_uid)
                if (value.diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.diamond)
                if (value.gift_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.gift_num)
                if (value.gift_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.gift_icon)
                if (value.end_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.end_time)
                if (value.start_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.start_uid)
                if (value.room_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_type)
                if (value.content_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content_type)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
                if (value.act != PbLuckyBagNoticeType.PbLuckyBagNoticeType_NONE)
                        PbLuckyBagNoticeType.ADAPTER.encodeWithTag(writer, 1, value.act)
            }

            // Every local starts at the proto3 default, so an empty input yields an instance equal
            // to the no-argument constructor. For a scalar that appears twice the last value wins:
            // id "a" then "b" gives "b". business_list appends each occurrence, and the maps merge
            // with putAll, so a repeated key keeps its later value.
            override fun decode(reader: ProtoReader): PbRoomLuckyBagNotice {
                var act: PbLuckyBagNoticeType = PbLuckyBagNoticeType.PbLuckyBagNoticeType_NONE
                var id: String = ""
                var content_type: String = ""
                var room_type: String = ""
                var start_uid: String = ""
                var end_time: Int = 0
                var gift_icon: String = ""
                var gift_num: Int = 0
                var diamond: Int = 0
                var opened_uid: String = ""
                var router: String = ""
                var room_id: String = ""
                var mod_target: Int = 0
                var mod_random: Int = 0
                var min: Int = 0
                var max: Int = 0
                var room_mode: Int = 0
                val business_list = mutableListOf<EnvelopeBusiness>()
                var begin_time: Int = 0
                var eve_package_id: Long = 0L
                val ext = mutableMapOf<String, String>()
                var icon: String = ""
                var list_max: Int = 0
                val filters = mutableMapOf<String, PbRewardBroadcastFilter>()
                var target_uid: String = ""
                // forEachTag loops over every field in the input, runs the block for each tag, and
                // returns the bytes that were set aside through readUnknownField and
                // addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If the number on the wire has no matching enum constant, the exception
                        // is caught. The raw number is kept as an unknown VARINT under tag 1 so
                        // that re-encoding preserves it, and act keeps its previous value, which
                        // is NONE unless an earlier tag-1 record set it.
                        1 -> try {
                            act = PbLuckyBagNoticeType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> id = ProtoAdapter.STRING.decode(reader)
                        3 -> content_type = ProtoAdapter.STRING.decode(reader)
                        4 -> room_type = ProtoAdapter.STRING.decode(reader)
                        5 -> start_uid = ProtoAdapter.STRING.decode(reader)
                        6 -> end_time = ProtoAdapter.INT32.decode(reader)
                        7 -> gift_icon = ProtoAdapter.STRING.decode(reader)
                        8 -> gift_num = ProtoAdapter.INT32.decode(reader)
                        9 -> diamond = ProtoAdapter.INT32.decode(reader)
                        10 -> opened_uid = ProtoAdapter.STRING.decode(reader)
                        11 -> router = ProtoAdapter.STRING.decode(reader)
                        12 -> room_id = ProtoAdapter.STRING.decode(reader)
                        13 -> mod_target = ProtoAdapter.INT32.decode(reader)
                        14 -> mod_random = ProtoAdapter.INT32.decode(reader)
                        15 -> min = ProtoAdapter.INT32.decode(reader)
                        16 -> max = ProtoAdapter.INT32.decode(reader)
                        17 -> room_mode = ProtoAdapter.INT32.decode(reader)
                        // Each tag-18 record decodes one whole element, so a list of three arrives
                        // as three separate records.
                        18 -> business_list.add(EnvelopeBusiness.ADAPTER.decode(reader))
                        19 -> begin_time = ProtoAdapter.INT32.decode(reader)
                        20 -> eve_package_id = ProtoAdapter.INT64.decode(reader)
                        // Each tag-21 record carries one entry; decoding it yields a small map
                        // that is merged into the running map.
                        21 -> ext.putAll(extAdapter.decode(reader))
                        22 -> icon = ProtoAdapter.STRING.decode(reader)
                        23 -> list_max = ProtoAdapter.INT32.decode(reader)
                        // Same merging as ext, with each value decoded by the filter adapter.
                        111 -> filters.putAll(filtersAdapter.decode(reader))
                        112 -> target_uid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable list and maps built during the loop are handed to the constructor,
                // which runs them through immutableCopyOf before storing them.
                return PbRoomLuckyBagNotice(
                    act = act,
                    id = id,
                    content_type = content_type,
                    room_type = room_type,
                    start_uid = start_uid,
                    end_time = end_time,
                    gift_icon = gift_icon,
                    gift_num = gift_num,
                    diamond = diamond,
                    opened_uid = opened_uid,
                    router = router,
                    room_id = room_id,
                    mod_target = mod_target,
                    mod_random = mod_random,
                    min = min,
                    max = max,
                    room_mode = room_mode,
                    business_list = business_list,
                    begin_time = begin_time,
                    eve_package_id = eve_package_id,
                    ext = ext,
                    icon = icon,
                    list_max = list_max,
                    filters = filters,
                    target_uid = target_uid,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy with gift_num forced to 0, each business_list element and each
            // filters value passed through its own adapter's redaction, and unknownFields dropped.
            // All other strings and numbers are kept unchanged.
            override fun redact(value: PbRoomLuckyBagNotice): PbRoomLuckyBagNotice = value.copy(
                gift_num = 0,
                business_list = value.business_list.redactElements(EnvelopeBusiness.ADAPTER),
                filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
