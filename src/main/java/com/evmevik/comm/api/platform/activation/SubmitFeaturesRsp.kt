/*
 * Holds a proto3 response carrying an id, a name, three booleans, a repeated string list and a
 * string-to-string map, plus the raw bytes of unrecognized tags. The companion ADAPTER converts
 * between instances and wire bytes. Fields still at their proto3 default (0, false, an empty
 * string) are skipped when writing and come back as those defaults when read. decode gathers
 * fields into locals and mutable collections, then passes them to the constructor, which stores
 * immutable copies of the list and map. equals, hashCode, copy and toString all cover the seven
 * declared fields, and all but toString also cover the unknown bytes.
 */
package com.evmevik.comm.api.platform.activation

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class SubmitFeaturesRsp(
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val id: Long = 0L,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
    jsonName = "auditToggle",
  )
  public val audit_toggle: Boolean = false,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val name: String = "",
  labels: List<String> = emptyList(),
  attrs: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
    jsonName = "isFirstPub",
  )
  public val is_first_pub: Boolean = false,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
    jsonName = "isIntranet",
  )
  public val is_intranet: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SubmitFeaturesRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  /**
   * The constructor argument is copied into an immutable list, so later changes to the list the
   * caller passed in, such as the mutable list from decode, do not reach this message.
   */
  public val labels: List<String> = immutableCopyOf("labels", labels)

  @field:WireField(
    tag = 14,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4,
  )
  /**
   * The map is copied in the same way as labels, which keeps the message immutable after
   * construction.
   */
  public val attrs: Map<String, String> = immutableCopyOf("attrs", attrs)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubmitFeaturesRsp) return false
    // Unknown bytes are compared as well, so responses that differ only in unrecognized tags are
    // not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (audit_toggle != other.audit_toggle) return false
    if (name != other.name) return false
    if (labels != other.labels) return false
    if (attrs != other.attrs) return false
    if (is_first_pub != other.is_first_pub) return false
    if (is_intranet != other.is_intranet) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, with 0 meaning "not yet computed". It multiplies by 37
    // and then adds each field in declaration order.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + audit_toggle.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + labels.hashCode()
      result = result * 37 + attrs.hashCode()
      result = result * 37 + is_first_pub.hashCode()
      result = result * 37 + is_intranet.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Scalars are printed even at their defaults, while labels and attrs are printed only when
    // they are non-empty. name and labels go through sanitize, but attrs is printed as is.
    result += """id=$id"""
    result += """audit_toggle=$audit_toggle"""
    result += """name=${sanitize(name)}"""
    if (labels.isNotEmpty()) result += """labels=${sanitize(labels)}"""
    if (attrs.isNotEmpty()) result += """attrs=$attrs"""
    result += """is_first_pub=$is_first_pub"""
    result += """is_intranet=$is_intranet"""
    return result.joinToString(prefix = "SubmitFeaturesRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    id: Long = this.id,
    audit_toggle: Boolean = this.audit_toggle,
    name: String = this.name,
    labels: List<String> = this.labels,
    attrs: Map<String, String> = this.attrs,
    is_first_pub: Boolean = this.is_first_pub,
    is_intranet: Boolean = this.is_intranet,
    unknownFields: ByteString = this.unknownFields,
  ): SubmitFeaturesRsp = SubmitFeaturesRsp(id, audit_toggle, name, labels, attrs, is_first_pub,
      is_intranet, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SubmitFeaturesRsp> = object :
        ProtoAdapter<SubmitFeaturesRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubmitFeaturesRsp::class, 
      "type.googleapis.com/comm.api.platform.activation.SubmitFeaturesRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/feature.proto"
    ) {
      // The map adapter is created on first use and then shared by encodedSize, both encoders and
      // decode. It writes each map entry as its own tag-14 record.
      private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
            ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
          }

      public override fun encodedSize(`value`: SubmitFeaturesRsp): Int {
        var size = value.unknownFields.size
        // A tag below 16 costs one key byte, so id = 5 alone adds 2 bytes. Tag 16 needs a two-byte
        // key, so is_intranet = true adds 3 bytes.
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.id)
        if (value.audit_toggle) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.audit_toggle)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.name)
        // The repeated and map fields are not guarded because an empty list or map contributes 0
        // bytes. Each label is written as its own tag-13 string.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(13, value.labels)
        size += mapAdapter.encodedSizeWithTag(14, value.attrs)
        if (value.is_first_pub) size += ProtoAdapter.BOOL.encodedSizeWithTag(15, value.is_first_pub)
        if (value.is_intranet) size += ProtoAdapter.BOOL.encodedSizeWithTag(16, value.is_intranet)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SubmitFeaturesRsp): Unit {
        // The default checks here must match the ones in encodedSize, or the computed size would
        // not match the bytes written.
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.id)
        if (value.audit_toggle) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.audit_toggle)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.name)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.labels)
        mapAdapter.encodeWithTag(writer, 14, value.attrs)
        if (value.is_first_pub) ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.is_first_pub)
        if (value.is_intranet) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_intranet)
        // Unknown bytes are written after the known fields so that unrecognized tags survive a
        // decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: SubmitFeaturesRsp): Unit {
        // The reverse writer fills its buffer from the end, so fields are written from tag 16 down
        // to tag 10 with the unknown bytes first, and the final bytes come out in forward order.
        writer.writeBytes(value.unknownFields)
        if (value.is_intranet) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_intranet)
        if (value.is_first_pub) ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.is_first_pub)
        mapAdapter.encodeWithTag(writer, 14, value.attrs)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.labels)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.name)
        if (value.audit_toggle) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.audit_toggle)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.id)
      }

      public override fun decode(reader: ProtoReader): SubmitFeaturesRsp {
        var id: Long = 0L
        var audit_toggle: Boolean = false
        var name: String = ""
        val labels = mutableListOf<String>()
        val attrs = mutableMapOf<String, String>()
        var is_first_pub: Boolean = false
        var is_intranet: Boolean = false
        // For scalar tags the last occurrence wins. Each tag-13 value is appended, and each tag-14
        // entry is merged with putAll, so a repeated key keeps the value read last. Unmatched tags
        // go to readUnknownField and end up in the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            10 -> id = ProtoAdapter.INT64.decode(reader)
            11 -> audit_toggle = ProtoAdapter.BOOL.decode(reader)
            12 -> name = ProtoAdapter.STRING.decode(reader)
            13 -> labels.add(ProtoAdapter.STRING.decode(reader))
            14 -> attrs.putAll(mapAdapter.decode(reader))
            15 -> is_first_pub = ProtoAdapter.BOOL.decode(reader)
            16 -> is_intranet = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // A field whose tag never appeared keeps its default: 0, false, an empty string or an
        // empty collection.
        return SubmitFeaturesRsp(
          id = id,
          audit_toggle = audit_toggle,
          name = name,
          labels = labels,
          attrs = attrs,
          is_first_pub = is_first_pub,
          is_intranet = is_intranet,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only the unknown bytes and leaves every declared field as it was.
      public override fun redact(`value`: SubmitFeaturesRsp): SubmitFeaturesRsp =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<SubmitFeaturesRsp> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
