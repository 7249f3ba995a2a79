/*
 * Models one task as an immutable proto3 message and pairs it with a Wire ProtoAdapter that sizes,
 * encodes, decodes and redacts it. Instances are built through the constructor or copy, and both
 * paths send the two list arguments through immutableCopyOf, so a stored list never changes after
 * construction. A task can hold child tasks in subs, and the adapter sizes, writes, reads and
 * redacts them by calling itself recursively. Scalars equal to their proto3 default are left off
 * the wire and come back as that default when their tag is absent. Tags the decoder does not
 * recognize are kept in unknownFields and written out again, so a decode/encode round trip keeps
 * them.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Constructor parameters follow schemaIndex order rather than tag order, so the fields tagged 1070
 * to 1078 come first even though their tags are the highest. OMIT_IDENTITY marks fields that the
 * adapter skips while they hold their default, which means the empty ByteString, false, the empty
 * string, 0L or null. stages and subs are plain parameters here and become properties in the class
 * body.
 */
class Task(
    @field:WireField(
        tag = 1070,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageName",
        schemaIndex = 0,
    )
    val garbage_name: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 1071,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageType",
        schemaIndex = 1,
    )
    val garbage_type: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 1072,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageId",
        schemaIndex = 2,
    )
    val garbage_id: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 1073,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbagePage",
        schemaIndex = 3,
    )
    val garbage_page: Boolean = false,
    @field:WireField(
        tag = 1074,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageSize",
        schemaIndex = 4,
    )
    val garbage_size: String = "",
    @field:WireField(
        tag = 1075,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageCount",
        schemaIndex = 5,
    )
    val garbage_count: String = "",
    @field:WireField(
        tag = 1076,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageData",
        schemaIndex = 6,
    )
    val garbage_data: Long = 0L,
    @field:WireField(
        tag = 1077,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageExt",
        schemaIndex = 7,
    )
    val garbage_ext: String = "",
    @field:WireField(
        tag = 1078,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "garbageImage",
        schemaIndex = 8,
    )
    val garbage_image: String = "",
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9,
    )
    val id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.components.ctask.TaskShow#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10,
    )
    val show: TaskShow? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "maxTimes",
        schemaIndex = 11,
    )
    val max_times: Long = 0L,
    stages: List<Stage> = emptyList(),
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13,
    )
    val progress: Long = 0L,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasCompleted",
        schemaIndex = 14,
    )
    val has_completed: Boolean = false,
    /**
     * 领取奖励是否受限制
     */
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rewardRestricted",
        schemaIndex = 15,
    )
    val reward_restricted: Boolean = false,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 16,
    )
    val countdown: Long = 0L,
    subs: List<Task> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Task, Nothing>(ADAPTER, unknownFields) {
    // schemaIndex 12 places stages between max_times (11) and progress (13), matching where its
    // parameter sits in the constructor.
    @field:WireField(
        tag = 7,
        adapter = "com.components.ctask.Stage#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 12,
    )
    // immutableCopyOf copies the caller's list, so later changes to the list that was passed in
    // cannot reach this message; the name string labels the error raised when the list holds a
    // null element.
    val stages: List<Stage> = immutableCopyOf("stages", stages)

    @field:WireField(
        tag = 31,
        adapter = "com.components.ctask.Task#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 17,
    )
    // Child tasks use this same adapter, so nesting can go as deep as the input does, and equals,
    // hashCode, toString and redact all recurse into each child.
    val subs: List<Task> = immutableCopyOf("subs", subs)

    // Always throws, so no builder exists; to change a field, call copy, which returns a new Task.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Unknown bytes are compared as well, so two tasks with identical known fields but different
    // unrecognized data are not equal; the list fields are compared element by element, which
    // recurses into subs.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Task) return false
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
        if (id != other.id) return false
        if (show != other.show) return false
        if (max_times != other.max_times) return false
        if (stages != other.stages) return false
        if (progress != other.progress) return false
        if (has_completed != other.has_completed) return false
        if (reward_restricted != other.reward_restricted) return false
        if (countdown != other.countdown) return false
        if (subs != other.subs) return false
        return true
    }

    // The result is cached in the Message base field, and any new field must also be folded in
    // here, or equal messages could hash differently.
    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means "not yet computed", so a message whose real hash is zero is recomputed on
        // every call; the answer stays correct, only the caching is lost.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, with Int overflow
            // wrapping silently; with fields hashing to 5 and then 2, the running value becomes 5
            // * 37 + 2 = 187.
            result = result * 37 + garbage_name.hashCode()
            result = result * 37 + garbage_type.hashCode()
            result = result * 37 + garbage_id.hashCode()
            result = result * 37 + garbage_page.hashCode()
            result = result * 37 + garbage_size.hashCode()
            result = result * 37 + garbage_count.hashCode()
            result = result * 37 + garbage_data.hashCode()
            result = result * 37 + garbage_ext.hashCode()
            result = result * 37 + garbage_image.hashCode()
            result = result * 37 + id.hashCode()
            // A null show adds 0, the same value an absent field contributes.
            result = result * 37 + (show?.hashCode() ?: 0)
            result = result * 37 + max_times.hashCode()
            result = result * 37 + stages.hashCode()
            result = result * 37 + progress.hashCode()
            result = result * 37 + has_completed.hashCode()
            result = result * 37 + reward_restricted.hashCode()
            result = result * 37 + countdown.hashCode()
            result = result * 37 + subs.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Collects "name=value" pieces and joins them inside "Task{...}", separated by commas.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "garbage_name=$garbage_name"
        result += "garbage_type=$garbage_type"
        result += "garbage_id=$garbage_id"
        result += "garbage_page=$garbage_page"
        // Strings go through sanitize before printing; ByteString and numeric fields are printed
        // through their own toString.
        result += "garbage_size=${sanitize(garbage_size)}"
        result += "garbage_count=${sanitize(garbage_count)}"
        result += "garbage_data=$garbage_data"
        result += "garbage_ext=${sanitize(garbage_ext)}"
        result += "garbage_image=${sanitize(garbage_image)}"
        result += "id=${sanitize(id)}"
        // show, stages and subs appear only when set or non-empty, so a default task prints no
        // entry for these three, while every scalar is always listed.
        if (show != null) result += "show=$show"
        result += "max_times=$max_times"
        if (stages.isNotEmpty()) result += "stages=$stages"
        result += "progress=$progress"
        result += "has_completed=$has_completed"
        result += "reward_restricted=$reward_restricted"
        result += "countdown=$countdown"
        if (subs.isNotEmpty()) result += "subs=$subs"
        return result.joinToString(prefix = "Task{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value, so copy(progress = 3L) changes only progress.
    // The result goes through the constructor, which copies the lists again, and unknownFields is
    // carried over unless a new value is given.
    fun copy(
        garbage_name: ByteString = this.garbage_name,
        garbage_type: ByteString = this.garbage_type,
        garbage_id: ByteString = this.garbage_id,
        garbage_page: Boolean = this.garbage_page,
        garbage_size: String = this.garbage_size,
        garbage_count: String = this.garbage_count,
        garbage_data: Long = this.garbage_data,
        garbage_ext: String = this.garbage_ext,
        garbage_image: String = this.garbage_image,
        id: String = this.id,
        show: TaskShow? = this.show,
        max_times: Long = this.max_times,
        stages: List<Stage> = this.stages,
        progress: Long = this.progress,
        has_completed: Boolean = this.has_completed,
        reward_restricted: Boolean = this.reward_restricted,
        countdown: Long = this.countdown,
        subs: List<Task> = this.subs,
        unknownFields: ByteString = this.unknownFields,
    ): Task = Task(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size, garbage_count, garbage_data,
        garbage_ext, garbage_image, id, show, max_times, stages, progress, has_completed, reward_restricted, countdown,
        subs, unknownFields)

    // Holds the single adapter that Wire uses to read and write this type.
    companion object {
        // JvmField exposes ADAPTER to Java as a static field. The arguments give the wire
        // encoding, the Kotlin class, the type URL, proto3 syntax, a null identity value and the
        // path of the schema file that declares the message.
        @JvmField
        val ADAPTER: ProtoAdapter<Task> = object : ProtoAdapter<Task>(
            FieldEncoding.LENGTH_DELIMITED, 
            Task::class, 
            "type.googleapis.com/comm.api.ctask.Task", 
            Syntax.PROTO_3, 
            null, 
            "protobuf/api/ctask/task.proto"
        ) {
            // Must apply exactly the same skip conditions as both encode methods, or the length
            // prefix written for an enclosing message would not match the bytes that follow. For
            // example, id = "ab" adds 1 key byte, 1 length byte and 2 data bytes, 4 bytes in all.
            // A 3-byte garbage_name adds 6 bytes, because its key (1070 << 3) | 2 = 8562 needs a
            // 2-byte varint.
            override fun encodedSize(value: Task): Int {
                // Unknown bytes are counted as they are, because encode writes them back
                // unchanged.
                var size = value.unknownFields.size
                if (value.garbage_name != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1070, value.garbage_name)
                if (value.garbage_type != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1071, value.garbage_type)
                if (value.garbage_id != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1072, value.garbage_id)
                if (value.garbage_page != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1073, value.garbage_page)
                if (value.garbage_size != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1074, value.garbage_size)
                if (value.garbage_count != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1075, value.garbage_count)
                if (value.garbage_data != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1076, value.garbage_data)
                if (value.garbage_ext != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1077, value.garbage_ext)
                if (value.garbage_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1078, value.garbage_image)
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.show != null) size += TaskShow.ADAPTER.encodedSizeWithTag(2, value.show)
                if (value.max_times != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.max_times)
                // The repeated adapter sums each element with its own tag, and an empty list adds
                // nothing, so no emptiness check is needed here.
                size += Stage.ADAPTER.asRepeated().encodedSizeWithTag(7, value.stages)
                if (value.progress != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.progress)
                if (value.has_completed != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.has_completed)
                if (value.reward_restricted != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.reward_restricted)
                if (value.countdown != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.countdown)
                // Each child's size comes from a recursive call on the same adapter, plus its tag
                // and length prefix.
                size += Task.ADAPTER.asRepeated().encodedSizeWithTag(31, value.subs)
                return size
            }

            // Fields are written in the same order as the constructor, so the 1070 to 1078 block
            // comes before tag 1. Decode accepts tags in any order, so the output can still be
            // read back.
            override fun encode(writer: ProtoWriter, value: Task) {
                if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1070, value.garbage_name)
                if (value.garbage_type != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1071, value.garbage_type)
                if (value.garbage_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1072, value.garbage_id)
                if (value.garbage_page != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1073, value.garbage_page)
                if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1074, value.garbage_size)
                if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1075, value.garbage_count)
                if (value.garbage_data != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1076, value.garbage_data)
                if (value.garbage_ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 1077, value.garbage_ext)
                if (value.garbage_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 1078, value.garbage_image)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.show != null) TaskShow.ADAPTER.encodeWithTag(writer, 2, value.show)
                if (value.max_times != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.max_times)
                // An empty stages list writes nothing; each stage gets its own tag-7 record.
                Stage.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.stages)
                if (value.progress != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.progress)
                if (value.has_completed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.has_completed)
                if (value.reward_restricted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.reward_restricted)
                if (value.countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.countdown)
                Task.ADAPTER.asRepeated().encodeWithTag(writer, 31, value.subs)
                // Unknown fields go last and are appended raw, so they need no tag here.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end toward the start, so this method
            // makes the same calls as the forward encode in exactly reverse order. It starts with
            // unknownFields and ends with tag 1070, and the finished bytes match the forward form.
            override fun encode(writer: ReverseProtoWriter, value: Task) {
                writer.writeBytes(value.unknownFields)
                // Children are also written through the reverse path, so each child's length is
                // known once its bytes are in place.
                Task.ADAPTER.asRepeated().encodeWithTag(writer, 31, value.subs)
                if (value.countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.countdown)
                if (value.reward_restricted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.reward_restricted)
                if (value.has_completed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.has_completed)
                if (value.progress != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.progress)
                Stage.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.stages)
                if (value.max_times != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.max_times)
                if (value.show != null) TaskShow.ADAPTER.encodeWithTag(writer, 2, value.show)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.garbage_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 1078, value.garbage_image)
                if (value.garbage_ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 1077, value.garbage_ext)
                if (value.garbage_data != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1076, value.garbage_data)
                if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1075, value.garbage_count)
                if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1074, value.garbage_size)
                if (value.garbage_page != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1073, value.garbage_page)
                if (value.garbage_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1072, value.garbage_id)
                if (value.garbage_type != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1071, value.garbage_type)
                if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1070, value.garbage_name)
            }

            // Every local starts at its proto3 default, so any tag missing from the input leaves
            // that default in the result.
            override fun decode(reader: ProtoReader): Task {
                var garbage_name: ByteString = ByteString.EMPTY
                var garbage_type: ByteString = ByteString.EMPTY
                var garbage_id: ByteString = ByteString.EMPTY
                var garbage_page = false
                var garbage_size: String = ""
                var garbage_count: String = ""
                var garbage_data = 0L
                var garbage_ext: String = ""
                var garbage_image: String = ""
                var id: String = ""
                var show: TaskShow? = null
                var max_times = 0L
                // These two lists are mutable while reading; the constructor later wraps them as
                // immutable copies.
                val stages: MutableList<Stage> = mutableListOf()
                var progress = 0L
                var has_completed = false
                var reward_restricted = false
                var countdown = 0L
                val subs: MutableList<Task> = mutableListOf()
                // The token returned by beginMessage must be passed to
                // endMessageAndGetUnknownFields once the loop ends, which marks where this
                // message's bytes stop.
                val token = reader.beginMessage()
                while (true) {
                    val tag: Int = reader.nextTag()
                    // nextTag returns -1 when this message's bytes are used up, which ends the
                    // loop.
                    if (tag == -1) break
                    when (tag) {
                        // If a singular tag appears more than once, each later value replaces the
                        // earlier one, so the last one wins.
                        1070 -> garbage_name = ProtoAdapter.BYTES.decode(reader)
                        1071 -> garbage_type = ProtoAdapter.BYTES.decode(reader)
                        1072 -> garbage_id = ProtoAdapter.BYTES.decode(reader)
                        1073 -> garbage_page = ProtoAdapter.BOOL.decode(reader)
                        1074 -> garbage_size = ProtoAdapter.STRING.decode(reader)
                        1075 -> garbage_count = ProtoAdapter.STRING.decode(reader)
                        1076 -> garbage_data = ProtoAdapter.INT64.decode(reader)
                        1077 -> garbage_ext = ProtoAdapter.STRING.decode(reader)
                        1078 -> garbage_image = ProtoAdapter.STRING.decode(reader)
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        // A second tag-2 record replaces the whole earlier show value; nothing is
                        // merged.
                        2 -> show = TaskShow.ADAPTER.decode(reader)
                        6 -> max_times = ProtoAdapter.INT64.decode(reader)
                        // Repeated tags append in arrival order, so three tag-7 records give a
                        // stages list of three elements.
                        7 -> stages.add(Stage.ADAPTER.decode(reader))
                        8 -> progress = ProtoAdapter.INT64.decode(reader)
                        9 -> has_completed = ProtoAdapter.BOOL.decode(reader)
                        10 -> reward_restricted = ProtoAdapter.BOOL.decode(reader)
                        11 -> countdown = ProtoAdapter.INT64.decode(reader)
                        // Each tag-31 record is decoded as a full Task by a recursive call to this
                        // same adapter.
                        31 -> subs.add(Task.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Any tag that went to readUnknownField is returned here as raw bytes and stored
                // with the message.
                return Task(
                    garbage_name = garbage_name,
                    garbage_type = garbage_type,
                    garbage_id = garbage_id,
                    garbage_page = garbage_page,
                    garbage_size = garbage_size,
                    garbage_count = garbage_count,
                    garbage_data = garbage_data,
                    garbage_ext = garbage_ext,
                    garbage_image = garbage_image,
                    id = id,
                    show = show,
                    max_times = max_times,
                    stages = stages,
                    progress = progress,
                    has_completed = has_completed,
                    reward_restricted = reward_restricted,
                    countdown = countdown,
                    subs = subs,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redacts show, every stage and every child task through their own adapters, and drops
            // unknownFields. No field of Task is itself marked redacted, so every scalar value is
            // kept as it is.
            override fun redact(value: Task): Task = value.copy(
                show = value.show?.let { TaskShow.ADAPTER.redact(it) },
                stages = value.stages.redactElements(Stage.ADAPTER),
                subs = value.subs.redactElements(Task.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the serialized-class version number at 0 for Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
