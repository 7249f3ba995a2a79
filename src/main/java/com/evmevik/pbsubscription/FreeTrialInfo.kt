/*
 * Holds a proto3 message that pairs a free-trial eligibility flag with an optional Period, and
 * converts it to and from protobuf bytes and Android Parcels. The companion ADAPTER does all
 * sizing, encoding, decoding and redaction, and CREATOR is built from ADAPTER, so parceling goes
 * through the same byte form. Tags this class does not know are kept in unknownFields on decode
 * and written back on encode, so a round trip keeps them. Instances are immutable, and copy makes
 * changed variants.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.evmevik.pbspay.Period
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class FreeTrialInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val eligible: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.evmevik.pbspay.Period#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val period: Period? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<FreeTrialInfo, Nothing>(ADAPTER, unknownFields) {
  fun copy(
    eligible: Boolean = this.eligible,
    period: Period? = this.period,
    unknownFields: ByteString = this.unknownFields
  ): FreeTrialInfo = FreeTrialInfo(eligible, period, unknownFields)

  /**
   * Unknown bytes count toward equality, so two messages with the same eligible and period but
   * different unknownFields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FreeTrialInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (eligible != other.eligible) return false
    if (period != other.period) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * hash that really is 0 is computed again on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + eligible.hashCode()
      // A null period adds 0, so an absent period and a period whose hash is 0 hash the same.
      result = result * 37 + (period?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """eligible=$eligible"""
    // eligible is always printed, even when false, but period appears only when it is set.
    if (period != null) result += """period=$period"""
    return result.joinToString(prefix = "FreeTrialInfo{", separator = ", ", postfix = "}")
  }

  /**
   * newBuilder always throws AssertionError, so changed values must come from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
          "see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FreeTrialInfo> = object : ProtoAdapter<FreeTrialInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      FreeTrialInfo::class, 
      "type.googleapis.com/pbsubscription.FreeTrialInfo", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      override fun encodedSize(value: FreeTrialInfo): Int {
        var size = value.unknownFields.size
        // Under proto3 identity omission a false flag is not written at all, so false and an
        // absent field decode to the same value.
        if (value.eligible != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.eligible)
        // The adapter gives a size of 0 for a null period, which is why no null check is needed
        // here or in encode.
        size += Period.ADAPTER.encodedSizeWithTag(2, value.period)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FreeTrialInfo) {
        if (value.eligible != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.eligible)
        Period.ADAPTER.encodeWithTag(writer, 2, value.period)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the back, so fields go in reverse order to yield
      // the same bytes as the forward encode: field 1, then field 2, then unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: FreeTrialInfo) {
        writer.writeBytes(value.unknownFields)
        Period.ADAPTER.encodeWithTag(writer, 2, value.period)
        if (value.eligible != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.eligible)
      }

      override fun decode(reader: ProtoReader): FreeTrialInfo {
        var eligible: Boolean = false
        var period: Period? = null
        // forEachTag visits each tag and returns the bytes saved by readUnknownField; if a tag
        // repeats, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> eligible = ProtoAdapter.BOOL.decode(reader)
            2 -> period = Period.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FreeTrialInfo(
          eligible = eligible,
          period = period,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps eligible, redacts the nested period through its own adapter and drops
      // unknown fields.
      override fun redact(value: FreeTrialInfo): FreeTrialInfo = value.copy(
        period = value.period?.let(Period.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<FreeTrialInfo> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
