/*
 * Wraps an item whose fields are never broken out: its adapter reads the whole length-delimited
 * payload into unknownFields and writes it out again byte for byte. Because that ByteString is the
 * only state, it alone decides equality, the hash code and what encodedSize reports, and redact
 * empties it. Construct with no argument to get an empty instance.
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
 * Nested message of FamilyGachaInfoRsp.goods. No code on this side reads or sets any of its fields,
 * so none are declared: everything it carries is kept in unknownFields, compared, and written back
 * unchanged when the enclosing message is re-encoded.
 */
public class FamilyGachaGoodItem(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyGachaGoodItem, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Throws AssertionError on every call; Kotlin callers cannot see it because the deprecation
   * level is HIDDEN.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyGachaGoodItem) return false
    // Compares raw bytes only, so re-encoded input with reordered fields does not match the
    // original.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "FamilyGachaGoodItem{}"

  /**
   * The only way to change an instance, since the single property is fixed at construction.
   */
  public fun copy(unknownFields: ByteString = this.unknownFields): FamilyGachaGoodItem = FamilyGachaGoodItem(unknownFields)

  public companion object {
    // LENGTH_DELIMITED tells an enclosing message to write this as a length-prefixed field; the
    // type URL names the message when it is packed in a google.protobuf.Any.
    @JvmField
    public val ADAPTER: ProtoAdapter<FamilyGachaGoodItem> = object : ProtoAdapter<FamilyGachaGoodItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyGachaGoodItem::class, 
      "type.googleapis.com/o2.net.FamilyGachaGoodItem", 
      Syntax.PROTO_3, 
      null, 
      "api/family_gacha_svc.proto"
    ) {
      // Matches exactly what encode emits; an empty instance reports 0 and adds nothing beyond its
      // tag and length in the parent.
      override fun encodedSize(`value`: FamilyGachaGoodItem): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FamilyGachaGoodItem) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: FamilyGachaGoodItem) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): FamilyGachaGoodItem {
        // forEachTag hands each tag to readUnknownField, which keeps the field, and returns all
        // kept fields as one ByteString.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return FamilyGachaGoodItem(
          unknownFields = unknownFields
        )
      }

      // Drops every stored byte, leaving an instance equal to FamilyGachaGoodItem().
      override fun redact(`value`: FamilyGachaGoodItem): FamilyGachaGoodItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version at 0 instead of letting the JVM compute one from the
    // class shape.
    private const val serialVersionUID: Long = 0L
  }
}
