/*
 * Holds one room user as an immutable proto3 message and converts it to and from wire bytes
 * through the companion ADAPTER. Scalar and nested-message values are stored straight from the
 * constructor. The two PbMedal lists arrive as plain parameters and are kept as immutable copies
 * in body properties. encodedSize, both encode methods and decode handle the same tags (1, 7
 * through 16, and 21), and decode keeps any other tag in unknownFields so it survives a
 * decode-then-encode round trip. equals, hashCode, toString, copy and redact each cover all twelve
 * fields.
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
 * 房间用户模型类型
 */
class PbRoomUser(
    @field:WireField(
            tag = 1,
            adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0
    )
    val user: PbUser? = null,
    @field:WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "aristocracyLevel",
            schemaIndex = 1
    )
    val aristocracy_level: Int = 0,
    @field:WireField(
            tag = 8,
            adapter = "com.o2.main.proto.net.PbHeadwearInfo#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "headwearInfo",
            schemaIndex = 2
    )
    val headwear_info: PbHeadwearInfo? = null,
    medals: List<PbMedal> = emptyList(),
    @field:WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "pageFrom",
            schemaIndex = 4
    )
    val page_from: String = "",
    @field:WireField(
            tag = 11,
            adapter = "com.o2.main.proto.net.PbUserIdentity#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 5
    )
    val identity: PbUserIdentity? = null,
    room_medals: List<PbMedal> = emptyList(),
    @field:WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 7
    )
    val score: Int = 0,
    @field:WireField(
            tag = 14,
            adapter = "com.o2.main.proto.net.PbProfileCard#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "profileCard",
            schemaIndex = 8
    )
    val profile_card: PbProfileCard? = null,
    @field:WireField(
            tag = 15,
            adapter = "com.o2.main.proto.net.PbRoomFansInfo#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "fansInfo",
            schemaIndex = 9
    )
    val fans_info: PbRoomFansInfo? = null,
    @field:WireField(
            tag = 16,
            adapter = "com.o2.main.proto.net.PbGiftTrack#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "giftTrack",
            schemaIndex = 10
    )
    val gift_track: PbGiftTrack? = null,
    @field:WireField(
            tag = 21,
            adapter = "com.o2.main.proto.net.PbMysteriousIdentity#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "mysteriousIdentity",
            schemaIndex = 11
    )
    val mysterious_identity: PbMysteriousIdentity? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomUser, Nothing>(ADAPTER, unknownFields) {
    // Repeated field with tag 9. It is declared in the body rather than the constructor so that
    // the stored list is built from the constructor argument instead of being that argument.
    @field:WireField(
            tag = 9,
            adapter = "com.o2.main.proto.net.PbMedal#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 3
    )
    // Stored through immutableCopyOf, so callers cannot change the message's list after
    // construction; the string names the field for Wire's checks.
    val medals: List<PbMedal> = immutableCopyOf("medals", medals)

    // Repeated field with tag 12, built the same way as medals; both lists use PbMedal.ADAPTER,
    // and the tag alone tells them apart on the wire.
    @field:WireField(
            tag = 12,
            adapter = "com.o2.main.proto.net.PbMedal#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "roomMedals",
            schemaIndex = 6
    )
    // Kept separate from medals everywhere: equality, hashing, encoding order and redaction each
    // treat the two lists as distinct fields.
    val room_medals: List<PbMedal> = immutableCopyOf("room_medals", room_medals)

    // Always throws AssertionError, so callers must build changed instances with copy or the
    // constructor instead of a builder.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each parameter defaults to this instance's current value, so naming only the fields to
    // change gives a new message with the rest kept. The result goes through the primary
    // constructor, so both lists pass through immutableCopyOf again.
    fun copy(
        user: PbUser? = this.user,
        aristocracy_level: Int = this.aristocracy_level,
        headwear_info: PbHeadwearInfo? = this.headwear_info,
        medals: List<PbMedal> = this.medals,
        page_from: String = this.page_from,
        identity: PbUserIdentity? = this.identity,
        room_medals: List<PbMedal> = this.room_medals,
        score: Int = this.score,
        profile_card: PbProfileCard? = this.profile_card,
        fans_info: PbRoomFansInfo? = this.fans_info,
        gift_track: PbGiftTrack? = this.gift_track,
        mysterious_identity: PbMysteriousIdentity? = this.mysterious_identity,
        unknownFields: ByteString = this.unknownFields
    ): PbRoomUser = PbRoomUser(user, aristocracy_level, headwear_info, medals, page_from, identity, room_medals, score, profile_card, fans_info, gift_track, mysterious_identity, unknownFields)

    // Compares every field plus unknownFields, so two messages that differ only in bytes from
    // unrecognised tags are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomUser) return false
        // The two lists are compared with List equality, meaning element by element and in order;
        // the same medals in a different order make the messages unequal.
        if (unknownFields != other.unknownFields) return false
        if (user != other.user) return false
        if (aristocracy_level != other.aristocracy_level) return false
        if (headwear_info != other.headwear_info) return false
        if (medals != other.medals) return false
        if (page_from != other.page_from) return false
        if (identity != other.identity) return false
        if (room_medals != other.room_medals) return false
        if (score != other.score) return false
        if (profile_card != other.profile_card) return false
        if (fans_info != other.fans_info) return false
        if (gift_track != other.gift_track) return false
        if (mysterious_identity != other.mysterious_identity) return false
        return true
    }

    // The inherited hashCode field serves as a cache, with 0 meaning not yet computed. If the
    // combined value itself comes out as 0, it is recomputed on every call but stays correct.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // Folds each field in with a multiply-by-37 step. For example, a running value of 2
            // followed by a field hashing to 5 gives 2 * 37 + 5 = 79. Null nested messages count
            // as 0.
            result = unknownFields.hashCode()
            result = result * 37 + (user?.hashCode() ?: 0)
            result = result * 37 + aristocracy_level.hashCode()
            result = result * 37 + (headwear_info?.hashCode() ?: 0)
            result = result * 37 + medals.hashCode()
            result = result * 37 + page_from.hashCode()
            result = result * 37 + (identity?.hashCode() ?: 0)
            result = result * 37 + room_medals.hashCode()
            result = result * 37 + score.hashCode()
            result = result * 37 + (profile_card?.hashCode() ?: 0)
            result = result * 37 + (fans_info?.hashCode() ?: 0)
            result = result * 37 + (gift_track?.hashCode() ?: 0)
            result = result * 37 + (mysterious_identity?.hashCode() ?: 0)
            // Storing the result is what makes later calls skip the recomputation. The instance is
            // immutable, so the cached value stays valid.
            hashCode = result
        }
        return result
    }

    // The three scalars always appear, while nested messages and lists appear only when non-null
    // or non-empty. A default instance therefore prints just aristocracy_level, page_from and
    // score. unknownFields is never printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user != null) result += """user=$user"""
        result += """aristocracy_level=$aristocracy_level"""
        if (headwear_info != null) result += """headwear_info=$headwear_info"""
        if (medals.isNotEmpty()) result += """medals=$medals"""
        // page_from is passed through Wire's sanitize before printing, unlike the other values,
        // which are interpolated as they are.
        result += """page_from=${sanitize(page_from)}"""
        if (identity != null) result += """identity=$identity"""
        if (room_medals.isNotEmpty()) result += """room_medals=$room_medals"""
        result += """score=$score"""
        if (profile_card != null) result += """profile_card=$profile_card"""
        if (fans_info != null) result += """fans_info=$fans_info"""
        if (gift_track != null) result += """gift_track=$gift_track"""
        if (mysterious_identity != null) result += """mysterious_identity=$mysterious_identity"""
        return result.joinToString(prefix = "PbRoomUser{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomUser> = object : ProtoAdapter<PbRoomUser>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbRoomUser::class, 
            "type.googleapis.com/o2.net.PbRoomUser", 
            PROTO_3, 
            null, 
            "api/pb_user.proto"
        ) {
            // Must report exactly the byte count that encode writes. It applies the same skip
            // rules: null messages and zero ints are left out, as is the empty page_from. Each
            // present field adds its tag and length overhead, and the raw unknownFields bytes are
            // added as they are.
            override fun encodedSize(`value`: PbRoomUser): Int {
                var size = value.unknownFields.size
                if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.user)
                if (value.aristocracy_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.aristocracy_level)
                if (value.headwear_info != null) size += PbHeadwearInfo.ADAPTER.encodedSizeWithTag(8, value.headwear_info)
                // Repeated fields are not guarded. An empty list adds nothing, and each element
                // adds its own tagged, length-prefixed size under tag 9.
                size += PbMedal.ADAPTER.asRepeated().encodedSizeWithTag(9, value.medals)
                if (value.page_from != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.page_from)
                if (value.identity != null) size += PbUserIdentity.ADAPTER.encodedSizeWithTag(11, value.identity)
                size += PbMedal.ADAPTER.asRepeated().encodedSizeWithTag(12, value.room_medals)
                if (value.score != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.score)
                if (value.profile_card != null) size += PbProfileCard.ADAPTER.encodedSizeWithTag(14, value.profile_card)
                if (value.fans_info != null) size += PbRoomFansInfo.ADAPTER.encodedSizeWithTag(15, value.fans_info)
                if (value.gift_track != null) size += PbGiftTrack.ADAPTER.encodedSizeWithTag(16, value.gift_track)
                if (value.mysterious_identity != null) size += PbMysteriousIdentity.ADAPTER.encodedSizeWithTag(21, value.mysterious_identity)
                return size
            }

            // Writes fields in ascending tag order and skips proto3 defaults. A reader therefore
            // gets the same value back whether a default was written or not. The unknownFields
            // bytes are copied at the end without change.
            override fun encode(writer: ProtoWriter, `value`: PbRoomUser) {
                if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
                if (value.aristocracy_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.aristocracy_level)
                if (value.headwear_info != null) PbHeadwearInfo.ADAPTER.encodeWithTag(writer, 8, value.headwear_info)
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.medals)
                if (value.page_from != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.page_from)
                if (value.identity != null) PbUserIdentity.ADAPTER.encodeWithTag(writer, 11, value.identity)
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.room_medals)
                if (value.score != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.score)
                if (value.profile_card != null) PbProfileCard.ADAPTER.encodeWithTag(writer, 14, value.profile_card)
                if (value.fans_info != null) PbRoomFansInfo.ADAPTER.encodeWithTag(writer, 15, value.fans_info)
                if (value.gift_track != null) PbGiftTrack.ADAPTER.encodeWithTag(writer, 16, value.gift_track)
                if (value.mysterious_identity != null) PbMysteriousIdentity.ADAPTER.encodeWithTag(writer, 21, value.mysterious_identity)
                // Appended last so that tags this adapter does not know are passed through
                // unchanged after the known ones.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end backwards, so the steps here mirror
            // the forward encode in reverse order. unknownFields are written first and all the
            // known fields are written down to tag 1, giving the same byte layout as the forward
            // method.
            override fun encode(writer: ReverseProtoWriter, `value`: PbRoomUser) {
                writer.writeBytes(value.unknownFields)
                if (value.mysterious_identity != null) PbMysteriousIdentity.ADAPTER.encodeWithTag(writer, 21, value.mysterious_identity)
                if (value.gift_track != null) PbGiftTrack.ADAPTER.encodeWithTag(writer, 16, value.gift_track)
                if (value.fans_info != null) PbRoomFansInfo.ADAPTER.encodeWithTag(writer, 15, value.fans_info)
                if (value.profile_card != null) PbProfileCard.ADAPTER.encodeWithTag(writer, 14, value.profile_card)
                if (value.score != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.score)
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.room_medals)
                if (value.identity != null) PbUserIdentity.ADAPTER.encodeWithTag(writer, 11, value.identity)
                if (value.page_from != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.page_from)
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.medals)
                if (value.headwear_info != null) PbHeadwearInfo.ADAPTER.encodeWithTag(writer, 8, value.headwear_info)
                if (value.aristocracy_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.aristocracy_level)
                // Written last here, so tag 1 ends up first in the finished output, just as in the
                // forward encode.
                if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
            }

            // Starts every field at its proto3 default and overwrites it as tags arrive. A field
            // missing from the input keeps null, 0 or an empty value.
            override fun decode(reader: ProtoReader): PbRoomUser {
                var user: PbUser? = null
                var aristocracy_level: Int = 0
                var headwear_info: PbHeadwearInfo? = null
                // Mutable while reading. The constructor later stores an immutable copy, so this
                // local list never leaks out.
                val medals = mutableListOf<PbMedal>()
                var page_from: String = ""
                var identity: PbUserIdentity? = null
                val room_medals = mutableListOf<PbMedal>()
                var score: Int = 0
                var profile_card: PbProfileCard? = null
                var fans_info: PbRoomFansInfo? = null
                var gift_track: PbGiftTrack? = null
                var mysterious_identity: PbMysteriousIdentity? = null
                // forEachTag loops over every tag in the message and returns the bytes of the
                // fields handed to readUnknownField. Those bytes become the new message's
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                  // For non-repeated fields, a tag that appears twice leaves the later value in
                  // place, because each assignment replaces the one before.
                  1 -> user = PbUser.ADAPTER.decode(reader)
                  7 -> aristocracy_level = ProtoAdapter.INT32.decode(reader)
                  8 -> headwear_info = PbHeadwearInfo.ADAPTER.decode(reader)
                  // Repeated tags append in arrival order: two tag-9 entries followed by one
                  // tag-12 entry give medals two elements and room_medals one.
                  9 -> medals.add(PbMedal.ADAPTER.decode(reader))
                  10 -> page_from = ProtoAdapter.STRING.decode(reader)
                  11 -> identity = PbUserIdentity.ADAPTER.decode(reader)
                  12 -> room_medals.add(PbMedal.ADAPTER.decode(reader))
                  13 -> score = ProtoAdapter.INT32.decode(reader)
                  14 -> profile_card = PbProfileCard.ADAPTER.decode(reader)
                  15 -> fans_info = PbRoomFansInfo.ADAPTER.decode(reader)
                  16 -> gift_track = PbGiftTrack.ADAPTER.decode(reader)
                  21 -> mysterious_identity = PbMysteriousIdentity.ADAPTER.decode(reader)
                  else -> reader.readUnknownField(tag)
                }
              }
                // Passes named arguments into the constructor. This is where the lists become
                // immutable and unknownFields is attached.
                return PbRoomUser(
                    user = user,
                    aristocracy_level = aristocracy_level,
                    headwear_info = headwear_info,
                    medals = medals,
                    page_from = page_from,
                    identity = identity,
                    room_medals = room_medals,
                    score = score,
                    profile_card = profile_card,
                    fans_info = fans_info,
                    gift_track = gift_track,
                    mysterious_identity = mysterious_identity,
                    unknownFields = unknownFields
                )
            }

            // Builds a copy in which every nested message and every list element is replaced by
            // its own adapter's redacted form; null messages stay null. aristocracy_level,
            // page_from and score are kept as they are. unknownFields is cleared, so unrecognised
            // bytes never carry over into the redacted copy.
            override fun redact(`value`: PbRoomUser): PbRoomUser = value.copy(
                user = value.user?.let(PbUser.ADAPTER::redact),
                headwear_info = value.headwear_info?.let(PbHeadwearInfo.ADAPTER::redact),
                medals = value.medals.redactElements(PbMedal.ADAPTER),
                identity = value.identity?.let(PbUserIdentity.ADAPTER::redact),
                room_medals = value.room_medals.redactElements(PbMedal.ADAPTER),
                profile_card = value.profile_card?.let(PbProfileCard.ADAPTER::redact),
                fans_info = value.fans_info?.let(PbRoomFansInfo.ADAPTER::redact),
                gift_track = value.gift_track?.let(PbGiftTrack.ADAPTER::redact),
                mysterious_identity = value.mysterious_identity?.let(PbMysteriousIdentity.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixes the Java serialization version id of this class at 0.
         */
        private const val serialVersionUID: Long = 0L
    }
}
