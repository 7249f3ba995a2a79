/*
 * Represents one config entry as an immutable proto3 Wire message and carries the adapter that
 * turns it into and out of bytes. The companion ADAPTER does all the wire work: encodedSize and
 * both encode methods skip fields that equal their default, and decode starts from defaults and
 * overwrites them tag by tag. Tags it does not recognise are kept in unknownFields so they are
 * written back out unchanged. equals, hashCode and toString cover the five known fields, and
 * equals and hashCode also cover unknownFields.
 */
package com.evmevik.protobuf.api.common.appconfig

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
 * Fields take proto3 defaults (empty string, 0, empty bytes, false); with OMIT_IDENTITY a field at
 * its default is not written, so after a round trip it cannot be told apart from one that was
 * never set.
 */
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
    declaredName = "value",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val value_: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val pb: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "allowNotLogin",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val allow_not_login: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Config, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws on every call; build changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to the current value, so copy(version = 5) keeps the other four fields
   * and unknownFields as they are.
   */
  fun copy(
    key: String = this.key,
    version: Long = this.version,
    value_: String = this.value_,
    pb: ByteString = this.pb,
    allow_not_login: Boolean = this.allow_not_login,
    unknownFields: ByteString = this.unknownFields,
  ): Config = Config(key, version, value_, pb, allow_not_login, unknownFields)

  /**
   * Compares unknownFields too, so two messages with the same known fields but different preserved
   * unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Config) return false
    if (unknownFields != other.unknownFields) return false
    if (key != other.key) return false
    if (version != other.version) return false
    if (value_ != other.value_) return false
    if (pb != other.pb) return false
    if (allow_not_login != other.allow_not_login) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose hash really is 0 recomputes it on every call; each step multiplies by 37 and
   * adds the next field's hash.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + key.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + value_.hashCode()
      result = result * 37 + pb.hashCode()
      result = result * 37 + allow_not_login.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Applies sanitize to the two string fields, prints pb in ByteString's own text form and leaves
   * unknownFields out, giving e.g. Config{key=a, version=2, value_=, pb=[size=0],
   * allow_not_login=false}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """key=${sanitize(key)}"""
    result += """version=$version"""
    result += """value_=${sanitize(value_)}"""
    result += """pb=$pb"""
    result += """allow_not_login=$allow_not_login"""
    return result.joinToString(prefix = "Config{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<Config> = object : ProtoAdapter<Config>(
      FieldEncoding.LENGTH_DELIMITED, 
      Config::class, 
      "type.googleapis.com/protobuf.api.common.appconfig.Config", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/app-config.proto"
    ) {
      // Must add up exactly the bytes that encode writes, using the same default checks; e.g. key
      // "ab" alone gives 1 tag byte + 1 length byte + 2 bytes = 4.
      override fun encodedSize(`value`: Config): Int {
        var size = value.unknownFields.size
        if (value.key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.key)
        if (value.version != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.version)
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.value_)
        if (value.pb != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(11,
            value.pb)
        if (value.allow_not_login) size += ProtoAdapter.BOOL.encodedSizeWithTag(20,
            value.allow_not_login)
        return size
      }

      // Writes fields in ascending tag order and then appends the preserved unknownFields.
      override fun encode(writer: ProtoWriter, `value`: Config) {
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
        if (value.version != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.version)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.value_)
        if (value.pb != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 11,
            value.pb)
        if (value.allow_not_login) ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.allow_not_login)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the end backward, so fields go in descending tag
      // order with unknownFields first, and the bytes come out in the same order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Config) {
        writer.writeBytes(value.unknownFields)
        if (value.allow_not_login) ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.allow_not_login)
        if (value.pb != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 11,
            value.pb)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.value_)
        if (value.version != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.version)
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
      }

      // A repeated tag overwrites the earlier value, so the last occurrence wins; any field never
      // seen keeps its default.
      override fun decode(reader: ProtoReader): Config {
        var key: String = ""
        var version: Long = 0L
        var value_: String = ""
        var pb: ByteString = ByteString.EMPTY
        var allow_not_login: Boolean = false
        // forEachTag returns the bytes that readUnknownField collected for tags other than 1, 2,
        // 10, 11 and 20.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> key = ProtoAdapter.STRING.decode(reader)
            2 -> version = ProtoAdapter.INT64.decode(reader)
            10 -> value_ = ProtoAdapter.STRING.decode(reader)
            11 -> pb = ProtoAdapter.BYTES.decode(reader)
            20 -> allow_not_login = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Config(
          key = key,
          version = version,
          value_ = value_,
          pb = pb,
          allow_not_login = allow_not_login,
          unknownFields = unknownFields
        )
      }

      // Only drops unknownFields; no known field is marked for redaction, so key, value_ and pb
      // stay as they are.
      override fun redact(`value`: Config): Config = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
