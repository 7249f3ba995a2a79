/*
 * Holds an immutable proto3 message with three string fields, msgId, answer and uid, plus any
 * unknown field bytes. Equality, hashing and copy use all four values. The companion ADAPTER turns
 * instances into bytes and back. Its size and encode methods skip any string equal to "". Its
 * decode method starts every field at "" and keeps tags other than 1 to 3 as unknown bytes.
 * Redaction keeps every string and clears only the unknown bytes.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each field defaults to "", which is also the value the adapter never writes, so an absent field
 * and an explicitly empty string decode to the same message.
 */
class PbBoxAnswerNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val msgId: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val answer: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val uid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbBoxAnswerNotice, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; change a field with copy and named arguments instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbBoxAnswerNotice) return false
    // Unknown bytes take part in equality, so two messages with identical strings but different
    // unrecognised fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (msgId != other.msgId) return false
    if (answer != other.answer) return false
    if (uid != other.uid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means not yet computed. Caching is only valid
    // because every field is a val. A message whose real hash is 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + msgId.hashCode()
      result = result * 37 + answer.hashCode()
      result = result * 37 + uid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each string goes through sanitize, and unknownFields are left out of the text.
    result += """msgId=${sanitize(msgId)}"""
    result += """answer=${sanitize(answer)}"""
    result += """uid=${sanitize(uid)}"""
    return result.joinToString(prefix = "PbBoxAnswerNotice{", separator = ", ", postfix = "}")
  }

  fun copy(
    msgId: String = this.msgId,
    answer: String = this.answer,
    uid: String = this.uid,
    unknownFields: ByteString = this.unknownFields,
  ): PbBoxAnswerNotice = PbBoxAnswerNotice(msgId, answer, uid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbBoxAnswerNotice> = object : ProtoAdapter<PbBoxAnswerNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbBoxAnswerNotice::class, 
      "type.googleapis.com/o2.net.PbBoxAnswerNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      override fun encodedSize(value: PbBoxAnswerNotice): Int {
        // This count must equal what encode writes, so it applies the same skip rule. For example,
        // msgId "ab" with the other fields empty gives 1 key byte, 1 length byte and 2 data bytes,
        // so 4 plus the size of unknownFields.
        var size = value.unknownFields.size
        if (value.msgId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.msgId)
        if (value.answer != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.answer)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbBoxAnswerNotice) {
        if (value.msgId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msgId)
        if (value.answer != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbBoxAnswerNotice) {
        // The reverse writer fills its buffer from the end. Writing unknown bytes, then uid,
        // answer and msgId gives the same layout as the forward encode: tags 1, 2, 3, then unknown
        // bytes.
        writer.writeBytes(value.unknownFields)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
        if (value.answer != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer)
        if (value.msgId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msgId)
      }

      override fun decode(reader: ProtoReader): PbBoxAnswerNotice {
        var msgId: String = ""
        var answer: String = ""
        var uid: String = ""
        // forEachTag returns the bytes captured by readUnknownField for unrecognised tags. If a
        // known tag appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> msgId = ProtoAdapter.STRING.decode(reader)
            2 -> answer = ProtoAdapter.STRING.decode(reader)
            3 -> uid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbBoxAnswerNotice(
          msgId = msgId,
          answer = answer,
          uid = uid,
          unknownFields = unknownFields
        )
      }

      // All three strings, including uid, survive redaction; only unknownFields is emptied.
      override fun redact(value: PbBoxAnswerNotice): PbBoxAnswerNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
