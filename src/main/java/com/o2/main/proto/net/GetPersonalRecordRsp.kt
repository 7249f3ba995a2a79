/*
 * Holds a response with a list of UserRoundResult records and a has_more flag, and converts it to
 * and from protobuf bytes through the ProtoAdapter in the companion object. Decoding collects tag
 * 1 entries and tag 2 into locals and builds one immutable message at the end; copy is the only
 * way to derive a changed instance. Tags the adapter does not recognize are kept in unknownFields
 * and written back on encode, so a round trip preserves them.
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

class GetPersonalRecordRsp(
  records: List<UserRoundResult> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "hasMore",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val has_more: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetPersonalRecordRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.UserRoundResult#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf stores an unmodifiable copy, so changing the caller's list later does not
   * alter this message.
   */
  val records: List<UserRoundResult> = immutableCopyOf("records", records)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Kotlin code derives changed instances with copy; calling this always throws AssertionError,
   * and it is hidden from Kotlin callers.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown fields take part in equality, so two messages with the same records and flag but
   * different unrecognized tags are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPersonalRecordRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (records != other.records) return false
    if (has_more != other.has_more) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning "not computed yet"; a combined hash that is
    // itself 0 is recomputed on every call. Caching is sound because every field is immutable.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + records.hashCode()
      result = result * 37 + has_more.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty record list is left out, but has_more is always shown, giving
    // "GetPersonalRecordRsp{has_more=false}" for a default message.
    if (records.isNotEmpty()) result += """records=$records"""
    result += """has_more=$has_more"""
    return result.joinToString(prefix = "GetPersonalRecordRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    records: List<UserRoundResult> = this.records,
    has_more: Boolean = this.has_more,
    unknownFields: ByteString = this.unknownFields,
  ): GetPersonalRecordRsp = GetPersonalRecordRsp(records, has_more, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetPersonalRecordRsp> = object :
        ProtoAdapter<GetPersonalRecordRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetPersonalRecordRsp::class, 
      "type.googleapis.com/o2.net.delicious.GetPersonalRecordRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      override fun encodedSize(value: GetPersonalRecordRsp): Int {
        // The repeated adapter adds nothing for an empty list, and has_more counts only when true,
        // because proto3 omits the default; true adds 2 bytes, one key byte and one value byte.
        var size = value.unknownFields.size
        size += UserRoundResult.ADAPTER.asRepeated().encodedSizeWithTag(1, value.records)
        if (value.has_more != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
        return size
      }

      // The forward writer emits tag 1, then tag 2, then the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, value: GetPersonalRecordRsp) {
        UserRoundResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.records)
        if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the back, so the steps run in the opposite order
      // to give the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetPersonalRecordRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more)
        UserRoundResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.records)
      }

      // Each tag 1 occurrence appends one decoded record; if tag 2 appears more than once, the
      // last value wins, and absent fields keep their defaults.
      override fun decode(reader: ProtoReader): GetPersonalRecordRsp {
        var records: MutableList<UserRoundResult> = mutableListOf()
        var has_more: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> records.add(UserRoundResult.ADAPTER.decode(reader))
            2 -> has_more = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetPersonalRecordRsp(
          records = records,
          has_more = has_more,
          unknownFields = unknownFields
        )
      }

      // Each record is redacted by its own adapter, unknown fields are dropped, and has_more is
      // kept unchanged.
      override fun redact(value: GetPersonalRecordRsp): GetPersonalRecordRsp = value.copy(
        records = value.records.redactElements(UserRoundResult.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
