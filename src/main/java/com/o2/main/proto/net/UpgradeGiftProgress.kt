/*
 * Holds the progress of one gift toward upgrade levels as an immutable proto3 message, with the
 * Wire adapter that turns it into protobuf bytes and back. A value is built through the
 * constructor or copy. ADAPTER encodes it field by field in tag order, and decodes it by
 * collecting tags into locals before making one constructor call. Scalar fields left at zero are
 * not written, so zero and absent read back the same. Tags this class does not know are kept in
 * unknownFields, written back out unchanged, and counted in equality and hashing.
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
import okio.ByteString

class UpgradeGiftProgress(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftId",
        schemaIndex = 0
    )
    val gift_id: Long = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currentSendCount",
        schemaIndex = 1
    )
    val current_send_count: Long = 0,
    level_configs: List<UpgradeGiftLevelConfig> = emptyList(),
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "expireTs",
        schemaIndex = 3
    )
    val expire_ts: Long = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UpgradeGiftProgress, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.UpgradeGiftLevelConfig#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "levelConfigs",
        schemaIndex = 2
    )
    /**
     * The constructor's list is held as an immutable copy, so later changes to the caller's list,
     * such as the mutable list decode builds, do not reach this message.
     */
    val level_configs: List<UpgradeGiftLevelConfig> = immutableCopyOf("level_configs", level_configs)

    /**
     * Always throws; to change a field, use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated " +
        "and only available in a javaInterop build; see " +
        "https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown fields are compared too, so messages with equal named fields but different
     * unrecognised bytes are unequal; the list is compared element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UpgradeGiftProgress) return false
        if (unknownFields != other.unknownFields) return false
        if (gift_id != other.gift_id) return false
        if (current_send_count != other.current_send_count) return false
        if (level_configs != other.level_configs) return false
        if (expire_ts != other.expire_ts) return false
        return true
    }

    /**
     * The result is cached in the base class field, where 0 means not yet computed, so a hash that
     * truly works out to 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + gift_id.hashCode()
            result = result * 37 + current_send_count.hashCode()
            result = result * 37 + level_configs.hashCode()
            result = result * 37 + expire_ts.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """gift_id=$gift_id"""
        result += """current_send_count=$current_send_count"""
        // An empty list is left out of the text, while zero scalars are still printed.
        if (level_configs.isNotEmpty()) result += """level_configs=$level_configs"""
        result += """expire_ts=$expire_ts"""
        return result.joinToString(prefix = "UpgradeGiftProgress{", separator = ", ", postfix = "}")
    }

    fun copy(
        gift_id: Long = this.gift_id,
        current_send_count: Long = this.current_send_count,
        level_configs: List<UpgradeGiftLevelConfig> = this.level_configs,
        expire_ts: Long = this.expire_ts,
        unknownFields: ByteString = this.unknownFields
    ): UpgradeGiftProgress = UpgradeGiftProgress(gift_id, current_send_count, level_configs, expire_ts, unknownFields)

    companion object {
        // The adapter is length-delimited, so when this message is nested in another one its bytes
        // are preceded by their length.
        @JvmField
        val ADAPTER: ProtoAdapter<UpgradeGiftProgress> = object :
            ProtoAdapter<UpgradeGiftProgress>(
            FieldEncoding.LENGTH_DELIMITED, 
            UpgradeGiftProgress::class, 
            "type.googleapis.com/o2.net.UpgradeGiftProgress", 
            Syntax.PROTO_3, 
            null, 
            "api/gift_svc.proto"
        ) {
            // This must agree byte for byte with encode, because writers rely on it for length
            // prefixes. For example, gift_id 5 costs one key byte plus a one-byte varint, 2 in
            // all, while a negative value takes a 10-byte varint.
            override fun encodedSize(value: UpgradeGiftProgress): Int {
                var size = value.unknownFields.size
                if (value.gift_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.gift_id)
                if (value.current_send_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.current_send_count)
                // An empty list adds 0; each element adds its own key, length and body.
                size += UpgradeGiftLevelConfig.ADAPTER.asRepeated().encodedSizeWithTag(3, value.level_configs)
                if (value.expire_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.expire_ts)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UpgradeGiftProgress) {
                if (value.gift_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gift_id)
                if (value.current_send_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                        value.current_send_count)
                UpgradeGiftLevelConfig.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.level_configs)
                if (value.expire_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.expire_ts)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in the opposite order
            // to encode and produce the same bytes; unknown fields written first here end up last.
            override fun encode(writer: ReverseProtoWriter, value: UpgradeGiftProgress) {
                writer.writeBytes(value.unknownFields)
                if (value.expire_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.expire_ts)
                UpgradeGiftLevelConfig.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.level_configs)
                if (value.current_send_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                        value.current_send_count)
                if (value.gift_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gift_id)
            }

            override fun decode(reader: ProtoReader): UpgradeGiftProgress {
                var gift_id: Long = 0
                var current_send_count: Long = 0
                var expire_ts: Long = 0
                val level_configs = mutableListOf<UpgradeGiftLevelConfig>()
                // forEachTag reads until the message ends and returns the bytes of every tag
                // passed to readUnknownField. A repeated scalar tag keeps its last value, and each
                // tag 3 appends one more config in arrival order.
                val unknownFields = reader.forEachTag{ tag ->
                    when (tag) {
                        1 -> gift_id = ProtoAdapter.INT64.decode(reader)
                        2 -> current_send_count = ProtoAdapter.INT64.decode(reader)
                        3 -> level_configs.add(UpgradeGiftLevelConfig.ADAPTER.decode(reader))
                        4 -> expire_ts = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UpgradeGiftProgress(gift_id, current_send_count, level_configs, expire_ts, unknownFields)
            }

            // Each level config is redacted by its own adapter and unknown bytes are dropped,
            // while the scalar fields are kept.
            override fun redact(value: UpgradeGiftProgress): UpgradeGiftProgress = value.copy(
                level_configs = value.level_configs.redactElements(UpgradeGiftLevelConfig.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
