/*
 * Holds a Google Play purchase receipt made of four strings and converts it to and from protobuf
 * bytes and Android Parcels. The companion ADAPTER does all the byte work, and its encodedSize,
 * encode and decode agree that an empty string is never written, so an empty field and an absent
 * field read back the same. Tags other than 1 to 4 are kept as unknownFields on decode and written
 * out again on encode. Those unknown fields also take part in equals and hashCode. CREATOR builds
 * Parcelable support on the same ADAPTER. Fields are read-only, so changes go through copy.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Google 支付收据
 */
class GooglePlayReceipt(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val packageName: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  @JvmField
  val productId: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  @JvmField
  val purchaseToken: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "skuType",
    schemaIndex = 3
  )
  @JvmField
  val sku_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<GooglePlayReceipt, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; create instances with the constructor or with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GooglePlayReceipt) return false
    // Unknown fields count here, so two receipts with equal strings but different unread tags are
    // not equal.
    if (unknownFields != other.unknownFields) return false
    if (packageName != other.packageName) return false
    if (productId != other.productId) return false
    if (purchaseToken != other.purchaseToken) return false
    if (sku_type != other.sku_type) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where zero means not yet computed, so
    // a hash that truly comes out as 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + packageName.hashCode()
      result = result * 37 + productId.hashCode()
      result = result * 37 + purchaseToken.hashCode()
      result = result * 37 + sku_type.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field, purchaseToken included, is printed after passing through sanitize.
    result += """packageName=${sanitize(packageName)}"""
    result += """productId=${sanitize(productId)}"""
    result += """purchaseToken=${sanitize(purchaseToken)}"""
    result += """sku_type=${sanitize(sku_type)}"""
    return result.joinToString(prefix = "GooglePlayReceipt{", separator = ", ", postfix = "}")
  }

  fun copy(
    packageName: String = this.packageName,
    productId: String = this.productId,
    purchaseToken: String = this.purchaseToken,
    sku_type: String = this.sku_type,
    unknownFields: ByteString = this.unknownFields
  ): GooglePlayReceipt = GooglePlayReceipt(packageName, productId, purchaseToken, sku_type, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GooglePlayReceipt> = object : ProtoAdapter<GooglePlayReceipt>(
      FieldEncoding.LENGTH_DELIMITED, 
      GooglePlayReceipt::class, 
      "type.googleapis.com/pbspay.GooglePlayReceipt", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      // This must count exactly the bytes that encode writes, with the same skips for empty
      // strings. For example, a packageName of "abc" adds one tag byte, one length byte and three
      // bytes of text, giving 5.
      override fun encodedSize(value: GooglePlayReceipt): Int {
        var size = value.unknownFields.size
        if (value.packageName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.packageName)
        if (value.productId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.productId)
        if (value.purchaseToken != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.purchaseToken)
        if (value.sku_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sku_type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GooglePlayReceipt) {
        if (value.packageName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.packageName)
        if (value.productId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.productId)
        if (value.purchaseToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.purchaseToken)
        if (value.sku_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sku_type)
        // Unknown bytes are written back unchanged after the known tags.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer places each write in front of the earlier ones, so writing
      // unknownFields first and then tags 4 down to 1 yields the same byte order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: GooglePlayReceipt) {
        writer.writeBytes(value.unknownFields)
        if (value.sku_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sku_type)
        if (value.purchaseToken != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.purchaseToken)
        if (value.productId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.productId)
        if (value.packageName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.packageName)
      }

      override fun decode(reader: ProtoReader): GooglePlayReceipt {
        var packageName: String = ""
        var productId: String = ""
        var purchaseToken: String = ""
        var sku_type: String = ""
        // Reads every tag until the message ends. A tag seen twice keeps its last value, and any
        // tag outside 1 to 4 is collected into the returned unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> packageName = ProtoAdapter.STRING.decode(reader)
            2 -> productId = ProtoAdapter.STRING.decode(reader)
            3 -> purchaseToken = ProtoAdapter.STRING.decode(reader)
            4 -> sku_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GooglePlayReceipt(
          packageName = packageName,
          productId = productId,
          purchaseToken = purchaseToken,
          sku_type = sku_type,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; all four strings, purchaseToken included, are kept as they
      // are.
      override fun redact(value: GooglePlayReceipt): GooglePlayReceipt = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GooglePlayReceipt> = AndroidMessage.newCreator(ADAPTER)

    // Fixed version number for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
