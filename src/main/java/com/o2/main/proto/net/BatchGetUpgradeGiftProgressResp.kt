/*
 * Holds a response listing UpgradeGiftProgress entries and converts it to and from the protobuf
 * wire format. Each entry is a nested message, and the companion ADAPTER handles it by delegating
 * to UpgradeGiftProgress.ADAPTER for size, encoding, decoding and redaction. Instances are
 * read-only: newBuilder always throws, so copy is the way to derive changed values. Unrecognised
 * tags are kept in unknownFields and written back out after the known field.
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

class BatchGetUpgradeGiftProgressResp(
    progress_list: List<UpgradeGiftProgress> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetUpgradeGiftProgressResp, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.UpgradeGiftProgress#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "progressList",
        schemaIndex = 0
    )
    /**
     * Field 1 is repeated and not packed. Each element is written as its own tag 1 entry holding a
     * length-prefixed nested message.
     */
    val progress_list: List<UpgradeGiftProgress> = immutableCopyOf("progress_list", progress_list)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchGetUpgradeGiftProgressResp> =
            object : ProtoAdapter<BatchGetUpgradeGiftProgressResp>(
                FieldEncoding.LENGTH_DELIMITED,
                BatchGetUpgradeGiftProgressResp::class,
                "type.googleapis.com/o2.net.BatchGetUpgradeGiftProgressResp",
                Syntax.PROTO_3,
                null,
                "api/gift_svc.proto"
            ) {
                // For example, two elements that each encode to 10 bytes cost 1 key byte + 1
                // length byte + 10 bytes each, giving 24 bytes plus the unknown bytes. An empty
                // list adds 0.
                override fun encodedSize(value: BatchGetUpgradeGiftProgressResp): Int {
                    var size = value.unknownFields.size
                    size += UpgradeGiftProgress.ADAPTER.asRepeated().encodedSizeWithTag(1,
                            value.progress_list)
                    return size
                }

                override fun encode(writer: ProtoWriter,
                                    value: BatchGetUpgradeGiftProgressResp) {
                    UpgradeGiftProgress.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.progress_list)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills from the end, so the unknown fields are written first
                // here in order to land after field 1 in the output.
                override fun encode(writer: ReverseProtoWriter,
                                    value: BatchGetUpgradeGiftProgressResp) {
                    writer.writeBytes(value.unknownFields)
                    UpgradeGiftProgress.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.progress_list)
                }

                // Each tag 1 decodes one nested message and appends it, so wire order is kept.
                // Repeated tags accumulate rather than replace.
                override fun decode(reader: ProtoReader): BatchGetUpgradeGiftProgressResp {
                    val progressList = mutableListOf<UpgradeGiftProgress>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> progressList.add(UpgradeGiftProgress.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return BatchGetUpgradeGiftProgressResp(
                        progress_list = progressList,
                        unknownFields = unknownFields
                    )
                }

                // Each element is redacted through UpgradeGiftProgress.ADAPTER, and the unknown
                // fields are dropped.
                override fun redact(value: BatchGetUpgradeGiftProgressResp):
                        BatchGetUpgradeGiftProgressResp = value.copy(
                        progress_list = value.progress_list.redactElements(UpgradeGiftProgress.ADAPTER),
                        unknownFields = ByteString.EMPTY
                )
            }
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The lists are compared element by element and in order, using UpgradeGiftProgress equality.
     * Unknown fields must also match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchGetUpgradeGiftProgressResp) return false
        if (unknownFields != other.unknownFields) return false
        if (progress_list != other.progress_list) return false
        return true
    }

    /**
     * The hash is cached in the inherited field. A value of zero means it is not computed yet, so
     * a genuine hash of zero is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + progress_list.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is omitted from the output, giving BatchGetUpgradeGiftProgressResp{}.
        if (progress_list.isNotEmpty()) result += """progress_list=$progress_list"""
        return result.joinToString(prefix = "BatchGetUpgradeGiftProgressResp{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value. The list given is passed back through the
     * constructor.
     */
    fun copy(
        progress_list: List<UpgradeGiftProgress> = this.progress_list,
        unknownFields: ByteString = this.unknownFields
    ): BatchGetUpgradeGiftProgressResp = BatchGetUpgradeGiftProgressResp(progress_list, unknownFields)

}
