/*
 * Holds a request carrying a repeated list of strings under tag 1 and converts it to and from
 * protobuf bytes through the shared ADAPTER. Decoding builds the list one record at a time and
 * keeps any unrecognised fields as raw bytes. Encoding writes those bytes back after the list, so
 * they survive a decode and encode round trip. Instances cannot be changed in place; copy makes a
 * new instance with some values replaced.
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

class GetH5LinkReq(
    scene: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetH5LinkReq, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * Each string goes on the wire as its own tag 1 record, so the order of this list is the order
     * written and read back, and an empty list writes nothing.
     */
    val scene: List<String> = immutableCopyOf("scene", scene)

    override fun equals(other: Any?) = when {
        other === this -> true
        other !is GetH5LinkReq -> false
        unknownFields != other.unknownFields -> false
        scene != other.scene -> false
        else -> true
    }

    override fun hashCode(): Int {
        // super.hashCode starts at 0 and stores the result after the first call; a hash that
        // itself comes out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + scene.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so a message with no scenes prints as GetH5LinkReq{}.
        if (scene.isNotEmpty()) result += """scene=${sanitize(scene)}"""
        return result.joinToString(prefix = "GetH5LinkReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        scene: List<String> = this.scene,
        unknownFields: ByteString = this.unknownFields
    ): GetH5LinkReq = GetH5LinkReq(scene, unknownFields)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws an AssertionError; from Kotlin, use the constructor or copy to get a changed
     * message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetH5LinkReq> = object : ProtoAdapter<GetH5LinkReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetH5LinkReq::class,
            "type.googleapis.com/o2.net.GetH5LinkReq",
            Syntax.PROTO_3,
            null,
            "api/feature_svc.proto"
        ) {
            override fun encodedSize(value: GetH5LinkReq): Int {
                var size = value.unknownFields.size
                // Example: scene = ["ab"] costs one key byte, one length byte and two data bytes,
                // 4 in all; each further element adds its own key and length, and an empty list
                // adds 0.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.scene)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetH5LinkReq) {
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.scene)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end, so the unknown fields are written
            // first to land after the scene records, the same layout the forward encode produces.
            override fun encode(writer: ReverseProtoWriter, value: GetH5LinkReq) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.scene)
            }

            override fun decode(reader: ProtoReader): GetH5LinkReq {
                val scene = mutableListOf<String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Every tag 1 record appends one element, so repeated records rebuild the
                        // list in arrival order.
                        1 -> scene.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetH5LinkReq(
                    scene = scene,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; scene is kept as it is.
            override fun redact(value: GetH5LinkReq): GetH5LinkReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
