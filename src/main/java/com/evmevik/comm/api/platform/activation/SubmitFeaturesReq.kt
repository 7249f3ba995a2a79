/*
 * Holds a proto3 request with two optional nested messages, feature values under tag 10 and client
 * info under tag 11, plus the raw bytes of any tags it does not recognize. The companion ADAPTER
 * does all wire work. decode reads tags into locals and then builds one instance, while encode and
 * encodedSize emit only the fields that are non-null. equals, hashCode, toString and copy all
 * cover the same two fields plus the unknown bytes. CREATOR is built from ADAPTER, so Parcelable
 * round trips go through this protobuf encoding.
 */
package com.evmevik.comm.api.platform.activation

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

public class SubmitFeaturesReq(
  @field:WireField(
    tag = 10,
    adapter = "com.evmevik.comm.api.platform.activation.FeatureValues#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val featrues: FeatureValues? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.evmevik.comm.api.platform.activation.ClientInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
    jsonName = "clientInfo",
  )
  public val client_info: ClientInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SubmitFeaturesReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder, so instances come only from the constructor, from copy or from
   * ADAPTER.decode; calling this throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubmitFeaturesReq) return false
    // Unknown bytes take part in equality, so two requests with equal fields but different
    // unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (featrues != other.featrues) return false
    if (client_info != other.client_info) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class and 0 means "not yet computed". A result that really is
    // 0 is therefore recomputed on every call, which is harmless because the message is immutable.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (featrues?.hashCode() ?: 0)
      result = result * 37 + (client_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out entirely, so a request with both fields null prints as
    // SubmitFeaturesReq{}.
    if (featrues != null) result += "featrues=$featrues"
    if (client_info != null) result += "client_info=$client_info"
    return result.joinToString(prefix = "SubmitFeaturesReq{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to the current value, so copy(client_info = null) keeps featrues and
   * the unknown bytes unchanged.
   */
  public fun copy(
    featrues: FeatureValues? = this.featrues,
    client_info: ClientInfo? = this.client_info,
    unknownFields: ByteString = this.unknownFields,
  ): SubmitFeaturesReq = SubmitFeaturesReq(featrues, client_info, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SubmitFeaturesReq> = object :
        ProtoAdapter<SubmitFeaturesReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubmitFeaturesReq::class, 
      "type.googleapis.com/comm.api.platform.activation.SubmitFeaturesReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/feature.proto"
    ) {
      public override fun encodedSize(`value`: SubmitFeaturesReq): Int {
        var size = value.unknownFields.size
        // The size must equal the byte count that encode writes. Null fields add 0, and a present
        // nested message adds its tag, its length prefix and its body.
        if (value.featrues != null) size += FeatureValues.ADAPTER.encodedSizeWithTag(10, value.featrues)
        if (value.client_info != null) size += ClientInfo.ADAPTER.encodedSizeWithTag(11, value.client_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SubmitFeaturesReq): Unit {
        if (value.featrues != null) FeatureValues.ADAPTER.encodeWithTag(writer, 10, value.featrues)
        if (value.client_info != null) ClientInfo.ADAPTER.encodeWithTag(writer, 11, value.client_info)
        // Unknown bytes are appended after the known fields, so tags this class does not
        // understand survive a decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: SubmitFeaturesReq): Unit {
        // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
        // to the forward encoder: unknown bytes first, then tag 11, then tag 10. The finished
        // bytes come out the same as the forward encoder's.
        writer.writeBytes(value.unknownFields)
        if (value.client_info != null) ClientInfo.ADAPTER.encodeWithTag(writer, 11, value.client_info)
        if (value.featrues != null) FeatureValues.ADAPTER.encodeWithTag(writer, 10, value.featrues)
      }

      public override fun decode(reader: ProtoReader): SubmitFeaturesReq {
        var featrues: FeatureValues? = null
        var client_info: ClientInfo? = null
        // forEachTag returns the bytes gathered by readUnknownField for unmatched tags. If a tag
        // appears twice, the later nested message replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            10 -> featrues = FeatureValues.ADAPTER.decode(reader)
            11 -> client_info = ClientInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SubmitFeaturesReq(
          featrues = featrues,
          client_info = client_info,
          unknownFields = unknownFields
        )
      }

      // Redaction is applied to each nested message through its own adapter, and the unknown bytes
      // are dropped because their contents cannot be inspected.
      public override fun redact(`value`: SubmitFeaturesReq): SubmitFeaturesReq = value.copy(
        featrues = value.featrues?.let(FeatureValues.ADAPTER::redact),
        client_info = value.client_info?.let(ClientInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Used by Android to rebuild instances from a Parcel by way of ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<SubmitFeaturesReq> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
