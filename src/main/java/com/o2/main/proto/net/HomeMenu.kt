/*
 * Holds one menu entry as an immutable proto3 message and converts it to and from protobuf bytes
 * through the ADAPTER in its companion object. Seven string fields use tags 1–4 and 6–8, and a
 * string-to-string map uses tag 5. Each string field is written only when it is not empty. Bytes
 * under tags this class does not know are kept in unknownFields and written back out after the
 * known fields. The size, forward-encode, reverse-encode and decode paths must keep the same tag
 * numbers and the same empty-string checks, or the computed size will not match the bytes actually
 * written.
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
 * name_i18n is a plain constructor parameter, not a property. The annotated property declared in
 * the body stores it, so that the map passes through immutableCopyOf.
 */
class HomeMenu(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val icon: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val link: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val name: String = "",
  name_i18n: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagIcon",
    schemaIndex = 5,
  )
  val tag_icon: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "backgroundPng",
    schemaIndex = 6,
  )
  val background_png: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "iconAr",
    schemaIndex = 7,
  )
  val icon_ar: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HomeMenu, Nothing>(ADAPTER, unknownFields) {
  // Tag 5 carries the map. Under the protobuf map encoding, each key/value pair goes on the wire
  // as its own tag-5 record, so a message can hold this tag several times.
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nameI18n",
    schemaIndex = 4,
  )
  val name_i18n: Map<String, String> = immutableCopyOf("name_i18n", name_i18n)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Kotlin callers cannot see this method because it is marked HIDDEN. Any call that still reaches
  // it, such as one from Java, always throws AssertionError, so use copy() to build a changed
  // message.
  override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  // unknownFields takes part in the comparison. Two menus with the same known fields but different
  // unparsed bytes are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HomeMenu) return false
    return unknownFields == other.unknownFields
        && type == other.type
        && icon == other.icon
        && link == other.link
        && name == other.name
        && name_i18n == other.name_i18n
        && tag_icon == other.tag_icon
        && background_png == other.background_png
        && icon_ar == other.icon_ar
  }

  // The hash is stored in the inherited hashCode field, and 0 means "not computed yet". Caching is
  // possible because every field is a val. A message whose hash really works out to 0 is
  // recomputed on each call.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + link.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + name_i18n.hashCode()
      result = result * 37 + tag_icon.hashCode()
      result = result * 37 + background_png.hashCode()
      result = result * 37 + icon_ar.hashCode()
      hashCode = result
    }
    return result
  }

  // Every string field is listed even when it is empty, and its value goes through sanitize. The
  // map is listed only when it has entries.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=${sanitize(type)}"""
    result += """icon=${sanitize(icon)}"""
    result += """link=${sanitize(link)}"""
    result += """name=${sanitize(name)}"""
    if (name_i18n.isNotEmpty()) result += """name_i18n=$name_i18n"""
    result += """tag_icon=${sanitize(tag_icon)}"""
    result += """background_png=${sanitize(background_png)}"""
    result += """icon_ar=${sanitize(icon_ar)}"""
    return result.joinToString(prefix = "HomeMenu{", separator = ", ", postfix = "}")
  }

  // Any argument left out keeps this instance's value, including unknownFields. The new instance
  // goes through the constructor, so a map passed here is also wrapped by immutableCopyOf.
  fun copy(
    type: String = this.type,
    icon: String = this.icon,
    link: String = this.link,
    name: String = this.name,
    name_i18n: Map<String, String> = this.name_i18n,
    tag_icon: String = this.tag_icon,
    background_png: String = this.background_png,
    icon_ar: String = this.icon_ar,
    unknownFields: ByteString = this.unknownFields,
  ): HomeMenu = HomeMenu(type, icon, link, name, name_i18n, tag_icon, background_png, icon_ar,
      unknownFields)

  companion object {
    // This is the codec the Message base class is bound to. It declares length-delimited encoding,
    // the proto3 syntax, no identity value, and the type URL and source .proto path that identify
    // the message.
    @JvmField
    val ADAPTER: ProtoAdapter<HomeMenu> = object : ProtoAdapter<HomeMenu>(
      FieldEncoding.LENGTH_DELIMITED, 
      HomeMenu::class, 
      "type.googleapis.com/o2.net.HomeMenu", 
      Syntax.PROTO_3, 
      null, 
      "api/menu.proto"
    ) {
      // The map adapter is built on first use and then reused by every size, encode and decode
      // call that touches tag 5.
      private val lazyMapAdapter by lazy {
        ProtoAdapter.newMapAdapter(STRING, STRING)
      }

      private val nameI18nAdapter: ProtoAdapter<Map<String, String>>
        get() = lazyMapAdapter

      // The total is unknownFields.size plus the tagged size of each non-empty field. For example,
      // type = "ab" with everything else empty gives 1 key byte + 1 length byte + 2 bytes = 4.
      override fun encodedSize(value: HomeMenu): Int {
        var size = value.unknownFields.size
        if (value.type != "") size += STRING.encodedSizeWithTag(1, value.type)
        if (value.icon != "") size += STRING.encodedSizeWithTag(2, value.icon)
        if (value.link != "") size += STRING.encodedSizeWithTag(3, value.link)
        if (value.name != "") size += STRING.encodedSizeWithTag(4, value.name)
        // No empty check is made here. The map adapter sizes each entry itself, so an empty map
        // adds nothing to the total.
        size += nameI18nAdapter.encodedSizeWithTag(5, value.name_i18n)
        if (value.tag_icon != "") size += STRING.encodedSizeWithTag(6, value.tag_icon)
        if (value.background_png != "") size += STRING.encodedSizeWithTag(7, value.background_png)
        if (value.icon_ar != "") size += STRING.encodedSizeWithTag(8, value.icon_ar)
        return size
      }

      // Fields are written in ascending tag order and unknownFields is written last. The same skip
      // rules as encodedSize apply, so the written length matches the size that was computed.
      override fun encode(writer: ProtoWriter, value: HomeMenu) {
        if (value.type != "") STRING.encodeWithTag(writer, 1, value.type)
        if (value.icon != "") STRING.encodeWithTag(writer, 2, value.icon)
        if (value.link != "") STRING.encodeWithTag(writer, 3, value.link)
        if (value.name != "") STRING.encodeWithTag(writer, 4, value.name)
        nameI18nAdapter.encodeWithTag(writer, 5, value.name_i18n)
        if (value.tag_icon != "") STRING.encodeWithTag(writer, 6, value.tag_icon)
        if (value.background_png != "") STRING.encodeWithTag(writer, 7, value.background_png)
        if (value.icon_ar != "") STRING.encodeWithTag(writer, 8, value.icon_ar)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end. Writing unknownFields first and then
      // the tags from 8 down to 1 therefore produces the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: HomeMenu) {
        writer.writeBytes(value.unknownFields)
        if (value.icon_ar != "") STRING.encodeWithTag(writer, 8, value.icon_ar)
        if (value.background_png != "") STRING.encodeWithTag(writer, 7, value.background_png)
        if (value.tag_icon != "") STRING.encodeWithTag(writer, 6, value.tag_icon)
        nameI18nAdapter.encodeWithTag(writer, 5, value.name_i18n)
        if (value.name != "") STRING.encodeWithTag(writer, 4, value.name)
        if (value.link != "") STRING.encodeWithTag(writer, 3, value.link)
        if (value.icon != "") STRING.encodeWithTag(writer, 2, value.icon)
        if (value.type != "") STRING.encodeWithTag(writer, 1, value.type)
      }

      // Every field starts at its proto3 default, which is an empty string or an empty map. A
      // field missing from the input therefore decodes to the same value that encode would have
      // skipped.
      override fun decode(reader: ProtoReader): HomeMenu {
        var type: String = ""
        var icon: String = ""
        var link: String = ""
        var name: String = ""
        val name_i18n = mutableMapOf<String, String>()
        var tag_icon: String = ""
        var background_png: String = ""
        var icon_ar: String = ""
        // forEachTag calls the block once for each tag it reads. It returns the bytes of any tags
        // that were passed to readUnknownField, and these become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a string tag appears more than once, each read overwrites the last one, so the
            // final occurrence wins.
            1 -> type = STRING.decode(reader)
            2 -> icon = STRING.decode(reader)
            3 -> link = STRING.decode(reader)
            4 -> name = STRING.decode(reader)
            // Map records add to the map rather than replace it. When the same key appears again,
            // the later value overwrites the earlier one.
            5 -> name_i18n.putAll(nameI18nAdapter.decode(reader))
            6 -> tag_icon = STRING.decode(reader)
            7 -> background_png = STRING.decode(reader)
            8 -> icon_ar = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return HomeMenu(
          type = type,
          icon = icon,
          link = link,
          name = name,
          name_i18n = name_i18n,
          tag_icon = tag_icon,
          background_png = background_png,
          icon_ar = icon_ar,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared. No field is marked as redacted, so every known value, the
      // map included, is kept.
      override fun redact(value: HomeMenu): HomeMenu = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
