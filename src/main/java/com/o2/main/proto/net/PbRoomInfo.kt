/*
 * Holds a protobuf message with ten fields (nine strings and one 64-bit integer) as an immutable
 * object, and converts it to and from the proto3 wire format through the Wire library. The
 * constructor, `copy` and `Builder.build` all produce instances, and `newBuilder` copies an
 * instance back into a mutable `Builder`. `ADAPTER` does every encode and decode: it skips fields
 * that hold their defaults (empty string or 0) and keeps bytes for unrecognised tags in
 * `unknownFields`. Those bytes survive a decode, `newBuilder`, `copy` and a re-encode. `equals`
 * compares them, and `hashCode` includes them in a hash it caches on first use.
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
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

/**
 * Every field defaults to "" or 0L. With `OMIT_IDENTITY` those defaults are never written, so
 * after decoding, a field that was absent from the input cannot be told apart from one explicitly
 * set to its default. `jsonName` gives the camelCase key used for JSON in place of the snake_case
 * property name.
 */
class PbRoomInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 2,
    jsonName = "roomShow",
  )
  val room_show: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val mode: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val status: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val cover: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 6,
    jsonName = "liveMode",
  )
  val live_mode: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = OMIT_IDENTITY,
    schemaIndex = 7,
    jsonName = "totalUserCount",
  )
  val total_user_count: Long = 0L,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 8,
    jsonName = "roomType",
  )
  val room_type: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 9,
    jsonName = "realRoomMode",
  )
  val real_room_mode: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomInfo, PbRoomInfo.Builder>(ADAPTER, unknownFields) {
  // Copies all ten fields and the unknown bytes, so calling `build()` on an unchanged builder
  // gives a message equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.name = name
    builder.room_show = room_show
    builder.mode = mode
    builder.status = status
    builder.cover = cover
    builder.live_mode = live_mode
    builder.total_user_count = total_user_count
    builder.room_type = room_type
    builder.real_room_mode = real_room_mode
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Unknown bytes are compared before the known fields. Two messages with identical known values
  // but different unrecognised tags are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (room_show != other.room_show) return false
    if (mode != other.mode) return false
    if (status != other.status) return false
    if (cover != other.cover) return false
    if (live_mode != other.live_mode) return false
    if (total_user_count != other.total_user_count) return false
    if (room_type != other.room_type) return false
    if (real_room_mode != other.real_room_mode) return false
    return true
  }

  // The hash is cached in the inherited `hashCode` slot, with 0 meaning "not yet computed". Each
  // field is folded in as result * 37 + field hash, starting from the unknown bytes. A message
  // whose combined hash comes out as exactly 0 is recomputed on every call.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + room_show.hashCode()
      result = result * 37 + mode.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + cover.hashCode()
      result = result * 37 + live_mode.hashCode()
      result = result * 37 + total_user_count.hashCode()
      result = result * 37 + room_type.hashCode()
      result = result * 37 + real_room_mode.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields pass through `sanitize`, while the number is printed as is. Unknown bytes are
  // left out. An all-default message prints as PbRoomInfo{id=..., ...} with every field listed,
  // even the empty ones.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """name=${sanitize(name)}"""
    result += """room_show=${sanitize(room_show)}"""
    result += """mode=${sanitize(mode)}"""
    result += """status=${sanitize(status)}"""
    result += """cover=${sanitize(cover)}"""
    result += """live_mode=${sanitize(live_mode)}"""
    result += """total_user_count=$total_user_count"""
    result += """room_type=${sanitize(room_type)}"""
    result += """real_room_mode=${sanitize(real_room_mode)}"""
    return result.joinToString(prefix = "PbRoomInfo{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(name = "x") changes only `name` and
  // keeps every other field, including the unknown bytes.
  fun copy(
    id: String = this.id,
    name: String = this.name,
    room_show: String = this.room_show,
    mode: String = this.mode,
    status: String = this.status,
    cover: String = this.cover,
    live_mode: String = this.live_mode,
    total_user_count: Long = this.total_user_count,
    room_type: String = this.room_type,
    real_room_mode: String = this.real_room_mode,
    unknownFields: ByteString = this.unknownFields,
  ): PbRoomInfo = PbRoomInfo(id, name, room_show, mode, status, cover, live_mode, total_user_count,
      room_type, real_room_mode, unknownFields)

  // A mutable counterpart to the message. Its fields are public and `@JvmField`, so Java callers
  // can assign them directly, and each setter returns the same builder so calls can be chained.
  public class Builder : Message.Builder<PbRoomInfo, Builder>() {
    @JvmField
    public var id: String = ""

    @JvmField
    public var name: String = ""

    @JvmField
    public var room_show: String = ""

    @JvmField
    public var mode: String = ""

    @JvmField
    public var status: String = ""

    @JvmField
    public var cover: String = ""

    @JvmField
    public var live_mode: String = ""

    @JvmField
    public var total_user_count: Long = 0L

    @JvmField
    public var room_type: String = ""

    @JvmField
    public var real_room_mode: String = ""

    public fun id(id: String): Builder {
      this.id = id
      return this
    }

    public fun name(name: String): Builder {
      this.name = name
      return this
    }

    public fun room_show(room_show: String): Builder {
      this.room_show = room_show
      return this
    }

    public fun mode(mode: String): Builder {
      this.mode = mode
      return this
    }

    public fun status(status: String): Builder {
      this.status = status
      return this
    }

    public fun cover(cover: String): Builder {
      this.cover = cover
      return this
    }

    public fun live_mode(live_mode: String): Builder {
      this.live_mode = live_mode
      return this
    }

    public fun total_user_count(total_user_count: Long): Builder {
      this.total_user_count = total_user_count
      return this
    }

    public fun room_type(room_type: String): Builder {
      this.room_type = room_type
      return this
    }

    public fun real_room_mode(real_room_mode: String): Builder {
      this.real_room_mode = real_room_mode
      return this
    }

    // The unknown bytes come from `buildUnknownFields()`, which gathers whatever was passed to
    // `addUnknownFields`, for example by `newBuilder`.
    override fun build(): PbRoomInfo = PbRoomInfo(
      id = id,
      name = name,
      room_show = room_show,
      mode = mode,
      status = status,
      cover = cover,
      live_mode = live_mode,
      total_user_count = total_user_count,
      room_type = room_type,
      real_room_mode = real_room_mode,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    /**
     * The single codec for this message. `LENGTH_DELIMITED` is how it appears when nested in
     * another message. The type URL and the .proto path identify it to Wire, and `PROTO_3` selects
     * proto3 default handling.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomInfo> = object : ProtoAdapter<PbRoomInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomInfo::class, 
      "type.googleapis.com/o2.net.PbRoomInfo", 
      PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      // Adds the size of the unknown bytes to the tagged size of each non-default field. For
      // example, `id` = "abc" costs 5 bytes (one key byte, one length byte and three payload
      // bytes). A `total_user_count` of 0 costs nothing, while any negative count costs 11 bytes,
      // because a negative int64 is a 10-byte varint plus its key byte. The checks must match the
      // ones in both `encode` methods.
      override fun encodedSize(value: PbRoomInfo): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.room_show != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_show)
        if (value.mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.mode)
        if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.status)
        if (value.cover != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.cover)
        if (value.live_mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.live_mode)
        if (value.total_user_count != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(8, value.total_user_count)
        if (value.room_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.room_type)
        if (value.real_room_mode != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(10, value.real_room_mode)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: PbRoomInfo) {
        // Writes fields in ascending tag order, skipping defaults, and appends the preserved
        // unknown bytes last.
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.room_show != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_show)
        if (value.mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mode)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.status)
        if (value.cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cover)
        if (value.live_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.live_mode)
        if (value.total_user_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8,
            value.total_user_count)
        if (value.room_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.room_type)
        if (value.real_room_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.real_room_mode)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: PbRoomInfo) {
        // The reverse writer fills its buffer back to front, so everything is emitted in the
        // opposite order: unknown bytes first, then tags 10 down to 1. The bytes that result are
        // laid out the same as those from the forward `encode`.
        writer.writeBytes(value.unknownFields)
        if (value.real_room_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.real_room_mode)
        if (value.room_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.room_type)
        if (value.total_user_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8,
            value.total_user_count)
        if (value.live_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.live_mode)
        if (value.cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cover)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.status)
        if (value.mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mode)
        if (value.room_show != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_show)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): PbRoomInfo {
        // Each local starts at the proto3 default, so any tag missing from the input leaves its
        // field at "" or 0L.
        var id: String = ""
        var name: String = ""
        var room_show: String = ""
        var mode: String = ""
        var status: String = ""
        var cover: String = ""
        var live_mode: String = ""
        var total_user_count: Long = 0L
        var room_type: String = ""
        var real_room_mode: String = ""
        // `forEachTag` reads tags until the end of this message and returns the bytes that
        // `readUnknownField` captured for any tag other than 1 to 10. If a known tag appears more
        // than once, the later assignment overwrites the earlier one, so the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> room_show = ProtoAdapter.STRING.decode(reader)
            4 -> mode = ProtoAdapter.STRING.decode(reader)
            5 -> status = ProtoAdapter.STRING.decode(reader)
            6 -> cover = ProtoAdapter.STRING.decode(reader)
            7 -> live_mode = ProtoAdapter.STRING.decode(reader)
            8 -> total_user_count = ProtoAdapter.INT64.decode(reader)
            9 -> room_type = ProtoAdapter.STRING.decode(reader)
            10 -> real_room_mode = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Builds the result from the decoded locals and the captured unknown bytes, so re-encoding
        // it writes those unrecognised tags out again.
        return PbRoomInfo(
          id = id,
          name = name,
          room_show = room_show,
          mode = mode,
          status = status,
          cover = cover,
          live_mode = live_mode,
          total_user_count = total_user_count,
          room_type = room_type,
          real_room_mode = real_room_mode,
          unknownFields = unknownFields
        )
      }

      // No field here is marked as redacted, so redacting only drops the unknown bytes and keeps
      // all ten known values.
      override fun redact(value: PbRoomInfo): PbRoomInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
