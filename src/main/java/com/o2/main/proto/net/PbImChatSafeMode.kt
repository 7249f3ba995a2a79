/*
 * Holds a proto3 message of three string fields and four boolean fields, and converts it to and
 * from protobuf bytes through the companion ADAPTER. Size counting, forward writing and reverse
 * writing all skip a field that equals its default (empty string or false). A default value and an
 * absent field therefore give identical bytes and decode to the same object. Decoding starts every
 * field at its default and overwrites it for each tag read. Tags other than 1–7 are kept as raw
 * unknownFields and written back out, so a decode-then-encode round trip keeps them.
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
 * Parameters follow tag order 1 to 7. The constructor, equals, hashCode, toString, copy,
 * encodedSize, both encode methods and decode each list every field, so adding a field means
 * editing all of them.
 */
class PbImChatSafeMode(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val uid: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val ignore: Boolean = false,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val accept: Boolean = false,
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  public val free: Boolean = false,
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  public val safe: Boolean = false,
  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  public val senderNickname: String = "",
  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  public val uuid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImChatSafeMode, Nothing>(ADAPTER, unknownFields) {
  /**
   * This throws unconditionally, so callers who need a changed instance use copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a " +
          "javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImChatSafeMode) return false
    // Unknown fields are compared first. Two messages with the same seven known fields but
    // different kept unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (ignore != other.ignore) return false
    if (accept != other.accept) return false
    if (free != other.free) return false
    if (safe != other.safe) return false
    if (senderNickname != other.senderNickname) return false
    if (uuid != other.uuid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means it has not been computed yet. A message
    // whose real hash is 0 is recomputed on every call and gets the same result each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running total by 37 before adding the next hash. For example, a
      // running total of 5 followed by a field hash of 2 gives 5 * 37 + 2 = 187.
      result = result * 37 + uid.hashCode()
      result = result * 37 + ignore.hashCode()
      result = result * 37 + accept.hashCode()
      result = result * 37 + free.hashCode()
      result = result * 37 + safe.hashCode()
      result = result * 37 + senderNickname.hashCode()
      result = result * 37 + uuid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The string fields go through sanitize to escape separator characters inside them. Booleans
    // are printed as they are.
    result += """uid=${sanitize(uid)}"""
    result += """ignore=$ignore"""
    result += """accept=$accept"""
    result += """free=$free"""
    result += """safe=$safe"""
    result += """senderNickname=${sanitize(senderNickname)}"""
    result += """uuid=${sanitize(uuid)}"""
    return result.joinToString(prefix = "PbImChatSafeMode{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value, including unknownFields. A call with no
   * arguments gives an equal message that still carries the kept unknown tags.
   */
  public fun copy(
    uid: String = this.uid,
    ignore: Boolean = this.ignore,
    accept: Boolean = this.accept,
    free: Boolean = this.free,
    safe: Boolean = this.safe,
    senderNickname: String = this.senderNickname,
    uuid: String = this.uuid,
    unknownFields: ByteString = this.unknownFields
  ): PbImChatSafeMode = PbImChatSafeMode(uid, ignore, accept, free, safe, senderNickname, uuid,
      unknownFields)

  public companion object {
    // The @JvmField annotation exposes ADAPTER to Java as a static field.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbImChatSafeMode> = object :
        ProtoAdapter<PbImChatSafeMode>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImChatSafeMode::class, 
      "type.googleapis.com/o2.net.PbImChatSafeMode", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      override fun encodedSize(`value`: PbImChatSafeMode): Int {
        // The result must match exactly what encode writes: the unknown byte count plus the tag
        // and payload of each non-default field. For example, uid "ab" adds 4 bytes (tag 1, length
        // 1, data 2), and a true boolean adds 2 bytes.
        var size = value.unknownFields.size
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        if (value.ignore != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.ignore)
        if (value.accept != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.accept)
        if (value.free != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.free)
        if (value.safe != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.safe)
        if (value.senderNickname != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(6, value.senderNickname)
        if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.uuid)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbImChatSafeMode) {
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.ignore != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.ignore)
        if (value.accept != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.accept)
        if (value.free != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.free)
        if (value.safe != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.safe)
        if (value.senderNickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.senderNickname)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.uuid)
        // Unknown bytes go after the known tags, which are written in ascending order.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbImChatSafeMode) {
        // A ReverseProtoWriter fills its buffer from the back. So the steps run in the opposite
        // order, unknown bytes first and then tags 7 down to 1, and produce the same byte layout
        // as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.uuid)
        if (value.senderNickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.senderNickname)
        if (value.safe != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.safe)
        if (value.free != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.free)
        if (value.accept != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.accept)
        if (value.ignore != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.ignore)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
      }

      override fun decode(reader: ProtoReader): PbImChatSafeMode {
        var uid: String = ""
        var ignore: Boolean = false
        var accept: Boolean = false
        var free: Boolean = false
        var safe: Boolean = false
        var senderNickname: String = ""
        var uuid: String = ""
        // The forEachTag call reads fields until the message ends and returns whatever
        // readUnknownField collected. If a tag appears twice, the later value wins because each
        // assignment overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            2 -> ignore = ProtoAdapter.BOOL.decode(reader)
            3 -> accept = ProtoAdapter.BOOL.decode(reader)
            4 -> free = ProtoAdapter.BOOL.decode(reader)
            5 -> safe = ProtoAdapter.BOOL.decode(reader)
            6 -> senderNickname = ProtoAdapter.STRING.decode(reader)
            7 -> uuid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImChatSafeMode(
          uid = uid,
          ignore = ignore,
          accept = accept,
          free = free,
          safe = safe,
          senderNickname = senderNickname,
          uuid = uuid,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown bytes. All seven known fields, senderNickname included,
      // are returned unchanged.
      override fun redact(`value`: PbImChatSafeMode): PbImChatSafeMode = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // This fixes the version number used when the message is serialized with Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
