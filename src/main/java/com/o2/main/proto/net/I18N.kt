/*
 * Wraps a single string-to-string map at tag 1 as an immutable proto3 message and encodes it
 * through the ADAPTER in its companion object. Decoding collects every tag-1 map record into one
 * map. Bytes under any other tag are kept in unknownFields and written after the map, so they
 * survive a decode followed by an encode.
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
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

/**
 * i18n is a plain parameter. The annotated property below stores it through immutableCopyOf.
 */
class I18N(
  i18n: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<I18N, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val i18n: Map<String, String> = immutableCopyOf("i18n", i18n)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is I18N) return false
    return unknownFields == other.unknownFields
        && i18n == other.i18n
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed", so a
   * hash that truly equals 0 is recalculated on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + i18n.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * An empty map leaves the list empty, so the output is just "I18N{}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (i18n.isNotEmpty()) result += """i18n=$i18n"""
    return result.joinToString(prefix = "I18N{", separator = ", ", postfix = "}")
  }

  fun copy(i18n: Map<String, String> = this.i18n, unknownFields: ByteString = this.unknownFields):
      I18N = I18N(i18n, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<I18N> = object : ProtoAdapter<I18N>(
      FieldEncoding.LENGTH_DELIMITED, 
      I18N::class, 
      "type.googleapis.com/o2.net.I18N", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_common.proto"
    ) {
      private val lazyMapAdapter by lazy {
        ProtoAdapter.newMapAdapter(STRING, STRING)
      }

      private val i18nAdapter: ProtoAdapter<Map<String, String>>
        get() = lazyMapAdapter

      // An empty map adds no bytes, so an instance with an empty map and no unknownFields has size
      // 0.
      override fun encodedSize(value: I18N): Int {
        var size = value.unknownFields.size
        size += i18nAdapter.encodedSizeWithTag(1, value.i18n)
        return size
      }

      override fun encode(writer: ProtoWriter, value: I18N) {
        i18nAdapter.encodeWithTag(writer, 1, value.i18n)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output back to front. Writing unknownFields before the map
      // leaves them after the map in the final bytes, the same as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: I18N) {
        writer.writeBytes(value.unknownFields)
        i18nAdapter.encodeWithTag(writer, 1, value.i18n)
      }

      // Each tag-1 record read adds its entries to the map, and a repeated key keeps the last
      // value. Other tags end up in unknownFields.
      override fun decode(reader: ProtoReader): I18N {
        val i18n = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> i18n.putAll(i18nAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return I18N(
          i18n = i18n,
          unknownFields = unknownFields
        )
      }

      // Only the unknownFields are dropped; the map is kept as it is.
      override fun redact(value: I18N): I18N = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
