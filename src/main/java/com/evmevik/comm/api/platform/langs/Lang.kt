/*
 * Holds an immutable proto3 message with a version number, a language string, a DataType and a
 * text payload, and converts it to and from protobuf bytes through the companion ADAPTER. Each
 * field is written only when it differs from its default, so a default value and an absent field
 * decode the same way. Decoding keeps tags it does not recognise in unknownFields, and encoding
 * writes them back out, so they survive a round trip. CREATOR carries the message across Android
 * Parcels by running it through the same ADAPTER.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The field tags are 1, 2, 10 and 11, and data_ is called data in the schema through declaredName.
 */
class Lang(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val version: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val lang: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.evmevik.comm.api.platform.langs.DataType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val type: DataType = DataType.DATA_TYPE_NONE,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "data",
    schemaIndex = 3
  )
  val data_: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Lang, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality also compares unknownFields, so two messages with equal declared fields but different
   * unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Lang) return false
    if (unknownFields != other.unknownFields) return false
    if (version != other.version) return false
    if (lang != other.lang) return false
    if (type != other.type) return false
    if (data_ != other.data_) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode slot, where 0 means it has not been computed yet.
   * Starting from the unknownFields hash, each field is folded in as result * 37 + its hash. A
   * message whose hash comes out as exactly 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + lang.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + data_.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both strings pass through sanitize before they go into the Lang{...} text, while version and
   * type are printed as they are.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """version=$version"""
    result += """lang=${sanitize(lang)}"""
    result += """type=$type"""
    result += """data_=${sanitize(data_)}"""
    return result.joinToString(prefix = "Lang{", separator = ", ", postfix = "}")
  }

  fun copy(
    version: Long = this.version,
    lang: String = this.lang,
    type: DataType = this.type,
    data_: String = this.data_,
    unknownFields: ByteString = this.unknownFields
  ): Lang = Lang(version, lang, type, data_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Lang> = object : ProtoAdapter<Lang>(
      FieldEncoding.LENGTH_DELIMITED, 
      Lang::class, 
      "type.googleapis.com/comm.api.platform.langs.Lang", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/langs.proto"
    ) {
      // This must agree with encode: it counts the same fields under the same default checks, plus
      // the raw unknownFields length. A message with every field at its default and no unknown
      // fields has a size of 0.
      override fun encodedSize(value: Lang): Int {
        var size = value.unknownFields.size
        if (value.version != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.version)
        if (value.lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.lang)
        if (value.type != DataType.DATA_TYPE_NONE) size += DataType.ADAPTER.encodedSizeWithTag(10, value.type)
        if (value.data_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.data_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Lang) {
        if (value.version != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.version)
        if (value.lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lang)
        if (value.type != DataType.DATA_TYPE_NONE) DataType.ADAPTER.encodeWithTag(writer, 10, value.type)
        if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output from back to front. Writing the unknown fields first
      // and then the tags in descending order gives the same byte order as the forward encode:
      // tags 1, 2, 10 and 11, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: Lang) {
        writer.writeBytes(value.unknownFields)
        if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.data_)
        if (value.type != DataType.DATA_TYPE_NONE) DataType.ADAPTER.encodeWithTag(writer, 10, value.type)
        if (value.lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lang)
        if (value.version != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.version)
      }

      override fun decode(reader: ProtoReader): Lang {
        var version: Long = 0L
        var lang: String = ""
        var type: DataType = DataType.DATA_TYPE_NONE
        var data_: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> version = ProtoAdapter.INT64.decode(reader)
            2 -> lang = ProtoAdapter.STRING.decode(reader)
            // If DataType does not recognise the enum number, it is kept as a varint unknown field
            // instead of failing the decode. Re-encoding then puts the same number back, and type
            // stays at its default.
            10 -> try {
              type = DataType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            11 -> data_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Lang(
          version = version,
          lang = lang,
          type = type,
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped here, and version, lang, type and data_ pass through
      // unchanged.
      override fun redact(value: Lang): Lang = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<Lang> = AndroidMessage.newCreator(ADAPTER)
  }
}
