/*
 * Request message carrying a site enum, a language string and a map of string keys to 64-bit
 * numbers, serialized as proto3 through the companion ADAPTER. Decoding starts from defaults,
 * reads tags in any order and hands the results to the constructor, which stores a read-only copy
 * of the map. Encoding skips a default site or lang. Equality and hashing cover all three fields
 * plus unknown bytes kept from decoding, and CREATOR moves the message through an Android Parcel
 * with the same adapter.
 */
package com.evmevik.comm.api.platform.langs

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class GetReq(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.comm.api.platform.langs.Site#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val site: Site = Site.SITE_NONE,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val lang: String = "",
  versions: Map<String, Long> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GetReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 10,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 2,
  )
  /**
   * Held as a read-only copy, so later changes to the caller's map, such as the mutable one built
   * in decode, do not show through.
   */
  public val versions: Map<String, Long> = immutableCopyOf("versions", versions)

  /**
   * Always throws; instances come from the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetReq) return false
    if (unknownFields != other.unknownFields) return false
    if (site != other.site) return false
    if (lang != other.lang) return false
    if (versions != other.versions) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, with 0 meaning not yet computed, so a message whose
    // real hash is 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + site.hashCode()
      result = result * 37 + lang.hashCode()
      result = result * 37 + versions.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "site=$site"
    // lang passes through sanitize, while an empty versions map is left out of the text entirely.
    result += """lang=${sanitize(lang)}"""
    if (versions.isNotEmpty()) result += """versions=$versions"""
    return result.joinToString(prefix = "GetReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    site: Site = this.site,
    lang: String = this.lang,
    versions: Map<String, Long> = this.versions,
    unknownFields: ByteString = this.unknownFields,
  ): GetReq = GetReq(site, lang, versions, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetReq> = object : ProtoAdapter<GetReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetReq::class, 
      "type.googleapis.com/comm.api.platform.langs.GetReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/langs.proto"
    ) {
      private val versionsAdapter by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT64)
      }

      override fun encodedSize(`value`: GetReq): Int {
        var size = value.unknownFields.size
        // Fields equal to their proto3 default add nothing, so a request with SITE_NONE and an
        // empty lang sizes to just its map entries and unknown bytes.
        if (value.site != Site.SITE_NONE) size += Site.ADAPTER.encodedSizeWithTag(1, value.site)
        if (value.lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.lang)
        size += versionsAdapter.encodedSizeWithTag(10, value.versions)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetReq) {
        if (value.site != Site.SITE_NONE) Site.ADAPTER.encodeWithTag(writer, 1, value.site)
        if (value.lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lang)
        versionsAdapter.encodeWithTag(writer, 10, value.versions)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end, so fields go in the opposite order to
      // give the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: GetReq) {
        writer.writeBytes(value.unknownFields)
        versionsAdapter.encodeWithTag(writer, 10, value.versions)
        if (value.lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lang)
        if (value.site != Site.SITE_NONE) Site.ADAPTER.encodeWithTag(writer, 1, value.site)
      }

      override fun decode(reader: ProtoReader): GetReq {
        var site: Site = Site.SITE_NONE
        var lang: String = ""
        val versions = mutableMapOf<String, Long>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A site number with no matching constant is not an error: it is kept as a varint
            // unknown field, and site stays SITE_NONE.
            1 -> try {
              site = Site.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> lang = ProtoAdapter.STRING.decode(reader)
            // Each map entry arrives as its own tag-10 record, so putAll merges them, and a
            // repeated key keeps the last value read.
            10 -> versions.putAll(versionsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetReq(
          site = site,
          lang = lang,
          versions = versions,
          unknownFields = unknownFields
        )
      }

      // Only the kept unknown bytes are cleared; site, lang and versions stay as they are.
      override fun redact(`value`: GetReq): GetReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<GetReq> = AndroidMessage.newCreator(ADAPTER)
  }
}
