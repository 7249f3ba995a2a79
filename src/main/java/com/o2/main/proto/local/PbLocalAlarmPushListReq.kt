/*
 * Holds an ordered list of PbLocalAlarmPushReq messages and converts it to and from proto3 binary
 * form, where the whole list is field 1. The companion ADAPTER does all the byte work. encodedSize
 * and the two encode overloads write each element as its own tag-1 record, followed by any unknown
 * bytes that were kept. decode rebuilds the list in wire order. equals and hashCode include the
 * unknown bytes, so two instances with the same list but different unknown data are not equal.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

public class PbLocalAlarmPushListReq(
  pushList: List<PbLocalAlarmPushReq> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalAlarmPushListReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.local.PbLocalAlarmPushReq#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf takes a snapshot of the caller's list, so later changes to that list do not
   * reach this message.
   */
  public val pushList: List<PbLocalAlarmPushReq> = immutableCopyOf("pushList", pushList)

  /**
   * The builder type parameter is Nothing, so this always throws; use copy to derive a changed
   * instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(pushList: List<PbLocalAlarmPushReq> = this.pushList, unknownFields: ByteString =
      this.unknownFields): PbLocalAlarmPushListReq = PbLocalAlarmPushListReq(pushList,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalAlarmPushListReq) return false
    if (unknownFields != other.unknownFields) return false
    if (pushList != other.pushList) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means "not computed yet", so a hash that really
    // equals 0 is worked out again on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + pushList.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as "PbLocalAlarmPushListReq{}".
    if (pushList.isNotEmpty()) result += """pushList=$pushList"""
    return result.joinToString(prefix = "PbLocalAlarmPushListReq{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalAlarmPushListReq> = object : ProtoAdapter<PbLocalAlarmPushListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalAlarmPushListReq::class, 
      "type.googleapis.com/o2.local.PbLocalAlarmPushListReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      override fun encodedSize(value: PbLocalAlarmPushListReq): Int {
        var size = value.unknownFields.size
        // asRepeated sizes each element with its own tag and length prefix; an empty list adds 0
        // bytes.
        size += PbLocalAlarmPushReq.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pushList)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbLocalAlarmPushListReq) {
        PbLocalAlarmPushReq.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pushList)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so writing unknownFields first places
      // them last in the output, the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbLocalAlarmPushListReq) {
        writer.writeBytes(value.unknownFields)
        PbLocalAlarmPushReq.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pushList)
      }

      override fun decode(reader: ProtoReader): PbLocalAlarmPushListReq {
        // Each tag-1 record appends one element, so wire order and duplicates are both kept; an
        // input with no tag 1 yields an empty list.
        var pushList = mutableListOf<PbLocalAlarmPushReq>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> pushList.add(PbLocalAlarmPushReq.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalAlarmPushListReq(
          pushList = pushList,
          unknownFields = unknownFields
        )
      }

      // Redaction runs each element through its own adapter's redact and also drops this message's
      // unknown bytes.
      override fun redact(value: PbLocalAlarmPushListReq): PbLocalAlarmPushListReq = value.copy(
        pushList = value.pushList.redactElements(PbLocalAlarmPushReq.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
