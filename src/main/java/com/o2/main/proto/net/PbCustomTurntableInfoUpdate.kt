/*
 * Holds one turntable update message of seven fields and moves it to and from the protobuf binary
 * format through the ADAPTER in its companion object. Callers build instances with the constructor
 * or copy and hand them to ADAPTER. ADAPTER sizes and writes each field by tag number, and on
 * decode it rebuilds an instance while keeping any tags it does not know in unknownFields, so
 * those tags are written again on re-encode. The options list holds PbCustomTurntableOption
 * messages, which go through that type's own ADAPTER. Equality and hashing cover all fields plus
 * unknownFields.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbCustomTurntableInfoUpdate(
    title: String = "",
    options: List<PbCustomTurntableOption> = emptyList(),
    status: String = "",
    partner: List<String> = emptyList(),
    result: Int = 0,
    turn_end_time: Long = 0L,
    operator_: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbCustomTurntableInfoUpdate, Nothing>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY means the proto3 default, the empty string, is not written; the adapter tests
   * title != "" for this, so an empty title and an absent one decode the same.
   */
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
  )
  val title: String = title

  /**
   * Repeated message field: each element is written as its own tag-2 record, and decode appends
   * every tag-2 record in the order it arrives.
   */
  @field:WireField(
      tag = 2,
      adapter = "com.o2.main.proto.net.PbCustomTurntableOption#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1
  )
  val options: List<PbCustomTurntableOption> = immutableCopyOf("options", options)

  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2
  )
  val status: String = status

  /**
   * Repeated strings under tag 4; an empty list writes nothing, and decode appends one entry per
   * tag-4 record.
   */
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      schemaIndex = 3
  )
  val partner: List<String> = immutableCopyOf("partner", partner)

  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 4
  )
  val result: Int = result

  /**
   * jsonName gives the camelCase JSON key while the Kotlin property keeps its underscore; zero
   * counts as unset and is not encoded.
   */
  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      jsonName = "turnEndTime",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 5
  )
  val turn_end_time: Long = turn_end_time

  /**
   * The property carries a trailing underscore because operator is a Kotlin keyword; declaredName
   * keeps the schema name operator.
   */
  @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      declaredName = "operator",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 6
  )
  val operator_: String = operator_

  /**
   * Always throws, so derive changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields are compared too, so two messages with equal known fields but different
   * unrecognized bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbCustomTurntableInfoUpdate) return false
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (options != other.options) return false
    if (status != other.status) return false
    if (partner != other.partner) return false
    if (result != other.result) return false
    if (turn_end_time != other.turn_end_time) return false
    if (operator_ != other.operator_) return false
    return true
  }

  /**
   * The value is computed once and stored in the inherited hashCode field, with 0 read as not yet
   * computed; fields are folded in declaration order as result * 37 + field.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + options.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + partner.hashCode()
      // this.result is the message field, because the bare name result is the local accumulator
      // that shadows it.
      result = result * 37 + this.result.hashCode()
      result = result * 37 + turn_end_time.hashCode()
      result = result * 37 + operator_.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Empty repeated lists are left out, while the scalar fields always appear even at their
   * defaults; string values pass through sanitize before joining.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${sanitize(title)}"""
    if (options.isNotEmpty()) result += """options=$options"""
    result += """status=${sanitize(status)}"""
    if (partner.isNotEmpty()) result += """partner=${sanitize(partner)}"""
    result += """result=${this.result}"""
    result += """turn_end_time=$turn_end_time"""
    result += """operator_=${sanitize(operator_)}"""
    return result.joinToString(prefix = "PbCustomTurntableInfoUpdate{", separator = ", ", postfix =
        "}")
  }

  /**
   * Any argument left out keeps the current value, including unknownFields, and the result is a
   * new instance built through the constructor.
   */
  fun copy(
    title: String = this.title,
    options: List<PbCustomTurntableOption> = this.options,
    status: String = this.status,
    partner: List<String> = this.partner,
    result: Int = this.result,
    turn_end_time: Long = this.turn_end_time,
    operator_: String = this.operator_,
    unknownFields: ByteString = this.unknownFields
  ): PbCustomTurntableInfoUpdate = PbCustomTurntableInfoUpdate(title, options, status, partner,
      result, turn_end_time, operator_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbCustomTurntableInfoUpdate> = object :
        ProtoAdapter<PbCustomTurntableInfoUpdate>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbCustomTurntableInfoUpdate::class, 
      "type.googleapis.com/o2.net.PbCustomTurntableInfoUpdate", 
      PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // The skip conditions here must match those in encode so the reported size equals the bytes
      // written; for example, title "ab" alone adds 1 key byte + 1 length byte + 2 data bytes = 4.
      override fun encodedSize(value: PbCustomTurntableInfoUpdate): Int {
        var size = value.unknownFields.size
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
        // An empty options list adds 0, so no emptiness check is needed for the repeated fields.
        size += PbCustomTurntableOption.ADAPTER.asRepeated().encodedSizeWithTag(2, value.options)
        if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.status)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.partner)
        if (value.result != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.result)
        if (value.turn_end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6,
            value.turn_end_time)
        if (value.operator_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.operator_)
        return size
      }

      // Fields go out in ascending tag order, with unknownFields appended last.
      override fun encode(writer: ProtoWriter, value: PbCustomTurntableInfoUpdate) {
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
        PbCustomTurntableOption.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.options)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.status)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.partner)
        if (value.result != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.result)
        if (value.turn_end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.turn_end_time)
        if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.operator_)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backward, so calls run in reverse:
      // unknownFields first, then tags 7 down to 1. The resulting byte layout matches the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: PbCustomTurntableInfoUpdate) {
        writer.writeBytes(value.unknownFields)
        if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.operator_)
        if (value.turn_end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.turn_end_time)
        if (value.result != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.result)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.partner)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.status)
        PbCustomTurntableOption.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.options)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
      }

      // Every scalar starts at its proto3 default, so a tag missing from the input leaves that
      // default; if a scalar tag appears twice, the later value wins.
      override fun decode(reader: ProtoReader): PbCustomTurntableInfoUpdate {
        val options = mutableListOf<PbCustomTurntableOption>()
        val partner = mutableListOf<String>()
        var title: String = ""
        var status: String = ""
        var result: Int = 0
        var turn_end_time: Long = 0L
        var operator_: String = ""
        // forEachTag returns the bytes gathered by readUnknownField for tags outside 1 to 7, and
        // these become the unknownFields of the result.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> title = ProtoAdapter.STRING.decode(reader)
            2 -> options.add(PbCustomTurntableOption.ADAPTER.decode(reader))
            3 -> status = ProtoAdapter.STRING.decode(reader)
            4 -> partner.add(ProtoAdapter.STRING.decode(reader))
            5 -> result = ProtoAdapter.INT32.decode(reader)
            6 -> turn_end_time = ProtoAdapter.INT64.decode(reader)
            7 -> operator_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbCustomTurntableInfoUpdate(
          title = title,
          options = options,
          status = status,
          partner = partner,
          result = result,
          turn_end_time = turn_end_time,
          operator_ = operator_,
          unknownFields = unknownFields
        )
      }

      // Each option is redacted by its own adapter and unknownFields are dropped; the other fields
      // stay as they are because none carries a redaction mark.
      override fun redact(value: PbCustomTurntableInfoUpdate): PbCustomTurntableInfoUpdate =
          value.copy(
        options = value.options.redactElements(PbCustomTurntableOption.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
