/*
 * Stage is an immutable protobuf (proto3) message holding fourteen fields: a stage's required
 * progress, its optional Reward, its completed and reward-taken counts, a restriction flag, and
 * nine garbage_* fields on tags 1083–1091. The companion ADAPTER converts between a Stage and its
 * wire bytes. encodedSize, both encode methods and decode must agree on tags, adapters and skip
 * rules. Fields holding their default value are never written, and decoding an absent tag gives
 * back that same default. Bytes for tags the decoder does not know are kept in unknownFields and
 * written out again on encode, so they survive a round trip and take part in equality.
 */
package com.components.ctask

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import java.io.IOException

/**
 * Constructor parameters are declared in schemaIndex order (0–13), not tag order. copy and decode
 * call this constructor, so adding or reordering a field means updating both. Every field has its
 * proto3 default, and only reward is nullable, which lets "no reward" be told apart from an
 * all-default Reward.
 */
class Stage(
    @field:WireField(
        tag = 1083,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageName",
        schemaIndex = 0
    )
    val garbage_name: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 1084,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageType",
        schemaIndex = 1
    )
    val garbage_type: Long = 0L,
    @field:WireField(
        tag = 1085,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageId",
        schemaIndex = 2
    )
    val garbage_id: Boolean = false,
    @field:WireField(
        tag = 1086,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbagePage",
        schemaIndex = 3
    )
    val garbage_page: Boolean = false,
    @field:WireField(
        tag = 1087,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageSize",
        schemaIndex = 4
    )
    val garbage_size: Boolean = false,
    @field:WireField(
        tag = 1088,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageCount",
        schemaIndex = 5
    )
    val garbage_count: Int = 0,
    @field:WireField(
        tag = 1089,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageData",
        schemaIndex = 6
    )
    val garbage_data: String = "",
    @field:WireField(
        tag = 1090,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageExt",
        schemaIndex = 7
    )
    val garbage_ext: Boolean = false,
    @field:WireField(
        tag = 1091,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageImage",
        schemaIndex = 8
    )
    val garbage_image: Long = 0L,
    /** 完成进度 */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "needProgress",
        schemaIndex = 9
    )
    val need_progress: Long = 0L,
    /** 阶段内的奖励内容 */
    @field:WireField(
        tag = 3,
        adapter = "com.components.ctask.Reward#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10
    )
    val reward: Reward? = null,
    /** 阶段的完成数 */
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "completedCount",
        schemaIndex = 11
    )
    val completed_count: Long = 0L,
    /** 阶段奖励已领取的阶段数 */
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "takenRewardCount",
        schemaIndex = 12
    )
    val taken_reward_count: Long = 0L,
    /** 领取限制 */
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rewardRestricted",
        schemaIndex = 13
    )
    val reward_restricted: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Stage, Nothing>(ADAPTER, unknownFields) {

    // Stage is built with Nothing as its builder type, so this always throws. Use the constructor
    // or copy to derive new instances.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Stage) return false
        // unknownFields is compared first, so two messages with equal known fields but different
        // unrecognized bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (garbage_name != other.garbage_name) return false
        if (garbage_type != other.garbage_type) return false
        if (garbage_id != other.garbage_id) return false
        if (garbage_page != other.garbage_page) return false
        if (garbage_size != other.garbage_size) return false
        if (garbage_count != other.garbage_count) return false
        if (garbage_data != other.garbage_data) return false
        if (garbage_ext != other.garbage_ext) return false
        if (garbage_image != other.garbage_image) return false
        if (need_progress != other.need_progress) return false
        // reward uses Reward's own equals. Two null rewards match, but null never equals a present
        // Reward, even an all-default one.
        if (reward != other.reward) return false
        if (completed_count != other.completed_count) return false
        if (taken_reward_count != other.taken_reward_count) return false
        if (reward_restricted != other.reward_restricted) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cache field inherited from Message, where 0 means "not yet computed". This
        // works because every field is a val. A message whose real hash is 0 is simply recomputed
        // on each call.
        var result = hashCode
        if (result == 0) {
            // The seed is unknownFields, and each field is then folded in as result * 37 + field
            // hash. This makes the result depend on field order, so it must stay in step with
            // equals when fields change.
            result = unknownFields.hashCode()
            result = result * 37 + garbage_name.hashCode()
            result = result * 37 + garbage_type.hashCode()
            result = result * 37 + garbage_id.hashCode()
            result = result * 37 + garbage_page.hashCode()
            result = result * 37 + garbage_size.hashCode()
            result = result * 37 + garbage_count.hashCode()
            result = result * 37 + garbage_data.hashCode()
            result = result * 37 + garbage_ext.hashCode()
            result = result * 37 + garbage_image.hashCode()
            result = result * 37 + need_progress.hashCode()
            // An absent reward contributes 0 before the next multiply.
            result = result * 37 + (reward?.hashCode() ?: 0)
            result = result * 37 + completed_count.hashCode()
            result = result * 37 + taken_reward_count.hashCode()
            result = result * 37 + reward_restricted.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Every scalar is printed even at its default value. unknownFields is never printed.
        val result = mutableListOf<String>()
        result += """garbage_name=$garbage_name"""
        result += """garbage_type=$garbage_type"""
        result += """garbage_id=$garbage_id"""
        result += """garbage_page=$garbage_page"""
        result += """garbage_size=$garbage_size"""
        result += """garbage_count=$garbage_count"""
        // Only this string field goes through Wire's sanitize before being embedded. This keeps
        // its characters from blending into the ", " separators and braces of the output.
        result += """garbage_data=${sanitize(garbage_data)}"""
        result += """garbage_ext=$garbage_ext"""
        result += """garbage_image=$garbage_image"""
        result += """need_progress=$need_progress"""
        // reward is skipped entirely when null, so the text never contains "reward=null".
        if (reward != null) result += """reward=$reward"""
        result += """completed_count=$completed_count"""
        result += """taken_reward_count=$taken_reward_count"""
        result += """reward_restricted=$reward_restricted"""
        return result.joinToString(prefix = "Stage{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so copy(completed_count = 3) changes only that
    // field. The same Reward instance and unknownFields bytes are passed on, and arguments go to
    // the constructor positionally in declaration order.
    fun copy(
        garbage_name: ByteString = this.garbage_name,
        garbage_type: Long = this.garbage_type,
        garbage_id: Boolean = this.garbage_id,
        garbage_page: Boolean = this.garbage_page,
        garbage_size: Boolean = this.garbage_size,
        garbage_count: Int = this.garbage_count,
        garbage_data: String = this.garbage_data,
        garbage_ext: Boolean = this.garbage_ext,
        garbage_image: Long = this.garbage_image,
        need_progress: Long = this.need_progress,
        reward: Reward? = this.reward,
        completed_count: Long = this.completed_count,
        taken_reward_count: Long = this.taken_reward_count,
        reward_restricted: Boolean = this.reward_restricted,
        unknownFields: ByteString = this.unknownFields
    ): Stage = Stage(
        garbage_name, garbage_type, garbage_id, garbage_page, garbage_size, garbage_count,
        garbage_data, garbage_ext, garbage_image, need_progress, reward, completed_count,
        taken_reward_count, reward_restricted, unknownFields
    )

    companion object {
        // @JvmField exposes ADAPTER as a plain static field, so Java callers reach it as
        // Stage.ADAPTER without a companion accessor.
        @JvmField
        val ADAPTER: ProtoAdapter<Stage> = object : ProtoAdapter<Stage>(
            FieldEncoding.LENGTH_DELIMITED, 
            Stage::class, 
            "type.googleapis.com/comm.api.ctask.Stage", 
            Syntax.PROTO_3, 
            null, 
            "protobuf/api/ctask/task.proto"
        ) {
            // The size must match exactly what encode writes, so every skip condition here mirrors
            // encode. Example: need_progress = 5 alone gives 1 key byte (tag 1) plus 1 varint
            // byte, for 2 bytes. garbage_type = 1 alone gives 3 bytes, because tag 1084's key
            // (1084 << 3 = 8672) needs a 2-byte varint.
            override fun encodedSize(value: Stage): Int {
                // Preserved unknown bytes are counted in full, since encode writes them back
                // verbatim.
                var size = value.unknownFields.size
                if (value.garbage_name != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1083, value.garbage_name)
                if (value.garbage_type != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1084, value.garbage_type)
                if (value.garbage_id != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1085, value.garbage_id)
                if (value.garbage_page != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1086, value.garbage_page)
                if (value.garbage_size != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1087, value.garbage_size)
                if (value.garbage_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1088, value.garbage_count)
                if (value.garbage_data != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1089, value.garbage_data)
                if (value.garbage_ext != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1090, value.garbage_ext)
                if (value.garbage_image != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1091, value.garbage_image)
                if (value.need_progress != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.need_progress)
                // A present reward always costs at least its key and length prefix, even when its
                // own body is empty. That is how presence survives a round trip.
                if (value.reward != null) size += Reward.ADAPTER.encodedSizeWithTag(3, value.reward)
                if (value.completed_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.completed_count)
                if (value.taken_reward_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.taken_reward_count)
                if (value.reward_restricted != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.reward_restricted)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: Stage) {
                // Fields are written in declaration order, so tags 1083–1091 come before tags 1,
                // 3, 7, 8 and 9. This works because protobuf readers, including decode below,
                // accept tags in any order.
                if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1083, value.garbage_name)
                if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1084, value.garbage_type)
                if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1085, value.garbage_id)
                if (value.garbage_page != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1086, value.garbage_page)
                if (value.garbage_size != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1087, value.garbage_size)
                if (value.garbage_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1088, value.garbage_count)
                if (value.garbage_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 1089, value.garbage_data)
                if (value.garbage_ext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1090, value.garbage_ext)
                if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1091, value.garbage_image)
                if (value.need_progress != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.need_progress)
                if (value.reward != null) Reward.ADAPTER.encodeWithTag(writer, 3, value.reward)
                if (value.completed_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.completed_count)
                if (value.taken_reward_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.taken_reward_count)
                if (value.reward_restricted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.reward_restricted)
                // Unknown bytes go last, after all known fields.
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: Stage) {
                // ReverseProtoWriter fills its buffer from the end backwards, so the calls run in
                // exact reverse of the forward encode. Writing unknownFields first places them
                // last, and the final bytes match the forward writer. Reordering one method
                // without the other makes the two writers produce different output.
                writer.writeBytes(value.unknownFields)
                if (value.reward_restricted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.reward_restricted)
                if (value.taken_reward_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.taken_reward_count)
                if (value.completed_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.completed_count)
                if (value.reward != null) Reward.ADAPTER.encodeWithTag(writer, 3, value.reward)
                if (value.need_progress != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.need_progress)
                if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1091, value.garbage_image)
                if (value.garbage_ext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1090, value.garbage_ext)
                if (value.garbage_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 1089, value.garbage_data)
                if (value.garbage_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1088, value.garbage_count)
                if (value.garbage_size != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1087, value.garbage_size)
                if (value.garbage_page != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1086, value.garbage_page)
                if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1085, value.garbage_id)
                if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1084, value.garbage_type)
                if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1083, value.garbage_name)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): Stage {
                // The locals start at the same defaults as the constructor, so any tag missing
                // from the input yields a Stage equal to one built with that parameter omitted.
                var garbage_name: ByteString = ByteString.EMPTY
                var garbage_type: Long = 0L
                var garbage_id: Boolean = false
                var garbage_page: Boolean = false
                var garbage_size: Boolean = false
                var garbage_count: Int = 0
                var garbage_data: String = ""
                var garbage_ext: Boolean = false
                var garbage_image: Long = 0L
                var need_progress: Long = 0L
                var reward: Reward? = null
                var completed_count: Long = 0L
                var taken_reward_count: Long = 0L
                var reward_restricted: Boolean = false
                // forEachTag calls the lambda once per field tag until the message ends. It then
                // returns the bytes gathered by readUnknownField, or an empty ByteString when
                // nothing unknown was seen.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each branch overwrites its local, so a tag repeated in the input keeps
                        // its last value.
                        1 -> need_progress = ProtoAdapter.INT64.decode(reader)
                        // A repeated tag 3 replaces the earlier Reward rather than merging the
                        // two.
                        3 -> reward = Reward.ADAPTER.decode(reader)
                        7 -> completed_count = ProtoAdapter.INT64.decode(reader)
                        8 -> taken_reward_count = ProtoAdapter.INT64.decode(reader)
                        9 -> reward_restricted = ProtoAdapter.BOOL.decode(reader)
                        1083 -> garbage_name = ProtoAdapter.BYTES.decode(reader)
                        1084 -> garbage_type = ProtoAdapter.INT64.decode(reader)
                        1085 -> garbage_id = ProtoAdapter.BOOL.decode(reader)
                        1086 -> garbage_page = ProtoAdapter.BOOL.decode(reader)
                        1087 -> garbage_size = ProtoAdapter.BOOL.decode(reader)
                        1088 -> garbage_count = ProtoAdapter.INT32.decode(reader)
                        1089 -> garbage_data = ProtoAdapter.STRING.decode(reader)
                        1090 -> garbage_ext = ProtoAdapter.BOOL.decode(reader)
                        // garbage_image is read with the INT64 adapter, matching how encode writes
                        // tag 1091, so its value round-trips.
                        1091 -> garbage_image = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments make this call independent of the constructor's parameter order,
                // unlike copy.
                return Stage(
                    garbage_name = garbage_name,
                    garbage_type = garbage_type,
                    garbage_id = garbage_id,
                    garbage_page = garbage_page,
                    garbage_size = garbage_size,
                    garbage_count = garbage_count,
                    garbage_data = garbage_data,
                    garbage_ext = garbage_ext,
                    garbage_image = garbage_image,
                    need_progress = need_progress,
                    reward = reward,
                    completed_count = completed_count,
                    taken_reward_count = taken_reward_count,
                    reward_restricted = reward_restricted,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into reward through Reward's adapter and drops unknownFields,
            // whose contents cannot be inspected. No field annotation here carries a redaction
            // flag, so every scalar passes through unchanged.
            override fun redact(value: Stage): Stage = value.copy(
                reward = value.reward?.let(Reward.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // A fixed serialVersionUID for Java serialization of Stage instances.
        private const val serialVersionUID: Long = 0L
    }
}
