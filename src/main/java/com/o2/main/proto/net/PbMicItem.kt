/*
 * Models one protobuf (proto3) message as an immutable Kotlin class and pairs it with a Wire
 * ProtoAdapter that sizes, encodes, decodes and redacts it. It holds int and string scalars, a
 * repeated PbMedal list, an enum gender and several optional nested messages. Decoding gathers
 * each field into local defaults and then calls the constructor once. Encoding reads the
 * properties back and skips each scalar equal to its default and each null nested message, so a
 * default value and an absent field look the same on the wire. Tags this class does not handle are
 * kept as unknownFields and written back on encode, so a decode-encode round trip keeps them.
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
import java.io.IOException

/**
 * Every property is a val, and medal is stored as a read-only list, so an instance never changes
 * after construction; the cached hashCode below depends on that. OMIT_IDENTITY on a field means
 * its proto3 default (0, the empty string, UNDEFINE or null) is left out when the message is
 * encoded. Tag numbers are fixed by the wire format and must not be renumbered; schemaIndex only
 * gives declaration order. The medal parameter is not a val, so the constructor can replace it
 * with the checked copy declared in the body.
 */
class PbMicItem(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val position: Int = 0,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "isLock", schemaIndex = 1)
    val is_lock: Int = 0,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "isMic", schemaIndex = 2)
    val is_mic: Int = 0,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val uid: String = "",
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
    val nickname: String = "",
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5)
    val headimgurl: String = "",
    medal: List<PbMedal> = emptyList(),
    @field:WireField(tag = 8, adapter = "com.o2.main.proto.net.PbHeadwearInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "headwearInfo", schemaIndex = 7)
    val headwear_info: PbHeadwearInfo? = null,
    @field:WireField(tag = 10, adapter = "com.o2.main.proto.net.PbUserGender#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8)
    val gender: PbUserGender = PbUserGender.UNDEFINE,
    @field:WireField(tag = 11, adapter = "com.o2.main.proto.net.PbUserIdentity#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 9)
    val identity: PbUserIdentity? = null,
    @field:WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "isMuteMic", schemaIndex = 10)
    val is_mute_mic: Int = 0,
    @field:WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 11)
    val charm: Int = 0,
    @field:WireField(tag = 14, adapter = "com.o2.main.proto.net.PbCpMicInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "cpMicInfo", schemaIndex = 12)
    val cp_mic_info: PbCpMicInfo? = null,
    @field:WireField(tag = 15, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 13)
    val charmRanking: Int = 0,
    @field:WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "premiumIcon", schemaIndex = 14)
    val premium_icon: String = "",
    @field:WireField(tag = 17, adapter = "com.o2.main.proto.net.PbVoiceChanger#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "voiceChanger", schemaIndex = 15)
    val voice_changer: PbVoiceChanger? = null,
    @field:WireField(tag = 21, adapter = "com.o2.main.proto.net.PbMysteriousIdentity#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "mysteriousIdentity", schemaIndex = 16)
    val mysterious_identity: PbMysteriousIdentity? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbMicItem, Nothing>(ADAPTER, unknownFields) {
    // immutableCopyOf stores a read-only copy of the list passed in. Later changes to the caller's
    // list, such as the MutableList that decode fills, do not reach this message. The "medal"
    // string names the field in any error the helper raises.
    @field:WireField(tag = 7, adapter = "com.o2.main.proto.net.PbMedal#ADAPTER", label = WireField.Label.REPEATED, schemaIndex = 6)
    val medal: List<PbMedal> = immutableCopyOf("medal", medal)

    // Always throws AssertionError, so no builder exists for this class. To change a field, call
    // copy(field = value) instead.
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each parameter defaults to the current value, so only the named fields change and the other
    // references are shared with this instance. For example, item.copy(charm = 5) returns an equal
    // item except that charm is 5. The new instance computes its own hash, and medal passes
    // through immutableCopyOf again in the constructor.
    public fun copy(
        position: Int = this.position,
        is_lock: Int = this.is_lock,
        is_mic: Int = this.is_mic,
        uid: String = this.uid,
        nickname: String = this.nickname,
        headimgurl: String = this.headimgurl,
        medal: List<PbMedal> = this.medal,
        headwear_info: PbHeadwearInfo? = this.headwear_info,
        gender: PbUserGender = this.gender,
        identity: PbUserIdentity? = this.identity,
        is_mute_mic: Int = this.is_mute_mic,
        charm: Int = this.charm,
        cp_mic_info: PbCpMicInfo? = this.cp_mic_info,
        charmRanking: Int = this.charmRanking,
        premium_icon: String = this.premium_icon,
        voice_changer: PbVoiceChanger? = this.voice_changer,
        mysterious_identity: PbMysteriousIdentity? = this.mysterious_identity,
        unknownFields: ByteString = this.unknownFields,
    ): PbMicItem = PbMicItem(position, is_lock, is_mic, uid, nickname, headimgurl, medal, headwear_info,
        gender, identity, is_mute_mic, charm, cp_mic_info, charmRanking, premium_icon, voice_changer,
        mysterious_identity, unknownFields)

    // The check order is: reference identity first, then type, then unknownFields, then each of
    // the seventeen fields in declaration order. The first mismatch returns false. Nested messages
    // and the medal list use their own equals. Two items whose known fields match but whose
    // preserved unknown bytes differ are therefore not equal.
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbMicItem) return false
        if (unknownFields != other.unknownFields) return false
        if (position != other.position) return false
        if (is_lock != other.is_lock) return false
        if (is_mic != other.is_mic) return false
        if (uid != other.uid) return false
        if (nickname != other.nickname) return false
        if (headimgurl != other.headimgurl) return false
        if (medal != other.medal) return false
        if (headwear_info != other.headwear_info) return false
        if (gender != other.gender) return false
        if (identity != other.identity) return false
        if (is_mute_mic != other.is_mute_mic) return false
        if (charm != other.charm) return false
        if (cp_mic_info != other.cp_mic_info) return false
        if (charmRanking != other.charmRanking) return false
        if (premium_icon != other.premium_icon) return false
        if (voice_changer != other.voice_changer) return false
        if (mysterious_identity != other.mysterious_identity) return false
        return true
    }

    // The hash is computed once and cached in the hashCode field inherited from Message, where 0
    // means "not yet computed". If the combined value happens to be 0, it is recomputed on every
    // call, which returns the same result each time. Each step is result * 37 + the field's hash,
    // with a null nested message contributing 0. Int overflow simply wraps. This folds in the same
    // fields as equals, so equal items get equal hashes.
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + position.hashCode()
            result = result * 37 + is_lock.hashCode()
            result = result * 37 + is_mic.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + nickname.hashCode()
            result = result * 37 + headimgurl.hashCode()
            result = result * 37 + medal.hashCode()
            result = result * 37 + (headwear_info?.hashCode() ?: 0)
            result = result * 37 + gender.hashCode()
            result = result * 37 + (identity?.hashCode() ?: 0)
            result = result * 37 + is_mute_mic.hashCode()
            result = result * 37 + charm.hashCode()
            result = result * 37 + (cp_mic_info?.hashCode() ?: 0)
            result = result * 37 + charmRanking.hashCode()
            result = result * 37 + premium_icon.hashCode()
            result = result * 37 + (voice_changer?.hashCode() ?: 0)
            result = result * 37 + (mysterious_identity?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    // Scalars and the gender enum are always printed, even at their defaults. The medal list is
    // printed only when it is non-empty, and each nested message only when it is non-null. Strings
    // go through sanitize before they are embedded. unknownFields is never printed. For example,
    // an item with only position = 3 starts "PbMicItem{position=3, is_lock=0, is_mic=0, " and
    // leaves out medal and every null nested field.
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """position=$position"""
        result += """is_lock=$is_lock"""
        result += """is_mic=$is_mic"""
        result += """uid=${sanitize(uid)}"""
        result += """nickname=${sanitize(nickname)}"""
        result += """headimgurl=${sanitize(headimgurl)}"""
        if (medal.isNotEmpty()) result += """medal=$medal"""
        if (headwear_info != null) result += """headwear_info=$headwear_info"""
        result += """gender=$gender"""
        if (identity != null) result += """identity=$identity"""
        result += """is_mute_mic=$is_mute_mic"""
        result += """charm=$charm"""
        if (cp_mic_info != null) result += """cp_mic_info=$cp_mic_info"""
        result += """charmRanking=$charmRanking"""
        result += """premium_icon=${sanitize(premium_icon)}"""
        if (voice_changer != null) result += """voice_changer=$voice_changer"""
        if (mysterious_identity != null) result += """mysterious_identity=$mysterious_identity"""
        return result.joinToString(prefix = "PbMicItem{", separator = ", ", postfix = "}")
    }

    // Holds the shared adapter that other messages reference as PbMicItem.ADAPTER.
    // serialVersionUID is also kept here.
    public companion object {
        /**
         * LENGTH_DELIMITED is used because this message, when nested inside another, is written as
         * a length-prefixed byte block. The remaining constructor arguments are the message class,
         * its type URL, the PROTO_3 syntax, a null identity value (a message has no scalar
         * default) and the schema path it belongs to.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<PbMicItem> = object : ProtoAdapter<PbMicItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbMicItem::class, 
            "type.googleapis.com/o2.net.PbMicItem", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_mic.proto"
        ) {
            // Must count exactly the bytes that encode writes, using the same skip conditions.
            // Writers rely on this figure for the length prefix of a nested message, and a
            // mismatch would corrupt the output. Worked example: position = 3 and nothing else
            // gives a 1-byte key for tag 1 plus a 1-byte varint, so 2. A negative int32 such as
            // charm = -1 takes a 10-byte varint plus a 1-byte key, so 11.
            public override fun encodedSize(value: PbMicItem): Int {
                var size = value.unknownFields.size
                if (value.position != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.position)
                if (value.is_lock != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.is_lock)
                if (value.is_mic != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.is_mic)
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.uid)
                if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.nickname)
                if (value.headimgurl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.headimgurl)
                // No guard is needed here. An empty list adds 0. Otherwise each PbMedal is counted
                // as its own tag-7 record with a length prefix, because messages are not packed.
                size += PbMedal.ADAPTER.asRepeated().encodedSizeWithTag(7, value.medal)
                if (value.headwear_info != null) size += PbHeadwearInfo.ADAPTER.encodedSizeWithTag(8, value.headwear_info)
                // UNDEFINE is treated as the enum default, so it is neither counted nor written.
                if (value.gender != PbUserGender.UNDEFINE) size += PbUserGender.ADAPTER.encodedSizeWithTag(10, value.gender)
                if (value.identity != null) size += PbUserIdentity.ADAPTER.encodedSizeWithTag(11, value.identity)
                if (value.is_mute_mic != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.is_mute_mic)
                if (value.charm != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.charm)
                if (value.cp_mic_info != null) size += PbCpMicInfo.ADAPTER.encodedSizeWithTag(14, value.cp_mic_info)
                if (value.charmRanking != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.charmRanking)
                if (value.premium_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.premium_icon)
                if (value.voice_changer != null) size += PbVoiceChanger.ADAPTER.encodedSizeWithTag(17, value.voice_changer)
                if (value.mysterious_identity != null) size += PbMysteriousIdentity.ADAPTER.encodedSizeWithTag(21,
                    value.mysterious_identity)
                return size
            }

            // Writes the fields in ascending tag order and appends the preserved unknown bytes
            // last. Tag 9 and tags 18 to 20 are never produced here.
            @Throws(IOException::class)
            public override fun encode(writer: ProtoWriter, value: PbMicItem) {
                if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.position)
                if (value.is_lock != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.is_lock)
                if (value.is_mic != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.is_mic)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uid)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname)
                if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.headimgurl)
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.medal)
                if (value.headwear_info != null) PbHeadwearInfo.ADAPTER.encodeWithTag(writer, 8, value.headwear_info)
                if (value.gender != PbUserGender.UNDEFINE) PbUserGender.ADAPTER.encodeWithTag(writer, 10, value.gender)
                if (value.identity != null) PbUserIdentity.ADAPTER.encodeWithTag(writer, 11, value.identity)
                if (value.is_mute_mic != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.is_mute_mic)
                if (value.charm != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.charm)
                if (value.cp_mic_info != null) PbCpMicInfo.ADAPTER.encodeWithTag(writer, 14, value.cp_mic_info)
                if (value.charmRanking != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.charmRanking)
                if (value.premium_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.premium_icon)
                if (value.voice_changer != null) PbVoiceChanger.ADAPTER.encodeWithTag(writer, 17, value.voice_changer)
                if (value.mysterious_identity != null) PbMysteriousIdentity.ADAPTER.encodeWithTag(writer, 21,
                    value.mysterious_identity)
                // unknownFields already contains its own tag and length headers, as collected by
                // decode, so it is copied verbatim.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end toward the start. Calling the steps
            // in the opposite order to the forward encoder therefore yields the same byte layout.
            // This is why unknownFields is written first here but still ends up after the known
            // fields.
            @Throws(IOException::class)
            public override fun encode(writer: ReverseProtoWriter, value: PbMicItem) {
                writer.writeBytes(value.unknownFields)
                if (value.mysterious_identity != null) PbMysteriousIdentity.ADAPTER.encodeWithTag(writer, 21,
                    value.mysterious_identity)
                if (value.voice_changer != null) PbVoiceChanger.ADAPTER.encodeWithTag(writer, 17, value.voice_changer)
                if (value.premium_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.premium_icon)
                if (value.charmRanking != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.charmRanking)
                if (value.cp_mic_info != null) PbCpMicInfo.ADAPTER.encodeWithTag(writer, 14, value.cp_mic_info)
                if (value.charm != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.charm)
                if (value.is_mute_mic != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.is_mute_mic)
                if (value.identity != null) PbUserIdentity.ADAPTER.encodeWithTag(writer, 11, value.identity)
                if (value.gender != PbUserGender.UNDEFINE) PbUserGender.ADAPTER.encodeWithTag(writer, 10, value.gender)
                if (value.headwear_info != null) PbHeadwearInfo.ADAPTER.encodeWithTag(writer, 8, value.headwear_info)
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.medal)
                if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.headimgurl)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uid)
                if (value.is_mic != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.is_mic)
                if (value.is_lock != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.is_lock)
                if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.position)
            }

            // Each local starts at the default the constructor would use, so a field absent from
            // the input keeps its default. If a tag repeats, a later value replaces the earlier
            // one for scalars and nested messages alike; only medal accumulates.
            @Throws(IOException::class)
            public override fun decode(reader: ProtoReader): PbMicItem {
                var position: Int = 0
                var is_lock: Int = 0
                var is_mic: Int = 0
                var uid: String = ""
                var nickname: String = ""
                var headimgurl: String = ""
                val medal: MutableList<PbMedal> = mutableListOf()
                var headwear_info: PbHeadwearInfo? = null
                var gender: PbUserGender = PbUserGender.UNDEFINE
                var identity: PbUserIdentity? = null
                var is_mute_mic: Int = 0
                var charm: Int = 0
                var cp_mic_info: PbCpMicInfo? = null
                var charmRanking: Int = 0
                var premium_icon: String = ""
                var voice_changer: PbVoiceChanger? = null
                var mysterious_identity: PbMysteriousIdentity? = null
                // forEachTag reads tag after tag until the end of this message. It returns the
                // bytes recorded by readUnknownField and addUnknownField as the unknownFields
                // value. Tags with no case below, including 9 and 18 to 20, go to the else branch
                // and are kept there rather than dropped.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> position = ProtoAdapter.INT32.decode(reader)
                        2 -> is_lock = ProtoAdapter.INT32.decode(reader)
                        3 -> is_mic = ProtoAdapter.INT32.decode(reader)
                        4 -> uid = ProtoAdapter.STRING.decode(reader)
                        5 -> nickname = ProtoAdapter.STRING.decode(reader)
                        6 -> headimgurl = ProtoAdapter.STRING.decode(reader)
                        7 -> medal.add(PbMedal.ADAPTER.decode(reader))
                        8 -> headwear_info = PbHeadwearInfo.ADAPTER.decode(reader)
                        // An enum number that PbUserGender does not define throws
                        // EnumConstantNotFoundException. In that case gender keeps its previous
                        // value (UNDEFINE if none was read), and the raw number is saved as an
                        // unknown varint under tag 10. For example, an undefined 99 gives gender =
                        // UNDEFINE, and encoding the result writes tag 10 = 99 back out from
                        // unknownFields.
                        10 -> try {
                            gender = PbUserGender.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        11 -> identity = PbUserIdentity.ADAPTER.decode(reader)
                        12 -> is_mute_mic = ProtoAdapter.INT32.decode(reader)
                        13 -> charm = ProtoAdapter.INT32.decode(reader)
                        14 -> cp_mic_info = PbCpMicInfo.ADAPTER.decode(reader)
                        15 -> charmRanking = ProtoAdapter.INT32.decode(reader)
                        16 -> premium_icon = ProtoAdapter.STRING.decode(reader)
                        17 -> voice_changer = PbVoiceChanger.ADAPTER.decode(reader)
                        21 -> mysterious_identity = PbMysteriousIdentity.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable medal list is handed to the constructor, whose immutableCopyOf call
                // keeps it from being exposed.
                return PbMicItem(
                    position = position,
                    is_lock = is_lock,
                    is_mic = is_mic,
                    uid = uid,
                    nickname = nickname,
                    headimgurl = headimgurl,
                    medal = medal,
                    headwear_info = headwear_info,
                    gender = gender,
                    identity = identity,
                    is_mute_mic = is_mute_mic,
                    charm = charm,
                    cp_mic_info = cp_mic_info,
                    charmRanking = charmRanking,
                    premium_icon = premium_icon,
                    voice_changer = voice_changer,
                    mysterious_identity = mysterious_identity,
                    unknownFields = unknownFields
                )
            }

            // Produces a copy in which each nested message and each medal is replaced by its
            // adapter's redacted form, and unknownFields is emptied. Unknown bytes cannot be
            // inspected, so they are dropped entirely. The scalar and string fields here carry no
            // redaction marking, so uid, nickname and the rest are returned unchanged.
            public override fun redact(value: PbMicItem): PbMicItem = value.copy(
                medal = value.medal.redactElements(PbMedal.ADAPTER),
                headwear_info = value.headwear_info?.let(PbHeadwearInfo.ADAPTER::redact),
                identity = value.identity?.let(PbUserIdentity.ADAPTER::redact),
                cp_mic_info = value.cp_mic_info?.let(PbCpMicInfo.ADAPTER::redact),
                voice_changer = value.voice_changer?.let(PbVoiceChanger.ADAPTER::redact),
                mysterious_identity = value.mysterious_identity?.let(PbMysteriousIdentity.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixes the Java serialization version for this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
