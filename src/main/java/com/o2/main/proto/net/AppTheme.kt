/*
 * Models an app theme message and its binary codec: an id, a repeated list of party tab entries, a
 * zip URL with its MD5 string, and four tab color strings. The constructor stores an unmodifiable
 * copy of the tab list. equals and hashCode cover every field plus unknownFields, and the hash is
 * cached after its first computation. Bytes pass through the companion ADAPTER. Its size and
 * encode methods skip fields left at their default of 0 or "". Its decode collects fields by tag
 * in any order and keeps unrecognized tags as unknownFields, which redact then discards.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

  /**
   * id is declared as a property in the constructor, but it is encoded under tag 8, which is the
   * last tag. unknownFields holds the raw bytes of any tags this type does not know, so they
   * survive a decode and re-encode round trip.
   */
  class AppTheme(
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val id: Long = 0L,
  party_tabs: List<AppThemePartyTabInfo> = emptyList(),
  zip_url: String = "",
  zip_md5: String = "",
  color_home_tab_selected: String = "",
  color_home_tab_un_selected: String = "",
  color_main_tab_selected: String = "",
  color_main_tab_un_selected: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AppTheme, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.AppThemePartyTabInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "partyTabs",
    schemaIndex = 1
  )
  /**
   * The caller's list is copied rather than kept, so later changes to that list cannot alter this
   * message. The field name is passed so that any error from the copy can name the field.
   */
  val party_tabs: List<AppThemePartyTabInfo> = immutableCopyOf("party_tabs", party_tabs)

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "zipUrl",
    schemaIndex = 2
  )
  val zip_url: String = zip_url

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "zipMd5",
    schemaIndex = 3
  )
  val zip_md5: String = zip_md5

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "colorHomeTabSelected",
    schemaIndex = 4
  )
  val color_home_tab_selected: String = color_home_tab_selected

  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "colorHomeTabUnSelected",
    schemaIndex = 5
  )
  val color_home_tab_un_selected: String = color_home_tab_un_selected

  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "colorMainTabSelected",
    schemaIndex = 6
  )
  val color_main_tab_selected: String = color_main_tab_selected

  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "colorMainTabUnSelected",
    schemaIndex = 7
  )
  val color_main_tab_un_selected: String = color_main_tab_un_selected

  /**
   * Builds a new instance through the primary constructor, so party_tabs is copied again.
   * unknownFields is carried over unless it is overridden.
   */
  fun copy(
    id: Long = this.id,
    party_tabs: List<AppThemePartyTabInfo> = this.party_tabs,
    zip_url: String = this.zip_url,
    zip_md5: String = this.zip_md5,
    color_home_tab_selected: String = this.color_home_tab_selected,
    color_home_tab_un_selected: String = this.color_home_tab_un_selected,
    color_main_tab_selected: String = this.color_main_tab_selected,
    color_main_tab_un_selected: String = this.color_main_tab_un_selected,
    unknownFields: ByteString = this.unknownFields
  ): AppTheme = AppTheme(id, party_tabs, zip_url, zip_md5, color_home_tab_selected,
      color_home_tab_un_selected, color_main_tab_selected, color_main_tab_un_selected, unknownFields)

  /**
   * unknownFields is compared first, so two messages with the same known fields but different
   * retained unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppTheme) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (party_tabs != other.party_tabs) return false
    if (zip_url != other.zip_url) return false
    if (zip_md5 != other.zip_md5) return false
    if (color_home_tab_selected != other.color_home_tab_selected) return false
    if (color_home_tab_un_selected != other.color_home_tab_un_selected) return false
    if (color_main_tab_selected != other.color_main_tab_selected) return false
    if (color_main_tab_un_selected != other.color_main_tab_un_selected) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached hash field treats 0 as "not computed yet", so a message whose real hash is 0
    // recomputes it on every call. Caching holds because every field is a val.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field's hash. For example, a running
      // value of 2 and an id hash of 5 give 2 * 37 + 5 = 79.
      result = result * 37 + id.hashCode()
      result = result * 37 + party_tabs.hashCode()
      result = result * 37 + zip_url.hashCode()
      result = result * 37 + zip_md5.hashCode()
      result = result * 37 + color_home_tab_selected.hashCode()
      result = result * 37 + color_home_tab_un_selected.hashCode()
      result = result * 37 + color_main_tab_selected.hashCode()
      result = result * 37 + color_main_tab_un_selected.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    // An empty tab list is left out of the text, while every string field is always listed, even
    // when it is empty.
    if (party_tabs.isNotEmpty()) result += """party_tabs=$party_tabs"""
    result += """zip_url=${sanitize(zip_url)}"""
    result += """zip_md5=${sanitize(zip_md5)}"""
    result += """color_home_tab_selected=${sanitize(color_home_tab_selected)}"""
    result += """color_home_tab_un_selected=${sanitize(color_home_tab_un_selected)}"""
    result += """color_main_tab_selected=${sanitize(color_main_tab_selected)}"""
    result += """color_main_tab_un_selected=${sanitize(color_main_tab_un_selected)}"""
    return result.joinToString(prefix = "AppTheme{", separator = ", ", postfix = "}")
  }

  /**
   * This always throws AssertionError, so new instances must come from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    // Declares length-delimited encoding, the proto3 syntax, the type URL and the source .proto
    // path for this message.
    @JvmField
    val ADAPTER: ProtoAdapter<AppTheme> = object : ProtoAdapter<AppTheme>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppTheme::class, 
      "type.googleapis.com/o2.net.AppTheme", 
      Syntax.PROTO_3, 
      null, 
      "api/app_theme.proto"
    ) {
      // This must equal the exact byte count that encode writes. For example, id = 5 costs 2
      // bytes: a one-byte key for tag 8 with varint type, then a one-byte value. A zip_url of "ab"
      // costs 4 bytes: a key, a length byte, then 2 bytes of text.
      override fun encodedSize(value: AppTheme): Int {
        var size = value.unknownFields.size
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.id)
        // The repeated adapter sizes each element separately with its own tag, so an empty list
        // adds 0 and needs no guard.
        size += AppThemePartyTabInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.party_tabs)
        if (value.zip_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.zip_url)
        if (value.zip_md5 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.zip_md5)
        if (value.color_home_tab_selected != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(4, value.color_home_tab_selected)
        if (value.color_home_tab_un_selected != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.color_home_tab_un_selected)
        if (value.color_main_tab_selected != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(6, value.color_main_tab_selected)
        if (value.color_main_tab_un_selected != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(7, value.color_main_tab_un_selected)
        return size
      }

      // Fields are written in declaration order, with id first, and unknownFields is appended
      // last. Readers accept any tag order, so this order is not tied to tag numbers.
      override fun encode(writer: ProtoWriter, value: AppTheme) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.id)
        AppThemePartyTabInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.party_tabs)
        if (value.zip_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.zip_url)
        if (value.zip_md5 != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.zip_md5)
        if (value.color_home_tab_selected != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.color_home_tab_selected)
        if (value.color_home_tab_un_selected != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.color_home_tab_un_selected)
        if (value.color_main_tab_selected != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.color_main_tab_selected)
        if (value.color_main_tab_un_selected != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.color_main_tab_un_selected)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its output from the end backward. The calls here therefore run in
      // the exact reverse of the forward encode, starting with unknownFields, so both writers
      // produce the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: AppTheme) {
        writer.writeBytes(value.unknownFields)
        if (value.color_main_tab_un_selected != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.color_main_tab_un_selected)
        if (value.color_main_tab_selected != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.color_main_tab_selected)
        if (value.color_home_tab_un_selected != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.color_home_tab_un_selected)
        if (value.color_home_tab_selected != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.color_home_tab_selected)
        if (value.zip_md5 != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.zip_md5)
        if (value.zip_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.zip_url)
        AppThemePartyTabInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.party_tabs)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.id)
      }

      // Locals start at proto3 defaults, so a field that is absent from the input stays at 0 or
      // "".
      override fun decode(reader: ProtoReader): AppTheme {
        var id: Long = 0L
        val party_tabs = mutableListOf<AppThemePartyTabInfo>()
        var zip_url: String = ""
        var zip_md5: String = ""
        var color_home_tab_selected: String = ""
        var color_home_tab_un_selected: String = ""
        var color_main_tab_selected: String = ""
        var color_main_tab_un_selected: String = ""
        // forEachTag returns the bytes gathered by readUnknownField for every tag without a branch
        // below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 appends one decoded entry. For a scalar tag seen twice, the
            // later value overwrites the earlier one.
            1 -> party_tabs.add(AppThemePartyTabInfo.ADAPTER.decode(reader))
            2 -> zip_url = ProtoAdapter.STRING.decode(reader)
            3 -> zip_md5 = ProtoAdapter.STRING.decode(reader)
            4 -> color_home_tab_selected = ProtoAdapter.STRING.decode(reader)
            5 -> color_home_tab_un_selected = ProtoAdapter.STRING.decode(reader)
            6 -> color_main_tab_selected = ProtoAdapter.STRING.decode(reader)
            7 -> color_main_tab_un_selected = ProtoAdapter.STRING.decode(reader)
            8 -> id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AppTheme(
          id = id,
          party_tabs = party_tabs,
          zip_url = zip_url,
          zip_md5 = zip_md5,
          color_home_tab_selected = color_home_tab_selected,
          color_home_tab_un_selected = color_home_tab_un_selected,
          color_main_tab_selected = color_main_tab_selected,
          color_main_tab_un_selected = color_main_tab_un_selected,
          unknownFields = unknownFields
        )
      }

      // id and the strings are kept as they are. Each tab entry is passed through its own
      // adapter's redact, and the retained unknown bytes are dropped.
      override fun redact(value: AppTheme): AppTheme = value.copy(
        party_tabs = value.party_tabs.redactElements(AppThemePartyTabInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version of the companion at 0.
    private const val serialVersionUID: Long = 0L
  }
}
