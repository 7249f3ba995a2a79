/*
 * Holds one settings entry from api/rights_svc.proto (a code, a flag, a value and a guide text) as
 * an immutable proto3 message, and converts it to and from protobuf bytes. Instances come from the
 * constructor or copy, since newBuilder always throws. The companion ADAPTER does all the byte
 * work: sizing and both encode overloads skip fields still at their default, decode rebuilds an
 * item from tags 1 to 4 and keeps other tags as unknownFields, and redact drops only those unknown
 * bytes.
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
 * Each property defaults to the proto3 zero value ("" or false), and OMIT_IDENTITY means such a
 * value is never written, so a field set to its default and a field left absent decode to the same
 * item. value_ keeps the schema name value through declaredName.
 */
class SettingItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rightsCode",
    schemaIndex = 0
  )
  val rights_code: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasRight",
    schemaIndex = 1
  )
  val has_right: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 2
  )
  val value_: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "guideText",
    schemaIndex = 3
  )
  val guide_text: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SettingItem, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown field bytes count too, so two items with the same four values but different unread
   * tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SettingItem) return false
    if (unknownFields != other.unknownFields) return false
    if (rights_code != other.rights_code) return false
    if (has_right != other.has_right) return false
    if (value_ != other.value_) return false
    if (guide_text != other.guide_text) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // hash that really comes out as 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rights_code.hashCode()
      result = result * 37 + has_right.hashCode()
      result = result * 37 + value_.hashCode()
      result = result * 37 + guide_text.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // Strings go through sanitize while the boolean is printed as is; unknownFields are not shown.
    val result = mutableListOf<String>()
    result += """rights_code=${sanitize(rights_code)}"""
    result += """has_right=$has_right"""
    result += """value_=${sanitize(value_)}"""
    result += """guide_text=${sanitize(guide_text)}"""
    return result.joinToString(prefix = "SettingItem{", separator = ", ", postfix = "}")
  }

  public fun copy(
    rights_code: String = this.rights_code,
    has_right: Boolean = this.has_right,
    value_: String = this.value_,
    guide_text: String = this.guide_text,
    unknownFields: ByteString = this.unknownFields
  ): SettingItem = SettingItem(rights_code, has_right, value_, guide_text, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SettingItem> = object : ProtoAdapter<SettingItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      SettingItem::class, 
      "type.googleapis.com/o2.net.SettingItem", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      public override fun encodedSize(value: SettingItem): Int {
        // Starts from the raw unknown bytes and adds each non-default field with its tag; for
        // example has_right = true alone adds 2 bytes (tag byte 16, varint 1), and rights_code =
        // "ab" adds 4 (tag byte 10, length 2, two bytes).
        var size = value.unknownFields.size
        if (value.rights_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.rights_code)
        if (value.has_right != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_right)
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.value_)
        if (value.guide_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.guide_text)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: SettingItem) {
        if (value.rights_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rights_code)
        if (value.has_right != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_right)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
        if (value.guide_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.guide_text)
        // Unknown bytes go last, after the known fields in tag order, so tags kept from decoding
        // are written back.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: SettingItem) {
        // The reverse writer fills from the end, so fields go in reverse, unknown bytes first and
        // tag 1 last, giving the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.guide_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.guide_text)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
        if (value.has_right != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_right)
        if (value.rights_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rights_code)
      }

      public override fun decode(reader: ProtoReader): SettingItem {
        var rights_code: String = ""
        var has_right: Boolean = false
        var value_: String = ""
        var guide_text: String = ""
        // Each known tag overwrites its local, so a repeated tag keeps the last value read; absent
        // tags leave the default, and every other tag goes to readUnknownField and ends up in the
        // returned bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rights_code = ProtoAdapter.STRING.decode(reader)
            2 -> has_right = ProtoAdapter.BOOL.decode(reader)
            3 -> value_ = ProtoAdapter.STRING.decode(reader)
            4 -> guide_text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SettingItem(
          rights_code = rights_code,
          has_right = has_right,
          value_ = value_,
          guide_text = guide_text,
          unknownFields = unknownFields
        )
      }

      // Only unknown bytes are dropped; no field is marked redacted, so all four values survive.
      public override fun redact(value: SettingItem): SettingItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
