/*
 * Holds a subscription SKU for at most one store, either an Apple or a Google SKU, as the two
 * members of the protobuf oneof named "store", and keeps any fields it could not read as raw
 * bytes. The companion ADAPTER holds the wire logic: it sizes, encodes, decodes and redacts the
 * message, and each of these steps hands the nested SKU to that SKU type's own ADAPTER. The
 * constructor checks the oneof rule, and copy and decode both build instances through it. The
 * equals, hashCode and toString methods compare, hash and print the same fields plus the unknown
 * bytes. CREATOR lets Android parcel the message through the same ADAPTER.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.evmevik.pbspay.AppleSubscriptionSku
import com.evmevik.pbspay.GoogleSubscriptionSku
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import okio.ByteString

@Suppress("")
public class SubscriptionSku(
  @field:WireField(
    tag = 10,
    adapter = "com.evmevik.pbspay.AppleSubscriptionSku#ADAPTER",
    oneofName = "store",
    schemaIndex = 0
  )
  public val apple: AppleSubscriptionSku? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.evmevik.pbspay.GoogleSubscriptionSku#ADAPTER",
    oneofName = "store",
    schemaIndex = 1
  )
  public val google: GoogleSubscriptionSku? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SubscriptionSku, Nothing>(ADAPTER, unknownFields) {
  init {
    // This check enforces the oneof: passing both apple and google throws
    // IllegalArgumentException, while leaving both null is allowed. Because copy and decode build
    // through this constructor, they are held to the same rule.
    require(countNonNull(apple, google) <= 1) {
      "At most one of apple, google may be non-null"
    }
  }

  @Suppress("")
  public fun copy(
    apple: AppleSubscriptionSku? = this.apple,
    google: GoogleSubscriptionSku? = this.google,
    unknownFields: ByteString = this.unknownFields
  ): SubscriptionSku = SubscriptionSku(apple, google, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubscriptionSku) return false
    if (unknownFields != other.unknownFields) return false
    if (apple != other.apple) return false
    if (google != other.google) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the superclass field, and zero means not yet computed. A message whose
    // hash really works out to 0 is therefore recomputed on every call. Each unset store adds 0
    // after the multiply by 37.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (apple?.hashCode() ?: 0)
      result = result * 37 + (google?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only the store that is set is printed, so a message with neither set prints
    // "SubscriptionSku{}".
    if (apple != null) result += """apple=$apple"""
    if (google != null) result += """google=$google"""
    return result.joinToString(prefix = "SubscriptionSku{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR
  )
  /**
   * This build has no builders. A direct call fails at compile time because of the ERROR level,
   * and any call that still gets through throws AssertionError.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  @Suppress("")
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SubscriptionSku> = object : ProtoAdapter<SubscriptionSku>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubscriptionSku::class, 
      "type.googleapis.com/pbsubscription.SubscriptionSku", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      public override fun encodedSize(`value`: SubscriptionSku): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag counts 0 bytes for a null value, so an unset store adds nothing. The
        // total is the tagged size of the store that is set plus the raw unknown bytes.
        size += AppleSubscriptionSku.ADAPTER.encodedSizeWithTag(10, value.apple)
        size += GoogleSubscriptionSku.ADAPTER.encodedSizeWithTag(11, value.google)
        return size
      }

      // Writes the fields in tag order, 10 then 11, and then appends the unknown bytes unchanged
      // after the known fields.
      public override fun encode(writer: ProtoWriter, `value`: SubscriptionSku): Unit {
        AppleSubscriptionSku.ADAPTER.encodeWithTag(writer, 10, value.apple)
        GoogleSubscriptionSku.ADAPTER.encodeWithTag(writer, 11, value.google)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so these steps run in the
      // opposite order to the forward encode. The bytes that come out are the same.
      public override fun encode(writer: ReverseProtoWriter, `value`: SubscriptionSku): Unit {
        writer.writeBytes(value.unknownFields)
        GoogleSubscriptionSku.ADAPTER.encodeWithTag(writer, 11, value.google)
        AppleSubscriptionSku.ADAPTER.encodeWithTag(writer, 10, value.apple)
      }

      public override fun decode(reader: ProtoReader): SubscriptionSku {
        var apple: AppleSubscriptionSku? = null
        var google: GoogleSubscriptionSku? = null
        // forEachTag reads to the end of the message and returns every unrecognised field as a
        // ByteString. If tag 10 repeats, the last value wins. If both 10 and 11 appear, both
        // variables are set and the constructor's check throws.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            10 -> apple = AppleSubscriptionSku.ADAPTER.decode(reader)
            11 -> google = GoogleSubscriptionSku.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SubscriptionSku(
          apple = apple,
          google = google,
          unknownFields = unknownFields
        )
      }

      // The nested SKU is redacted by its own adapter. The unknown bytes are dropped because their
      // content cannot be inspected field by field.
      public override fun redact(`value`: SubscriptionSku): SubscriptionSku = value.copy(
        apple = value.apple?.let(AppleSubscriptionSku.ADAPTER::redact),
        google = value.google?.let(GoogleSubscriptionSku.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<SubscriptionSku> = AndroidMessage.newCreator(ADAPTER)
  }
}
