/*
 * Defines an immutable proto3 message with fifteen fields and the companion ADAPTER that converts
 * it to and from protobuf wire bytes. The adapter's decode reads tagged fields into local
 * variables, then passes them to the constructor. The constructor keeps unknown tags as raw bytes.
 * encodedSize and both encode overloads skip any scalar still at its default, such as an empty
 * string, 0 or 0.0f. They write the four repeated string lists one element per tag, and they
 * append the preserved unknown bytes. equals, hashCode and toString cover all fields plus
 * unknownFields, and hashCode is cached on the base Message.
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

/**
 * Fields with tags 1 to 8 and 13 are primary-constructor properties, while uuid, radius and the
 * four lists are plain parameters that the class body assigns to properties. Every parameter has a
 * default, so a message built with no arguments equals one decoded from zero bytes.
 */
class PbPasterInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val url: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val text: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val type: Int = 0,
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pointX",
    schemaIndex = 4,
  )
  public val point_x: Float = 0.0f,
  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pointY",
    schemaIndex = 5,
  )
  public val point_y: Float = 0.0f,
  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "urlAr",
    schemaIndex = 6,
  )
  public val url_ar: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  public val id: String = "",
  icons: List<String> = emptyList(),
  icons_ar: List<String> = emptyList(),
  border_gradient: List<String> = emptyList(),
  bg_gradient: List<String> = emptyList(),
  @WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gradientDirect",
    schemaIndex = 12,
  )
  public val gradient_direct: Int = 0,
  uuid: String = "",
  radius: Float = 0.0f,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbPasterInfo, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  // Tag 14 is stored as given; when it is the empty string the adapter leaves it off the wire, so
  // it decodes back as empty.
  public val uuid: String = uuid

  @WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 14,
  )
  // Tag 15; a value of 0.0f is not encoded, so any reader sees an absent radius and a zero radius
  // the same way.
  public val radius: Float = radius

  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 8,
  )
  // The property holds the result of Wire's immutableCopyOf rather than the caller's list, so the
  // mutable lists built in decode cannot change the message afterwards.
  public val icons: List<String> = immutableCopyOf("icons", icons)

  @WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "iconsAr",
    schemaIndex = 9,
  )
  public val icons_ar: List<String> = immutableCopyOf("icons_ar", icons_ar)

  @WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "borderGradient",
    schemaIndex = 10,
  )
  // Like the other list properties, the name string passed first is only the label the helper uses
  // for this field; it does not affect the stored values.
  public val border_gradient: List<String> = immutableCopyOf("border_gradient", border_gradient)

  @WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "bgGradient",
    schemaIndex = 11,
  )
  public val bg_gradient: List<String> = immutableCopyOf("bg_gradient", bg_gradient)

  // Builds a fresh instance, so any list passed here goes through immutableCopyOf again.
  // unknownFields is carried over unless it is overridden, which is how redact clears it.
  public fun copy(
    url: String = this.url,
    name: String = this.name,
    text: String = this.text,
    type: Int = this.type,
    point_x: Float = this.point_x,
    point_y: Float = this.point_y,
    url_ar: String = this.url_ar,
    id: String = this.id,
    icons: List<String> = this.icons,
    icons_ar: List<String> = this.icons_ar,
    border_gradient: List<String> = this.border_gradient,
    bg_gradient: List<String> = this.bg_gradient,
    gradient_direct: Int = this.gradient_direct,
    uuid: String = this.uuid,
    radius: Float = this.radius,
    unknownFields: ByteString = this.unknownFields,
  ): PbPasterInfo =
      PbPasterInfo(url, name, text, type, point_x, point_y, url_ar, id, icons, icons_ar,
      border_gradient, bg_gradient, gradient_direct, uuid, radius, unknownFields)

  // Checks identity first, then unknownFields, then every field in tag order. Two messages that
  // decode from bytes differing only in unknown tags are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbPasterInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (url != other.url) return false
    if (name != other.name) return false
    if (text != other.text) return false
    if (type != other.type) return false
    if (point_x != other.point_x) return false
    if (point_y != other.point_y) return false
    if (url_ar != other.url_ar) return false
    if (id != other.id) return false
    if (icons != other.icons) return false
    if (icons_ar != other.icons_ar) return false
    if (border_gradient != other.border_gradient) return false
    if (bg_gradient != other.bg_gradient) return false
    if (gradient_direct != other.gradient_direct) return false
    if (uuid != other.uuid) return false
    if (radius != other.radius) return false
    return true
  }

  // super.hashCode acts as a cache where 0 means not computed yet. Each step multiplies by 37 and
  // adds the next field's hash; for example, a running 2 followed by a field hash of 5 gives
  // 2*37+5 = 79. A combined result that is exactly 0 is recomputed on every call.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + text.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + point_x.hashCode()
      result = result * 37 + point_y.hashCode()
      result = result * 37 + url_ar.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + icons.hashCode()
      result = result * 37 + icons_ar.hashCode()
      result = result * 37 + border_gradient.hashCode()
      result = result * 37 + bg_gradient.hashCode()
      result = result * 37 + gradient_direct.hashCode()
      result = result * 37 + uuid.hashCode()
      result = result * 37 + radius.hashCode()
      // Caching is only sound because every property is a val and the lists are immutable copies.
      super.hashCode = result
    }
    return result
  }

  // String and list values go through sanitize before printing. Numbers print raw, and each list
  // appears only when it is non-empty, so an empty list and a missing list print the same.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """url=${sanitize(url)}"""
    result += """name=${sanitize(name)}"""
    result += """text=${sanitize(text)}"""
    result += """type=$type"""
    result += """point_x=$point_x"""
    result += """point_y=$point_y"""
    result += """url_ar=${sanitize(url_ar)}"""
    result += """id=${sanitize(id)}"""
    if (icons.isNotEmpty()) result += """icons=${sanitize(icons)}"""
    if (icons_ar.isNotEmpty()) result += """icons_ar=${sanitize(icons_ar)}"""
    if (border_gradient.isNotEmpty()) result += """border_gradient=${sanitize(border_gradient)}"""
    if (bg_gradient.isNotEmpty()) result += """bg_gradient=${sanitize(bg_gradient)}"""
    result += """gradient_direct=$gradient_direct"""
    result += """uuid=${sanitize(uuid)}"""
    result += """radius=$radius"""
    return result.joinToString(prefix = "PbPasterInfo{", separator = ", ", postfix = "}")
  }

  // Calling newBuilder always throws; build instances with the constructor or copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    private const val serialVersionUID: Long = 0L

    // Uses length-delimited encoding because the message is embedded as a byte block. The adapter
    // is registered with its type URL, proto3 syntax and the schema file api/pb_push.proto.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbPasterInfo> = object : ProtoAdapter<PbPasterInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbPasterInfo::class, 
      "type.googleapis.com/o2.net.PbPasterInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Must return exactly the byte count that encode produces, because callers rely on it for
      // length prefixes. For example, url = "ab" at tag 1 costs 1 key byte, 1 length byte and 2
      // data bytes, giving 4. A non-zero point_x at tag 5 costs 1 key byte plus 4 fixed bytes,
      // giving 5.
      override fun encodedSize(value: PbPasterInfo): Int {
        var size = value.unknownFields.size
        size += if (value.url != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) else 0
        size += if (value.name != "") ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) else 0
        size += if (value.text != "") ProtoAdapter.STRING.encodedSizeWithTag(3, value.text) else 0
        size += if (value.type != 0) ProtoAdapter.INT32.encodedSizeWithTag(4, value.type) else 0
        // The zero test here must stay identical to the one in both encode methods, or the
        // computed size and the bytes written will disagree.
        size += if (!value.point_x.equals(0.0f)) ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.point_x)
            else 0
        size += if (!value.point_y.equals(0.0f)) ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.point_y)
            else 0
        size += if (value.url_ar != "") ProtoAdapter.STRING.encodedSizeWithTag(7, value.url_ar) else
            0
        size += if (value.id != "") ProtoAdapter.STRING.encodedSizeWithTag(8, value.id) else 0
        // Repeated strings are added without a default check; an empty list contributes 0, and
        // each element is counted as its own tag-9 record.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.icons)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(10, value.icons_ar)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.border_gradient)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(12, value.bg_gradient)
        size += if (value.gradient_direct != 0) ProtoAdapter.INT32.encodedSizeWithTag(13,
            value.gradient_direct) else 0
        size += if (value.uuid != "") ProtoAdapter.STRING.encodedSizeWithTag(14, value.uuid) else 0
        size += if (!value.radius.equals(0.0f)) ProtoAdapter.FLOAT.encodedSizeWithTag(15, value.radius) else 0
        return size
      }

      // Writes fields in ascending tag order, skipping defaults with the same tests as
      // encodedSize, and puts the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: PbPasterInfo): Unit {
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.type)
        if (!value.point_x.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.point_x)
        if (!value.point_y.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.point_y)
        if (value.url_ar != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.url_ar)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.id)
        // Each element of icons becomes a separate tag-9 entry, so decode rebuilds the list in the
        // same order.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.icons)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.icons_ar)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.border_gradient)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.bg_gradient)
        if (value.gradient_direct != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13,
            value.gradient_direct)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.uuid)
        if (!value.radius.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 15, value.radius)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields go in reverse tag order,
      // starting with unknownFields. The finished bytes then match the forward encode's layout.
      override fun encode(writer: ReverseProtoWriter, value: PbPasterInfo): Unit {
        writer.writeBytes(value.unknownFields)
        if (!value.radius.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 15, value.radius)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.uuid)
        if (value.gradient_direct != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13,
            value.gradient_direct)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.bg_gradient)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.border_gradient)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.icons_ar)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.icons)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.id)
        if (value.url_ar != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.url_ar)
        if (!value.point_y.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.point_y)
        if (!value.point_x.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.point_x)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.type)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
      }

      // Locals start at proto3 defaults, so any tag missing from the input leaves its field at the
      // default.
      override fun decode(reader: ProtoReader): PbPasterInfo {
        var url: String = ""
        var name: String = ""
        var text: String = ""
        var type: Int = 0
        var point_x: Float = 0.0f
        var point_y: Float = 0.0f
        var url_ar: String = ""
        var id: String = ""
        val icons = mutableListOf<String>()
        val icons_ar = mutableListOf<String>()
        val border_gradient = mutableListOf<String>()
        val bg_gradient = mutableListOf<String>()
        var gradient_direct: Int = 0
        var uuid: String = ""
        var radius: Float = 0.0f
        // forEachTag runs this block once per tag in the input and returns the bytes that
        // readUnknownField collected, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When a scalar tag appears more than once, each assignment overwrites the last, so
            // the final occurrence wins.
            1 -> url = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> text = ProtoAdapter.STRING.decode(reader)
            4 -> type = ProtoAdapter.INT32.decode(reader)
            5 -> point_x = ProtoAdapter.FLOAT.decode(reader)
            6 -> point_y = ProtoAdapter.FLOAT.decode(reader)
            7 -> url_ar = ProtoAdapter.STRING.decode(reader)
            8 -> id = ProtoAdapter.STRING.decode(reader)
            // Repeated tags append instead of overwrite; three tag-9 entries yield a three-element
            // icons list, in input order.
            9 -> icons.add(ProtoAdapter.STRING.decode(reader))
            10 -> icons_ar.add(ProtoAdapter.STRING.decode(reader))
            11 -> border_gradient.add(ProtoAdapter.STRING.decode(reader))
            12 -> bg_gradient.add(ProtoAdapter.STRING.decode(reader))
            13 -> gradient_direct = ProtoAdapter.INT32.decode(reader)
            14 -> uuid = ProtoAdapter.STRING.decode(reader)
            15 -> radius = ProtoAdapter.FLOAT.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists are handed to the constructor, which stores immutable copies, so they
        // are not shared with the message.
        return PbPasterInfo(
          url = url,
          name = name,
          text = text,
          type = type,
          point_x = point_x,
          point_y = point_y,
          url_ar = url_ar,
          id = id,
          icons = icons,
          icons_ar = icons_ar,
          border_gradient = border_gradient,
          bg_gradient = bg_gradient,
          gradient_direct = gradient_direct,
          uuid = uuid,
          radius = radius,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; no field is marked for redaction, so every known value,
      // including url and text, passes through unchanged.
      override fun redact(value: PbPasterInfo): PbPasterInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
