/*
 * Defines RewardItem, an immutable proto3 message of five strings and two 64-bit numbers, and the
 * companion ADAPTER that sizes, writes, reads and redacts it. Each field is left off the wire when
 * it holds its default, an empty string or 0, and decode fills missing fields back in with those
 * same defaults. Tags this class does not know are kept as raw bytes in unknownFields, compared by
 * equals, mixed into hashCode and written back out by encode. The seven known fields use tags 1 to
 * 6 and 99, and every method walks them in that tag order or its reverse.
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
 * 奖励信息
 */
class RewardItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "businessType",
        schemaIndex = 0
    )
    val business_type: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "businessId",
        schemaIndex = 1
    )
    val business_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val num: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val expire: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val icon: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rewardType",
        schemaIndex = 5
    )
    val reward_type: String = "",
    @field:WireField(
        tag = 99,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "extJson",
        schemaIndex = 6
    )
    val ext_json: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RewardItem, Nothing>(ADAPTER, unknownFields) {
    // Calling this always throws; new values come from the constructor or copy instead.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RewardItem) return false
        // Unknown bytes are compared first, then the seven fields in tag order; any single
        // difference makes the items unequal.
        if (unknownFields != other.unknownFields) return false
        if (business_type != other.business_type) return false
        if (business_id != other.business_id) return false
        if (num != other.num) return false
        if (expire != other.expire) return false
        if (icon != other.icon) return false
        if (reward_type != other.reward_type) return false
        if (ext_json != other.ext_json) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // Computed once and cached in the inherited hashCode field, where 0 means not yet
        // computed, so an item whose hash comes out as 0 is recomputed on every call; Int overflow
        // in the multiplications just wraps.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + business_type.hashCode()
            result = result * 37 + business_id.hashCode()
            result = result * 37 + num.hashCode()
            result = result * 37 + expire.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + reward_type.hashCode()
            result = result * 37 + ext_json.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // String values pass through sanitize before printing, while num and expire print as plain
        // numbers; every field appears even when it holds its default.
        result += """business_type=${sanitize(business_type)}"""
        result += """business_id=${sanitize(business_id)}"""
        result += """num=$num"""
        result += """expire=$expire"""
        result += """icon=${sanitize(icon)}"""
        result += """reward_type=${sanitize(reward_type)}"""
        result += """ext_json=${sanitize(ext_json)}"""
        return result.joinToString(prefix = "RewardItem{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this item's value, so copy(num = 2) changes only num and keeps
    // the unknown bytes too.
    fun copy(
        business_type: String = this.business_type,
        business_id: String = this.business_id,
        num: Long = this.num,
        expire: Long = this.expire,
        icon: String = this.icon,
        reward_type: String = this.reward_type,
        ext_json: String = this.ext_json,
        unknownFields: ByteString = this.unknownFields
    ): RewardItem = RewardItem(business_type, business_id, num, expire, icon, reward_type, ext_json, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RewardItem> = object : ProtoAdapter<RewardItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            RewardItem::class, 
            "type.googleapis.com/o2.net.RewardItem", 
            Syntax.PROTO_3, 
            null, 
            "api/activity_base.proto"
        ) {
            // Each condition mirrors one in both encode overloads, so the size matches the bytes
            // written. Example: ext_json = "ab" costs 5 bytes: 2 for the key of tag 99, which no
            // longer fits in one varint byte, 1 for the length and 2 for the text.
            override fun encodedSize(value: RewardItem): Int {
                var size = value.unknownFields.size
                if (value.business_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.business_type)
                if (value.business_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.business_id)
                if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.num)
                if (value.expire != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.expire)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.icon)
                if (value.reward_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.reward_type)
                if (value.ext_json != "") size += ProtoAdapter.STRING.encodedSizeWithTag(99, value.ext_json)
                return size
            }

            // Fields go out in ascending tag order with the unknown bytes last, so after a decode
            // and re-encode any retained unknown tags follow all known ones, even if they first
            // appeared among them.
            override fun encode(writer: ProtoWriter, value: RewardItem) {
                if (value.business_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.business_type)
                if (value.business_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.business_id)
                if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.num)
                if (value.expire != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.expire)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon)
                if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.reward_type)
                if (value.ext_json != "") ProtoAdapter.STRING.encodeWithTag(writer, 99, value.ext_json)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so this starts with the unknown bytes and walks from
            // tag 99 down to tag 1; the finished output has the same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: RewardItem) {
                writer.writeBytes(value.unknownFields)
                if (value.ext_json != "") ProtoAdapter.STRING.encodeWithTag(writer, 99, value.ext_json)
                if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.reward_type)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon)
                if (value.expire != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.expire)
                if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.num)
                if (value.business_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.business_id)
                if (value.business_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.business_type)
            }

            // Locals start at the defaults, so a field whose tag never appears stays an empty
            // string or 0.
            override fun decode(reader: ProtoReader): RewardItem {
                var business_type: String = ""
                var business_id: String = ""
                var num: Long = 0L
                var expire: Long = 0L
                var icon: String = ""
                var reward_type: String = ""
                var ext_json: String = ""
                val token = reader.beginMessage()
                while (true) {
                    // nextTag gives -1 at the end of this message; a known tag seen twice keeps
                    // its last value, and any other tag goes into the unknown-field buffer.
                    when (val tag = reader.nextTag()) {
                        1 -> business_type = ProtoAdapter.STRING.decode(reader)
                        2 -> business_id = ProtoAdapter.STRING.decode(reader)
                        3 -> num = ProtoAdapter.INT64.decode(reader)
                        4 -> expire = ProtoAdapter.INT64.decode(reader)
                        5 -> icon = ProtoAdapter.STRING.decode(reader)
                        6 -> reward_type = ProtoAdapter.STRING.decode(reader)
                        99 -> ext_json = ProtoAdapter.STRING.decode(reader)
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields needs the token from beginMessage and returns the
                // bytes collected for unrecognised tags.
                return RewardItem(
                    business_type = business_type,
                    business_id = business_id,
                    num = num,
                    expire = expire,
                    icon = icon,
                    reward_type = reward_type,
                    ext_json = ext_json,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // No field is marked for redaction, so redacting only drops the unknown bytes and
            // keeps all seven values.
            override fun redact(value: RewardItem): RewardItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version number used by Java serialization of this message class.
        private const val serialVersionUID: Long = 0L
    }
}
