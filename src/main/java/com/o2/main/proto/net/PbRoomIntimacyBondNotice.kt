/*
 * Models one immutable proto3 notice message and the adapter that converts it to and from the
 * protobuf wire format. The constructor takes two scalars, two optional nested messages and three
 * repeated lists, and copies each list into a read-only property. Bytes under tags this class does
 * not know are kept in unknownFields, so a decode followed by an encode carries them through.
 * ADAPTER in the companion does all sizing, writing, reading and redaction, so encodedSize, both
 * encode paths and decode must agree on the same tag for each field. Changed instances come only
 * from copy, because newBuilder always throws.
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
 * Scalars and the two nested messages use OMIT_IDENTITY, so a type of 0, a timestamp of 0 or a
 * null message is left out of the encoded bytes and reads back as that same default; an explicit
 * zero cannot be told apart from absence.
 */
class PbRoomIntimacyBondNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val type: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GameBaseInfo#ADAPTER",
        jsonName = "gameBaseInfo",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val game_base_info: GameBaseInfo? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.UserGameInfo#ADAPTER",
        jsonName = "userGameInfo",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val user_game_info: UserGameInfo? = null,
    rank_list: List<RoomGameRankItem> = emptyList(),
    reward_uid_list: List<String> = emptyList(),
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 5,
        label = WireField.Label.OMIT_IDENTITY
    )
    val timestamp: Long = 0L,
    public_msg_list: List<IntimacyBondPublicMsg> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomIntimacyBondNotice, Nothing>(ADAPTER, unknownFields) {

    /**
     * Repeated fields are declared in the body rather than the constructor so that the annotated
     * property can hold a copy of the argument instead of the argument itself.
     */
    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.RoomGameRankItem#ADAPTER",
        jsonName = "rankList",
        schemaIndex = 3,
        label = WireField.Label.REPEATED
    )
    /**
     * immutableCopyOf stores a read-only copy, so a caller that later mutates the list it passed
     * in changes neither this message nor its cached hash.
     */
    val rank_list: List<RoomGameRankItem> = immutableCopyOf("rank_list", rank_list)

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "rewardUidList",
        schemaIndex = 4,
        label = WireField.Label.REPEATED
    )
    /**
     * Strings cannot be packed, so each UID is written as its own tag-5 record, and an empty list
     * writes nothing.
     */
    val reward_uid_list: List<String> = immutableCopyOf("reward_uid_list", reward_uid_list)

    @field:WireField(
        tag = 7,
        adapter = "com.o2.main.proto.net.IntimacyBondPublicMsg#ADAPTER",
        jsonName = "publicMsgList",
        schemaIndex = 6,
        label = WireField.Label.REPEATED
    )
    /**
     * Element order is kept through encode and decode, and equals compares lists in order, so two
     * messages that differ only in entry order are unequal.
     */
    val public_msg_list: List<IntimacyBondPublicMsg> = immutableCopyOf("public_msg_list", public_msg_list)

    /**
     * Always throws, so any code that needs a changed instance must call copy instead.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; " +
                "see https://square.github.io/wire/wire_compiler/#kotlin"
        )
    }

    /**
     * Each argument defaults to the current value, so copy(timestamp = 5L) keeps every other
     * field; the lists go through the constructor again and are copied once more.
     */
    fun copy(
        type: Int = this.type,
        game_base_info: GameBaseInfo? = this.game_base_info,
        user_game_info: UserGameInfo? = this.user_game_info,
        rank_list: List<RoomGameRankItem> = this.rank_list,
        reward_uid_list: List<String> = this.reward_uid_list,
        timestamp: Long = this.timestamp,
        public_msg_list: List<IntimacyBondPublicMsg> = this.public_msg_list,
        unknownFields: ByteString = this.unknownFields
    ): PbRoomIntimacyBondNotice = PbRoomIntimacyBondNotice(
        type = type,
        game_base_info = game_base_info,
        user_game_info = user_game_info,
        rank_list = rank_list,
        reward_uid_list = reward_uid_list,
        timestamp = timestamp,
        public_msg_list = public_msg_list,
        unknownFields = unknownFields
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomIntimacyBondNotice) return false
        // unknownFields are compared first, so two notices with identical known fields but
        // different unrecognised bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (game_base_info != other.game_base_info) return false
        if (user_game_info != other.user_game_info) return false
        // List equality goes element by element in order and relies on each element type's own
        // equals.
        if (rank_list != other.rank_list) return false
        if (reward_uid_list != other.reward_uid_list) return false
        if (timestamp != other.timestamp) return false
        if (public_msg_list != other.public_msg_list) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field and built as result * 37 + next field.
     * Because 0 means not yet computed, a message whose hash really is 0 recomputes it on every
     * call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            // A null nested message contributes 0, which agrees with equals treating two nulls as
            // equal.
            result = result * 37 + (game_base_info?.hashCode() ?: 0)
            result = result * 37 + (user_game_info?.hashCode() ?: 0)
            result = result * 37 + rank_list.hashCode()
            result = result * 37 + reward_uid_list.hashCode()
            result = result * 37 + timestamp.hashCode()
            result = result * 37 + public_msg_list.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * type and timestamp are always printed, even at 0, while null messages and empty lists are
     * skipped; for example, type 2 with no other data prints PbRoomIntimacyBondNotice{type=2,
     * timestamp=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "type=$type"
        if (game_base_info != null) result += "game_base_info=$game_base_info"
        if (user_game_info != null) result += "user_game_info=$user_game_info"
        if (rank_list.isNotEmpty()) result += "rank_list=$rank_list"
        // Only the string list goes through sanitize; nested messages and their lists print
        // through their own toString.
        if (reward_uid_list.isNotEmpty()) result += "reward_uid_list=${sanitize(reward_uid_list)}"
        result += "timestamp=$timestamp"
        if (public_msg_list.isNotEmpty()) result += "public_msg_list=$public_msg_list"
        return result.joinToString(
            separator = ", ",
            prefix = "PbRoomIntimacyBondNotice{",
            postfix = "}"
        )
    }

    companion object {
        /**
         * JvmField exposes ADAPTER as a static field, which is the form the "#ADAPTER" strings in
         * the WireField annotations name.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomIntimacyBondNotice> = object :
            ProtoAdapter<PbRoomIntimacyBondNotice>(
                FieldEncoding.LENGTH_DELIMITED,
                PbRoomIntimacyBondNotice::class,
                "type.googleapis.com/o2.net.PbRoomIntimacyBondNotice",
                Syntax.PROTO_3,
                null,
                "api/pb_intimacy_bond.proto"
            ) {
            // Must match byte for byte what encode writes, because a parent message uses it for
            // this message's length prefix. For example, type 5 adds 2 bytes (one key byte for tag
            // 1 and one varint byte), while type -1 adds 11, since a negative INT32 is
            // sign-extended to a 10-byte varint.
            override fun encodedSize(value: PbRoomIntimacyBondNotice): Int {
                var size = value.unknownFields.size
                if (value.type != 0) {
                    size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
                }
                if (value.game_base_info != null) {
                    size += GameBaseInfo.ADAPTER.encodedSizeWithTag(2, value.game_base_info)
                }
                if (value.user_game_info != null) {
                    size += UserGameInfo.ADAPTER.encodedSizeWithTag(3, value.user_game_info)
                }
                // Repeated fields are added without a check, because an empty list sizes to 0.
                size += RoomGameRankItem.ADAPTER.asRepeated()
                    .encodedSizeWithTag(4, value.rank_list)
                size += ProtoAdapter.STRING.asRepeated()
                    .encodedSizeWithTag(5, value.reward_uid_list)
                if (value.timestamp != 0L) {
                    size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.timestamp)
                }
                size += IntimacyBondPublicMsg.ADAPTER.asRepeated()
                    .encodedSizeWithTag(7, value.public_msg_list)
                return size
            }

            // Writes fields in ascending tag order with the unknown bytes last, in the same order
            // that encodedSize counts them.
            override fun encode(writer: ProtoWriter, value: PbRoomIntimacyBondNotice) {
                if (value.type != 0) {
                    ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
                }
                if (value.game_base_info != null) {
                    GameBaseInfo.ADAPTER.encodeWithTag(writer, 2, value.game_base_info)
                }
                if (value.user_game_info != null) {
                    UserGameInfo.ADAPTER.encodeWithTag(writer, 3, value.user_game_info)
                }
                RoomGameRankItem.ADAPTER.asRepeated()
                    .encodeWithTag(writer, 4, value.rank_list)
                ProtoAdapter.STRING.asRepeated()
                    .encodeWithTag(writer, 5, value.reward_uid_list)
                if (value.timestamp != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.timestamp)
                }
                IntimacyBondPublicMsg.ADAPTER.asRepeated()
                    .encodeWithTag(writer, 7, value.public_msg_list)
                // Unrecognised fields kept from decode are appended after the known ones.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so fields are written here in the
            // exact reverse of the forward path to produce the same byte order: unknown bytes
            // first and tag 1 last.
            override fun encode(writer: ReverseProtoWriter, value: PbRoomIntimacyBondNotice) {
                writer.writeBytes(value.unknownFields)
                IntimacyBondPublicMsg.ADAPTER.asRepeated()
                    .encodeWithTag(writer, 7, value.public_msg_list)
                if (value.timestamp != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.timestamp)
                }
                ProtoAdapter.STRING.asRepeated()
                    .encodeWithTag(writer, 5, value.reward_uid_list)
                RoomGameRankItem.ADAPTER.asRepeated()
                    .encodeWithTag(writer, 4, value.rank_list)
                if (value.user_game_info != null) {
                    UserGameInfo.ADAPTER.encodeWithTag(writer, 3, value.user_game_info)
                }
                if (value.game_base_info != null) {
                    GameBaseInfo.ADAPTER.encodeWithTag(writer, 2, value.game_base_info)
                }
                if (value.type != 0) {
                    ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
                }
            }

            // Starts from the proto3 defaults, so any tag missing from the input leaves 0, null or
            // an empty list.
            override fun decode(reader: ProtoReader): PbRoomIntimacyBondNotice {
                var type = 0
                var game_base_info: GameBaseInfo? = null
                var user_game_info: UserGameInfo? = null
                var timestamp = 0L
                val rank_list = mutableListOf<RoomGameRankItem>()
                val reward_uid_list = mutableListOf<String>()
                val public_msg_list = mutableListOf<IntimacyBondPublicMsg>()
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 once this message's bytes are used up.
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    // Tags are matched by number, not by position. The else branch buffers every
                    // other tag, and endMessageAndGetUnknownFields later returns those bytes as
                    // unknownFields.
                    when (tag) {
                        // When a singular tag occurs more than once, the last value wins; for tags
                        // 2 and 3 the earlier nested message is replaced, not merged.
                        1 -> type = ProtoAdapter.INT32.decode(reader)
                        2 -> game_base_info = GameBaseInfo.ADAPTER.decode(reader)
                        3 -> user_game_info = UserGameInfo.ADAPTER.decode(reader)
                        6 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        // Repeated tags append, so elements keep their wire order, and interleaved
                        // tag 4 and tag 5 records still fill separate lists.
                        4 -> rank_list.add(RoomGameRankItem.ADAPTER.decode(reader))
                        5 -> reward_uid_list.add(ProtoAdapter.STRING.decode(reader))
                        7 -> public_msg_list.add(IntimacyBondPublicMsg.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists are handed to the constructor, which copies them into
                // read-only lists.
                return PbRoomIntimacyBondNotice(
                    type = type,
                    game_base_info = game_base_info,
                    user_game_info = user_game_info,
                    rank_list = rank_list,
                    reward_uid_list = reward_uid_list,
                    timestamp = timestamp,
                    public_msg_list = public_msg_list,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redacts the nested messages and each list element through their own adapters, keeps
            // type, timestamp and reward_uid_list unchanged, and drops all unknown bytes.
            override fun redact(value: PbRoomIntimacyBondNotice): PbRoomIntimacyBondNotice =
                value.copy(
                    game_base_info = value.game_base_info?.let(GameBaseInfo.ADAPTER::redact),
                    user_game_info = value.user_game_info?.let(UserGameInfo.ADAPTER::redact),
                    rank_list = value.rank_list.redactElements(
                        RoomGameRankItem.ADAPTER
                    ),
                    public_msg_list = value.public_msg_list.redactElements(
                        IntimacyBondPublicMsg.ADAPTER
                    ),
                    unknownFields = ByteString.EMPTY
                )
        }
        /**
         * Fixed serial version used when the message goes through Java serialization.
         */
        private const val serialVersionUID: Long = 0L
    }
}
