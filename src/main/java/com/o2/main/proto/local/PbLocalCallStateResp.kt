/*
 * Describes the call state sent back: a status, an integer type and the other party's uid, with a
 * proto3 adapter to read and write them. Each field is written only when it differs from its
 * default (IDLE, 0 or the empty string). Decode starts from those defaults, so absent tags read
 * back as them. Unrecognised tags and unknown status numbers are kept in unknownFields, which
 * equality, hashing and both encode paths include. There is no builder, so copy is the way to get
 * a changed instance.
 */
package com.o2.main.proto.local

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

class PbLocalCallStateResp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.local.PbLocalCallStatus#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val status: PbLocalCallStatus = PbLocalCallStatus.PbLocalCallStatus_IDLE,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val type: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
    jsonName = "otherUid",
  )
  val other_uid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalCallStateResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every call fails with AssertionError; callers must use copy or the constructor instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalCallStateResp) return false
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    if (type != other.type) return false
    if (other_uid != other.other_uid) return false
    return true
  }

  /**
   * Folds the unknown fields and then each field in declaration order with multiplier 37, and
   * stores the result in the inherited cache, where 0 marks it as not yet computed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + other_uid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """status=$status"""
    result += """type=$type"""
    // Unlike the enum and int fields, the uid goes through the library's sanitize helper instead
    // of being interpolated directly.
    result += """other_uid=${sanitize(other_uid)}"""
    return result.joinToString(prefix = "PbLocalCallStateResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    status: PbLocalCallStatus = this.status,
    type: Int = this.type,
    other_uid: String = this.other_uid,
    unknownFields: ByteString = this.unknownFields
  ): PbLocalCallStateResp = PbLocalCallStateResp(status, type, other_uid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbLocalCallStateResp> = object :
        ProtoAdapter<PbLocalCallStateResp>(
      FieldEncoding.LENGTH_DELIMITED,
      PbLocalCallStateResp::class,
      "type.googleapis.com/o2.local.PbLocalCallStateResp",
      Syntax.PROTO_3,
      null,
      "pb_local_resp.proto"
    ) {
      // Example: status CALLING, type 5 and an empty uid give 2 bytes for tag 1 (key 0x08, value
      // 2) plus 2 bytes for tag 2 (key 0x10, value 5), so 4 bytes plus any unknown fields.
      override fun encodedSize(`value`: PbLocalCallStateResp): Int {
        var size = value.unknownFields.size
        if (value.status != PbLocalCallStatus.PbLocalCallStatus_IDLE) size +=
            PbLocalCallStatus.ADAPTER.encodedSizeWithTag(1, value.status)
        // A negative type is still written, and as an int32 varint it takes ten bytes plus its
        // key.
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.type)
        if (value.other_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.other_uid)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalCallStateResp) {
        if (value.status != PbLocalCallStatus.PbLocalCallStatus_IDLE)
            PbLocalCallStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type)
        if (value.other_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.other_uid)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so unknown fields come first and tags are written in
      // descending order; the final bytes then hold tags 1, 2, 3 followed by the unknown fields.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalCallStateResp) {
        writer.writeBytes(value.unknownFields)
        if (value.other_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.other_uid)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type)
        if (value.status != PbLocalCallStatus.PbLocalCallStatus_IDLE)
            PbLocalCallStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
      }

      override fun decode(reader: ProtoReader): PbLocalCallStateResp {
        var status: PbLocalCallStatus = PbLocalCallStatus.PbLocalCallStatus_IDLE
        var type: Int = 0
        var other_uid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A status number with no constant, such as 1, makes the enum adapter throw; status
            // stays IDLE and the raw number is saved as an unknown varint under tag 1.
            1 -> try {
              status = PbLocalCallStatus.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            2 -> type = ProtoAdapter.INT32.decode(reader)
            3 -> other_uid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalCallStateResp(
          status = status,
          type = type,
          other_uid = other_uid,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are cleared; the uid stays visible in the redacted copy.
      override fun redact(`value`: PbLocalCallStateResp): PbLocalCallStateResp =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
