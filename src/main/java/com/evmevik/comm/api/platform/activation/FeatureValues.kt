/*
 * Wraps a proto3 message that declares no fields, so its whole content lives in unknownFields. The
 * Wire adapter reads every tag as an unknown field and writes those bytes back unchanged.
 * Equality, hashing and copy all reduce to that one byte string.
 */
package com.evmevik.comm.api.platform.activation

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Feature values submitted with a SubmitFeaturesReq; no field of it is read or set in this app, so
 * whatever arrives is kept as unknown fields and sent on unchanged.
 */
class FeatureValues(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FeatureValues, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws and is hidden from Kotlin; instances are made with the constructor or with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {

    @JvmField
    val ADAPTER: ProtoAdapter<FeatureValues> = object : ProtoAdapter<FeatureValues>(
      FieldEncoding.LENGTH_DELIMITED, 
      FeatureValues::class, 
      "type.googleapis.com/comm.api.platform.activation.FeatureValues", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/feature.proto"
    ) {
      // The encoded size is exactly the unknown-field bytes, since there is nothing else to write.
      override fun encodedSize(value: FeatureValues): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: FeatureValues) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: FeatureValues) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag goes to readUnknownField, so decoding and then re-encoding gives back the same
      // fields.
      override fun decode(reader: ProtoReader): FeatureValues {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return FeatureValues(
          unknownFields = unknownFields
        )
      }

      // Redaction empties the unknown fields, which leaves a message that encodes to zero bytes.
      override fun redact(value: FeatureValues): FeatureValues = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  fun copy(
    unknownFields: ByteString = this.unknownFields
  ): FeatureValues = FeatureValues(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FeatureValues) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is cached in the base-class field, where 0 means not computed yet.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Always prints FeatureValues{}, because there are no declared fields and the unknown fields are
   * left out.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "FeatureValues{", separator = ", ", postfix = "}")
  }
}
