/*
 * Holds a proto3 message with two int64 counters, level under tag 1 and need_send_count under tag
 * 2, plus any bytes it did not recognise, and converts it to and from bytes through the companion
 * ADAPTER. A counter equal to 0 is left out when writing, and a missing counter decodes as 0, so
 * the two cases cannot be told apart. Unknown tags are kept in unknownFields and written back
 * after the known fields. equals and the cached hashCode cover both counters and unknownFields.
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
import okio.ByteString

class UpgradeGiftLevelConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val level: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "needSendCount",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val need_send_count: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpgradeGiftLevelConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * The Nothing return type means any call throws AssertionError, so callers should derive new
   * values through copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    level: Long = this.level,
    need_send_count: Long = this.need_send_count,
    unknownFields: ByteString = this.unknownFields
  ): UpgradeGiftLevelConfig = UpgradeGiftLevelConfig(level, need_send_count, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpgradeGiftLevelConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (level != other.level) return false
    if (need_send_count != other.need_send_count) return false
    return true
  }

  override fun hashCode(): Int {
    // 0 marks the cache as empty, so a computed hash that happens to be 0 is computed again on
    // each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Long.hashCode folds the two 32-bit halves together with xor, so counters that differ only
      // in their high bits still change the result.
      result = result * 37 + level.hashCode()
      result = result * 37 + need_send_count.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """level=$level"""
    result += """need_send_count=$need_send_count"""
    return result.joinToString(prefix = "UpgradeGiftLevelConfig{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UpgradeGiftLevelConfig> = object :
        ProtoAdapter<UpgradeGiftLevelConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpgradeGiftLevelConfig::class, 
      "type.googleapis.com/o2.net.UpgradeGiftLevelConfig", 
      Syntax.PROTO_3, 
      null, 
      "api/gift_svc.proto"
    ) {
      override fun encodedSize(value: UpgradeGiftLevelConfig): Int {
        var size = value.unknownFields.size
        // INT64 uses varint encoding, so level 5 adds 2 bytes (key plus one varint byte), level
        // 300 adds 3, and any negative value such as -1 adds 11, because negatives always take 10
        // varint bytes.
        if (value.level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.level)
        if (value.need_send_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.need_send_count)
        return size
      }

      // This writes in tag order, then the unknown bytes, and it must skip the same zero values
      // that encodedSize skips for the sizes to agree.
      override fun encode(writer: ProtoWriter, value: UpgradeGiftLevelConfig) {
        if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.level)
        if (value.need_send_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.need_send_count)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output from the end, so the unknown bytes come first here
      // and end up last in the output.
      override fun encode(writer: ReverseProtoWriter, value: UpgradeGiftLevelConfig) {
        writer.writeBytes(value.unknownFields)
        if (value.need_send_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.need_send_count)
        if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.level)
      }

      override fun decode(reader: ProtoReader): UpgradeGiftLevelConfig {
        // Both counters start at 0, so a field missing from the input reads as its proto3 default.
        var level: Long = 0L
        var need_send_count: Long = 0L
        // If a tag appears more than once, the last value read wins, and any other tag is
        // collected into unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> level = ProtoAdapter.INT64.decode(reader)
            2 -> need_send_count = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpgradeGiftLevelConfig(
          level = level,
          need_send_count = need_send_count,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared, and both counters pass through unchanged.
      override fun redact(value: UpgradeGiftLevelConfig): UpgradeGiftLevelConfig = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
