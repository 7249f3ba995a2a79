/*
 * Defines an immutable protobuf message with three int32 fields and the Wire adapter that turns it
 * into bytes and back. Instances come from the constructor or copy, because newBuilder always
 * throws. The companion ADAPTER is passed to the Message base class and does all sizing, encoding,
 * decoding and redaction. Fields equal to 0 are left off the wire, and decode restores 0 for any
 * absent tag, so a missing field and a zero field read back the same. Tags the adapter does not
 * know survive a round trip in unknownFields, which also count in equals and hashCode.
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
import okio.ByteString

class PbRoomCommentManagement(

  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "textLimit",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val text_limit: Int = 0,

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "onlyFollower",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val only_follower: Int = 0,

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY
  )
  val status: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomCommentManagement, Nothing>(ADAPTER, unknownFields) {

  /**
   * Always throws, so this type has no builder; make changed instances with the constructor or
   * copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknownFields before the declared fields, so two messages that differ only in
   * unrecognised tags are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomCommentManagement) return false
    if (unknownFields != other.unknownFields) return false
    if (text_limit != other.text_limit) return false
    if (only_follower != other.only_follower) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a message whose hash
    // really works out to 0 recomputes it on every call, with the same answer.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's Int hash, which is the value itself;
      // with unknownFields hash h and text_limit 5 this step gives h*37+5.
      result = result * 37 + text_limit.hashCode()
      result = result * 37 + only_follower.hashCode()
      result = result * 37 + status.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Prints all three fields even when 0, for example PbRoomCommentManagement{text_limit=0,
   * only_follower=0, status=0}; unknownFields are not shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """text_limit=$text_limit"""
    result += """only_follower=$only_follower"""
    result += """status=$status"""
    return result.joinToString(prefix = "PbRoomCommentManagement{", separator = ", ", postfix = "}")
  }

  fun copy(
    text_limit: Int = this.text_limit,
    only_follower: Int = this.only_follower,
    status: Int = this.status,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomCommentManagement = PbRoomCommentManagement(text_limit, only_follower, status, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomCommentManagement> = object : ProtoAdapter<PbRoomCommentManagement>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomCommentManagement::class, 
      "type.googleapis.com/o2.net.PbRoomCommentManagement", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      // Must match both encode overloads byte for byte, since the length written before this
      // message when it is nested comes from here; it skips the same zero fields they skip.
      override fun encodedSize(value: PbRoomCommentManagement): Int {
        var size = value.unknownFields.size
        // For example, text_limit 5 adds 2 bytes: one tag byte and one varint byte. A negative
        // int32 is sign-extended to a 10-byte varint, adding 11.
        if (value.text_limit != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.text_limit)
        if (value.only_follower != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.only_follower)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.status)
        return size
      }

      // The forward writer emits tags 1, 2, 3 in order and then appends the unknown bytes
      // unchanged.
      override fun encode(writer: ProtoWriter, value: PbRoomCommentManagement) {
        if (value.text_limit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.text_limit)
        if (value.only_follower != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.only_follower)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run opposite to the forward
      // encode in order to produce the same byte sequence.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomCommentManagement) {
        writer.writeBytes(value.unknownFields)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
        if (value.only_follower != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.only_follower)
        if (value.text_limit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.text_limit)
      }

      // Locals start at 0 so absent tags decode as 0; a tag that appears more than once keeps its
      // last value.
      override fun decode(reader: ProtoReader): PbRoomCommentManagement {
        var text_limit = 0
        var only_follower = 0
        var status = 0
        // forEachTag visits every field in the input and returns the bytes gathered by
        // readUnknownField for unrecognised tags.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> text_limit = ProtoAdapter.INT32.decode(reader)
            2 -> only_follower = ProtoAdapter.INT32.decode(reader)
            3 -> status = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomCommentManagement(
          text_limit = text_limit,
          only_follower = only_follower,
          status = status,
          unknownFields = unknownFields
        )
      }

      // Only clears unknownFields; the three int fields are copied as they are.
      override fun redact(value: PbRoomCommentManagement): PbRoomCommentManagement = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
