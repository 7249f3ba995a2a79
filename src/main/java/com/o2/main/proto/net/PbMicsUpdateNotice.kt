/*
 * Defines an immutable proto3 message that holds three repeated lists of PbMicItem entries, a mode
 * string and a list of VoiceChangerItemSimple entries, together with the Wire adapter that sizes,
 * writes, reads and redacts it. All wire traffic goes through the ADAPTER in the companion object.
 * Its encodedSize and its two encode overloads must agree field by field. Its decode gathers every
 * field into local lists before it builds a single instance. Tags not known here are kept as
 * unknown fields and written back unchanged on the next encode.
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
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * 麦位更新通知
 * @param mic_data 麦位数据
 * @param other_mic_data 对方的麦位
 */
public class PbMicsUpdateNotice(
  mic_data: List<PbMicItem> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val mode: String = "",
  other_mic_data: List<PbMicItem> = emptyList(),
  mic_data_v2: List<PbMicItem> = emptyList(),
  voice_changer_list: List<VoiceChangerItemSimple> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbMicsUpdateNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Field 1 is repeated: each element is written as its own tag-1 record, in list order, and an
   * empty list writes nothing.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbMicItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "micData",
    schemaIndex = 0,
  )
  /**
   * Stored through immutableCopyOf, so later changes to the list passed in do not reach this
   * message.
   */
  public val mic_data: List<PbMicItem> = immutableCopyOf("mic_data", mic_data)

  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbMicItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "otherMicData",
    schemaIndex = 2,
  )
  public val other_mic_data: List<PbMicItem> = immutableCopyOf("other_mic_data", other_mic_data)

  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.PbMicItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "micDataV2",
    schemaIndex = 3,
  )
  public val mic_data_v2: List<PbMicItem> = immutableCopyOf("mic_data_v2", mic_data_v2)

  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.VoiceChangerItemSimple#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "voiceChangerList",
    schemaIndex = 4,
  )
  public val voice_changer_list: List<VoiceChangerItemSimple> =
      immutableCopyOf("voice_changer_list", voice_changer_list)

  /**
   * Always throws. New values come from the constructor or from copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown fields take part in equality, so two notices with the same known fields but different
   * unrecognised bytes are not equal. Lists compare element by element, in order.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbMicsUpdateNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (mic_data != other.mic_data) return false
    if (mode != other.mode) return false
    if (other_mic_data != other.other_mic_data) return false
    if (mic_data_v2 != other.mic_data_v2) return false
    if (voice_changer_list != other.voice_changer_list) return false
    return true
  }

  /**
   * The hash is cached in the base class field, where 0 means not yet computed, so a hash that
   * happens to be 0 is recomputed on each call. Fields are mixed as result * 37 + next: with a
   * running value of 1 and a next hash of 5, the step gives 42.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mic_data.hashCode()
      result = result * 37 + mode.hashCode()
      result = result * 37 + other_mic_data.hashCode()
      result = result * 37 + mic_data_v2.hashCode()
      result = result * 37 + voice_changer_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * mode is always printed after going through sanitize, even when it is empty. Each list appears
   * only when it has elements, so the output always holds at least the mode entry.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (mic_data.isNotEmpty()) result += """mic_data=$mic_data"""
    result += """mode=${sanitize(mode)}"""
    if (other_mic_data.isNotEmpty()) result += """other_mic_data=$other_mic_data"""
    if (mic_data_v2.isNotEmpty()) result += """mic_data_v2=$mic_data_v2"""
    if (voice_changer_list.isNotEmpty()) result += """voice_changer_list=$voice_changer_list"""
    return result.joinToString(prefix = "PbMicsUpdateNotice{", separator = ", ", postfix = "}")
  }

  /**
   * Builds the result through the constructor, so the lists are copied into immutable form again.
   */
  public fun copy(
    mic_data: List<PbMicItem> = this.mic_data,
    mode: String = this.mode,
    other_mic_data: List<PbMicItem> = this.other_mic_data,
    mic_data_v2: List<PbMicItem> = this.mic_data_v2,
    voice_changer_list: List<VoiceChangerItemSimple> = this.voice_changer_list,
    unknownFields: ByteString = this.unknownFields,
  ): PbMicsUpdateNotice = PbMicsUpdateNotice(mic_data, mode, other_mic_data, mic_data_v2,
      voice_changer_list, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbMicsUpdateNotice> = object :
        ProtoAdapter<PbMicsUpdateNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbMicsUpdateNotice::class, 
      "type.googleapis.com/o2.net.PbMicsUpdateNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Must return exactly the number of bytes that encode produces. Empty lists add nothing, and
      // mode is skipped when empty, as it is in encode. For example, mode "ab" adds one key byte,
      // one length byte and two content bytes, 4 in all.
      public override fun encodedSize(value: PbMicsUpdateNotice): Int {
        var size = value.unknownFields.size
        size += PbMicItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mic_data)
        if (value.mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.mode)
        size += PbMicItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.other_mic_data)
        size += PbMicItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.mic_data_v2)
        size += VoiceChangerItemSimple.ADAPTER.asRepeated().encodedSizeWithTag(5,
            value.voice_changer_list)
        return size
      }

      // Writes the fields in ascending tag order and the retained unknown field bytes last.
      public override fun encode(writer: ProtoWriter, value: PbMicsUpdateNotice) {
        PbMicItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mic_data)
        if (value.mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mode)
        PbMicItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.other_mic_data)
        PbMicItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.mic_data_v2)
        VoiceChangerItemSimple.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.voice_changer_list)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the fields are written here in the
      // reverse of the forward encode's order, and the resulting bytes match that encode.
      public override fun encode(writer: ReverseProtoWriter, value: PbMicsUpdateNotice) {
        writer.writeBytes(value.unknownFields)
        VoiceChangerItemSimple.ADAPTER.asRepeated().encodeWithTag(writer, 5,
            value.voice_changer_list)
        PbMicItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.mic_data_v2)
        PbMicItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.other_mic_data)
        if (value.mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mode)
        PbMicItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mic_data)
      }

      // Each list starts empty and grows by one element per matching tag, so entries keep the
      // order in which they arrive. If tag 2 appears more than once, the last value wins. Any
      // other tag is read into the unknown fields that forEachTag returns.
      public override fun decode(reader: ProtoReader): PbMicsUpdateNotice {
        var mode: String = ""
        val mic_data = mutableListOf<PbMicItem>()
        val other_mic_data = mutableListOf<PbMicItem>()
        val mic_data_v2 = mutableListOf<PbMicItem>()
        val voice_changer_list = mutableListOf<VoiceChangerItemSimple>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mic_data.add(PbMicItem.ADAPTER.decode(reader))
            2 -> mode = ProtoAdapter.STRING.decode(reader)
            3 -> other_mic_data.add(PbMicItem.ADAPTER.decode(reader))
            4 -> mic_data_v2.add(PbMicItem.ADAPTER.decode(reader))
            5 -> voice_changer_list.add(VoiceChangerItemSimple.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbMicsUpdateNotice(
          mic_data = mic_data,
          mode = mode,
          other_mic_data = other_mic_data,
          mic_data_v2 = mic_data_v2,
          voice_changer_list = voice_changer_list,
          unknownFields = unknownFields
        )
      }

      // Each list element goes through its own adapter's redact, and unknown fields are dropped.
      // mode is kept unchanged.
      public override fun redact(value: PbMicsUpdateNotice): PbMicsUpdateNotice = value.copy(
        mic_data = value.mic_data.redactElements(PbMicItem.ADAPTER),
        other_mic_data = value.other_mic_data.redactElements(PbMicItem.ADAPTER),
        mic_data_v2 = value.mic_data_v2.redactElements(PbMicItem.ADAPTER),
        voice_changer_list = value.voice_changer_list.redactElements(VoiceChangerItemSimple.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
