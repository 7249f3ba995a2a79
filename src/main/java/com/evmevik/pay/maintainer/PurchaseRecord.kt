/*
 * Holds one purchase as an immutable proto3 message: the companion ADAPTER converts it to and from
 * protobuf bytes with the Wire library, and CREATOR lets it travel through Android parcels. Scalar
 * fields default to an empty string, 0L or false, and the nested OrderId and Checksum default to
 * null. encodedSize, both encode overloads and decode all skip or restore a field by those same
 * defaults, so on the wire a default value cannot be told apart from an absent field. Tags that
 * decode does not recognise are kept in unknownFields and written back on encode. equals and
 * hashCode cover those bytes as well as every declared field.
 */
package com.evmevik.pay.maintainer

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * This is a purchase record which holds the current status of each purchase.
 */
public class PurchaseRecord(
  id: String = "",
  last_check_time: Long = 0L,
  is_uploaded: Boolean = false,
  orderId: OrderId? = null,
  checksum: Checksum? = null,
  purchase_json_info: String = "",
  purchase_json_signature: String = "",
  product_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseRecord, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag numbers identify fields in stored bytes, so they must never be renumbered. OMIT_IDENTITY
   * means an empty id is not written at all.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val id: String = id

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "lastCheckTime",
    schemaIndex = 1,
  )
  /**
   * Encoded as an INT64 varint, so a negative value always costs ten bytes on the wire. jsonName
   * gives the camelCase key for the JSON form.
   */
  public val last_check_time: Long = last_check_time

  /**
   * A boolean field to identify whether the current JSONObject is already uploaded
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isUploaded",
    schemaIndex = 2,
  )
  /**
   * Because false is the identity value, it is never written, so a record set back to false
   * encodes exactly like one that was never uploaded.
   */
  public val is_uploaded: Boolean = is_uploaded

  @field:WireField(
    tag = 4,
    adapter = "com.evmevik.pay.maintainer.OrderId#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  /**
   * A null orderId is skipped on encode, but a non-null OrderId whose own fields are all defaults
   * is still written as a tag-4 entry with zero length.
   */
  public val orderId: OrderId? = orderId

  @field:WireField(
    tag = 5,
    adapter = "com.evmevik.pay.maintainer.Checksum#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val checksum: Checksum? = checksum

  /**
   * The purchase JSON Info is the source of JSON string.
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "purchaseJsonInfo",
    schemaIndex = 5,
  )
  public val purchase_json_info: String = purchase_json_info

  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "purchaseJsonSignature",
    schemaIndex = 6,
  )
  public val purchase_json_signature: String = purchase_json_signature

  /**
   * The product type is defined to identify the category of products.
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "productType",
    schemaIndex = 7,
  )
  public val product_type: String = product_type

  /**
   * Any argument left out keeps this record's value, unknownFields included, so a copy still
   * carries unrecognised data unless a caller clears it, as redact does.
   */
  public fun copy(
    id: String = this.id,
    last_check_time: Long = this.last_check_time,
    is_uploaded: Boolean = this.is_uploaded,
    orderId: OrderId? = this.orderId,
    checksum: Checksum? = this.checksum,
    purchase_json_info: String = this.purchase_json_info,
    purchase_json_signature: String = this.purchase_json_signature,
    product_type: String = this.product_type,
    unknownFields: ByteString = this.unknownFields,
  ): PurchaseRecord = PurchaseRecord(id, last_check_time, is_uploaded, orderId, checksum,
      purchase_json_info, purchase_json_signature, product_type, unknownFields)

  /**
   * unknownFields is compared first, so two records with identical declared fields but different
   * unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseRecord) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (last_check_time != other.last_check_time) return false
    if (is_uploaded != other.is_uploaded) return false
    if (orderId != other.orderId) return false
    if (checksum != other.checksum) return false
    if (purchase_json_info != other.purchase_json_info) return false
    if (purchase_json_signature != other.purchase_json_signature) return false
    if (product_type != other.product_type) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. A hash
   * that genuinely works out to 0 is therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + last_check_time.hashCode()
      result = result * 37 + is_uploaded.hashCode()
      result = result * 37 + (orderId?.hashCode() ?: 0)
      result = result * 37 + (checksum?.hashCode() ?: 0)
      result = result * 37 + purchase_json_info.hashCode()
      result = result * 37 + purchase_json_signature.hashCode()
      result = result * 37 + product_type.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * String fields go through sanitize, and null nested messages are left out. Scalars appear even
   * at their defaults, and unknownFields never appear.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """last_check_time=$last_check_time"""
    result += """is_uploaded=$is_uploaded"""
    if (orderId != null) result += """orderId=$orderId"""
    if (checksum != null) result += """checksum=$checksum"""
    result += """purchase_json_info=${sanitize(purchase_json_info)}"""
    result += """purchase_json_signature=${sanitize(purchase_json_signature)}"""
    result += """product_type=${sanitize(product_type)}"""
    return result.joinToString(prefix = "PurchaseRecord{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws, since the Nothing builder type leaves no builder to return; use copy to derive
   * changed records.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    private const val serialVersionUID: Long = 0L

    // The adapter declares length-delimited encoding, a type URL, proto3 syntax and its schema
    // file name. The constructor hands it to the superclass, so every instance shares this one
    // object.
    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseRecord> = object : ProtoAdapter<PurchaseRecord>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseRecord::class, 
      "type.googleapis.com/pbspay.PurchaseRecord", 
      Syntax.PROTO_3, 
      null, 
      "maintainer.proto"
    ) {
      // This must count exactly the bytes that encode writes, using the same skip conditions. For
      // example, id "abc" adds one tag byte, one length byte and three data bytes, five in all.
      override fun encodedSize(value: PurchaseRecord): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.last_check_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.last_check_time)
        if (value.is_uploaded) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_uploaded)
        if (value.orderId != null) size += OrderId.ADAPTER.encodedSizeWithTag(4, value.orderId)
        if (value.checksum != null) size += Checksum.ADAPTER.encodedSizeWithTag(5, value.checksum)
        if (value.purchase_json_info != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.purchase_json_info)
        if (value.purchase_json_signature != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.purchase_json_signature)
        if (value.product_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.product_type)
        return size
      }

      // Fields are written in ascending tag order, and the preserved unknown bytes are appended
      // last.
      override fun encode(writer: ProtoWriter, value: PurchaseRecord) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.last_check_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.last_check_time)
        if (value.is_uploaded) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_uploaded)
        if (value.orderId != null) OrderId.ADAPTER.encodeWithTag(writer, 4, value.orderId)
        if (value.checksum != null) Checksum.ADAPTER.encodeWithTag(writer, 5, value.checksum)
        if (value.purchase_json_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.purchase_json_info)
        if (value.purchase_json_signature != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.purchase_json_signature)
        if (value.product_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.product_type)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the back, so the steps run in the opposite order:
      // unknown bytes first, then tags 8 down to 1. The final bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PurchaseRecord) {
        writer.writeBytes(value.unknownFields)
        if (value.product_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.product_type)
        if (value.purchase_json_signature != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.purchase_json_signature)
        if (value.purchase_json_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.purchase_json_info)
        if (value.checksum != null) Checksum.ADAPTER.encodeWithTag(writer, 5, value.checksum)
        if (value.orderId != null) OrderId.ADAPTER.encodeWithTag(writer, 4, value.orderId)
        if (value.is_uploaded) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_uploaded)
        if (value.last_check_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.last_check_time)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Each local starts at its default, so a tag missing from the input leaves that default in
      // the result. A tag that appears twice ends with its later value, nested messages included.
      override fun decode(reader: ProtoReader): PurchaseRecord {
        var id: String = ""
        var last_check_time: Long = 0L
        var is_uploaded: Boolean = false
        var orderId: OrderId? = null
        var checksum: Checksum? = null
        var purchase_json_info: String = ""
        var purchase_json_signature: String = ""
        var product_type: String = ""
        // Every tag not handled below is captured by readUnknownField, and forEachTag returns
        // those bytes for the new record.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> last_check_time = ProtoAdapter.INT64.decode(reader)
            3 -> is_uploaded = ProtoAdapter.BOOL.decode(reader)
            4 -> orderId = OrderId.ADAPTER.decode(reader)
            5 -> checksum = Checksum.ADAPTER.decode(reader)
            6 -> purchase_json_info = ProtoAdapter.STRING.decode(reader)
            7 -> purchase_json_signature = ProtoAdapter.STRING.decode(reader)
            8 -> product_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PurchaseRecord(
          id = id,
          last_check_time = last_check_time,
          is_uploaded = is_uploaded,
          orderId = orderId,
          checksum = checksum,
          purchase_json_info = purchase_json_info,
          purchase_json_signature = purchase_json_signature,
          product_type = product_type,
          unknownFields = unknownFields
        )
      }

      // Only the nested messages go through their own adapters' redact, and the unknown bytes are
      // dropped. The scalar and string fields are copied unchanged.
      override fun redact(value: PurchaseRecord): PurchaseRecord = value.copy(
        orderId = value.orderId?.let(OrderId.ADAPTER::redact),
        checksum = value.checksum?.let(Checksum.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelling goes through ADAPTER, so a parcel holds the same protobuf bytes that encode
    // produces.
    @JvmField
    public val CREATOR: Parcelable.Creator<PurchaseRecord> = AndroidMessage.newCreator(ADAPTER)
  }
}
