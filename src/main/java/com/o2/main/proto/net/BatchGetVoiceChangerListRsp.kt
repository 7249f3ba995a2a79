/*
 * Holds a response carrying a repeated list of VoiceChangerItem messages and converts it to and
 * from protobuf bytes through the companion ADAPTER. Decoding collects every tag-1 entry into the
 * list and keeps any other tag as raw unknown-field bytes. Encoding writes those bytes back after
 * the list, so unrecognized data survives a round trip. Equality, hashing and copy all cover both
 * the list and the unknown bytes.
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

class BatchGetVoiceChangerListRsp(
  list: List<VoiceChangerItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BatchGetVoiceChangerListRsp, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.VoiceChangerItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  val list: List<VoiceChangerItem> = immutableCopyOf("list", list)

  /**
   * Always throws, so code that needs a changed message must call copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(list: List<VoiceChangerItem> = this.list, unknownFields: ByteString = this.unknownFields):
      BatchGetVoiceChangerListRsp = BatchGetVoiceChangerListRsp(list, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatchGetVoiceChangerListRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    return true
  }

  /**
   * The hash is computed once and cached in the inherited hashCode field. Zero there means "not
   * yet computed", so a message whose hash truly comes out as 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * The list is left out when empty, so an empty message prints as BatchGetVoiceChangerListRsp{}.
   */
  override fun toString(): String = buildList {
    if (list.isNotEmpty()) add("list=$list")
  }.joinToString(separator = ", ", prefix = "BatchGetVoiceChangerListRsp{", postfix = "}")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BatchGetVoiceChangerListRsp> = object :
        ProtoAdapter<BatchGetVoiceChangerListRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      BatchGetVoiceChangerListRsp::class, 
      "type.googleapis.com/zalnerix.voicechanger.BatchGetVoiceChangerListRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/voice_changer_svc.proto"
    ) {
      // Each list element is counted with its own tag and length prefix. An empty list adds
      // nothing, so an empty message with no unknown fields has size 0.
      override fun encodedSize(value: BatchGetVoiceChangerListRsp): Int {
        var size = value.unknownFields.size
        size += VoiceChangerItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        return size
      }

      // Items go out in list order, each under tag 1, followed by the unknown-field bytes.
      override fun encode(writer: ProtoWriter, value: BatchGetVoiceChangerListRsp) {
        VoiceChangerItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknown fields first here
      // places them after the list in the output, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: BatchGetVoiceChangerListRsp) {
        writer.writeBytes(value.unknownFields)
        VoiceChangerItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      // Tag-1 entries may appear any number of times, in any position, and each is appended in
      // arrival order. With no tag-1 entries the result is an empty list.
      override fun decode(reader: ProtoReader): BatchGetVoiceChangerListRsp {
        val list = mutableListOf<VoiceChangerItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> list.add(VoiceChangerItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BatchGetVoiceChangerListRsp(
          list = list,
          unknownFields = unknownFields
        )
      }

      // Redaction passes each item through VoiceChangerItem's adapter and drops the unknown fields
      // entirely.
      override fun redact(value: BatchGetVoiceChangerListRsp): BatchGetVoiceChangerListRsp =
          value.copy(
        list = value.list.redactElements(VoiceChangerItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
