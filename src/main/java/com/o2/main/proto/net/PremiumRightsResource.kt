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
 * Proto3 message with ten scalar fields; each defaults to "" or 0, and a field holding its default
 * is never written on the wire, so a set-to-default value and an absent one decode the same.
 */
class PremiumRightsResource(
  name: String = "",
  icon: String = "",
  level: Int = 0,
  rank: Int = 0,
  status: Int = 0,
  key: String = "",
  effect_level: String = "",
  image_config: String = "",
  desc: String = "",
  image: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PremiumRightsResource, Nothing>(ADAPTER, unknownFields) {

  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val name: String = name

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val icon: String = icon

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val level: Int = level

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val rank: Int = rank

  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val status: Int = status

  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val key: String = key

  /**
   * jsonName gives the camelCase key used for JSON, while the Kotlin property keeps the snake_case
   * proto name.
   */
  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "effectLevel",
    schemaIndex = 6
  )
  val effect_level: String = effect_level

  /**
   * Tag 9 follows tag 7; schemaIndex stays contiguous even though tag numbers skip 8.
   */
  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "imageConfig",
    schemaIndex = 7
  )
  val image_config: String = image_config

  @WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val desc: String = desc

  @WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  val image: String = image

  /**
   * This Kotlin-only message has no builder; use copy or the constructor instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * copy keeps unknownFields unless told otherwise, so edited messages still carry fields this
   * schema does not know.
   */
  fun copy(
    name: String = this.name,
    icon: String = this.icon,
    level: Int = this.level,
    rank: Int = this.rank,
    status: Int = this.status,
    key: String = this.key,
    effect_level: String = this.effect_level,
    image_config: String = this.image_config,
    desc: String = this.desc,
    image: String = this.image,
    unknownFields: ByteString = this.unknownFields
  ): PremiumRightsResource = PremiumRightsResource(name, icon, level, rank, status, key,
      effect_level, image_config, desc, image, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PremiumRightsResource) return false
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // extra bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (icon != other.icon) return false
    if (level != other.level) return false
    if (rank != other.rank) return false
    if (status != other.status) return false
    if (key != other.key) return false
    if (effect_level != other.effect_level) return false
    if (image_config != other.image_config) return false
    if (desc != other.desc) return false
    if (image != other.image) return false
    return true
  }

  /**
   * Hash is cached in the base class with 0 meaning not yet computed; a message whose real hash is
   * 0 is recomputed on every call, which is still correct because every field is immutable.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Fields are folded in with multiplier 37 in declaration order; equals compares the same
      // fields plus unknownFields, so the two stay consistent.
      result = result * 37 + name.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + rank.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + key.hashCode()
      result = result * 37 + effect_level.hashCode()
      result = result * 37 + image_config.hashCode()
      result = result * 37 + desc.hashCode()
      result = result * 37 + image.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through Internal.sanitize so commas or braces inside a value cannot break
    // the brace-and-comma layout; unknown fields are left out of the text.
    result += """name=${sanitize(name)}"""
    result += """icon=${sanitize(icon)}"""
    result += """level=$level"""
    result += """rank=$rank"""
    result += """status=$status"""
    result += """key=${sanitize(key)}"""
    result += """effect_level=${sanitize(effect_level)}"""
    result += """image_config=${sanitize(image_config)}"""
    result += """desc=${sanitize(desc)}"""
    result += """image=${sanitize(image)}"""
    return result.joinToString(prefix = "PremiumRightsResource{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PremiumRightsResource> = object :
        ProtoAdapter<PremiumRightsResource>(
      FieldEncoding.LENGTH_DELIMITED, 
      PremiumRightsResource::class, 
      "type.googleapis.com/api.zalnerix.premiumsvc.PremiumRightsResource", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_svc.proto"
    ) {
      // Size is computed with the same skip-if-default rules as encode; for example, a message
      // whose only non-default field is level = 5 takes 2 bytes, one for the tag-3 varint key and
      // one for the value.
      override fun encodedSize(value: PremiumRightsResource): Int {
        var size = value.unknownFields.size
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.level)
        if (value.rank != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.rank)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.status)
        if (value.key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.key)
        if (value.effect_level != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(7, value.effect_level)
        if (value.image_config != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(9, value.image_config)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.desc)
        if (value.image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.image)
        return size
      }

      // Known fields go out in ascending tag order and unknown fields are appended last; the
      // output must match encodedSize byte for byte, so both need the same default checks.
      override fun encode(writer: ProtoWriter, value: PremiumRightsResource) {
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rank)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status)
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.key)
        if (value.effect_level != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.effect_level)
        if (value.image_config != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.image_config)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.desc)
        if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.image)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse writer fills the buffer from the end, so steps run in mirror order: unknown fields
      // first, then tags 11 down to 1, which puts the output in the same byte order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: PremiumRightsResource) {
        writer.writeBytes(value.unknownFields)
        if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.image)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.desc)
        if (value.image_config != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.image_config)
        if (value.effect_level != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.effect_level)
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.key)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rank)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
      }

      override fun decode(reader: ProtoReader): PremiumRightsResource {
        var name = ""
        var icon = ""
        var level = 0
        var rank = 0
        var status = 0
        var key = ""
        var effect_level = ""
        var image_config = ""
        var desc = ""
        var image = ""
        // Tags absent from the when branch, including 8 which no field uses, are kept raw in
        // unknownFields, so re-encoding a decoded message passes them through unchanged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last occurrence on the wire
            // wins.
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> icon = ProtoAdapter.STRING.decode(reader)
            3 -> level = ProtoAdapter.INT32.decode(reader)
            4 -> rank = ProtoAdapter.INT32.decode(reader)
            5 -> status = ProtoAdapter.INT32.decode(reader)
            6 -> key = ProtoAdapter.STRING.decode(reader)
            7 -> effect_level = ProtoAdapter.STRING.decode(reader)
            9 -> image_config = ProtoAdapter.STRING.decode(reader)
            10 -> desc = ProtoAdapter.STRING.decode(reader)
            11 -> image = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PremiumRightsResource(
          name = name,
          icon = icon,
          level = level,
          rank = rank,
          status = status,
          key = key,
          effect_level = effect_level,
          image_config = image_config,
          desc = desc,
          image = image,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknown fields; no field here is marked redacted, so every known
      // value is kept.
      override fun redact(value: PremiumRightsResource): PremiumRightsResource = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed serial version keeps Java-serialized instances readable while the class shape is
     * unchanged.
     */
    private const val serialVersionUID: Long = 0L
  }
}
