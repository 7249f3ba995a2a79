/*
 * Holds an immutable proto3 message with a string key, a 64-bit version and a string value, and
 * converts it to and from protobuf bytes through ADAPTER. CREATOR is built from ADAPTER, so
 * Android parcelling uses the same bytes. Each field is written only when it differs from its
 * default (empty string or 0), so a default Config with no unknown fields encodes to zero bytes.
 * Tags that decode does not recognise are kept in unknownFields. Those bytes take part in
 * equality, hashing and re-encoding, so they survive a decode-encode round trip.
 */
package com.dorlevik.cloud

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Config(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val key: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val version: Long = 0L,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        declaredName = "value",
        schemaIndex = 2,
    )
    val value_: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Config, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling this always throws AssertionError, so callers must derive changed instances with copy
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Config) return false
    // Preserved unknown bytes count here, so two messages with equal key, version and value_ but
    // different unknown bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (key != other.key) return false
    if (version != other.version) return false
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the message's hashCode field; 0 means not yet computed
    var result = super.hashCode
    // A hash that really computes to 0 is never cached and is recomputed on every call, which
    // costs time but not correctness.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + key.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three fields are listed even at their defaults, and only the two strings pass through
    // sanitize.
    result += """key=${sanitize(key)}"""
    result += """version=$version"""
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "Config{", separator = ", ", postfix = "}")
  }

  /**
   * Unknown fields carry over to the new instance unless a caller passes a replacement.
   */
  fun copy(
    key: String = this.key,
    version: Long = this.version,
    value_: String = this.value_,
    unknownFields: ByteString = this.unknownFields,
  ): Config = Config(key, version, value_, unknownFields)

  public companion object {
    @JvmField

    public val ADAPTER: ProtoAdapter<Config> = object : ProtoAdapter<Config>(
      FieldEncoding.LENGTH_DELIMITED, 
      Config::class, 
      "type.googleapis.com/api.app.config.Config", 
      Syntax.PROTO_3, 
      null, 
      "common/app-config.proto"
    ) {
      // This must count exactly the bytes that both encode methods write, so its default checks
      // mirror theirs. For example, key "ab" adds 4 bytes: one tag byte, one length byte and two
      // characters.
      override fun encodedSize(value: Config): Int {
        var size = value.unknownFields.size
        if (value.key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.key)
        if (value.version != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.version)
        // Tag 10 still fits in a one-byte field key, because (10 << 3) | 2 is 82, which is below
        // 128.
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Config) {
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
        if (value.version != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.version)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end. Writing unknown fields first and key
      // last therefore yields the same byte order as the forward encode: key, version, value_,
      // then unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: Config) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.value_)
        if (value.version != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.version)
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
      }

      // Any field absent from the input keeps its default. If a tag appears more than once, the
      // last value read wins.
      override fun decode(reader: ProtoReader): Config {
        var key: String = ""
        var version: Long = 0L
        var value_: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> key = ProtoAdapter.STRING.decode(reader)
            2 -> version = ProtoAdapter.INT64.decode(reader)
            10 -> value_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Config(
          key = key,
          version = version,
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped, because none of key, version or value_ is marked as
      // redacted.
      override fun redact(value: Config): Config = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Android rebuilds a parcelled Config by running ADAPTER's decode on its bytes.
    @JvmField
    public val CREATOR: Parcelable.Creator<Config> = AndroidMessage.newCreator(ADAPTER)
  }
}
