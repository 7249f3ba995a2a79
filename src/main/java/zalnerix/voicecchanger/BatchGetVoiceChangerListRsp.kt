/*
 * Proto3 response message holding a list of VoiceChangerItem entries under tag 1, together with
 * the Wire ADAPTER that sizes, encodes, decodes and redacts it. Each item is sized, written, read
 * and redacted through VoiceChangerItem.ADAPTER, so the item layout is defined there. Instances
 * are immutable: changes go through copy, and newBuilder always throws.
 */
package zalnerix.voicecchanger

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

class BatchGetVoiceChangerListRsp(
    list: List<zalnerix.voicecchanger.VoiceChangerItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BatchGetVoiceChangerListRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Each item is written as its own tag 1 record, so an empty list writes nothing.
     */
    @field:WireField(
        tag = 1,
        adapter = "zalnerix.voicecchanger.VoiceChangerItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )

    val list: List<zalnerix.voicecchanger.VoiceChangerItem> = immutableCopyOf("list", list)

    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build;" +
            " see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchGetVoiceChangerListRsp) return false
        // Unknown fields count toward equality along with the items.
        if (unknownFields != other.unknownFields) return false
        if (list != other.list) return false
        return true
    }
    override fun hashCode(): Int {
        // Cached in the hashCode field from Message. A computed value of 0 is never kept, so it is
        // recomputed each time.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + list.hashCode()
            hashCode = result
        }
        return result
    }
    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list prints as BatchGetVoiceChangerListRsp{}.
        if (list.isNotEmpty()) result += "list=$list"
        return result.joinToString(prefix = "BatchGetVoiceChangerListRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        list: List<zalnerix.voicecchanger.VoiceChangerItem> = this.list,
        unknownFields: ByteString = this.unknownFields,
    ): BatchGetVoiceChangerListRsp = BatchGetVoiceChangerListRsp(list, unknownFields)

    companion object {
         @JvmField
         public val ADAPTER: ProtoAdapter<BatchGetVoiceChangerListRsp> = object :
                 ProtoAdapter<BatchGetVoiceChangerListRsp>(
             FieldEncoding.LENGTH_DELIMITED, 
             BatchGetVoiceChangerListRsp::class, 
             "type.googleapis.com/zalnerix.voicecchanger.BatchGetVoiceChangerListRsp", 
             Syntax.PROTO_3, 
             null, 
             "api/voice_changer_svc.proto"
         ) {
         override fun encodedSize(value: BatchGetVoiceChangerListRsp): Int {
             var size = value.unknownFields.size
             // Adds, for each item, its tag, its length prefix and the encoded item, so an empty
             // list adds 0 to the unknown bytes.
             size += zalnerix.voicecchanger.VoiceChangerItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
             return size
         }

         override fun encode(writer: ProtoWriter, value: BatchGetVoiceChangerListRsp) {
             zalnerix.voicecchanger.VoiceChangerItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
             writer.writeBytes(value.unknownFields)
         }

         // Unknown bytes go first here because the reverse writer builds the output from the end,
         // which leaves them last, as in the forward encode.
         override fun encode(writer: ReverseProtoWriter, value: BatchGetVoiceChangerListRsp) {
             writer.writeBytes(value.unknownFields)
             zalnerix.voicecchanger.VoiceChangerItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
         }

         override fun decode(reader: ProtoReader): BatchGetVoiceChangerListRsp {
             val list = mutableListOf<zalnerix.voicecchanger.VoiceChangerItem>()
             // Each tag 1 record decodes one item and appends it in wire order. Other tags are
             // collected by forEachTag as unknownFields.
             val unknownFields = reader.forEachTag { tag ->
                 when (tag) {
                     1 -> list.add(zalnerix.voicecchanger.VoiceChangerItem.ADAPTER.decode(reader))
                     else -> reader.readUnknownField(tag)
                 }
             }
             return BatchGetVoiceChangerListRsp(
                 list = list,
                 unknownFields = unknownFields
             )
         }

         // Each item is redacted by its own adapter, and then the unknown fields are cleared.
         override fun redact(value: BatchGetVoiceChangerListRsp): BatchGetVoiceChangerListRsp = value.copy(
             list = value.list.redactElements(zalnerix.voicecchanger.VoiceChangerItem.ADAPTER),
             unknownFields = ByteString.EMPTY
         )
         }

         private const val serialVersionUID: Long = 0L
     }
}
