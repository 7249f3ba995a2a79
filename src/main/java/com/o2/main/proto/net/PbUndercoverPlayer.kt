/*
 * Defines an immutable proto3 message describing one player, plus the Wire ProtoAdapter that turns
 * it into protobuf bytes and back. Instances come from the constructor, from copy (which calls the
 * constructor) or from ADAPTER.decode. The adapter's encodedSize and both encode methods apply the
 * same rule: a field at its default value is not written. decode collects any tag it does not
 * recognise into unknownFields, and equals, hashCode and the encoders keep those bytes, so a
 * decode and re-encode round trip does not drop them.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each property is tagged with OMIT_IDENTITY, so 0, "", false and PbUserGender.UNDEFINE are
 * treated as absent. Because of this, a field that was explicitly set to its default cannot be
 * told apart from one that was never sent. The schemaIndex values follow tag order, except that
 * tag 12 is declared in the class body instead of the constructor.
 */
class PbUndercoverPlayer(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val position: Int = 0,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val uid: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "showUid", schemaIndex = 2)
    val show_uid: String = "",
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val nickname: String = "",
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
    val headimgurl: String = "",
    @field:WireField(tag = 6, adapter = "com.o2.main.proto.net.PbUserGender#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5)
    val gender: PbUserGender = PbUserGender.UNDEFINE,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6)
    val online: Int = 0,
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7)
    val status: Int = 0,
    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8)
    val word: String = "",
    @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 9)
    val undercover: Boolean = false,
    @field:WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "isOut", schemaIndex = 10)
    val is_out: Boolean = false,
    vote_positions: List<Int> = emptyList(),
    @field:WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "isInPk", schemaIndex = 12)
    val is_in_pk: Boolean = false,
    @field:WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "hadVoted", schemaIndex = 13)
    val had_voted: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbUndercoverPlayer, Nothing>(ADAPTER, unknownFields) {
    // The constructor parameter of the same name is shadowed here and passed through
    // immutableCopyOf. The name "vote_positions" is given so that any error from that call
    // identifies this field. PACKED means that on the wire all the values share a single tag-12
    // length-delimited run.
    @field:WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.PACKED, jsonName = "votePositions", schemaIndex = 11)
    val vote_positions: List<Int> = immutableCopyOf("vote_positions", vote_positions)

    // Builders are not generated for this class, so this method always throws AssertionError. Use
    // copy to change fields instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two messages are equal only if their unknownFields bytes match as well as every declared
    // field. So two instances that differ only in tags this class does not know are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbUndercoverPlayer) return false
        // unknownFields is compared first, before any declared field.
        if (unknownFields != other.unknownFields) return false
        if (position != other.position) return false
        if (uid != other.uid) return false
        if (show_uid != other.show_uid) return false
        if (nickname != other.nickname) return false
        if (headimgurl != other.headimgurl) return false
        if (gender != other.gender) return false
        if (online != other.online) return false
        if (status != other.status) return false
        if (word != other.word) return false
        if (undercover != other.undercover) return false
        if (is_out != other.is_out) return false
        // This is list equality: the same length and the same elements in the same order.
        if (vote_positions != other.vote_positions) return false
        if (is_in_pk != other.is_in_pk) return false
        if (had_voted != other.had_voted) return false
        return true
    }

    // The hash is cached in the inherited hashCode slot, and 0 means "not yet computed". If the
    // real hash happens to be 0, it is recomputed on every call, which gives the same result each
    // time.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // This is a polynomial fold. For example, unknownFields empty with hash h and position
            // 2 gives h*37 + 2, and each later field multiplies the running value by 37 before
            // adding its own hash.
            result = result * 37 + position.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + show_uid.hashCode()
            result = result * 37 + nickname.hashCode()
            result = result * 37 + headimgurl.hashCode()
            result = result * 37 + gender.hashCode()
            result = result * 37 + online.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + word.hashCode()
            result = result * 37 + undercover.hashCode()
            result = result * 37 + is_out.hashCode()
            result = result * 37 + vote_positions.hashCode()
            result = result * 37 + is_in_pk.hashCode()
            result = result * 37 + had_voted.hashCode()
            // The message is immutable, so a cached value stays correct for the life of the
            // instance.
            super.hashCode = result
        }
        return result
    }

    // Every field is printed except vote_positions, which is left out when empty. String fields
    // pass through sanitize before they are joined.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """position=$position"""
        result += """uid=${sanitize(uid)}"""
        result += """show_uid=${sanitize(show_uid)}"""
        result += """nickname=${sanitize(nickname)}"""
        result += """headimgurl=${sanitize(headimgurl)}"""
        result += """gender=$gender"""
        result += """online=$online"""
        result += """status=$status"""
        result += """word=${sanitize(word)}"""
        result += """undercover=$undercover"""
        result += """is_out=$is_out"""
        // An empty list prints nothing. A list [3, 5] prints as vote_positions=[3, 5].
        if (vote_positions.isNotEmpty()) result += """vote_positions=$vote_positions"""
        result += """is_in_pk=$is_in_pk"""
        result += """had_voted=$had_voted"""
        // Produces a result such as PbUndercoverPlayer{position=1, uid=..., ...}.
        return result.joinToString(prefix = "PbUndercoverPlayer{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value, so copy(is_out = true) changes only that flag.
    // The call goes through the primary constructor, so vote_positions passes through
    // immutableCopyOf again.
    fun copy(
        position: Int = this.position,
        uid: String = this.uid,
        show_uid: String = this.show_uid,
        nickname: String = this.nickname,
        headimgurl: String = this.headimgurl,
        gender: PbUserGender = this.gender,
        online: Int = this.online,
        status: Int = this.status,
        word: String = this.word,
        undercover: Boolean = this.undercover,
        is_out: Boolean = this.is_out,
        vote_positions: List<Int> = this.vote_positions,
        is_in_pk: Boolean = this.is_in_pk,
        had_voted: Boolean = this.had_voted,
        unknownFields: ByteString = this.unknownFields
    ): PbUndercoverPlayer = PbUndercoverPlayer(position, uid, show_uid, nickname, headimgurl, gender, online, status,
        word, undercover, is_out, vote_positions, is_in_pk, had_voted, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // This shared adapter is used by the Message base class and by anything else that
        // serialises this type. The type URL, the PROTO_3 syntax and the source path
        // "api/pb_game.proto" identify the schema.
        @JvmField
        val ADAPTER: ProtoAdapter<PbUndercoverPlayer> = object : ProtoAdapter<PbUndercoverPlayer>(
            FieldEncoding.LENGTH_DELIMITED,
            PbUndercoverPlayer::class,
            "type.googleapis.com/o2.net.PbUndercoverPlayer",
            Syntax.PROTO_3,
            null,
            "api/pb_game.proto"
        ) {
            // This must agree with encode field by field: the same default checks and the same
            // tags. For example, position=5, with uid and show_uid set to "ab", everything else
            // default and no unknown fields gives 2 + 4 + 4 = 10 bytes. A mismatch with encode
            // would make length prefixes wrong for messages nested around this one.
            override fun encodedSize(value: PbUndercoverPlayer): Int = value.unknownFields.size + (if (value.position != 0) ProtoAdapter.INT32.encodedSizeWithTag(1, value.position) else 0) + (if (value.uid != "") ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid) else 0) + (if (value.show_uid != "") ProtoAdapter.STRING.encodedSizeWithTag(3, value.show_uid) else 0) + (if (value.nickname != "") ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname) else 0) + (if (value.headimgurl != "") ProtoAdapter.STRING.encodedSizeWithTag(5, value.headimgurl) else 0) + (if (value.gender != PbUserGender.UNDEFINE) PbUserGender.ADAPTER.encodedSizeWithTag(6, value.gender) else 0) + (if (value.online != 0) ProtoAdapter.INT32.encodedSizeWithTag(7, value.online) else 0) + (if (value.status != 0) ProtoAdapter.INT32.encodedSizeWithTag(8, value.status) else 0) + (if (value.word != "") ProtoAdapter.STRING.encodedSizeWithTag(9, value.word) else 0) + (if (value.undercover != false) ProtoAdapter.BOOL.encodedSizeWithTag(10, value.undercover) else 0) + (if (value.is_out != false) ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_out) else 0) + ProtoAdapter.INT32.asPacked().encodedSizeWithTag(12, value.vote_positions) + (if (value.is_in_pk != false) ProtoAdapter.BOOL.encodedSizeWithTag(13, value.is_in_pk) else 0) + (if (value.had_voted != false) ProtoAdapter.BOOL.encodedSizeWithTag(14, value.had_voted) else 0)

            // Fields are written in ascending tag order, and unknownFields is appended last.
            override fun encode(writer: ProtoWriter, value: PbUndercoverPlayer) {
                if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.position)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.show_uid)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname)
                if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headimgurl)
                if (value.gender != PbUserGender.UNDEFINE) PbUserGender.ADAPTER.encodeWithTag(writer, 6, value.gender)
                if (value.online != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.online)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.status)
                if (value.word != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.word)
                if (value.undercover != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.undercover)
                if (value.is_out != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_out)
                // There is no default check here because the packed adapter handles the empty
                // case. Unlike the scalars, an empty list is left to ProtoAdapter.INT32.asPacked()
                // to size and write.
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 12, value.vote_positions)
                if (value.is_in_pk != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.is_in_pk)
                if (value.had_voted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.had_voted)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards. For that reason this
            // method runs in exactly the opposite order to the forward encode: unknownFields
            // first, then tags 14 down to 1. The resulting bytes read forward in the same order as
            // the forward encode produces.
            override fun encode(writer: ReverseProtoWriter, value: PbUndercoverPlayer) {
                writer.writeBytes(value.unknownFields)
                if (value.had_voted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.had_voted)
                if (value.is_in_pk != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.is_in_pk)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 12, value.vote_positions)
                if (value.is_out != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_out)
                if (value.undercover != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.undercover)
                if (value.word != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.word)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.status)
                if (value.online != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.online)
                if (value.gender != PbUserGender.UNDEFINE) PbUserGender.ADAPTER.encodeWithTag(writer, 6, value.gender)
                if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headimgurl)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname)
                if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.show_uid)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.position)
            }

            // Every local starts at its proto3 default, so any tag that is absent leaves that
            // default in place. A scalar tag that appears more than once keeps its last value.
            override fun decode(reader: ProtoReader): PbUndercoverPlayer {
                var position: Int = 0
                var uid: String = ""
                var show_uid: String = ""
                var nickname: String = ""
                var headimgurl: String = ""
                var gender: PbUserGender = PbUserGender.UNDEFINE
                var online: Int = 0
                var status: Int = 0
                var word: String = ""
                var undercover: Boolean = false
                var is_out: Boolean = false
                var vote_positions: MutableList<Int>? = null
                var is_in_pk: Boolean = false
                var had_voted: Boolean = false
                // forEachTag calls the block once per field in the input and returns the bytes of
                // every field passed to readUnknownField or addUnknownField.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> position = ProtoAdapter.INT32.decode(reader)
                    2 -> uid = ProtoAdapter.STRING.decode(reader)
                    3 -> show_uid = ProtoAdapter.STRING.decode(reader)
                    4 -> nickname = ProtoAdapter.STRING.decode(reader)
                    5 -> headimgurl = ProtoAdapter.STRING.decode(reader)
                    // If the enum number has no PbUserGender constant, gender stays UNDEFINE. The
                    // raw number is kept as an unknown varint under tag 6, so re-encoding writes
                    // it back.
                    6 -> try { gender = PbUserGender.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                    7 -> online = ProtoAdapter.INT32.decode(reader)
                    8 -> status = ProtoAdapter.INT32.decode(reader)
                    9 -> word = ProtoAdapter.STRING.decode(reader)
                    10 -> undercover = ProtoAdapter.BOOL.decode(reader)
                    11 -> is_out = ProtoAdapter.BOOL.decode(reader)
                    // Tag 12 may arrive as a packed run or as separate unpacked entries. Both
                    // reach this branch once per element, so the list is created only on the first
                    // element and then appended to.
                    12 -> {
                        if (vote_positions == null) {
                            // Pre-size from the remaining packed bytes, at least one byte per value
                            val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                                .coerceAtMost(Int.MAX_VALUE.toLong())
                                .toInt()
                            vote_positions = ArrayList(initialCapacity)
                        }
                        // After the branch above, the list is never null here.
                        vote_positions!!.add(ProtoAdapter.INT32.decode(reader))
                    }
                    13 -> is_in_pk = ProtoAdapter.BOOL.decode(reader)
                    14 -> had_voted = ProtoAdapter.BOOL.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return PbUndercoverPlayer(
                    position = position,
                    uid = uid,
                    show_uid = show_uid,
                    nickname = nickname,
                    headimgurl = headimgurl,
                    gender = gender,
                    online = online,
                    status = status,
                    word = word,
                    undercover = undercover,
                    is_out = is_out,
                    vote_positions = vote_positions ?: emptyList(),
                    is_in_pk = is_in_pk,
                    had_voted = had_voted,
                    unknownFields = unknownFields
                )
            }

            // None of the fields is marked redacted, so every declared value is kept. Only
            // unknownFields is cleared, by way of copy.
            override fun redact(value: PbUndercoverPlayer): PbUndercoverPlayer = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
