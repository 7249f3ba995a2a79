/*
 * Holds a proto3 message made of an offer type and two optional nested SKU messages, plus any
 * bytes it could not read, which are kept as unknown fields. All wire work goes through the
 * companion ADAPTER. The size and both encode paths write tags 1, 10 and 11 and skip offer_type
 * when it is OFFER_TYPE_NONE, while decode fills locals and then builds one immutable instance.
 * Equality, hashCode and toString cover the same four values, and CREATOR routes Parcelable reads
 * through ADAPTER, so parcels and protobuf bytes share one format.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Store SKU with its offer type and the Apple or Google store entry
 */
class StoreSku(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbspay.StoreSku${'$'}OfferType#ADAPTER",
    jsonName = "offerType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val offer_type: StoreSku.OfferType = StoreSku.OfferType.OFFER_TYPE_NONE,
  @field:WireField(
    tag = 10,
    adapter = "com.evmevik.pbspay.AppleSku#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val apple: AppleSku? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.evmevik.pbspay.GoogleSku#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val google: GoogleSku? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<StoreSku, Nothing>(ADAPTER, unknownFields) {
  /**
   * Instances cannot be edited in place, so any change has to go through copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    offer_type: StoreSku.OfferType = this.offer_type,
    apple: AppleSku? = this.apple,
    google: GoogleSku? = this.google,
    unknownFields: ByteString = this.unknownFields,
  ): StoreSku = StoreSku(offer_type, apple, google, unknownFields)

  /**
   * unknownFields is compared too, so two messages with equal fields but different retained
   * unknown bytes are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StoreSku) return false
    if (unknownFields != other.unknownFields) return false
    if (offer_type != other.offer_type) return false
    if (apple != other.apple) return false
    if (google != other.google) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class caches the hash, and 0 means not yet computed, so a hash that really is 0 is
    // recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + offer_type.hashCode()
      result = result * 37 + (apple?.hashCode() ?: 0)
      result = result * 37 + (google?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // offer_type is printed even at its default, while the nested messages appear only when they
    // are non-null.
    result += """offer_type=$offer_type"""
    if (apple != null) result += """apple=$apple"""
    if (google != null) result += """google=$google"""
    return result.joinToString(prefix = "StoreSku{", separator = ", ", postfix = "}")
  }

  /**
   * The enum takes its wire numbers from value, not from ordinal, so OFFER_TYPE_STANDARD is sent
   * as 10, not 1.
   */
  enum class OfferType(
    override val `value`: Int,
  ) : WireEnum {
    OFFER_TYPE_NONE(0),
    OFFER_TYPE_STANDARD(10),
    /**
     * Offers a free trial period
     */
    OFFER_TYPE_FREE_TRIAL(20),
    OFFER_TYPE_INTRO_DISCOUNT(30),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<OfferType> = object : EnumAdapter<OfferType>(
        OfferType::class,
        Syntax.PROTO_3,
        OFFER_TYPE_NONE,
      ) {
        // When fromValue returns null, EnumAdapter throws EnumConstantNotFoundException, which
        // decode catches for tag 1.
        override fun fromValue(`value`: Int): OfferType? = OfferType.fromValue(`value`)
      }

      @JvmStatic
      fun fromValue(`value`: Int): OfferType? = when (`value`) {
        0 -> OFFER_TYPE_NONE
        10 -> OFFER_TYPE_STANDARD
        20 -> OFFER_TYPE_FREE_TRIAL
        30 -> OFFER_TYPE_INTRO_DISCOUNT
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StoreSku> = object : ProtoAdapter<StoreSku>(
      FieldEncoding.LENGTH_DELIMITED, 
      StoreSku::class, 
      "type.googleapis.com/pbspay.StoreSku", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      override fun encodedSize(`value`: StoreSku): Int {
        var size = value.unknownFields.size
        // A default offer_type adds no bytes, and a null nested message adds 0 from
        // encodedSizeWithTag, so the empty message costs only its unknown bytes.
        if (value.offer_type != StoreSku.OfferType.OFFER_TYPE_NONE) size += StoreSku.OfferType.ADAPTER.encodedSizeWithTag(1, value.offer_type)
        size += AppleSku.ADAPTER.encodedSizeWithTag(10, value.apple)
        size += GoogleSku.ADAPTER.encodedSizeWithTag(11, value.google)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: StoreSku) {
        if (value.offer_type != StoreSku.OfferType.OFFER_TYPE_NONE) StoreSku.OfferType.ADAPTER.encodeWithTag(writer, 1, value.offer_type)
        AppleSku.ADAPTER.encodeWithTag(writer, 10, value.apple)
        GoogleSku.ADAPTER.encodeWithTag(writer, 11, value.google)
        // Unknown bytes go after the known fields, so data this class does not read survives a
        // decode and encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output back to front, so these steps run in the reverse order
      // of the forward encode to yield the same byte order.
      override fun encode(writer: ReverseProtoWriter, `value`: StoreSku) {
        writer.writeBytes(value.unknownFields)
        GoogleSku.ADAPTER.encodeWithTag(writer, 11, value.google)
        AppleSku.ADAPTER.encodeWithTag(writer, 10, value.apple)
        if (value.offer_type != StoreSku.OfferType.OFFER_TYPE_NONE) StoreSku.OfferType.ADAPTER.encodeWithTag(writer, 1, value.offer_type)
      }

      override fun decode(reader: ProtoReader): StoreSku {
        var offer_type: StoreSku.OfferType = StoreSku.OfferType.OFFER_TYPE_NONE
        var apple: AppleSku? = null
        var google: GoogleSku? = null
        // forEachTag returns the bytes gathered by readUnknownField and addUnknownField, which
        // become the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              offer_type = StoreSku.OfferType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unlisted number such as 40 is kept as an unknown varint under tag 1 instead of
              // being dropped. offer_type keeps its earlier value, which is NONE if no valid tag 1
              // came first.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag 10 or 11 replaces the earlier nested message rather than merging with
            // it.
            10 -> apple = AppleSku.ADAPTER.decode(reader)
            11 -> google = GoogleSku.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StoreSku(
          offer_type = offer_type,
          apple = apple,
          google = google,
          unknownFields = unknownFields
        )
      }

      // Redaction clears the unknown bytes and redacts each nested message that is present, but
      // keeps offer_type unchanged.
      override fun redact(`value`: StoreSku): StoreSku = value.copy(
        apple = value.apple?.let(AppleSku.ADAPTER::redact),
        google = value.google?.let(GoogleSku.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<StoreSku> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
