/*
 * Represents a feature entry as nothing more than its protobuf bytes. ADAPTER.decode walks the
 * entry's tags and keeps all of them in unknownFields, and encode writes them back in the same
 * order, with encodedSize reporting the length first. Since that ByteString is the only state, it
 * alone decides equality, the hash code and what redact clears.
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
 * Nested message of GetIntimacyRulesRsp.intimacy_feature_items. No code on this side reads or sets
 * any of its fields, so none are declared: everything it carries is kept in unknownFields,
 * compared, and written back unchanged when the enclosing message is re-encoded.
 */
public class IntimacyFeatureItem(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<IntimacyFeatureItem, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Throws AssertionError on every call; it stays hidden from Kotlin code.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IntimacyFeatureItem) return false
    // Entries are equal only with identical bytes, so the same fields in another order do not
    // match.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Never lists the payload, only the type name and empty braces.
   */
  override fun toString(): String = "IntimacyFeatureItem{}"

  /**
   * Replacing the bytes is the only change copy allows, since the class has no other property.
   */
  public fun copy(unknownFields: ByteString = this.unknownFields): IntimacyFeatureItem = IntimacyFeatureItem(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<IntimacyFeatureItem> = object : ProtoAdapter<IntimacyFeatureItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      IntimacyFeatureItem::class, 
      "type.googleapis.com/o2.net.IntimacyFeatureItem", 
      Syntax.PROTO_3, 
      null, 
      "api/cp_svc.proto"
    ) {
      // Equals the stored length, such as 14 for a 14-byte entry, which the parent writes as this
      // element's length prefix.
      override fun encodedSize(`value`: IntimacyFeatureItem): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: IntimacyFeatureItem) {
        writer.writeBytes(value.unknownFields)
      }

      // A single block of bytes comes out the same from the reverse writer as from the forward
      // one.
      override fun encode(writer: ReverseProtoWriter, `value`: IntimacyFeatureItem) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): IntimacyFeatureItem {
        // forEachTag keeps every field through readUnknownField and ends at the element's
        // boundary; no tags give ByteString.EMPTY.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return IntimacyFeatureItem(
          unknownFields = unknownFields
        )
      }

      // The redacted entry holds no bytes and equals IntimacyFeatureItem().
      override fun redact(`value`: IntimacyFeatureItem): IntimacyFeatureItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version at 0 instead of leaving it to a value computed from the
    // class shape.
    private const val serialVersionUID: Long = 0L
  }
}
