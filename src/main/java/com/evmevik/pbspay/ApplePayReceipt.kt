/*
 * Holds a receipt record of four text fields and converts it to and from the protobuf wire format
 * in proto3 style, where an empty string is never written and an absent field reads back as empty.
 * The companion ADAPTER does the work: encodedSize and both encode overloads skip empty fields and
 * carry unknownFields along, while decode fills locals tag by tag and then builds one new
 * instance. CREATOR is built from the same ADAPTER for Android parcels. Instances are immutable,
 * so copy makes changed versions, and hashCode caches its result in the inherited hashCode field.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * unknownFields keeps the bytes of any tag this class does not decode, so a message that is read
 * and then re-encoded keeps them; equals and hashCode count these bytes too.
 */
public class ApplePayReceipt(
  receipt: String = "",
  purchase_id: String = "",
  environment: String = "",
  original_transaction_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ApplePayReceipt, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0)
  val receipt: String = receipt

  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName =
      "purchaseId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
  val purchase_id: String = purchase_id

  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2)
  val environment: String = environment

  /**
   * The tag is 10, not 4, and readers find this field only by that number, so changing any tag
   * here breaks exchange with data already encoded.
   */
  @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName =
      "originalTransactionId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
  val original_transaction_id: String = original_transaction_id

  /**
   * Always throws AssertionError, so callers must use copy to derive a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApplePayReceipt) return false
    if (unknownFields != other.unknownFields) return false
    if (receipt != other.receipt) return false
    if (purchase_id != other.purchase_id) return false
    if (environment != other.environment) return false
    if (original_transaction_id != other.original_transaction_id) return false
    return true
  }

  /**
   * A hashCode of 0 means not yet computed, so a computed hash that is itself 0 is recomputed on
   * every call. Each step multiplies by 37 and adds the next field, and Int overflow wraps
   * silently.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + receipt.hashCode()
      result = result * 37 + purchase_id.hashCode()
      result = result * 37 + environment.hashCode()
      result = result * 37 + original_transaction_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Each string passes through the library's sanitize helper before the parts are joined inside
   * ApplePayReceipt{...}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """receipt=${sanitize(receipt)}"""
    result += """purchase_id=${sanitize(purchase_id)}"""
    result += """environment=${sanitize(environment)}"""
    result += """original_transaction_id=${sanitize(original_transaction_id)}"""
    return result.joinToString(prefix = "ApplePayReceipt{", separator = ", ", postfix = "}")
  }

  public fun copy(
    receipt: String = this.receipt,
    purchase_id: String = this.purchase_id,
    environment: String = this.environment,
    original_transaction_id: String = this.original_transaction_id,
    unknownFields: ByteString = this.unknownFields,
  ): ApplePayReceipt = ApplePayReceipt(receipt, purchase_id, environment, original_transaction_id,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApplePayReceipt> = object : 
        ProtoAdapter<ApplePayReceipt>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApplePayReceipt::class, 
      "type.googleapis.com/pbspay.ApplePayReceipt", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      // This must agree with encode, using the same skip conditions and tags, or the length prefix
      // written around this message is wrong. Example: receipt "ab" with the others empty gives 1
      // key byte, 1 length byte and 2 data bytes, 4 in all.
      public override fun encodedSize(value: ApplePayReceipt): Int {
        var size = value.unknownFields.size
        if (value.receipt != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.receipt)
        if (value.purchase_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.purchase_id)
        if (value.environment != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.environment)
        if (value.original_transaction_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
            value.original_transaction_id)
        return size
      }

      // Writes fields in ascending tag order and appends unknownFields last.
      public override fun encode(writer: ProtoWriter, value: ApplePayReceipt) {
        if (value.receipt != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.receipt)
        if (value.purchase_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.purchase_id)
        if (value.environment != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.environment)
        if (value.original_transaction_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.original_transaction_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end backwards, so steps run in the mirror
      // order of the forward encode to produce the same bytes: unknownFields end last and tag 1
      // comes first.
      public override fun encode(writer: ReverseProtoWriter, value: ApplePayReceipt) {
        writer.writeBytes(value.unknownFields)
        if (value.original_transaction_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.original_transaction_id)
        if (value.environment != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.environment)
        if (value.purchase_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.purchase_id)
        if (value.receipt != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.receipt)
      }

      // Fields absent from the input keep their empty defaults, and a repeated tag overwrites the
      // earlier value. forEachTag returns whatever bytes readUnknownField collected.
      public override fun decode(reader: ProtoReader): ApplePayReceipt {
        var receipt: String = ""
        var purchase_id: String = ""
        var environment: String = ""
        var original_transaction_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> receipt = ProtoAdapter.STRING.decode(reader)
            2 -> purchase_id = ProtoAdapter.STRING.decode(reader)
            3 -> environment = ProtoAdapter.STRING.decode(reader)
            10 -> original_transaction_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApplePayReceipt(
          receipt = receipt,
          purchase_id = purchase_id,
          environment = environment,
          original_transaction_id = original_transaction_id,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is dropped; all four strings are kept unchanged.
      public override fun redact(value: ApplePayReceipt): ApplePayReceipt = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<ApplePayReceipt> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
