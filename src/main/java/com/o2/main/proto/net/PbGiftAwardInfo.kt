/*
 * Holds one award record of eight fields as an immutable proto3 message and turns it into wire
 * bytes and back through the ADAPTER in its companion. A field equal to its default (empty string,
 * zero or null) is skipped by both encodedSize and encode. decode starts every field at that same
 * default, so a field that was absent and a field set to its default read back the same. Tags the
 * decoder does not know are kept in unknownFields and written again on encode, so a
 * decode-then-encode round trip keeps them.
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
 * Constructor defaults match the proto3 defaults that the adapter treats as absent, so building
 * with no arguments gives a message that encodes to zero bytes.
 */
class PbGiftAwardInfo(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val type: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val name: String = "",
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val thumb: String = "",
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val svga: String = "",
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val count: Int = 0,
  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val timeout: Int = 0,
  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val id: Int = 0,
  @WireField(
    tag = 8,
    adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "svgaResource",
    schemaIndex = 7,
  )
  val svga_resource: SecureResourceUrls? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbGiftAwardInfo, Nothing>(ADAPTER, unknownFields) {

  // Always throws, so instances can only come from the constructor, copy or ADAPTER.decode.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields as well, so two messages with the same eight fields but different
  // unknown bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGiftAwardInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (name != other.name) return false
    if (thumb != other.thumb) return false
    if (svga != other.svga) return false
    if (count != other.count) return false
    if (timeout != other.timeout) return false
    if (id != other.id) return false
    if (svga_resource != other.svga_resource) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed. A message
    // whose hash really works out to 0 is recomputed on each call, which still gives the same
    // answer because every field is a val.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and then adds the next field's hash, so field order matters.
      result = result * 37 + type.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + thumb.hashCode()
      result = result * 37 + svga.hashCode()
      result = result * 37 + count.hashCode()
      result = result * 37 + timeout.hashCode()
      result = result * 37 + id.hashCode()
      // A null svga_resource adds 0.
      result = result * 37 + (svga_resource?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize before printing, while the Int fields below are printed as
    // they are.
    result += """type=${sanitize(type)}"""
    result += """name=${sanitize(name)}"""
    result += """thumb=${sanitize(thumb)}"""
    result += """svga=${sanitize(svga)}"""
    result += """count=$count"""
    result += """timeout=$timeout"""
    result += """id=$id"""
    // svga_resource is listed only when it is non-null, so a missing line means null rather than a
    // default value.
    if (svga_resource != null) result += """svga_resource=$svga_resource"""
    return result.joinToString(prefix = "PbGiftAwardInfo{", separator = ", ", postfix = "}")
  }

  // Every parameter defaults to the current value, and unknownFields is carried over unless it is
  // passed in, which redact uses to drop it.
  fun copy(
    type: String = this.type,
    name: String = this.name,
    thumb: String = this.thumb,
    svga: String = this.svga,
    count: Int = this.count,
    timeout: Int = this.timeout,
    id: Int = this.id,
    svga_resource: SecureResourceUrls? = this.svga_resource,
    unknownFields: ByteString = this.unknownFields,
  ): PbGiftAwardInfo = PbGiftAwardInfo(type, name, thumb, svga, count, timeout, id, svga_resource,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbGiftAwardInfo> = object : ProtoAdapter<PbGiftAwardInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGiftAwardInfo::class, 
      "type.googleapis.com/o2.net.PbGiftAwardInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      // Must count exactly the fields that encode writes, or the length prefix an enclosing
      // message writes will not match the bytes. For example, count = 5 adds one tag byte (tag 5,
      // varint) and one value byte, so 2. A negative INT32 takes ten value bytes.
      override fun encodedSize(value: PbGiftAwardInfo): Int {
        var size = value.unknownFields.size
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.thumb != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumb)
        if (value.svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.svga)
        if (value.count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.count)
        if (value.timeout != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.timeout)
        if (value.id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.id)
        if (value.svga_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(8, value.svga_resource)
        return size
      }

      // Writes fields in tag order 1 to 8 and appends the unknown bytes last.
      override fun encode(writer: ProtoWriter, value: PbGiftAwardInfo) {
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumb)
        if (value.svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.svga)
        if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.count)
        if (value.timeout != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.timeout)
        if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.id)
        if (value.svga_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 8, value.svga_resource)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the back, so the calls run in the opposite order
      // (unknownFields first, tag 1 last) to give the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbGiftAwardInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.svga_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 8, value.svga_resource)
        if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.id)
        if (value.timeout != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.timeout)
        if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.count)
        if (value.svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.svga)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumb)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
      }

      // Every local starts at its default, so a tag missing from the input leaves the default in
      // place. If a tag repeats, the later value replaces the earlier one.
      override fun decode(reader: ProtoReader): PbGiftAwardInfo {
        var type: String = ""
        var name: String = ""
        var thumb: String = ""
        var svga: String = ""
        var count: Int = 0
        var timeout: Int = 0
        var id: Int = 0
        var svga_resource: SecureResourceUrls? = null
        // forEachTag returns the bytes that readUnknownField gathered for the unrecognised tags,
        // and those become the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> thumb = ProtoAdapter.STRING.decode(reader)
            4 -> svga = ProtoAdapter.STRING.decode(reader)
            5 -> count = ProtoAdapter.INT32.decode(reader)
            6 -> timeout = ProtoAdapter.INT32.decode(reader)
            7 -> id = ProtoAdapter.INT32.decode(reader)
            8 -> svga_resource = SecureResourceUrls.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGiftAwardInfo(
          type = type,
          name = name,
          thumb = thumb,
          svga = svga,
          count = count,
          timeout = timeout,
          id = id,
          svga_resource = svga_resource,
          unknownFields = unknownFields
        )
      }

      // Keeps the seven scalar fields as they are, redacts the nested svga_resource through its
      // own adapter and clears unknownFields.
      override fun redact(value: PbGiftAwardInfo): PbGiftAwardInfo = value.copy(
        svga_resource = value.svga_resource?.let { SecureResourceUrls.ADAPTER.redact(it) },
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
