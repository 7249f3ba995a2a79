/*
 * Holds one protocol-buffer message with a status string, a repeated list of wish-list details, an
 * int64 timestamp, an optional user, an optional achieve_detail, and any unrecognized bytes. The
 * companion ADAPTER converts instances to and from proto3 wire bytes. decode gathers tags into
 * local variables and then builds one instance. encode and encodedSize skip every singular field
 * that holds its default. Instances are read-only: copy makes changed versions, and hashCode
 * stores its result in the inherited hashCode field.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The constructor defaults match the proto3 identity values, so a field that is missing from the
 * input decodes to the same value a caller gets by leaving the argument out; details is a plain
 * parameter that is turned into a property in the class body.
 */
public class PbUserWishNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val status: String = "",
  details: List<PbWishListDetail> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val timestamp: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val user: PbUser? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbWishListDetail#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
    jsonName = "achieveDetail",
  )
  public val achieve_detail: PbWishListDetail? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbUserWishNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * As the only REPEATED field it has no OMIT_IDENTITY rule: an empty list simply adds no elements
   * at tag 2.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbWishListDetail#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  public val details: List<PbWishListDetail> = immutableCopyOf("details", details)

  /**
   * Calling this always throws AssertionError; to change a field, use copy with named arguments.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    status: String = this.status,
    details: List<PbWishListDetail> = this.details,
    timestamp: Long = this.timestamp,
    user: PbUser? = this.user,
    achieve_detail: PbWishListDetail? = this.achieve_detail,
    unknownFields: ByteString = this.unknownFields,
  ): PbUserWishNotice = PbUserWishNotice(status, details, timestamp, user, achieve_detail,
      unknownFields)

  /**
   * Because unknownFields is compared too, two messages whose known fields match but whose
   * unrecognized bytes differ are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbUserWishNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    if (details != other.details) return false
    if (timestamp != other.timestamp) return false
    if (user != other.user) return false
    if (achieve_detail != other.achieve_detail) return false
    return true
  }

  /**
   * A stored value of 0 means "not yet computed", so a message whose hash really comes out as 0 is
   * recomputed on every call. Each step multiplies by 37 before adding the next field's hash, so
   * field order affects the result.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + details.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + (achieve_detail?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * status and timestamp are always printed, even at their defaults, while the other fields appear
   * only when non-empty or non-null; for example, status "ok" with timestamp 5 and nothing else
   * prints only those two entries inside PbUserWishNotice{...}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """status=${sanitize(status)}"""
    if (details.isNotEmpty()) result += """details=$details"""
    result += """timestamp=$timestamp"""
    if (user != null) result += """user=$user"""
    if (achieve_detail != null) result += """achieve_detail=$achieve_detail"""
    return result.joinToString(prefix = "PbUserWishNotice{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbUserWishNotice> = object :
        ProtoAdapter<PbUserWishNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbUserWishNotice::class, 
      "type.googleapis.com/o2.net.PbUserWishNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      // The default checks here must stay the same as in both encode methods, or the computed size
      // will not match the bytes written.
      public override fun encodedSize(`value`: PbUserWishNotice): Int {
        var size = value.unknownFields.size
        if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.status)
        size += PbWishListDetail.ADAPTER.asRepeated().encodedSizeWithTag(2, value.details)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp)
        if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(4, value.user)
        if (value.achieve_detail != null) size +=
            PbWishListDetail.ADAPTER.encodedSizeWithTag(5, value.achieve_detail)
        return size
      }

      // The forward writer emits tags in ascending order from 1 to 5 and then appends the
      // unrecognized bytes unchanged.
      public override fun encode(writer: ProtoWriter, `value`: PbUserWishNotice): Unit {
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status)
        PbWishListDetail.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 4, value.user)
        if (value.achieve_detail != null) PbWishListDetail.ADAPTER.encodeWithTag(writer, 5,
            value.achieve_detail)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order:
      // unknown bytes first and tag 1 last. This gives the same final layout as the forward
      // encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbUserWishNotice): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.achieve_detail != null) PbWishListDetail.ADAPTER.encodeWithTag(writer, 5,
            value.achieve_detail)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 4, value.user)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp)
        PbWishListDetail.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status)
      }

      // Each local starts at its default, so a tag that never appears keeps that value.
      public override fun decode(reader: ProtoReader): PbUserWishNotice {
        var status: String = ""
        val details = mutableListOf<PbWishListDetail>()
        var timestamp: Long = 0L
        var user: PbUser? = null
        var achieve_detail: PbWishListDetail? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> status = ProtoAdapter.STRING.decode(reader)
            // Every occurrence of tag 2 appends one element, so list order follows the order on
            // the wire.
            2 -> details.add(PbWishListDetail.ADAPTER.decode(reader))
            3 -> timestamp = ProtoAdapter.INT64.decode(reader)
            // A repeated tag 4 or tag 5 replaces the earlier value through plain assignment; the
            // two are not merged.
            4 -> user = PbUser.ADAPTER.decode(reader)
            5 -> achieve_detail = PbWishListDetail.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbUserWishNotice(
          status = status,
          details = details,
          timestamp = timestamp,
          user = user,
          achieve_detail = achieve_detail,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters and unrecognized bytes are
      // dropped, but status and timestamp are copied unchanged.
      public override fun redact(`value`: PbUserWishNotice): PbUserWishNotice = value.copy(
        details = value.details.redactElements(PbWishListDetail.ADAPTER),
        user = value.user?.let(PbUser.ADAPTER::redact),
        achieve_detail = value.achieve_detail?.let(PbWishListDetail.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed at 0 for Java serialization of the message.
     */
    private const val serialVersionUID: Long = 0L
  }
}
