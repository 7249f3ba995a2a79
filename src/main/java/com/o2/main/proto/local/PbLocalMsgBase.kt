/*
 * Defines a proto3 envelope with an enum type, a raw bytes payload data_ and an isPush flag, along
 * with a mutable Builder and the Wire ProtoAdapter that sizes, writes and reads it. The adapter
 * leaves out any field at its default (PbLocalMsgType_NONE, empty bytes, false), and decode reads
 * missing fields back as those same defaults. data_ is carried as opaque bytes that nothing here
 * parses. Unknown tags, and enum numbers PbLocalMsgType has no constant for, are kept in
 * unknownFields and written back after the known fields.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * type and data_ come in as plain parameters and are stored in the annotated properties below,
 * while isPush is declared inline.
 */
class PbLocalMsgBase(
    type: PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_NONE,
    data_: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val isPush: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalMsgBase, PbLocalMsgBase.Builder>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.local.PbLocalMsgType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val type: PbLocalMsgType = type

    /**
     * declaredName keeps the schema name data, while the Kotlin property is data_.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        declaredName = "data",
        schemaIndex = 1,
    )
    val data_: ByteString = data_

    /**
     * Every field and the unknown bytes are copied into a fresh Builder, so changing the builder
     * never touches this message.
     */
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.type = type
        builder.data_ = data_
        builder.isPush = isPush
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * unknownFields take part here, so two messages with the same known values but different
     * unknown tags are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalMsgBase) return false
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (data_ != other.data_) return false
        if (isPush != other.isPush) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with 0 meaning not yet computed; each field is
        // folded in with a multiplier of 37, in declaration order after unknownFields.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + data_.hashCode()
            result = result * 37 + isPush.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """type=$type"""
        result += """data_=$data_"""
        result += """isPush=$isPush"""
        return result.joinToString(prefix = "PbLocalMsgBase{", separator = ", ", postfix = "}")
    }

    public fun copy(
        type: PbLocalMsgType = this.type,
        data_: ByteString = this.data_,
        isPush: Boolean = this.isPush,
        unknownFields: ByteString = this.unknownFields,
    ): PbLocalMsgBase = PbLocalMsgBase(type, data_, isPush, unknownFields)

    /**
     * Builder fields start at the constructor's defaults, so calling build on an untouched Builder
     * gives the default message.
     */
    public class Builder : Message.Builder<PbLocalMsgBase, Builder>() {
        @JvmField
        public var type: PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_NONE

        @JvmField
        public var data_: ByteString = ByteString.EMPTY

        @JvmField
        public var isPush: Boolean = false

        // Each setter returns this, so calls can be chained, as in
        // Builder().type(t).isPush(true).build().
        public fun type(type: PbLocalMsgType): Builder {
            this.type = type
            return this
        }

        public fun data_(data_: ByteString): Builder {
            this.data_ = data_
            return this
        }

        public fun isPush(isPush: Boolean): Builder {
            this.isPush = isPush
            return this
        }

        // Each call makes a new message from the current values, so one Builder can produce
        // several messages.
        override fun build(): PbLocalMsgBase = PbLocalMsgBase(
            type = type,
            data_ = data_,
            isPush = isPush,
            unknownFields = buildUnknownFields()
        )
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PbLocalMsgBase> = object :
            ProtoAdapter<PbLocalMsgBase>(
                FieldEncoding.LENGTH_DELIMITED, 
                PbLocalMsgBase::class, 
                "type.googleapis.com/o2.local.PbLocalMsgBase", 
                Syntax.PROTO_3, 
                null, 
                "pb_local.proto"
            ) {
            public override fun encodedSize(`value`: PbLocalMsgBase): Int {
                var size = value.unknownFields.size
                // This must match what encode writes. Example: a non-NONE type with a small
                // number, a 5-byte data_ and isPush=true give 2 + 7 (1 key + 1 length + 5) + 2 =
                // 11 bytes, plus the unknown bytes.
                if (value.type != PbLocalMsgType.PbLocalMsgType_NONE)
                        size += PbLocalMsgType.ADAPTER.encodedSizeWithTag(1, value.type)
                // ByteString equality compares content, so any zero-length payload counts as the
                // default and is left out.
                if (value.data_ != ByteString.EMPTY)
                        size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.data_)
                if (value.isPush != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                    value.isPush)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: PbLocalMsgBase): Unit {
                // Fields are written in tag order 1, 2, 3, then the saved unknown bytes.
                if (value.type != PbLocalMsgType.PbLocalMsgType_NONE)
                        PbLocalMsgType.ADAPTER.encodeWithTag(writer, 1, value.type)
                if (value.data_ != ByteString.EMPTY)
                        ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data_)
                if (value.isPush != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isPush)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: PbLocalMsgBase): Unit {
                // The reverse writer fills its output from the end, so tags go 3, 2, 1 here to
                // give the same bytes as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.isPush != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isPush)
                if (value.data_ != ByteString.EMPTY)
                        ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data_)
                if (value.type != PbLocalMsgType.PbLocalMsgType_NONE)
                        PbLocalMsgType.ADAPTER.encodeWithTag(writer, 1, value.type)
            }

            public override fun decode(reader: ProtoReader): PbLocalMsgBase {
                var type: PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_NONE
                var data_: ByteString = ByteString.EMPTY
                var isPush: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An enum number with no PbLocalMsgType constant throws. It is then stored
                        // as a varint unknown field under tag 1, so re-encoding keeps it, while
                        // type keeps NONE or the last known value read.
                        1 -> try {
                            type = PbLocalMsgType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT,
                                e.value.toLong())
                        }
                        2 -> data_ = ProtoAdapter.BYTES.decode(reader)
                        // Tags outside 1 to 3 are saved by readUnknownField, and forEachTag
                        // returns them as the unknownFields below.
                        3 -> isPush = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalMsgBase(
                    type = type,
                    data_ = data_,
                    isPush = isPush,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; the known field values are kept.
            public override fun redact(`value`: PbLocalMsgBase): PbLocalMsgBase =
                value.copy(
                    unknownFields = ByteString.EMPTY
                )
        }

        /**
         * Message instances can be serialized, and this fixes the stream version for this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
