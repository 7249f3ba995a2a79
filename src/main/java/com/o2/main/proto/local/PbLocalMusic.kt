/*
 * Describes one audio file as a proto3 message of six strings and two ints, plus the bytes of any
 * tags it does not know. Values move in three ways: through the constructor or copy, through a
 * mutable Builder filled field by field whose build returns a message, and through the companion
 * ADAPTER that turns messages into bytes and back. Every one of these lists the same eight fields.
 * A field added to the constructor but missed in newBuilder, build, equals, hashCode, encodedSize,
 * either encode or decode is silently dropped or miscounted.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * One local audio file: media store id, display name, title, file path, play uri, extension, size
 * in bytes and duration in milliseconds.
 */
public class PbLocalMusic(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val displayName: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val title: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  @JvmField
  public val path: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  @JvmField
  public val uri: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  @JvmField
  public val extension: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  @JvmField
  public val size: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  @JvmField
  public val duration: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalMusic, PbLocalMusic.Builder>(ADAPTER, unknownFields) {
  // Seeds a fresh Builder with every field and the unknown bytes, so calling build on an untouched
  // builder gives an equal message.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.displayName = displayName
    builder.title = title
    builder.path = path
    builder.uri = uri
    builder.extension = extension
    builder.size = size
    builder.duration = duration
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalMusic) return false
    // Compares the unknown bytes first and then each field in turn; any difference makes the
    // messages unequal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (displayName != other.displayName) return false
    if (title != other.title) return false
    if (path != other.path) return false
    if (uri != other.uri) return false
    if (extension != other.extension) return false
    if (size != other.size) return false
    if (duration != other.duration) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the base class, with 0 meaning not computed yet. Each step multiplies by 37 before
    // adding, so field order matters: swapping the title and path values gives a different hash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + displayName.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + path.hashCode()
      result = result * 37 + uri.hashCode()
      result = result * 37 + extension.hashCode()
      result = result * 37 + size.hashCode()
      result = result * 37 + duration.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Every field is printed, empty strings included, and strings appear unquoted, so an empty title
  // shows as title= with nothing after it.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """displayName=$displayName"""
    result += """title=$title"""
    result += """path=$path"""
    result += """uri=$uri"""
    result += """extension=$extension"""
    result += """size=$size"""
    result += """duration=$duration"""
    return result.joinToString(prefix = "PbLocalMusic{", separator = ", ", postfix = "}")
  }

  public fun copy(
    id: String = this.id,
    displayName: String = this.displayName,
    title: String = this.title,
    path: String = this.path,
    uri: String = this.uri,
    extension: String = this.extension,
    size: Int = this.size,
    duration: Int = this.duration,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalMusic = PbLocalMusic(id, displayName, title, path, uri, extension, size, duration, unknownFields)

  // Mutable counterpart for Java callers. Fields start at the proto3 defaults and can be set
  // directly or through the setters below, each of which returns this builder so calls can chain.
  public class Builder : Message.Builder<PbLocalMusic, Builder>() {
    @JvmField
    public var id: String = ""

    @JvmField
    public var displayName: String = ""

    @JvmField
    public var title: String = ""

    @JvmField
    public var path: String = ""

    @JvmField
    public var uri: String = ""

    @JvmField
    public var extension: String = ""

    @JvmField
    public var size: Int = 0

    @JvmField
    public var duration: Int = 0

    public fun id(id: String): Builder {
      this.id = id
      return this
    }

    public fun displayName(displayName: String): Builder {
      this.displayName = displayName
      return this
    }

    public fun title(title: String): Builder {
      this.title = title
      return this
    }

    public fun path(path: String): Builder {
      this.path = path
      return this
    }

    public fun uri(uri: String): Builder {
      this.uri = uri
      return this
    }

    public fun extension(extension: String): Builder {
      this.extension = extension
      return this
    }

    public fun size(size: Int): Builder {
      this.size = size
      return this
    }

    public fun duration(duration: Int): Builder {
      this.duration = duration
      return this
    }

    // The unknown bytes come from whatever was added to the builder, such as those copied in by
    // newBuilder.
    override fun build(): PbLocalMusic = PbLocalMusic(
      id = id,
      displayName = displayName,
      title = title,
      path = path,
      uri = uri,
      extension = extension,
      size = size,
      duration = duration,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalMusic> = object : ProtoAdapter<PbLocalMusic>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalMusic::class, 
      "type.googleapis.com/o2.local.PbLocalMusic", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_resp.proto"
    ) {
      // Must match encode byte for byte, because a parent writes this size as the length prefix
      // when the message is nested. Empty strings and zeros add nothing; an id of "ab" alone costs
      // 4 bytes: a tag byte, a length byte and two characters.
      override fun encodedSize(`value`: PbLocalMusic): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.displayName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.displayName)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title)
        if (value.path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.path)
        if (value.uri != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.uri)
        if (value.extension != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.extension)
        // Both are Int, so their range ends at Int.MAX_VALUE; a negative value takes 11 bytes,
        // since INT32 writes negatives as 10-byte varints.
        if (value.size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.size)
        if (value.duration != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.duration)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalMusic) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.displayName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.displayName)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
        if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.path)
        if (value.uri != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uri)
        if (value.extension != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extension)
        if (value.size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.size)
        if (value.duration != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.duration)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written last to first because this writer prepends, which gives the same layout
      // as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalMusic) {
        writer.writeBytes(value.unknownFields)
        if (value.duration != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.duration)
        if (value.size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.size)
        if (value.extension != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extension)
        if (value.uri != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uri)
        if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.path)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
        if (value.displayName != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.displayName)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Missing tags keep the proto3 defaults, so an absent field and an empty or zero one decode
      // the same. Tags other than 1 to 8 are kept in unknownFields and written again after the
      // known fields when re-encoding.
      override fun decode(reader: ProtoReader): PbLocalMusic {
        var id: String = ""
        var displayName: String = ""
        var title: String = ""
        var path: String = ""
        var uri: String = ""
        var extension: String = ""
        var size: Int = 0
        var duration: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> displayName = ProtoAdapter.STRING.decode(reader)
            3 -> title = ProtoAdapter.STRING.decode(reader)
            4 -> path = ProtoAdapter.STRING.decode(reader)
            5 -> uri = ProtoAdapter.STRING.decode(reader)
            6 -> extension = ProtoAdapter.STRING.decode(reader)
            7 -> size = ProtoAdapter.INT32.decode(reader)
            8 -> duration = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalMusic(
          id = id,
          displayName = displayName,
          title = title,
          path = path,
          uri = uri,
          extension = extension,
          size = size,
          duration = duration,
          unknownFields = unknownFields
        )
      }

      // Nothing is marked redacted, so only the unknown bytes are dropped; path and uri pass
      // through unchanged.
      override fun redact(`value`: PbLocalMusic): PbLocalMusic = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
