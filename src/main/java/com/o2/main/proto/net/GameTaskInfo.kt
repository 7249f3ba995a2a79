/*
 * Defines an immutable proto3 message for a task, holding a code, a list of GameType values and
 * three more strings, plus a ProtoAdapter that converts it to and from wire bytes. Decoding goes
 * through ADAPTER.decode, which starts every field at its default, fills fields tag by tag and
 * builds a new instance. Encoding writes only non-empty strings and the list, and also writes
 * unknownFields, so unrecognized data is kept across a decode and encode. encodedSize has to count
 * exactly what both encode overloads write. The hash is computed lazily and cached in the
 * inherited hashCode field, which works because every property is read-only.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * game_types is a plain constructor parameter rather than a property, so the class body can
 * declare the stored property with its own annotation; every string defaults to empty, which
 * proto3 treats as absent.
 */
class GameTaskInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val `code`: String = "",
    game_types: List<GameType> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val `icon`: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val `deeplink`: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val `desc`: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GameTaskInfo, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GameType#ADAPTER",
        jsonName = "gameTypes",
        label = WireField.Label.REPEATED,
        schemaIndex = 1
    )
    /**
     * The field name is passed to immutableCopyOf together with the list, and the call's result is
     * the value the message keeps.
     */
    val game_types: List<GameType> = immutableCopyOf("game_types", game_types)

    /**
     * Always throws, so the way to get a changed message is copy.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so copy(desc = "x") gives a new instance that
     * differs only in desc.
     */
    fun copy(
        `code`: String = this.`code`,
        game_types: List<GameType> = this.game_types,
        `icon`: String = this.`icon`,
        `deeplink`: String = this.`deeplink`,
        `desc`: String = this.`desc`,
        unknownFields: ByteString = this.unknownFields
    ): GameTaskInfo = GameTaskInfo(`code`, game_types, `icon`, `deeplink`, `desc`, unknownFields)

    /**
     * unknownFields take part in the comparison, so two messages with equal declared fields but
     * different preserved bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameTaskInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (`code` != other.`code`) return false
        if (game_types != other.game_types) return false
        if (`icon` != other.`icon`) return false
        if (`deeplink` != other.`deeplink`) return false
        if (`desc` != other.`desc`) return false
        return true
    }

    /**
     * Zero in the cached field means "not computed yet", so a message whose hash really works out
     * to 0 is recomputed on each call. Each step is previous * 37 + next field hash, e.g. a
     * running value of 2 and a code hash of 5 give 79.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + `code`.hashCode()
            result = result * 37 + game_types.hashCode()
            result = result * 37 + `icon`.hashCode()
            result = result * 37 + `deeplink`.hashCode()
            result = result * 37 + `desc`.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * game_types appears only when the list is non-empty, while empty strings are still printed,
     * e.g. "icon=" with nothing after it.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """code=${sanitize(`code`)}"""
        if (game_types.isNotEmpty()) result += """game_types=$game_types"""
        result += """icon=${sanitize(`icon`)}"""
        result += """deeplink=${sanitize(`deeplink`)}"""
        result += """desc=${sanitize(`desc`)}"""
        return result.joinToString(prefix = "GameTaskInfo{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameTaskInfo> = object : ProtoAdapter<GameTaskInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            GameTaskInfo::class,
            "type.googleapis.com/o2.net.GameTaskInfo",
            PROTO_3,
            null,
            "api/room_game_treasure_svc.proto"
        ) {
            // Uses the same empty-string checks as encode, so a field skipped there adds nothing
            // here. A default instance with no unknown fields has size 0.
            override fun encodedSize(`value`: GameTaskInfo): Int {
                var size = value.unknownFields.size
                if (value.`code` != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                    value.`code`)
                size += GameType.ADAPTER.asRepeated().encodedSizeWithTag(2, value.game_types)
                if (value.`icon` != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                    value.`icon`)
                if (value.`deeplink` != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
                    value.`deeplink`)
                if (value.`desc` != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
                    value.`desc`)
                return size
            }

            // Writes the fields in ascending tag order and the preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, `value`: GameTaskInfo) {
                if (value.`code` != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.`code`)
                GameType.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.game_types)
                if (value.`icon` != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.`icon`)
                if (value.`deeplink` != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.`deeplink`)
                if (value.`desc` != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.`desc`)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds the output from the end backwards, so the steps run in the
            // opposite order of the forward encode to give the same bytes; unknownFields written
            // first here end up last.
            override fun encode(writer: ReverseProtoWriter, `value`: GameTaskInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.`desc` != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.`desc`)
                if (value.`deeplink` != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.`deeplink`)
                if (value.`icon` != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.`icon`)
                GameType.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.game_types)
                if (value.`code` != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.`code`)
            }

            // Absent tags leave their defaults. A repeated tag 2 adds to the list, while a second
            // tag 1, 3, 4 or 5 overwrites the earlier value.
            override fun decode(reader: ProtoReader): GameTaskInfo {
                var `code`: String = ""
                val game_types = mutableListOf<GameType>()
                var `icon`: String = ""
                var `deeplink`: String = ""
                var `desc`: String = ""
                // forEachTag returns the bytes of every tag handed to readUnknownField or
                // addUnknownField during the loop.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> `code` = ProtoAdapter.STRING.decode(reader)
                        // A number outside 0..7 raises EnumConstantNotFoundException. Its raw
                        // value is then kept as an unknown varint under tag 2, so it is written
                        // back on encode instead of being dropped. For example, 9 on the wire is
                        // not added to the list but does appear in unknownFields.
                        2 -> try {
                            GameType.ADAPTER.tryDecode(reader, game_types)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> `icon` = ProtoAdapter.STRING.decode(reader)
                        4 -> `deeplink` = ProtoAdapter.STRING.decode(reader)
                        5 -> `desc` = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameTaskInfo(
                    `code` = `code`,
                    game_types = game_types,
                    `icon` = `icon`,
                    `deeplink` = `deeplink`,
                    `desc` = `desc`,
                    unknownFields = unknownFields
                )
            }

            // Clears only unknownFields; every declared field is kept as it is.
            override fun redact(`value`: GameTaskInfo): GameTaskInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
