/*
 * Holds one VIP rights resource record as an immutable proto3 message and converts it to and from
 * the protobuf wire format with the Wire library. The constructor stores eleven typed fields plus
 * any unrecognized bytes, and the companion ADAPTER sizes, encodes, decodes and redacts instances.
 * A field holding its default value (empty text or zero) is never written, so after decoding a
 * default cannot be told apart from an absent field. Tags that decode does not recognize are kept
 * in unknownFields and written back on encode, so they survive a decode followed by a re-encode.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Each parameter's WireField annotation gives its tag number, its scalar adapter and its
 * schemaIndex. Tags 8, 9 and 10 are declared out of numeric order, and schemaIndex rather than tag
 * sets the order in which fields are sized and written. OMIT_IDENTITY marks every field as skipped
 * on the wire when it equals its default.
 */
class VipRightsResource(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val name: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val icon: String = "",
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val h5: String = "",
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val level: Int = 0,
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val rank: Int = 0,
  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 5,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val status: Int = 0,
  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 6,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val key: String = "",
  @WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nameFr",
    schemaIndex = 7,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val name_fr: String = "",
  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "imageConfig",
    schemaIndex = 8,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val image_config: String = "",
  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 9,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val desc: String = "",
  @WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 10,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val image: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<VipRightsResource, Nothing>(ADAPTER, unknownFields) {
  // Always throws an AssertionError, so new values must come from the constructor or from copy.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields is compared as well, so two messages with identical known fields but different
  // retained unknown bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VipRightsResource) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (icon != other.icon) return false
    if (h5 != other.h5) return false
    if (level != other.level) return false
    if (rank != other.rank) return false
    if (status != other.status) return false
    if (key != other.key) return false
    if (name_fr != other.name_fr) return false
    if (image_config != other.image_config) return false
    if (desc != other.desc) return false
    if (image != other.image) return false
    return true
  }

  // The hash is cached in the base class field, where zero means not yet computed. Each step folds
  // in one field as result * 37 + fieldHash. A hash that happens to come out as zero is never
  // cached and is recomputed on every call.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + h5.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + rank.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + key.hashCode()
      result = result * 37 + name_fr.hashCode()
      result = result * 37 + image_config.hashCode()
      result = result * 37 + desc.hashCode()
      result = result * 37 + image.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields pass through sanitize before being joined, while the three Int fields print as
  // plain numbers. The output takes the form VipRightsResource{name=..., icon=..., ...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${sanitize(name)}"""
    result += """icon=${sanitize(icon)}"""
    result += """h5=${sanitize(h5)}"""
    result += """level=$level"""
    result += """rank=$rank"""
    result += """status=$status"""
    result += """key=${sanitize(key)}"""
    result += """name_fr=${sanitize(name_fr)}"""
    result += """image_config=${sanitize(image_config)}"""
    result += """desc=${sanitize(desc)}"""
    result += """image=${sanitize(image)}"""
    return result.joinToString(prefix = "VipRightsResource{", separator = ", ", postfix = "}")
  }

  // Every parameter defaults to the current value, so a call such as copy(level = 2) returns a new
  // instance that differs only in level. The receiver is left unchanged because all fields are
  // vals.
  fun copy(
    name: String = this.name,
    icon: String = this.icon,
    h5: String = this.h5,
    level: Int = this.level,
    rank: Int = this.rank,
    status: Int = this.status,
    key: String = this.key,
    name_fr: String = this.name_fr,
    image_config: String = this.image_config,
    desc: String = this.desc,
    image: String = this.image,
    unknownFields: ByteString = this.unknownFields,
  ): VipRightsResource = VipRightsResource(name, icon, h5, level, rank, status, key, name_fr,
      image_config, desc, image, unknownFields)

  companion object {
    // JvmField exposes ADAPTER to Java as a plain static field instead of behind a getter.
    @JvmField
    val ADAPTER: ProtoAdapter<VipRightsResource> = object : ProtoAdapter<VipRightsResource>(
      FieldEncoding.LENGTH_DELIMITED, 
      VipRightsResource::class, 
      "type.googleapis.com/o2.net.vipsvc.VipRightsResource",
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      // The size must match exactly what encode writes, so it uses the same skip conditions and
      // the same tags. For example, name "ab" adds 4 bytes: one key byte for tag 1, one length
      // byte and two content bytes. A negative INT32 such as level -1 is encoded as a ten-byte
      // varint, so it adds 11 bytes.
      override fun encodedSize(value: VipRightsResource): Int {
        var size = value.unknownFields.size
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon)
        if (value.h5 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.h5)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.level)
        if (value.rank != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.rank)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.status)
        if (value.key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.key)
        if (value.name_fr != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.name_fr)
        if (value.image_config != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8,
            value.image_config)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.desc)
        if (value.image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.image)
        return size
      }

      // Known fields are written in schemaIndex order, so tag 10 precedes tags 8 and 9. Protobuf
      // readers accept fields in any order. Retained unknown bytes are appended last.
      override fun encode(writer: ProtoWriter, value: VipRightsResource) {
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
        if (value.h5 != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.h5)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.level)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.rank)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.status)
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.key)
        if (value.name_fr != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.name_fr)
        if (value.image_config != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.image_config)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.desc)
        if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.image)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end backwards, so fields go in the opposite
      // order to the forward encode. Writing unknownFields first and name last yields the same
      // byte layout as the forward path.
      override fun encode(writer: ReverseProtoWriter, value: VipRightsResource) {
        writer.writeBytes(value.unknownFields)
        if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.image)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.desc)
        if (value.image_config != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.image_config)
        if (value.name_fr != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.name_fr)
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.key)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.status)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.rank)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.level)
        if (value.h5 != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.h5)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
      }

      // Every local starts at its proto3 default, so a field missing from the input decodes as
      // empty text or zero.
      override fun decode(reader: ProtoReader): VipRightsResource {
        var name: String = ""
        var icon: String = ""
        var h5: String = ""
        var level: Int = 0
        var rank: Int = 0
        var status: Int = 0
        var key: String = ""
        var name_fr: String = ""
        var image_config: String = ""
        var desc: String = ""
        var image: String = ""
        // forEachTag walks the tags until the message ends and returns the bytes collected by
        // readUnknownField. If a tag appears more than once, the later assignment overwrites the
        // earlier one, so the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> icon = ProtoAdapter.STRING.decode(reader)
            3 -> h5 = ProtoAdapter.STRING.decode(reader)
            // INT32 values are read as varints and truncated to Int, which matches how negative
            // values are encoded.
            4 -> level = ProtoAdapter.INT32.decode(reader)
            5 -> rank = ProtoAdapter.INT32.decode(reader)
            6 -> status = ProtoAdapter.INT32.decode(reader)
            7 -> key = ProtoAdapter.STRING.decode(reader)
            10 -> name_fr = ProtoAdapter.STRING.decode(reader)
            8 -> image_config = ProtoAdapter.STRING.decode(reader)
            9 -> desc = ProtoAdapter.STRING.decode(reader)
            11 -> image = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return VipRightsResource(
          name = name,
          icon = icon,
          h5 = h5,
          level = level,
          rank = rank,
          status = status,
          key = key,
          name_fr = name_fr,
          image_config = image_config,
          desc = desc,
          image = image,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped, because no field here carries a redaction marker. All
      // eleven known fields are kept as they are.
      override fun redact(value: VipRightsResource): VipRightsResource = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version of this message class at zero.
    private const val serialVersionUID: Long = 0L
  }
}
