/*
 * Defines an immutable proto3 message for one reward currency entry (type, balance, per-locale
 * names, icon, color) together with the ProtoAdapter that turns it into wire bytes and back.
 * Encoding runs through the companion ADAPTER, which skips scalar fields that hold their default
 * value and hands the string-to-string name map to a map adapter built once on first use. Decoding
 * starts from defaults, fills fields by tag and keeps unrecognised tags as unknownFields so that
 * re-encoding preserves them. Equality, hashing and copy all include those unknown bytes.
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
import kotlin.Lazy
import kotlin.collections.emptyMap
import kotlin.collections.joinToString
import kotlin.collections.mutableListOf
import kotlin.collections.Map
import kotlin.lazy

/**
 * Each constructor default matches the proto3 default, so a field left at its default is not
 * written when encoding.
 */
class PbImRewardCurrencyItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val balance: Long = 0L,
  name_i18n: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val icon: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val color: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImRewardCurrencyItem, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nameI18n",
    schemaIndex = 2,
  )
  /**
   * The constructor map goes through immutableCopyOf under the field name instead of being stored
   * as given; the annotation here carries tag 3 and the JSON name for this field.
   */
  val name_i18n: Map<String, String> = immutableCopyOf("name_i18n", name_i18n)

  /**
   * Always throws, so build changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown fields are compared too, so two messages with equal known fields but different extra
   * tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImRewardCurrencyItem) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (balance != other.balance) return false
    if (name_i18n != other.name_i18n) return false
    if (icon != other.icon) return false
    if (color != other.color) return false
    return true
  }

  /**
   * The result is cached in super.hashCode, where 0 means not yet computed; a hash that really
   * comes out as 0 is therefore recomputed on every call. Each step is result * 37 plus the next
   * field's hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + type.hashCode()
    result = result * 37 + balance.hashCode()
    result = result * 37 + name_i18n.hashCode()
    result = result * 37 + icon.hashCode()
    result = result * 37 + color.hashCode()
    super.hashCode = result
    return result
  }

  /**
   * Strings pass through sanitize, and the map is printed only when it has entries, while balance
   * and the other strings are always shown even at their defaults.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=${sanitize(type)}"""
    result += """balance=$balance"""
    if (name_i18n.isNotEmpty()) result += """name_i18n=$name_i18n"""
    result += """icon=${sanitize(icon)}"""
    result += """color=${sanitize(color)}"""
    return result.joinToString(prefix = "PbImRewardCurrencyItem{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, including its unknown fields.
   */
  fun copy(
    type: String = this.type,
    balance: Long = this.balance,
    name_i18n: Map<String, String> = this.name_i18n,
    icon: String = this.icon,
    color: String = this.color,
    unknownFields: ByteString = this.unknownFields,
  ): PbImRewardCurrencyItem = PbImRewardCurrencyItem(type, balance, name_i18n, icon, color,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbImRewardCurrencyItem> = object :
        ProtoAdapter<PbImRewardCurrencyItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImRewardCurrencyItem::class, 
      "type.googleapis.com/o2.net.PbImRewardCurrencyItem", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
          // The map adapter is created lazily the first time any encode, size or decode call needs
          // it.
          private val lazyMapAdapter: Lazy<ProtoAdapter<Map<String, String>>> = kotlin.lazy {
              createMapAdapter()
          }

          private fun getMapAdapter(): ProtoAdapter<Map<String, String>> =
              lazyMapAdapter.value

          private fun createMapAdapter(): ProtoAdapter<Map<String, String>> {
              return ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
          }

      // Must add up the same fields under the same default checks as encode, because the sizes it
      // returns have to match the bytes actually written. Field 3 is always handed to the map
      // adapter, which sizes each entry.
      override fun encodedSize(`value`: PbImRewardCurrencyItem): Int {
        var size = value.unknownFields.size
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
        if (value.balance != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.balance)
        size += getMapAdapter().encodedSizeWithTag(3, value.name_i18n)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon)
        if (value.color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.color)
        return size
      }

      // Writes fields in ascending tag order and appends the unknown fields last.
      override fun encode(writer: ProtoWriter, `value`: PbImRewardCurrencyItem) {
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
        if (value.balance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.balance)
        getMapAdapter().encodeWithTag(writer, 3, value.name_i18n)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon)
        if (value.color != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.color)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so fields are written from tag 5 down to
      // tag 1 after the unknown fields; the finished bytes then have the same order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbImRewardCurrencyItem) {
        writer.writeBytes(value.unknownFields)
        if (value.color != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.color)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon)
        getMapAdapter().encodeWithTag(writer, 3, value.name_i18n)
        if (value.balance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.balance)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
      }

      // A repeated scalar tag leaves its last value. Each tag 3 occurrence decodes to a map merged
      // in with putAll, so a later entry with a duplicate key replaces the earlier value.
      override fun decode(reader: ProtoReader): PbImRewardCurrencyItem {
        var type: String = ""
        var balance: Long = 0L
        val name_i18n = mutableMapOf<String, String>()
        var icon: String = ""
        var color: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.STRING.decode(reader)
            2 -> balance = ProtoAdapter.INT64.decode(reader)
            3 -> name_i18n.putAll(getMapAdapter().decode(reader))
            4 -> icon = ProtoAdapter.STRING.decode(reader)
            5 -> color = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImRewardCurrencyItem(
          type = type,
          balance = balance,
          name_i18n = name_i18n,
          icon = icon,
          color = color,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; every declared field is kept as it is.
      override fun redact(`value`: PbImRewardCurrencyItem): PbImRewardCurrencyItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for this class.
    private const val serialVersionUID: Long = 0L
  }
}
