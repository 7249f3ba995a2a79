/*
 * Defines an immutable proto3 record holding an INT64 id, a string-to-string map called name, an
 * img string and an optional CurrencyPrice, with a companion ADAPTER that encodes and decodes it.
 * Scalar fields equal to their defaults (0, empty string, null) are omitted on the wire. The map
 * goes through a string-to-string map adapter that writes one entry per key. Unknown tags are
 * carried in unknownFields through equals, hashCode and re-encoding.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GameProp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val id: Long = 0L,
  name: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val img: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.CurrencyPrice#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val price: CurrencyPrice? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GameProp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  /**
   * immutableCopyOf is given the field name along with the incoming map. Its result is what
   * equals, hashCode, toString and the adapter all read.
   */
  val name: Map<String, String> = immutableCopyOf("name", name)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameProp) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (img != other.img) return false
    if (price != other.price) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + img.hashCode()
      result = result * 37 + (price?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    // name appears only when it has entries and price only when present, while id and img are
    // always listed; img goes through sanitize first.
    if (name.isNotEmpty()) result += """name=$name"""
    result += """img=${sanitize(img)}"""
    if (price != null) result += """price=$price"""
    return result.joinToString(prefix = "GameProp{", separator = ", ", postfix = "}")
  }

  fun copy(
    id: Long = this.id,
    name: Map<String, String> = this.name,
    img: String = this.img,
    price: CurrencyPrice? = this.price,
    unknownFields: ByteString = this.unknownFields
  ): GameProp = GameProp(id, name, img, price, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GameProp> = object : ProtoAdapter<GameProp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GameProp::class, 
      "type.googleapis.com/o2.net.game.GameProp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // Built lazily on first use and then shared by every size, encode and decode call on this
      // adapter.
      private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      // Must equal the bytes encode writes. For example, id 300 with everything else at defaults
      // costs three bytes: one tag byte plus a two-byte varint, since 300 needs nine bits.
      override fun encodedSize(value: GameProp): Int {
        var size = value.unknownFields.size
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        // Called even for an empty map, which adds no bytes because each entry is written as its
        // own tag-2 record.
        size += mapAdapter.encodedSizeWithTag(2, value.name)
        if (value.img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.img)
        if (value.price != null) size += CurrencyPrice.ADAPTER.encodedSizeWithTag(4, value.price)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GameProp) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        mapAdapter.encodeWithTag(writer, 2, value.name)
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.img)
        if (value.price != null) CurrencyPrice.ADAPTER.encodeWithTag(writer, 4, value.price)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encoder in reverse order because ReverseProtoWriter fills from the
      // back, giving the same final bytes.
      override fun encode(writer: ReverseProtoWriter, value: GameProp) {
        writer.writeBytes(value.unknownFields)
        if (value.price != null) CurrencyPrice.ADAPTER.encodeWithTag(writer, 4, value.price)
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.img)
        mapAdapter.encodeWithTag(writer, 2, value.name)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): GameProp {
        var id: Long = 0L
        // Unlike the scalars, the map accumulates: each tag-2 record carries one entry, putAll
        // adds it, and a key seen twice keeps the later value.
        val name = mutableMapOf<String, String>()
        var img: String = ""
        var price: CurrencyPrice? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.INT64.decode(reader)
            2 -> name.putAll(mapAdapter.decode(reader))
            3 -> img = ProtoAdapter.STRING.decode(reader)
            4 -> price = CurrencyPrice.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GameProp(
          id = id,
          name = name,
          img = img,
          price = price,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into price and drops the unknown bytes, while id, name and img pass
      // through unchanged.
      override fun redact(value: GameProp): GameProp = value.copy(
        price = value.price?.let(CurrencyPrice.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
