/*
 * Models one gift entry as an immutable proto3 message and converts it to and from the protobuf
 * wire format. The companion ADAPTER holds all the binary logic: encodedSize, the two encode
 * methods and decode each handle fields 1 to 28 with the same default-skipping rules, and redact
 * builds on copy. Instances keep any bytes with unrecognised tags in unknownFields, so they
 * survive a decode and re-encode. equals, hashCode and toString cover every field plus those
 * unknown bytes. The first hashCode call caches its result in the inherited field.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every scalar defaults to its proto3 zero value (empty string, 0 or false), and the four
 * message-typed fields (other_user, goodsInfo, file_url_resource, video_url_resource) default to
 * null. The OMIT_IDENTITY label is why the adapter below leaves a field off the wire when it holds
 * that default. As a result, a decoded message cannot tell an absent field from one explicitly set
 * to its default. jsonName gives the camelCase key used for JSON, while the Kotlin property keeps
 * the snake_case name.
 */
public class PbImGift(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val id: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val name: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val count: Int = 0,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val level: Int = 0,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "iconUrl", schemaIndex = 4)
    val icon_url: String = "",
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "fileUrl", schemaIndex = 5)
    val file_url: String = "",
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6)
    val price: Int = 0,
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "priceType", schemaIndex = 7)
    val price_type: String = "",
    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "videoUrl", schemaIndex = 8)
    val video_url: String = "",
    @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "vapVersion", schemaIndex = 9)
    val vap_version: Int = 0,
    @field:WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "giftType", schemaIndex = 10)
    val gift_type: Int = 0,
    @field:WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "boxIcon", schemaIndex = 11)
    val box_icon: String = "",
    @field:WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 12)
    val from: Int = 0,
    @field:WireField(tag = 14, adapter = "com.o2.main.proto.net.PbUser#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "otherUser", schemaIndex = 13)
    val other_user: PbUser? = null,
    @field:WireField(tag = 15, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 14)
    val gem: Int = 0,
    @field:WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 15)
    val wealth: Int = 0,
    @field:WireField(tag = 17, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 16)
    val charisma: Int = 0,
    @field:WireField(tag = 18, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "senderDesc", schemaIndex = 17)
    val sender_desc: String = "",
    @field:WireField(tag = 19, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "receiverDesc", schemaIndex = 18)
    val receiver_desc: String = "",
    @field:WireField(tag = 20, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "rewardDiamond", schemaIndex = 19)
    val reward_diamond: Int = 0,
    @field:WireField(tag = 21, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "magicGiftPrefix", schemaIndex = 20)
    val magic_gift_prefix: Boolean = false,
    @field:WireField(tag = 22, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "rewardIcon", schemaIndex = 21)
    val reward_icon: String = "",
    @field:WireField(tag = 23, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "boxFit", schemaIndex = 22)
    val box_fit: Int = 0,
    @field:WireField(tag = 24, adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 23)
    val goodsInfo: GoodsInfo? = null,
    @field:WireField(tag = 25, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 24)
    val ext: String = "",
    @field:WireField(tag = 26, adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "fileUrlResource", schemaIndex = 25)
    val file_url_resource: SecureResourceUrls? = null,
    @field:WireField(tag = 27, adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "videoUrlResource", schemaIndex = 26)
    val video_url_resource: SecureResourceUrls? = null,
    @field:WireField(tag = 28, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "voiceChangerDuration", schemaIndex = 27)
    val voice_changer_duration: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImGift, Nothing>(ADAPTER, unknownFields) {
    // Builders are not generated for this message.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two gifts are equal only if all 28 fields and the retained unknown bytes match. Nested
    // messages are compared with their own equals, so two messages with the same known fields but
    // different unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
        // Checking identity first skips all the field comparisons when an instance is compared
        // with itself.
        if (other === this) return true
        if (other !is PbImGift) return false
        // Unknown bytes are compared before the known fields, so messages that differ only in
        // unrecognised data still compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (count != other.count) return false
        if (level != other.level) return false
        if (icon_url != other.icon_url) return false
        if (file_url != other.file_url) return false
        if (price != other.price) return false
        if (price_type != other.price_type) return false
        if (video_url != other.video_url) return false
        if (vap_version != other.vap_version) return false
        if (gift_type != other.gift_type) return false
        if (box_icon != other.box_icon) return false
        if (from != other.from) return false
        if (other_user != other.other_user) return false
        if (gem != other.gem) return false
        if (wealth != other.wealth) return false
        if (charisma != other.charisma) return false
        if (sender_desc != other.sender_desc) return false
        if (receiver_desc != other.receiver_desc) return false
        if (reward_diamond != other.reward_diamond) return false
        if (magic_gift_prefix != other.magic_gift_prefix) return false
        if (reward_icon != other.reward_icon) return false
        if (box_fit != other.box_fit) return false
        if (goodsInfo != other.goodsInfo) return false
        if (ext != other.ext) return false
        if (file_url_resource != other.file_url_resource) return false
        if (video_url_resource != other.video_url_resource) return false
        // The last field's comparison is returned directly instead of being tested and followed by
        // return true.
        return voice_changer_duration == other.voice_changer_duration
    }

    // The computed hash is cached in the inherited hashCode field.
    override fun hashCode(): Int {
        // A stored value of 0 means "not yet computed". If the folded result itself happens to be
        // 0, the hash is recomputed on every call, which is still correct, just not cached.
        var result = super.hashCode
        if (result == 0) {
            // Hashing starts from the unknown bytes, so hashCode agrees with equals, which also
            // compares them.
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, so
            // field order matters. For example, a running value of 2 followed by a field hash of 5
            // gives 2 * 37 + 5 = 79. Int overflow simply wraps around.
            result = result * 37 + id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + count.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + icon_url.hashCode()
            result = result * 37 + file_url.hashCode()
            result = result * 37 + price.hashCode()
            result = result * 37 + price_type.hashCode()
            result = result * 37 + video_url.hashCode()
            result = result * 37 + vap_version.hashCode()
            result = result * 37 + gift_type.hashCode()
            result = result * 37 + box_icon.hashCode()
            result = result * 37 + from.hashCode()
            // A null nested message adds 0, the same as an absent field.
            result = result * 37 + (other_user?.hashCode() ?: 0)
            result = result * 37 + gem.hashCode()
            result = result * 37 + wealth.hashCode()
            result = result * 37 + charisma.hashCode()
            result = result * 37 + sender_desc.hashCode()
            result = result * 37 + receiver_desc.hashCode()
            result = result * 37 + reward_diamond.hashCode()
            result = result * 37 + magic_gift_prefix.hashCode()
            result = result * 37 + reward_icon.hashCode()
            result = result * 37 + box_fit.hashCode()
            result = result * 37 + (goodsInfo?.hashCode() ?: 0)
            result = result * 37 + ext.hashCode()
            result = result * 37 + (file_url_resource?.hashCode() ?: 0)
            result = result * 37 + (video_url_resource?.hashCode() ?: 0)
            result = result * 37 + voice_changer_duration.hashCode()
            // Writing into the inherited field is not synchronised, but any thread that races here
            // computes the same value from immutable fields.
            super.hashCode = result
        }
        return result
    }

    // Builds a readable dump of the form PbImGift{id=..., name=..., ...} in tag order. Every
    // string passes through sanitize before being printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        // Scalars are always printed, even at their defaults, so a default gift still lists
        // count=0, price=0 and so on.
        result += "id=${sanitize(id)}"
        result += "name=${sanitize(name)}"
        result += "count=$count"
        result += "level=$level"
        result += "icon_url=${sanitize(icon_url)}"
        result += "file_url=${sanitize(file_url)}"
        result += "price=$price"
        result += "price_type=${sanitize(price_type)}"
        result += "video_url=${sanitize(video_url)}"
        result += "vap_version=$vap_version"
        result += "gift_type=$gift_type"
        result += "box_icon=${sanitize(box_icon)}"
        result += "from=$from"
        // Nested messages appear only when non-null, so absent sub-objects leave no entry at all
        // rather than printing null.
        if (other_user != null) result += "other_user=$other_user"
        result += "gem=$gem"
        result += "wealth=$wealth"
        result += "charisma=$charisma"
        result += "sender_desc=${sanitize(sender_desc)}"
        result += "receiver_desc=${sanitize(receiver_desc)}"
        result += "reward_diamond=$reward_diamond"
        result += "magic_gift_prefix=$magic_gift_prefix"
        result += "reward_icon=${sanitize(reward_icon)}"
        result += "box_fit=$box_fit"
        if (goodsInfo != null) result += "goodsInfo=$goodsInfo"
        result += "ext=${sanitize(ext)}"
        if (file_url_resource != null) result += "file_url_resource=$file_url_resource"
        if (video_url_resource != null) result += "video_url_resource=$video_url_resource"
        result += "voice_changer_duration=$voice_changer_duration"
        // Entries are joined with comma-space inside the braces, giving text like PbImGift{id=a,
        // name=b, count=0, ...}.
        return result.joinToString(separator = ", ", prefix = "PbImGift{", postfix = "}")
    }

    // Returns a new instance. Any argument the caller leaves out keeps this instance's value,
    // including unknownFields. Nested messages are passed by reference, not deep-copied. redact
    // relies on this to replace only the nested fields and the unknown bytes.
    fun copy(
        id: String = this.id,
        name: String = this.name,
        count: Int = this.count,
        level: Int = this.level,
        icon_url: String = this.icon_url,
        file_url: String = this.file_url,
        price: Int = this.price,
        price_type: String = this.price_type,
        video_url: String = this.video_url,
        vap_version: Int = this.vap_version,
        gift_type: Int = this.gift_type,
        box_icon: String = this.box_icon,
        from: Int = this.from,
        other_user: PbUser? = this.other_user,
        gem: Int = this.gem,
        wealth: Int = this.wealth,
        charisma: Int = this.charisma,
        sender_desc: String = this.sender_desc,
        receiver_desc: String = this.receiver_desc,
        reward_diamond: Int = this.reward_diamond,
        magic_gift_prefix: Boolean = this.magic_gift_prefix,
        reward_icon: String = this.reward_icon,
        box_fit: Int = this.box_fit,
        goodsInfo: GoodsInfo? = this.goodsInfo,
        ext: String = this.ext,
        file_url_resource: SecureResourceUrls? = this.file_url_resource,
        video_url_resource: SecureResourceUrls? = this.video_url_resource,
        voice_changer_duration: Int = this.voice_changer_duration,
        unknownFields: ByteString = this.unknownFields,
    ): PbImGift = PbImGift(id, name, count, level, icon_url, file_url, price, price_type, video_url, vap_version,
        gift_type, box_icon, from, other_user, gem, wealth, charisma, sender_desc, receiver_desc, reward_diamond,
        magic_gift_prefix, reward_icon, box_fit, goodsInfo, ext, file_url_resource, video_url_resource,
        voice_changer_duration, unknownFields)

    // Holds the adapter that every serialisation path goes through, plus the serialisation id.
    public companion object {
        // Keeps the Java serialisation id fixed at 0 for this message class.
        private const val serialVersionUID: Long = 0L

        // JvmField exposes ADAPTER as a plain static field, so other adapters can refer to it by
        // the name written in their WireField annotations. The arguments declare a
        // length-delimited message type for proto3, give its type URL and source proto file, and
        // pass null as the identity value, meaning a message has no default instance to omit.
        @JvmField
        public val ADAPTER: ProtoAdapter<PbImGift> = object : ProtoAdapter<PbImGift>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbImGift::class, 
            "type.googleapis.com/o2.net.PbImGift", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_custom_im.proto"
        ) {
            // Must apply exactly the same skip conditions as both encode methods, because a parent
            // writer uses this number as the length prefix of a nested PbImGift. Any mismatch
            // would corrupt the surrounding message. Example: id = "ab" costs 1 key byte ((1 << 3)
            // | 2 = 10), 1 length byte and 2 data bytes, for 4 in total. Fields 16 to 28 need a
            // 2-byte key, because 16 << 3 = 128 no longer fits in one varint byte.
            public override fun encodedSize(value: PbImGift): Int {
                // Unknown bytes are counted first because both encode methods write them out
                // unchanged.
                var size = value.unknownFields.size
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                // INT32 values use varints, so count = 300 takes 2 value bytes plus a 1-byte key,
                // 3 in all. A negative value is sign-extended to 10 value bytes.
                if (value.count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.count)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.level)
                if (value.icon_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.icon_url)
                if (value.file_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.file_url)
                if (value.price != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.price)
                if (value.price_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.price_type)
                if (value.video_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.video_url)
                if (value.vap_version != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.vap_version)
                if (value.gift_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.gift_type)
                if (value.box_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.box_icon)
                if (value.from != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.from)
                // For a nested message, the size includes the key, its own length prefix and its
                // body, as reported by that type's adapter.
                if (value.other_user != null) size += PbUser.ADAPTER.encodedSizeWithTag(14, value.other_user)
                if (value.gem != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.gem)
                if (value.wealth != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(16, value.wealth)
                if (value.charisma != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(17, value.charisma)
                if (value.sender_desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.sender_desc)
                if (value.receiver_desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.receiver_desc)
                if (value.reward_diamond != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(20, value.reward_diamond)
                // The BOOL field is skipped when false and otherwise costs 1 key byte plus 1 value
                // byte, 3 in total for tag 21, whose key needs 2 bytes.
                if (value.magic_gift_prefix != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(21, value.magic_gift_prefix)
                if (value.reward_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.reward_icon)
                if (value.box_fit != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(23, value.box_fit)
                if (value.goodsInfo != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(24, value.goodsInfo)
                if (value.ext != "") size += ProtoAdapter.STRING.encodedSizeWithTag(25, value.ext)
                if (value.file_url_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(26, value.file_url_resource)
                if (value.video_url_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(27, value.video_url_resource)
                if (value.voice_changer_duration != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(28, value.voice_changer_duration)
                return size
            }

            // Forward writer: emits the non-default fields in ascending tag order and then appends
            // the unknown bytes. The conditions here must match encodedSize and the reverse
            // encoder.
            public override fun encode(writer: ProtoWriter, value: PbImGift) {
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.count)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.level)
                if (value.icon_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon_url)
                if (value.file_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.file_url)
                if (value.price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.price)
                if (value.price_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.price_type)
                if (value.video_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.video_url)
                if (value.vap_version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.vap_version)
                if (value.gift_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.gift_type)
                if (value.box_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.box_icon)
                if (value.from != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.from)
                // The nested adapter writes the key, the length from its own encodedSize, and then
                // the body.
                if (value.other_user != null) PbUser.ADAPTER.encodeWithTag(writer, 14, value.other_user)
                if (value.gem != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.gem)
                if (value.wealth != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.wealth)
                if (value.charisma != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.charisma)
                if (value.sender_desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.sender_desc)
                if (value.receiver_desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.receiver_desc)
                if (value.reward_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 20, value.reward_diamond)
                if (value.magic_gift_prefix != false) ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.magic_gift_prefix)
                if (value.reward_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.reward_icon)
                if (value.box_fit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 23, value.box_fit)
                if (value.goodsInfo != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 24, value.goodsInfo)
                if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 25, value.ext)
                if (value.file_url_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 26, value.file_url_resource)
                if (value.video_url_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 27, value.video_url_resource)
                if (value.voice_changer_duration != 0) ProtoAdapter.INT32.encodeWithTag(writer, 28, value.voice_changer_duration)
                // Unknown fields go last, after all known tags. A decoder accepts fields in any
                // order, so this placement is a layout choice, not a requirement.
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writer: bytes are prepended, so the steps run in the opposite order from the
            // forward encode. Unknown bytes go in first and tag 1 goes in last, which leaves the
            // final buffer in the same order as the forward writer's output. Nested messages can
            // then be sized after their bodies are written, without calling encodedSize first.
            public override fun encode(writer: ReverseProtoWriter, value: PbImGift) {
                // Written first here so that it ends up at the tail of the output.
                writer.writeBytes(value.unknownFields)
                if (value.voice_changer_duration != 0) ProtoAdapter.INT32.encodeWithTag(writer, 28, value.voice_changer_duration)
                if (value.video_url_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 27, value.video_url_resource)
                if (value.file_url_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 26, value.file_url_resource)
                if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 25, value.ext)
                if (value.goodsInfo != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 24, value.goodsInfo)
                if (value.box_fit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 23, value.box_fit)
                if (value.reward_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.reward_icon)
                if (value.magic_gift_prefix != false) ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.magic_gift_prefix)
                if (value.reward_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 20, value.reward_diamond)
                if (value.receiver_desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.receiver_desc)
                if (value.sender_desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.sender_desc)
                if (value.charisma != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.charisma)
                if (value.wealth != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.wealth)
                if (value.gem != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.gem)
                if (value.other_user != null) PbUser.ADAPTER.encodeWithTag(writer, 14, value.other_user)
                if (value.from != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.from)
                if (value.box_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.box_icon)
                if (value.gift_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.gift_type)
                if (value.vap_version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.vap_version)
                if (value.video_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.video_url)
                if (value.price_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.price_type)
                if (value.price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.price)
                if (value.file_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.file_url)
                if (value.icon_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon_url)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.level)
                if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.count)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                // Tag 1 goes in last, so it ends up first in the buffer.
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            // Starts every field at its proto3 default and overwrites only the tags actually
            // present. Input that lacks a field therefore yields the default, just as encode omits
            // defaults. An empty input produces a gift with every default and empty unknown bytes.
            public override fun decode(reader: ProtoReader): PbImGift {
                var id: String = ""
                var name: String = ""
                var count: Int = 0
                var level: Int = 0
                var icon_url: String = ""
                var file_url: String = ""
                var price: Int = 0
                var price_type: String = ""
                var video_url: String = ""
                var vap_version: Int = 0
                var gift_type: Int = 0
                var box_icon: String = ""
                var from: Int = 0
                var other_user: PbUser? = null
                var gem: Int = 0
                var wealth: Int = 0
                var charisma: Int = 0
                var sender_desc: String = ""
                var receiver_desc: String = ""
                var reward_diamond: Int = 0
                var magic_gift_prefix: Boolean = false
                var reward_icon: String = ""
                var box_fit: Int = 0
                var goodsInfo: GoodsInfo? = null
                var ext: String = ""
                var file_url_resource: SecureResourceUrls? = null
                var video_url_resource: SecureResourceUrls? = null
                var voice_changer_duration: Int = 0
                // forEachTag reads tag after tag until this message's bytes end. It gives back the
                // unknown fields collected along the way, which become this instance's
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag occurs more than once, each later value overwrites the earlier
                        // one, so the last occurrence wins.
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> count = ProtoAdapter.INT32.decode(reader)
                        4 -> level = ProtoAdapter.INT32.decode(reader)
                        5 -> icon_url = ProtoAdapter.STRING.decode(reader)
                        6 -> file_url = ProtoAdapter.STRING.decode(reader)
                        7 -> price = ProtoAdapter.INT32.decode(reader)
                        8 -> price_type = ProtoAdapter.STRING.decode(reader)
                        9 -> video_url = ProtoAdapter.STRING.decode(reader)
                        10 -> vap_version = ProtoAdapter.INT32.decode(reader)
                        11 -> gift_type = ProtoAdapter.INT32.decode(reader)
                        12 -> box_icon = ProtoAdapter.STRING.decode(reader)
                        13 -> from = ProtoAdapter.INT32.decode(reader)
                        // A repeated occurrence of a nested message tag also replaces the earlier
                        // value rather than merging with it.
                        14 -> other_user = PbUser.ADAPTER.decode(reader)
                        15 -> gem = ProtoAdapter.INT32.decode(reader)
                        16 -> wealth = ProtoAdapter.INT32.decode(reader)
                        17 -> charisma = ProtoAdapter.INT32.decode(reader)
                        18 -> sender_desc = ProtoAdapter.STRING.decode(reader)
                        19 -> receiver_desc = ProtoAdapter.STRING.decode(reader)
                        20 -> reward_diamond = ProtoAdapter.INT32.decode(reader)
                        21 -> magic_gift_prefix = ProtoAdapter.BOOL.decode(reader)
                        22 -> reward_icon = ProtoAdapter.STRING.decode(reader)
                        23 -> box_fit = ProtoAdapter.INT32.decode(reader)
                        24 -> goodsInfo = GoodsInfo.ADAPTER.decode(reader)
                        25 -> ext = ProtoAdapter.STRING.decode(reader)
                        26 -> file_url_resource = SecureResourceUrls.ADAPTER.decode(reader)
                        27 -> video_url_resource = SecureResourceUrls.ADAPTER.decode(reader)
                        28 -> voice_changer_duration = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Only here is the immutable instance built, after the whole input has been read.
                // A read failure earlier in decode produces no partial object.
                return PbImGift(
                    id = id,
                    name = name,
                    count = count,
                    level = level,
                    icon_url = icon_url,
                    file_url = file_url,
                    price = price,
                    price_type = price_type,
                    video_url = video_url,
                    vap_version = vap_version,
                    gift_type = gift_type,
                    box_icon = box_icon,
                    from = from,
                    other_user = other_user,
                    gem = gem,
                    wealth = wealth,
                    charisma = charisma,
                    sender_desc = sender_desc,
                    receiver_desc = receiver_desc,
                    reward_diamond = reward_diamond,
                    magic_gift_prefix = magic_gift_prefix,
                    reward_icon = reward_icon,
                    box_fit = box_fit,
                    goodsInfo = goodsInfo,
                    ext = ext,
                    file_url_resource = file_url_resource,
                    video_url_resource = video_url_resource,
                    voice_changer_duration = voice_changer_duration,
                    unknownFields = unknownFields
                )
            }

            // Produces a version fit for logging. No field in this message is marked as redacted,
            // so every scalar is kept as it is. Each non-null nested message is passed through its
            // own adapter's redact, and null ones stay null. The unknown bytes are cleared, since
            // their contents cannot be inspected.
            public override fun redact(value: PbImGift): PbImGift = value.copy(
                other_user = value.other_user?.let(PbUser.ADAPTER::redact),
                goodsInfo = value.goodsInfo?.let(GoodsInfo.ADAPTER::redact),
                file_url_resource = value.file_url_resource?.let(SecureResourceUrls.ADAPTER::redact),
                video_url_resource = value.video_url_resource?.let(SecureResourceUrls.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
