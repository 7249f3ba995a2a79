/*
 * Carries a push notification request made of three strings: the title, the content and the data
 * handed over on tap. It is an immutable proto3 message coded by its companion ADAPTER. The
 * adapter writes tags 1 to 3 only for non-empty strings, so an empty string and a missing field
 * decode to the same empty value. Tags this type does not know are kept in unknownFields and
 * written after the known ones. There is no builder; changed instances come from copy.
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
import okio.ByteString

/**
 * SIGNALING_PUSH request: title and text of the notification and the data handed to the app on tap.
 */
public class PbLocalSignalingPushReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val pushTitle: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val pushContent: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val pushData: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalSignalingPushReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Builders are not supported for this message. The call always throws AssertionError, and Kotlin
   * callers cannot see it because of the HIDDEN deprecation.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality requires the same unknown bytes and the same three strings, compared by content.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalSignalingPushReq) return false
    if (unknownFields != other.unknownFields) return false
    if (pushTitle != other.pushTitle) return false
    if (pushContent != other.pushContent) return false
    if (pushData != other.pushData) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, with 0 meaning it has not been computed yet. A message
    // whose hash is really 0 is recomputed each time, with the same result because every field is
    // immutable.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The hash is ((u*37 + title)*37 + content)*37 + data, where each name stands for that
      // field's hash, in wrapping Int arithmetic.
      result = result * 37 + pushTitle.hashCode()
      result = result * 37 + pushContent.hashCode()
      result = result * 37 + pushData.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three strings are printed even when empty, so a default message still shows pushTitle,
    // pushContent and pushData with nothing after each equals sign.
    result += """pushTitle=$pushTitle"""
    result += """pushContent=$pushContent"""
    result += """pushData=$pushData"""
    return result.joinToString(prefix = "PbLocalSignalingPushReq{", separator = ", ", postfix = "}")
  }

  /**
   * copy goes through the constructor, so an omitted argument keeps the current value, including
   * the unknown field bytes.
   */
  public fun copy(
    pushTitle: String = this.pushTitle,
    pushContent: String = this.pushContent,
    pushData: String = this.pushData,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalSignalingPushReq = PbLocalSignalingPushReq(pushTitle, pushContent, pushData, unknownFields)

  public companion object {
    // One stateless adapter is shared by all instances. It codes the message as length-delimited
    // under proto3 rules and names pb_local_req.proto as its source.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalSignalingPushReq> = object : ProtoAdapter<PbLocalSignalingPushReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalSignalingPushReq::class, 
      "type.googleapis.com/o2.local.PbLocalSignalingPushReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      override fun encodedSize(`value`: PbLocalSignalingPushReq): Int {
        var size = value.unknownFields.size
        // This size must equal what encode writes. A 10-character pushTitle adds 12 bytes: one for
        // the key, one for the length and ten for the characters. An empty field adds nothing.
        if (value.pushTitle != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.pushTitle)
        if (value.pushContent != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.pushContent)
        if (value.pushData != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.pushData)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalSignalingPushReq) {
        if (value.pushTitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pushTitle)
        if (value.pushContent != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pushContent)
        if (value.pushData != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pushData)
        // Unknown fields follow the known tags, so bytes this type cannot read are passed through
        // on re-encoding.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end, so writing unknown fields first and tags
      // 3 down to 1 yields bytes in the order 1, 2, 3, then the unknown fields.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalSignalingPushReq) {
        writer.writeBytes(value.unknownFields)
        if (value.pushData != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pushData)
        if (value.pushContent != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pushContent)
        if (value.pushTitle != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pushTitle)
      }

      // Each local starts as an empty string, so a tag missing from the input leaves that field
      // empty.
      override fun decode(reader: ProtoReader): PbLocalSignalingPushReq {
        var pushTitle: String = ""
        var pushContent: String = ""
        var pushData: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the later value overwrites the earlier one, so the
            // last occurrence wins.
            1 -> pushTitle = ProtoAdapter.STRING.decode(reader)
            2 -> pushContent = ProtoAdapter.STRING.decode(reader)
            3 -> pushData = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalSignalingPushReq(
          pushTitle = pushTitle,
          pushContent = pushContent,
          pushData = pushData,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are removed. No field is marked as redacted, so the title, content and
      // data are returned as they are.
      override fun redact(`value`: PbLocalSignalingPushReq): PbLocalSignalingPushReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serial version for the Serializable Message base type.
    private const val serialVersionUID: Long = 0L
  }
}
