/*
 * Carries an item purely as raw protobuf bytes. Decoding routes every tag into unknownFields, and
 * both encode paths copy exactly those bytes, so a decode followed by an encode keeps the same
 * fields in the same order. Equality, hashing, copying and redaction all work on that single
 * ByteString, and no other state exists.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Nested message of GetIntimacyExchangeCenterRsp.items. No code on this side reads or sets any of
 * its fields, so none are declared: everything it carries is kept in unknownFields, compared, and
 * written back unchanged when the enclosing message is re-encoded.
 */
public class ExchangeItem(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ExchangeItem, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Unconditionally throws AssertionError; DeprecationLevel.HIDDEN keeps Kotlin code from calling
   * it at all.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * A reference check runs first, then a type check, then byte equality; two separately decoded
   * copies of the same payload are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExchangeItem) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always prints the bare name with empty braces, whatever the payload holds.
   */
  override fun toString(): String = "ExchangeItem{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): ExchangeItem = ExchangeItem(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ExchangeItem> = object : ProtoAdapter<ExchangeItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      ExchangeItem::class, 
      "type.googleapis.com/o2.net.ExchangeItem", 
      Syntax.PROTO_3, 
      null, 
      "api/cp_svc.proto"
    ) {
      // Returns the stored byte length, for example 12 for a 12-byte payload, which is what the
      // parent writes as this field's length.
      override fun encodedSize(`value`: ExchangeItem): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ExchangeItem) {
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, but with a single block the output
      // matches the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: ExchangeItem) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ExchangeItem {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ExchangeItem(
          unknownFields = unknownFields
        )
      }

      // Returns an instance with no bytes at all, so a redacted item is indistinguishable from
      // ExchangeItem().
      override fun redact(`value`: ExchangeItem): ExchangeItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
