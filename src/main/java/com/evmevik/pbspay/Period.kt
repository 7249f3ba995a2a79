/*
 * Describes a period as a proto3 message that pairs a PeriodType with a day count, and converts it
 * to and from the protobuf wire format through the companion ADAPTER. Fields equal to their
 * defaults, PERIOD_TYPE_NONE and 0, are left out of both the size and the written bytes, so
 * Period() encodes to nothing beyond its unknownFields. decode starts from those defaults and
 * keeps unrecognised tags and enum numbers in unknownFields. CREATOR moves the message through an
 * Android Parcel using the same adapter.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class Period(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbspay.PeriodType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val type: PeriodType = PeriodType.PERIOD_TYPE_NONE,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val days: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Period, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Period) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    // Equality also requires matching unknownFields, so the same type and days with different kept
    // bytes compare unequal.
    return days == other.days
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + days.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both fields always print, even at their defaults, giving Period{type=PERIOD_TYPE_NONE, days=0}
   * for an empty message.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    result += """days=$days"""
    return result.joinToString(prefix = "Period{", separator = ", ", postfix = "}")
  }

  fun copy(
    type: PeriodType = this.type,
    days: Long = this.days,
    unknownFields: ByteString = this.unknownFields,
  ): Period = Period(type, days, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Period> = object : ProtoAdapter<Period>(
      FieldEncoding.LENGTH_DELIMITED, 
      Period::class, 
      "type.googleapis.com/pbspay.Period", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      // Example: Period(PERIOD_TYPE_MONTHLY, 30) costs one key byte plus one varint byte for 20 on
      // tag 1, and the same for 30 on tag 2, so 4 bytes in all.
      override fun encodedSize(`value`: Period): Int {
        var size = value.unknownFields.size
        if (value.type != PeriodType.PERIOD_TYPE_NONE) size += PeriodType.ADAPTER.encodedSizeWithTag(1, value.type)
        if (value.days != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.days)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Period) {
        if (value.type != PeriodType.PERIOD_TYPE_NONE) PeriodType.ADAPTER.encodeWithTag(writer, 1, value.type)
        if (value.days != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.days)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in reverse tag order so the bytes come out in the same order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Period) {
        writer.writeBytes(value.unknownFields)
        if (value.days != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.days)
        if (value.type != PeriodType.PERIOD_TYPE_NONE) PeriodType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): Period {
        var type: PeriodType = PeriodType.PERIOD_TYPE_NONE
        var days: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no constant, such as 25, throws here; the number is stored as a
            // varint unknown field instead, so type stays PERIOD_TYPE_NONE and the number is
            // written back on re-encode.
            1 -> try {
              type = PeriodType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> days = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Period(
          type = type,
          days = days,
          unknownFields = unknownFields
        )
      }

      // Neither field is redacted; only unknownFields are cleared.
      override fun redact(`value`: Period): Period = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<Period> = AndroidMessage.newCreator(ADAPTER)
  }
}
