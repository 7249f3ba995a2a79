/*
 * A proto3 message with eleven fields: a nested user, a price string, and nine garbage_* values at
 * tags 1048–1056. It also keeps any unrecognised bytes in unknownFields. The companion ADAPTER
 * does all wire work: it sizes, encodes forward or in reverse, decodes and redacts, and each path
 * checks fields in its own fixed tag order. Encoding skips every field that holds its default, so
 * a default value and a missing field decode to the same record. Equality, hashing and copy cover
 * all fields plus unknownFields.
 */
package com.zalnerix.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each field uses OMIT_IDENTITY, so 0, "" and ByteString.EMPTY are never written to the wire; user
 * is absent when null. The tag value, not schemaIndex, fixes a field's key on the wire, so
 * changing a tag breaks compatibility with existing bytes.
 */
class BuyRecord(
  @field:WireField(
    tag = 1048,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0,
  )
  val garbage_name: Long = 0L,
  @field:WireField(
    tag = 1049,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1,
  )
  val garbage_type: String = "",
  @field:WireField(
    tag = 1050,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2,
  )
  val garbage_id: String = "",
  @field:WireField(
    tag = 1051,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3,
  )
  val garbage_page: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1052,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4,
  )
  val garbage_size: Int = 0,
  @field:WireField(
    tag = 1053,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5,
  )
  val garbage_count: Int = 0,
  @field:WireField(
    tag = 1054,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6,
  )
  val garbage_data: String = "",
  @field:WireField(
    tag = 1055,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7,
  )
  val garbage_ext: Int = 0,
  @field:WireField(
    tag = 1056,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8,
  )
  val garbage_image: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1,
    adapter = "com.zalnerix.biz.proto.PbUserFlash#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val user: PbUserFlash? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val price: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BuyRecord, Nothing>(ADAPTER, unknownFields) {
  // Always throws AssertionError, so callers must build instances through the constructor or copy
  // instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Unknown fields count toward equality, so two records with the same field values can be unequal
  // if they were decoded from bytes carrying different unrecognised tags.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BuyRecord) return false
    if (unknownFields != other.unknownFields) return false
    if (garbage_name != other.garbage_name) return false
    if (garbage_type != other.garbage_type) return false
    if (garbage_id != other.garbage_id) return false
    if (garbage_page != other.garbage_page) return false
    if (garbage_size != other.garbage_size) return false
    if (garbage_count != other.garbage_count) return false
    if (garbage_data != other.garbage_data) return false
    if (garbage_ext != other.garbage_ext) return false
    if (garbage_image != other.garbage_image) return false
    if (user != other.user) return false
    if (price != other.price) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // record whose real hash is 0 is recomputed on every call. Int fields are added directly, and
    // overflow simply wraps.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + garbage_name.hashCode()
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size
      result = result * 37 + garbage_count
      result = result * 37 + garbage_data.hashCode()
      result = result * 37 + garbage_ext
      result = result * 37 + garbage_image.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + price.hashCode()
      hashCode = result
    }
    return result
  }

  // Strings pass through sanitize and ByteStrings print through their own toString. user is left
  // out when null, and unknownFields never appear.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=${sanitize(garbage_type)}"""
    result += """garbage_id=${sanitize(garbage_id)}"""
    result += """garbage_page=$garbage_page"""
    result += """garbage_size=$garbage_size"""
    result += """garbage_count=$garbage_count"""
    result += """garbage_data=${sanitize(garbage_data)}"""
    result += """garbage_ext=$garbage_ext"""
    result += """garbage_image=$garbage_image"""
    if (user != null) result += """user=$user"""
    result += """price=${sanitize(price)}"""
    return result.joinToString(prefix = "BuyRecord{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(price = "9") changes only price and
  // keeps unknownFields unless they are replaced too.
  public fun copy(
    garbage_name: Long = this.garbage_name,
    garbage_type: String = this.garbage_type,
    garbage_id: String = this.garbage_id,
    garbage_page: ByteString = this.garbage_page,
    garbage_size: Int = this.garbage_size,
    garbage_count: Int = this.garbage_count,
    garbage_data: String = this.garbage_data,
    garbage_ext: Int = this.garbage_ext,
    garbage_image: ByteString = this.garbage_image,
    user: PbUserFlash? = this.user,
    price: String = this.price,
    unknownFields: ByteString = this.unknownFields,
  ): BuyRecord = BuyRecord(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, user, price, unknownFields)

  public companion object {
    // @JvmField exposes ADAPTER as a plain static field. The Message constructor above receives
    // this same instance, so the object's serialisation always goes through it.
    @JvmField
    public val ADAPTER: ProtoAdapter<BuyRecord> = object : ProtoAdapter<BuyRecord>(
      FieldEncoding.LENGTH_DELIMITED, 
      BuyRecord::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.BuyRecord", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // Must match encode exactly: it applies the same default checks and adds unknownFields.size.
      // For example, price "ab" at tag 2 costs 1 key byte + 1 length byte + 2 = 4 bytes.
      // garbage_name = 5 at tag 1048 has key 1048 shl 3 = 8384, which needs a 2-byte varint, plus
      // 1 value byte = 3 bytes.
      public override fun encodedSize(`value`: BuyRecord): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1048,
            value.garbage_name)
        if (value.garbage_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1049,
            value.garbage_type)
        if (value.garbage_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1050,
            value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(1051, value.garbage_page)
        if (value.garbage_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1052,
            value.garbage_size)
        if (value.garbage_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1053,
            value.garbage_count)
        if (value.garbage_data != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1054,
            value.garbage_data)
        if (value.garbage_ext != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1055,
            value.garbage_ext)
        if (value.garbage_image != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(1056, value.garbage_image)
        if (value.user != null) size += PbUserFlash.ADAPTER.encodedSizeWithTag(1, value.user)
        if (value.price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.price)
        return size
      }

      // Writes tags in the order 1048–1056, then 1, then 2, and appends the unknown bytes last, so
      // unrecognised fields survive a decode–encode round trip.
      public override fun encode(writer: ProtoWriter, `value`: BuyRecord) {
        if (value.garbage_name != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1048,
            value.garbage_name)
        if (value.garbage_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1049,
            value.garbage_type)
        if (value.garbage_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1050,
            value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1051,
            value.garbage_page)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1052,
            value.garbage_size)
        if (value.garbage_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1053,
            value.garbage_count)
        if (value.garbage_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 1054,
            value.garbage_data)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1055,
            value.garbage_ext)
        if (value.garbage_image != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1056,
            value.garbage_image)
        if (value.user != null) PbUserFlash.ADAPTER.encodeWithTag(writer, 1, value.user)
        if (value.price != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.price)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so the calls run in exactly the opposite
      // order to the forward encode to yield identical bytes. unknownFields is written first so it
      // ends up last.
      public override fun encode(writer: ReverseProtoWriter, `value`: BuyRecord) {
        writer.writeBytes(value.unknownFields)
        if (value.price != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.price)
        if (value.user != null) PbUserFlash.ADAPTER.encodeWithTag(writer, 1, value.user)
        if (value.garbage_image != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1056,
            value.garbage_image)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1055,
            value.garbage_ext)
        if (value.garbage_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 1054,
            value.garbage_data)
        if (value.garbage_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1053,
            value.garbage_count)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1052,
            value.garbage_size)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1051,
            value.garbage_page)
        if (value.garbage_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1050,
            value.garbage_id)
        if (value.garbage_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1049,
            value.garbage_type)
        if (value.garbage_name != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1048,
            value.garbage_name)
      }

      // Each local starts at its field default, so a tag missing from the input gives that
      // default. A scalar tag seen twice keeps its last value.
      public override fun decode(reader: ProtoReader): BuyRecord {
        var garbage_name: Long = 0L
        var garbage_type: String = ""
        var garbage_id: String = ""
        var garbage_page: ByteString = ByteString.EMPTY
        var garbage_size: Int = 0
        var garbage_count: Int = 0
        var garbage_data: String = ""
        var garbage_ext: Int = 0
        var garbage_image: ByteString = ByteString.EMPTY
        var user: PbUserFlash? = null
        var price: String = ""
        // forEachTag reads tags until the message ends and returns whatever readUnknownField
        // gathered, which becomes unknownFields of the result.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1048 -> garbage_name = ProtoAdapter.INT64.decode(reader)
            1049 -> garbage_type = ProtoAdapter.STRING.decode(reader)
            1050 -> garbage_id = ProtoAdapter.STRING.decode(reader)
            1051 -> garbage_page = ProtoAdapter.BYTES.decode(reader)
            1052 -> garbage_size = ProtoAdapter.INT32.decode(reader)
            1053 -> garbage_count = ProtoAdapter.INT32.decode(reader)
            1054 -> garbage_data = ProtoAdapter.STRING.decode(reader)
            1055 -> garbage_ext = ProtoAdapter.INT32.decode(reader)
            1056 -> garbage_image = ProtoAdapter.BYTES.decode(reader)
            // A second occurrence of tag 1 replaces the earlier user instead of merging with it.
            1 -> user = PbUserFlash.ADAPTER.decode(reader)
            2 -> price = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The record is built once, after the loop, so no partly decoded instance is ever visible.
        return BuyRecord(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          user = user,
          price = price,
          unknownFields = unknownFields
        )
      }

      // Drops all unknown bytes and redacts the nested user through its own adapter. Every other
      // field is copied unchanged, because none is marked for redaction here.
      public override fun redact(`value`: BuyRecord): BuyRecord = value.copy(
        user = value.user?.let(PbUserFlash.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed serial version ties the Java serialised form to this class layout.
    private const val serialVersionUID: Long = 0L
  }
}
