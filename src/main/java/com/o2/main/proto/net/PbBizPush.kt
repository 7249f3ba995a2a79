/*
 * Defines the push message that is encoded to and decoded from protocol buffer bytes with the Wire
 * library, carrying sender and target identifiers, a push type and event, a module name and an
 * opaque byte payload. Callers either build an instance through the constructor, copy or Builder,
 * or obtain one from ADAPTER.decode; ADAPTER.encode turns it back into bytes. Scalar fields that
 * hold their default value are left out of the encoding. Tags the reader does not recognise, and
 * enum numbers with no matching constant, are kept in unknownFields and written back out on
 * encode, so a decode followed by an encode does not lose them.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * 业务推送
 *
 * 业务推送消息
 *
 * 使用方法：ADAPTER.encode(PbBizPush), ADAPTER.decode(bytes)<br>
 */
public class PbBizPush(
    /**
     * 操作系统
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val os: Int = 0,
    /**
     * 发送消息时间戳
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val timestamp: Long = 0L,
    @WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.PbPushType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pushType",
        schemaIndex = 2,
    )
    public val push_type: PbPushType = PbPushType.PbPushType_UNICAST,
    @WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.PbPushEvent#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pushEvent",
        schemaIndex = 3,
    )
    public val push_event: PbPushEvent = PbPushEvent.PbPushEvent_NONE,
    /**
     * 模块名
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    public val module: String = "",
    /**
     * 消息体(PB对象打包)
     */
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        declaredName = "data",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    public val data_: ByteString = ByteString.EMPTY,
    exclude_version: List<String> = emptyList(),
    /**
     * 被推送的用户标识
     */
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "toUid",
        schemaIndex = 7,
    )
    public val to_uid: String = "",
    /**
     * 接收消息的房间号.
     */
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 8,
    )
    public val room_id: String = "",
    /**
     * 当前房间号的用户标识
     */
    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "fromUid",
        schemaIndex = 9,
    )
    public val from_uid: String = "",
    /**
     * 是否为房间信息标识位
     */
    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomMsg",
        schemaIndex = 10,
    )
    public val room_msg: Boolean = false,
    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomUserType",
        schemaIndex = 11,
    )
    public val room_user_type: Int = 0,
    include_room_user_type: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbBizPush, PbBizPush.Builder>(ADAPTER, unknownFields) {
    /**
     * 不被推送的版本号 exclude_version
     */
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        jsonName = "excludeVersion",
        schemaIndex = 6,
    )
    // The constructor argument is wrapped by immutableCopyOf, so the message holds a read-only
    // copy and later changes to the caller's list do not reach it; the string is the field name
    // used in the error raised for a bad element.
    public val exclude_version: List<String> = immutableCopyOf("exclude_version", exclude_version)

    // PACKED means that on the wire all values of this field go into one length-delimited record
    // under tag 13, not one tagged entry per value.
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.PACKED,
        jsonName = "includeRoomUserType",
        schemaIndex = 12,
    )
    // Copied the same way as exclude_version, so the list stays fixed for the life of the message,
    // which equals and the cached hashCode depend on.
    public val include_room_user_type: List<Int> =
            immutableCopyOf("include_room_user_type", include_room_user_type)

    // Returns a Builder preloaded with every field and with the unknown fields, so editing one
    // field and calling build keeps all other data, including tags this class does not know.
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.os = os
        builder.timestamp = timestamp
        builder.push_type = push_type
        builder.push_event = push_event
        builder.module = module
        builder.data_ = data_
        builder.exclude_version = exclude_version
        builder.to_uid = to_uid
        builder.room_id = room_id
        builder.from_uid = from_uid
        builder.room_msg = room_msg
        builder.room_user_type = room_user_type
        builder.include_room_user_type = include_room_user_type
        // Without this step, build would return a message that silently drops any unrecognised
        // tags carried by this one.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    // Two messages are equal only if every declared field and the raw unknown field bytes match,
    // so two decodes that differ only in an unknown tag are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbBizPush) return false
        // Checks unknownFields first; since it is compared as bytes, the order in which unknown
        // tags were read also counts.
        if (unknownFields != other.unknownFields) return false
        if (os != other.os) return false
        if (timestamp != other.timestamp) return false
        if (push_type != other.push_type) return false
        if (push_event != other.push_event) return false
        if (module != other.module) return false
        if (data_ != other.data_) return false
        if (exclude_version != other.exclude_version) return false
        if (to_uid != other.to_uid) return false
        if (room_id != other.room_id) return false
        if (from_uid != other.from_uid) return false
        if (room_msg != other.room_msg) return false
        if (room_user_type != other.room_user_type) return false
        if (include_room_user_type != other.include_room_user_type) return false
        return true
    }

    // Computes the hash once and stores it in the base class, which is possible because every
    // field is immutable.
    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks "not yet computed"; if a message truly hashes to zero the value is recomputed
        // on each call, which gives the same result, only more slowly.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running result by 37 and adds the next field's hash, in
            // declaration order; for example, a running result of 2 followed by a field hash of 5
            // gives 2 * 37 + 5 = 79.
            result = result * 37 + os.hashCode()
            result = result * 37 + timestamp.hashCode()
            result = result * 37 + push_type.hashCode()
            result = result * 37 + push_event.hashCode()
            result = result * 37 + module.hashCode()
            result = result * 37 + data_.hashCode()
            result = result * 37 + exclude_version.hashCode()
            result = result * 37 + to_uid.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + from_uid.hashCode()
            result = result * 37 + room_msg.hashCode()
            result = result * 37 + room_user_type.hashCode()
            result = result * 37 + include_room_user_type.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Builds a readable form such as PbBizPush{os=0, timestamp=0, ...}; unknown fields are not
    // shown.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """os=$os"""
        result += """timestamp=$timestamp"""
        result += """push_type=$push_type"""
        result += """push_event=$push_event"""
        // Text fields pass through sanitize before printing, unlike the numeric, enum and boolean
        // fields, which are printed as they are.
        result += """module=${sanitize(module)}"""
        result += """data_=$data_"""
        // The two list fields are left out entirely when empty, while every scalar field is always
        // printed, even at its default value.
        if (exclude_version.isNotEmpty()) result += """exclude_version=${sanitize(exclude_version)}"""
        result += """to_uid=${sanitize(to_uid)}"""
        result += """room_id=${sanitize(room_id)}"""
        result += """from_uid=${sanitize(from_uid)}"""
        result += """room_msg=$room_msg"""
        result += """room_user_type=$room_user_type"""
        if (include_room_user_type.isNotEmpty()) result += """include_room_user_type=$include_room_user_type"""
        return result.joinToString(prefix = "PbBizPush{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value, so only the named fields change; the result
    // goes through the constructor again, so the lists are copied into new read-only lists.
    public fun copy(
        os: Int = this.os,
        timestamp: Long = this.timestamp,
        push_type: PbPushType = this.push_type,
        push_event: PbPushEvent = this.push_event,
        module: String = this.module,
        data_: ByteString = this.data_,
        exclude_version: List<String> = this.exclude_version,
        to_uid: String = this.to_uid,
        room_id: String = this.room_id,
        from_uid: String = this.from_uid,
        room_msg: Boolean = this.room_msg,
        room_user_type: Int = this.room_user_type,
        include_room_user_type: List<Int> = this.include_room_user_type,
        unknownFields: ByteString = this.unknownFields,
    ): PbBizPush =
        PbBizPush(os, timestamp, push_type, push_event, module, data_, exclude_version, to_uid, room_id,
            from_uid, room_msg, room_user_type, include_room_user_type, unknownFields)

    // Mutable counterpart of the message; fields start at the same defaults the constructor uses,
    // and nothing is checked until build.
    public class Builder : Message.Builder<PbBizPush, Builder>() {
        // The public fields can be set directly from Java or through the chained setters below;
        // both routes have the same effect.
        @JvmField
        public var os: Int = 0

        @JvmField
        public var timestamp: Long = 0L

        @JvmField
        public var push_type: PbPushType = PbPushType.PbPushType_UNICAST

        @JvmField
        public var push_event: PbPushEvent = PbPushEvent.PbPushEvent_NONE

        @JvmField
        public var module: String = ""

        @JvmField
        public var data_: ByteString = ByteString.EMPTY

        @JvmField
        public var exclude_version: List<String> = emptyList()

        @JvmField
        public var to_uid: String = ""

        @JvmField
        public var room_id: String = ""

        @JvmField
        public var from_uid: String = ""

        @JvmField
        public var room_msg: Boolean = false

        @JvmField
        public var room_user_type: Int = 0

        @JvmField
        public var include_room_user_type: List<Int> = emptyList()

        public fun os(os: Int): Builder {
            this.os = os
            return this
        }

        public fun timestamp(timestamp: Long): Builder {
            this.timestamp = timestamp
            return this
        }

        public fun push_type(push_type: PbPushType): Builder {
            this.push_type = push_type
            return this
        }

        public fun push_event(push_event: PbPushEvent): Builder {
            this.push_event = push_event
            return this
        }

        public fun module(module: String): Builder {
            this.module = module
            return this
        }

        public fun data_(data_: ByteString): Builder {
            this.data_ = data_
            return this
        }

        // Stores the list reference as given; the read-only copy is made only when build creates
        // the message.
        public fun exclude_version(exclude_version: List<String>): Builder {
            this.exclude_version = exclude_version
            return this
        }

        public fun to_uid(to_uid: String): Builder {
            this.to_uid = to_uid
            return this
        }

        public fun room_id(room_id: String): Builder {
            this.room_id = room_id
            return this
        }

        public fun from_uid(from_uid: String): Builder {
            this.from_uid = from_uid
            return this
        }

        public fun room_msg(room_msg: Boolean): Builder {
            this.room_msg = room_msg
            return this
        }

        public fun room_user_type(room_user_type: Int): Builder {
            this.room_user_type = room_user_type
            return this
        }

        // Like exclude_version, the list is stored as passed and copied at build time, so changing
        // it after build does not affect built messages.
        public fun include_room_user_type(include_room_user_type: List<Int>): Builder {
            this.include_room_user_type = include_room_user_type
            return this
        }

        // Creates a new immutable message from the current builder state, attaching unknown fields
        // added through newBuilder or addUnknownFields; the builder can be reused afterwards.
        override fun build(): PbBizPush = PbBizPush(
            os = os,
            timestamp = timestamp,
            push_type = push_type,
            push_event = push_event,
            module = module,
            data_ = data_,
            exclude_version = exclude_version,
            to_uid = to_uid,
            room_id = room_id,
            from_uid = from_uid,
            room_msg = room_msg,
            room_user_type = room_user_type,
            include_room_user_type = include_room_user_type,
            unknownFields = buildUnknownFields()
        )
    }

    // Holds the single adapter that does all binary encoding, decoding and size calculation for
    // this message.
    public companion object {
        /**
         * The constructor arguments give the wire encoding used when the message is nested in
         * another, the Kotlin class, the type URL, proto3 syntax and the source .proto path.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<PbBizPush> = object : ProtoAdapter<PbBizPush>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbBizPush::class, 
            "type.googleapis.com/o2.net.PbBizPush", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_common.proto"
        ) {
            // Must count exactly the bytes that encode writes, using the same skip conditions, or
            // the length prefixes of enclosing messages would not match the data.
            override fun encodedSize(`value`: PbBizPush): Int {
                var size = value.unknownFields.size
                // A tagged int32 costs one tag byte plus its varint: os = 1 takes 2 bytes, while a
                // negative os is sign-extended to a 10-byte varint and takes 11.
                if (value.os != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.os)
                if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp)
                if (value.push_type != PbPushType.PbPushType_UNICAST) size += PbPushType.ADAPTER.encodedSizeWithTag(3, value.push_type)
                if (value.push_event != PbPushEvent.PbPushEvent_NONE) size += PbPushEvent.ADAPTER.encodedSizeWithTag(4, value.push_event)
                if (value.module != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.module)
                if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(6, value.data_)
                // Each string adds its own tag, length and bytes; an empty list adds nothing, so
                // no default check is needed here.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.exclude_version)
                if (value.to_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.to_uid)
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.room_id)
                if (value.from_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.from_uid)
                if (value.room_msg != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.room_msg)
                if (value.room_user_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.room_user_type)
                // Packed size is one tag, one length prefix and the varints: [1, 300] gives 1 + 1
                // + 1 + 2 = 5 bytes, since 300 needs a two-byte varint; an empty list adds
                // nothing.
                size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(13, value.include_room_user_type)
                return size
            }

            // Writes fields in ascending tag order, skipping any scalar equal to its default, then
            // appends the unknown field bytes untouched.
            override fun encode(writer: ProtoWriter, `value`: PbBizPush) {
                if (value.os != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.os)
                if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
                // The enum is omitted when it equals its default constant, so a decoder that sees
                // no tag 3 falls back to the same constant.
                if (value.push_type != PbPushType.PbPushType_UNICAST) PbPushType.ADAPTER.encodeWithTag(writer, 3, value.push_type)
                if (value.push_event != PbPushEvent.PbPushEvent_NONE) PbPushEvent.ADAPTER.encodeWithTag(writer, 4, value.push_event)
                if (value.module != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.module)
                if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.data_)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.exclude_version)
                if (value.to_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.to_uid)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.room_id)
                if (value.from_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.from_uid)
                if (value.room_msg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.room_msg)
                if (value.room_user_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.room_user_type)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 13, value.include_room_user_type)
                // Unknown fields are written last, after all known fields, regardless of the tags
                // they carry.
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end, so writing the unknown fields
            // first and the tags in descending order produces the same byte layout as the forward
            // encode above.
            override fun encode(writer: ReverseProtoWriter, `value`: PbBizPush) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 13, value.include_room_user_type)
                if (value.room_user_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.room_user_type)
                if (value.room_msg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.room_msg)
                if (value.from_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.from_uid)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.room_id)
                if (value.to_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.to_uid)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.exclude_version)
                if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.data_)
                if (value.module != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.module)
                if (value.push_event != PbPushEvent.PbPushEvent_NONE) PbPushEvent.ADAPTER.encodeWithTag(writer, 4, value.push_event)
                if (value.push_type != PbPushType.PbPushType_UNICAST) PbPushType.ADAPTER.encodeWithTag(writer, 3, value.push_type)
                if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
                if (value.os != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.os)
            }

            // Starts every field at its proto3 default and overwrites it as each tag is read, so
            // absent tags keep their defaults and, for a scalar tag that appears twice, the later
            // value wins.
            override fun decode(reader: ProtoReader): PbBizPush {
                var os: Int = 0
                var timestamp: Long = 0L
                var push_type: PbPushType = PbPushType.PbPushType_UNICAST
                var push_event: PbPushEvent = PbPushEvent.PbPushEvent_NONE
                var module: String = ""
                var data_: ByteString = ByteString.EMPTY
                val exclude_version = mutableListOf<String>()
                var to_uid: String = ""
                var room_id: String = ""
                var from_uid: String = ""
                var room_msg: Boolean = false
                var room_user_type: Int = 0
                var include_room_user_type: MutableList<Int>? = null
                // forEachTag runs the block once per field read and returns the bytes collected
                // for fields passed to readUnknownField or addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> os = ProtoAdapter.INT32.decode(reader)
                        2 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        // An enum number with no matching constant throws; catching it leaves
                        // push_type at its default and keeps the raw number as an unknown varint
                        // so a later encode writes it back.
                        3 -> try {
                            push_type = PbPushType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> try {
                            push_event = PbPushEvent.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        5 -> module = ProtoAdapter.STRING.decode(reader)
                        6 -> data_ = ProtoAdapter.BYTES.decode(reader)
                        // Every tag 7 entry appends one string, keeping wire order; repeated
                        // strings are kept as they are.
                        7 -> exclude_version.add(ProtoAdapter.STRING.decode(reader))
                        8 -> to_uid = ProtoAdapter.STRING.decode(reader)
                        9 -> room_id = ProtoAdapter.STRING.decode(reader)
                        10 -> from_uid = ProtoAdapter.STRING.decode(reader)
                        11 -> room_msg = ProtoAdapter.BOOL.decode(reader)
                        12 -> room_user_type = ProtoAdapter.INT32.decode(reader)
                        // The reader reports tag 13 once per value, whether the values came packed
                        // or as separate entries, so each pass decodes and adds one int.
                        13 -> {
                            // The list is created only when tag 13 first appears; for example,
                            // with 5 packed bytes left the capacity is 5, which is enough because
                            // each int32 varint takes at least one byte.
                            if (include_room_user_type == null) {
                                // Presize from the remaining packed bytes, each value taking at least one byte
                                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt()
                                include_room_user_type = ArrayList(initialCapacity)
                            }
                            // The non-null assertion holds because the branch above has just
                            // created the list if it was missing.
                            include_room_user_type!!.add(ProtoAdapter.INT32.decode(reader))
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Handing the lists to the constructor makes the read-only copies; a message with
                // no tag 13 gets an empty list.
                return PbBizPush(
                    os = os,
                    timestamp = timestamp,
                    push_type = push_type,
                    push_event = push_event,
                    module = module,
                    data_ = data_,
                    exclude_version = exclude_version,
                    to_uid = to_uid,
                    room_id = room_id,
                    from_uid = from_uid,
                    room_msg = room_msg,
                    room_user_type = room_user_type,
                    include_room_user_type = include_room_user_type ?: emptyList(),
                    unknownFields = unknownFields
                )
            }

            // Returns a copy with the unknown fields cleared; no declared field is marked for
            // redaction, so every known field keeps its value.
            override fun redact(`value`: PbBizPush): PbBizPush = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixed serialization version, since messages can be serialized as Java objects through
         * the Message base class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
