/*
 * Models a proto3 push notice about close-friend list changes, and its companion ADAPTER converts
 * it to and from protobuf bytes. It holds three repeated PbCloseFriendUser lists, one optional
 * PbCloseFriendUser, two int32 values and a string. Each scalar is written only when it differs
 * from its default, so an absent field and a default field decode to the same object. Decoding
 * gathers fields into locals as tags arrive and then builds the instance through the constructor.
 * Instances are immutable: copy and redact return new objects, and hashCode caches its result
 * after the first call.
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
 * 密友变更通知
 */
class PbCloseFriendChangeNotice(
    soulmate_list: List<PbCloseFriendUser> = emptyList(),
    bestie_list: List<PbCloseFriendUser> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "cancelDiamond",
        schemaIndex = 2,
    )
    val cancel_diamond: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.PbCloseFriendUser#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "cpUser",
        schemaIndex = 3,
    )
    val cp_user: PbCloseFriendUser? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mateNumLimit",
        schemaIndex = 4,
    )
    val mate_num_limit: Int = 0,
    all_close_friend_list: List<PbCloseFriendUser> = emptyList(),
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val action: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbCloseFriendChangeNotice, Nothing>(ADAPTER, unknownFields) {
    /**
     * Repeated fields are declared in the body, not as constructor properties, so that the
     * constructor argument passes through immutableCopyOf before it is stored under the same name.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbCloseFriendUser#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "soulmateList",
        schemaIndex = 0,
    )
    val soulmate_list: List<PbCloseFriendUser> = immutableCopyOf("soulmate_list", soulmate_list)

    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.PbCloseFriendUser#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "bestieList",
        schemaIndex = 1,
    )
    val bestie_list: List<PbCloseFriendUser> = immutableCopyOf("bestie_list", bestie_list)

    /**
     * Tag 6 sits between mate_num_limit and action in the constructor order, which matches its
     * schemaIndex of 5.
     */
    @field:WireField(
        tag = 6,
        adapter = "com.o2.main.proto.net.PbCloseFriendUser#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "allCloseFriendList",
        schemaIndex = 5,
    )
    val all_close_friend_list: List<PbCloseFriendUser> =
        immutableCopyOf("all_close_friend_list", all_close_friend_list)

    /**
     * This always throws, so callers must build changed instances with copy instead.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    /**
     * unknownFields are compared first. Two notices with identical known fields are still unequal
     * if they carried different unrecognized tags.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbCloseFriendChangeNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (soulmate_list != other.soulmate_list) return false
        if (bestie_list != other.bestie_list) return false
        if (cancel_diamond != other.cancel_diamond) return false
        if (cp_user != other.cp_user) return false
        if (mate_num_limit != other.mate_num_limit) return false
        if (all_close_friend_list != other.all_close_friend_list) return false
        if (action != other.action) return false
        return true
    }

    /**
     * hashCode is a cache field inherited from Message, and 0 means "not yet computed". A message
     * whose real hash is 0 is therefore recomputed on every call. Fields are folded with
     * multiplier 37 in the same order as equals, and a null cp_user adds 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + soulmate_list.hashCode()
            result = result * 37 + bestie_list.hashCode()
            result = result * 37 + cancel_diamond.hashCode()
            result = result * 37 + (cp_user?.hashCode() ?: 0)
            result = result * 37 + mate_num_limit.hashCode()
            result = result * 37 + all_close_friend_list.hashCode()
            result = result * 37 + action.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Empty lists and a null cp_user are left out of the text. cancel_diamond, mate_num_limit and
     * action always appear, even at their defaults, and action is passed through sanitize first.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (soulmate_list.isNotEmpty()) result += """soulmate_list=$soulmate_list"""
        if (bestie_list.isNotEmpty()) result += """bestie_list=$bestie_list"""
        result += """cancel_diamond=$cancel_diamond"""
        cp_user?.let { result += """cp_user=$it""" }
        result += """mate_num_limit=$mate_num_limit"""
        if (all_close_friend_list.isNotEmpty()) result += """all_close_friend_list=$all_close_friend_list"""
        result += """action=${sanitize(action)}"""
        return result.joinToString(prefix = "PbCloseFriendChangeNotice{", separator = ", ", postfix = "}")
    }

    /**
     * Unchanged arguments default to the current values. The result is built through the
     * constructor again, so the lists go through immutableCopyOf once more.
     */
    fun copy(
        soulmate_list: List<PbCloseFriendUser> = this.soulmate_list,
        bestie_list: List<PbCloseFriendUser> = this.bestie_list,
        cancel_diamond: Int = this.cancel_diamond,
        cp_user: PbCloseFriendUser? = this.cp_user,
        mate_num_limit: Int = this.mate_num_limit,
        all_close_friend_list: List<PbCloseFriendUser> = this.all_close_friend_list,
        action: String = this.action,
        unknownFields: ByteString = this.unknownFields,
    ): PbCloseFriendChangeNotice = PbCloseFriendChangeNotice(
        soulmate_list, bestie_list, cancel_diamond, cp_user, mate_num_limit,
        all_close_friend_list, action, unknownFields
    )

    companion object {
        // LENGTH_DELIMITED is the encoding used when this message is embedded in another one, and
        // the Syntax.PROTO_3 argument marks it as proto3.
        @JvmField
        val ADAPTER: ProtoAdapter<PbCloseFriendChangeNotice> = object : ProtoAdapter<PbCloseFriendChangeNotice>(
            FieldEncoding.LENGTH_DELIMITED,
            PbCloseFriendChangeNotice::class,
            "type.googleapis.com/o2.net.PbCloseFriendChangeNotice",
            Syntax.PROTO_3,
            null,
            "api/pb_push.proto"
        ) {
            // The result must equal the byte count that encode writes, so it applies the same
            // default checks. For example, with only mate_num_limit = 5 set and no unknown fields,
            // the result is one tag byte plus one varint byte, 2 in total. An empty repeated list
            // contributes nothing.
            override fun encodedSize(`value`: PbCloseFriendChangeNotice): Int {
                var size = `value`.unknownFields.size
                size += PbCloseFriendUser.ADAPTER.asRepeated().encodedSizeWithTag(1, `value`.soulmate_list)
                size += PbCloseFriendUser.ADAPTER.asRepeated().encodedSizeWithTag(2, `value`.bestie_list)
                if (`value`.cancel_diamond != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, `value`.cancel_diamond)
                // cp_user is a nested message, so its size counts the tag, a length prefix and the
                // encoded PbCloseFriendUser body.
                if (`value`.cp_user != null) size += PbCloseFriendUser.ADAPTER.encodedSizeWithTag(4, `value`.cp_user)
                if (`value`.mate_num_limit != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, `value`.mate_num_limit)
                size += PbCloseFriendUser.ADAPTER.asRepeated().encodedSizeWithTag(6, `value`.all_close_friend_list)
                // An action equal to its default is not counted here, which matches the check in
                // both encode methods.
                if (`value`.action != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, `value`.action)
                return size
            }

            // Fields are written in ascending tag order, and the preserved unknown-field bytes are
            // appended last.
            override fun encode(writer: ProtoWriter, `value`: PbCloseFriendChangeNotice) {
                PbCloseFriendUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, `value`.soulmate_list)
                PbCloseFriendUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, `value`.bestie_list)
                if (`value`.cancel_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, `value`.cancel_diamond)
                if (`value`.cp_user != null) PbCloseFriendUser.ADAPTER.encodeWithTag(writer, 4, `value`.cp_user)
                if (`value`.mate_num_limit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, `value`.mate_num_limit)
                PbCloseFriendUser.ADAPTER.asRepeated().encodeWithTag(writer, 6, `value`.all_close_friend_list)
                if (`value`.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, `value`.action)
                writer.writeBytes(`value`.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end, so steps run in exact reverse:
            // unknown fields first and tag 1 last. The finished bytes then come out in the same
            // order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: PbCloseFriendChangeNotice) {
                writer.writeBytes(`value`.unknownFields)
                if (`value`.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, `value`.action)
                PbCloseFriendUser.ADAPTER.asRepeated().encodeWithTag(writer, 6, `value`.all_close_friend_list)
                if (`value`.mate_num_limit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, `value`.mate_num_limit)
                if (`value`.cp_user != null) PbCloseFriendUser.ADAPTER.encodeWithTag(writer, 4, `value`.cp_user)
                if (`value`.cancel_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, `value`.cancel_diamond)
                PbCloseFriendUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, `value`.bestie_list)
                PbCloseFriendUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, `value`.soulmate_list)
            }

            // Every local starts at its field's default, so any tag missing from the input leaves
            // that default in place.
            override fun decode(reader: ProtoReader): PbCloseFriendChangeNotice {
                val soulmate_list = mutableListOf<PbCloseFriendUser>()
                val bestie_list = mutableListOf<PbCloseFriendUser>()
                var cancel_diamond: Int = 0
                var cp_user: PbCloseFriendUser? = null
                var mate_num_limit: Int = 0
                val all_close_friend_list = mutableListOf<PbCloseFriendUser>()
                var action: String = ""
                // forEachTag loops over every tag in the input and returns the bytes gathered by
                // readUnknownField. Unrecognized fields are therefore kept and written again on
                // encode.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each occurrence of tag 1 appends one element, so list order follows the
                        // order on the wire. Tags 2 and 6 behave the same way.
                        1 -> soulmate_list.add(PbCloseFriendUser.ADAPTER.decode(reader))
                        2 -> bestie_list.add(PbCloseFriendUser.ADAPTER.decode(reader))
                        // If a scalar tag appears more than once, each later value overwrites the
                        // earlier one, so the last value wins.
                        3 -> cancel_diamond = ProtoAdapter.INT32.decode(reader)
                        // A second occurrence of tag 4 replaces the earlier cp_user outright. The
                        // two nested messages are not combined.
                        4 -> cp_user = PbCloseFriendUser.ADAPTER.decode(reader)
                        5 -> mate_num_limit = ProtoAdapter.INT32.decode(reader)
                        6 -> all_close_friend_list.add(PbCloseFriendUser.ADAPTER.decode(reader))
                        7 -> action = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists go to the constructor, which stores them only after
                // immutableCopyOf.
                return PbCloseFriendChangeNotice(
                    soulmate_list = soulmate_list,
                    bestie_list = bestie_list,
                    cancel_diamond = cancel_diamond,
                    cp_user = cp_user,
                    mate_num_limit = mate_num_limit,
                    all_close_friend_list = all_close_friend_list,
                    action = action,
                    unknownFields = unknownFields
                )
            }

            // Nested users in all three lists and cp_user are redacted by
            // PbCloseFriendUser.ADAPTER, and unknown fields are dropped. The int and string fields
            // carry no redaction marking, so they are kept unchanged.
            override fun redact(`value`: PbCloseFriendChangeNotice): PbCloseFriendChangeNotice = `value`.copy(
                soulmate_list = `value`.soulmate_list.redactElements(PbCloseFriendUser.ADAPTER),
                bestie_list = `value`.bestie_list.redactElements(PbCloseFriendUser.ADAPTER),
                cp_user = `value`.cp_user?.let(PbCloseFriendUser.ADAPTER::redact),
                all_close_friend_list = `value`.all_close_friend_list.redactElements(PbCloseFriendUser.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // A fixed serial version of 0 is declared for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
