/*
 * Holds a url string and an integer status as a proto3 message, with the companion ADAPTER
 * translating between instances and wire bytes. Both fields follow proto3 defaults: an empty url
 * or a zero status is never written. Decode yields those same defaults when a tag is absent, so
 * they cannot be told apart from a missing field. Instances are immutable and changed through
 * copy.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class CoverItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val url: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val status: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CoverItem, Nothing>(ADAPTER, unknownFields) {
  public fun copy(
    url: String = this.url,
    status: Int = this.status,
    unknownFields: ByteString = this.unknownFields,
  ): CoverItem = CoverItem(url, status, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CoverItem) return false
    if (unknownFields != other.unknownFields) return false
    if (url != other.url) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the inherited field, so a combined hash of 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + status.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both values are printed even when they hold their defaults, and the url passes through
    // sanitize first.
    result += """url=${sanitize(url)}"""
    result += """status=$status"""
    return result.joinToString(prefix = "CoverItem{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CoverItem> = object : ProtoAdapter<CoverItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      CoverItem::class, 
      "type.googleapis.com/o2.net.CoverItem", 
      Syntax.PROTO_3, 
      null, 
      "api/room_covers_svc.proto"
    ) {
      // Example: url "ab" with status 5 gives 1 key byte + 1 length byte + 2 bytes for tag 1, plus
      // 1 key byte + 1 varint byte for tag 2, which is 6 bytes plus any unknown bytes.
      public override fun encodedSize(value: CoverItem): Int {
        var size = value.unknownFields.size
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
        // INT32 sign-extends negatives, so any negative status costs 1 key byte plus a 10-byte
        // varint.
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: CoverItem) {
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: CoverItem) {
        // Fields appear in reverse order of the forward encode, because this writer prepends, so
        // both produce the same bytes.
        writer.writeBytes(value.unknownFields)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
      }

      public override fun decode(reader: ProtoReader): CoverItem {
        var url: String = ""
        var status: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> url = ProtoAdapter.STRING.decode(reader)
            // A repeated tag overwrites the earlier value, so the last url or status read wins.
            2 -> status = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CoverItem(
          url = url,
          status = status,
          unknownFields = unknownFields
        )
      }

      // Only the retained unknown bytes are cleared, while url and status are kept as they are.
      public override fun redact(value: CoverItem): CoverItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
