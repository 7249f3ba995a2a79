/*
 * Holds an immutable request for a room's message list, made of a type string, a room id, the last
 * sequence id already seen and a requested size, and converts it to and from the proto3 binary
 * form. All serialization goes through the companion ADAPTER. Encoding skips fields that hold
 * their default value and then appends any unknown bytes kept from decoding. Decoding starts every
 * field at its default and overwrites it for each tag it reads, so an absent field comes back as
 * an empty string or zero. Callers change values through copy, because the builder path always
 * throws.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * 获取直播间的内容
 */
public class GetDanmakuListReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val typ: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 1
  )
  public val room_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "lastSeqId",
    schemaIndex = 2
  )
  public val last_seq_id: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  public val size: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetDanmakuListReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws an AssertionError, and the hidden deprecation keeps Kotlin source from calling
   * it, so Kotlin callers build a changed instance with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The retained unknown bytes take part in equality, so two requests with the same four fields
   * but different unknown bytes from decoding are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetDanmakuListReq) return false
    if (unknownFields != other.unknownFields) return false
    if (typ != other.typ) return false
    if (room_id != other.room_id) return false
    if (last_seq_id != other.last_seq_id) return false
    if (size != other.size) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, and zero means "not yet computed", so a
   * message whose combined hash really is zero recomputes it on every call. Each field is folded
   * in with the multiplier 37, starting from the unknown bytes' hash.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + typ.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + last_seq_id.hashCode()
      result = result * 37 + size.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Every field is listed even at its default. The two strings pass through sanitize, while the
   * longs are printed as they are.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """typ=${sanitize(typ)}"""
    result += """room_id=${sanitize(room_id)}"""
    result += """last_seq_id=$last_seq_id"""
    result += """size=$size"""
    return result.joinToString(prefix = "GetDanmakuListReq{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(size = 20) keeps typ, room_id,
   * last_seq_id and the unknown bytes unchanged.
   */
  public fun copy(
    typ: String = this.typ,
    room_id: String = this.room_id,
    last_seq_id: Long = this.last_seq_id,
    size: Long = this.size,
    unknownFields: ByteString = this.unknownFields,
  ): GetDanmakuListReq = GetDanmakuListReq(typ, room_id, last_seq_id, size, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetDanmakuListReq> = object : ProtoAdapter<GetDanmakuListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetDanmakuListReq::class, 
      "type.googleapis.com/o2.net.GetDanmakuListReq", 
      PROTO_3, 
      null, 
      "api/room_danmaku.proto"
    ) {
      // Must agree byte for byte with what encode writes. A field at its default adds nothing, so
      // a request with all defaults and no unknown bytes has size 0.
      override fun encodedSize(value: GetDanmakuListReq): Int {
        var size = value.unknownFields.size
        if (value.typ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.typ)
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
        if (value.last_seq_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.last_seq_id)
        if (value.size != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.size)
        return size
      }

      // Known fields go out in ascending tag order, and the preserved unknown bytes are written
      // after them.
      override fun encode(writer: ProtoWriter, value: GetDanmakuListReq) {
        if (value.typ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.typ)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        if (value.last_seq_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.last_seq_id)
        if (value.size != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.size)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so the steps run in the opposite order to
      // the forward encode and give the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: GetDanmakuListReq) {
        writer.writeBytes(value.unknownFields)
        if (value.size != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.size)
        if (value.last_seq_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.last_seq_id)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        if (value.typ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.typ)
      }

      // If a tag appears more than once, the later value overwrites the earlier one, so the last
      // occurrence wins.
      override fun decode(reader: ProtoReader): GetDanmakuListReq {
        var typ: String = ""
        var room_id: String = ""
        var last_seq_id: Long = 0L
        var size: Long = 0L
        // forEachTag returns the bytes of any tags passed to readUnknownField, so an unrecognized
        // field survives a decode and encode round trip.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> typ = ProtoAdapter.STRING.decode(reader)
            2 -> room_id = ProtoAdapter.STRING.decode(reader)
            3 -> last_seq_id = ProtoAdapter.INT64.decode(reader)
            4 -> size = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetDanmakuListReq(
          typ = typ,
          room_id = room_id,
          last_seq_id = last_seq_id,
          size = size,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared, because no field here is marked for redaction, so typ,
      // room_id and the numbers are kept.
      override fun redact(value: GetDanmakuListReq): GetDanmakuListReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
