/*
 * A protocol-buffer message holding a repeated list of PbUndercoverPlayer entries (tag 1) and an
 * int64 timestamp (tag 2), with the companion ADAPTER doing all sizing, encoding, decoding and
 * redaction. A value is built through the constructor or copy, and is then written or read only
 * through ADAPTER. The size ADAPTER reports must match the bytes its encode methods write.
 * Decoding keeps tags it does not recognise as raw bytes, and encoding writes them back out, so
 * those fields survive a round trip. Equality and hashing take the unknown bytes into account
 * along with the two fields.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * --------> 卧底 <--------
 */
class PbUndercoverPlayerNotice(
  list: List<PbUndercoverPlayer> = emptyList(),
  timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbUndercoverPlayerNotice, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUndercoverPlayer#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  val list: List<PbUndercoverPlayer> = immutableCopyOf("list", list)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  /**
   * Because of OMIT_IDENTITY, a timestamp of 0 is never written, so after decoding, 0 and an
   * absent field look the same.
   */
  val timestamp: Long = timestamp

  /**
   * newBuilder always throws, so changed values must be made with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    list: List<PbUndercoverPlayer> = this.list,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): PbUndercoverPlayerNotice = PbUndercoverPlayerNotice(list, timestamp, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbUndercoverPlayerNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the message once computed
    var result = super.hashCode
    // Zero marks the cached hash as not yet computed, so a message whose hash really is 0
    // recomputes it on every call. For example, the result is unknownFields.hashCode()*37*37 +
    // list.hashCode()*37 + timestamp.hashCode().
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text, but the timestamp is always printed, even when it is
    // 0.
    if (list.isNotEmpty()) result += """list=$list"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "PbUndercoverPlayerNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbUndercoverPlayerNotice> = object : ProtoAdapter<PbUndercoverPlayerNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbUndercoverPlayerNotice::class, 
      "type.googleapis.com/o2.net.PbUndercoverPlayerNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      override fun encodedSize(value: PbUndercoverPlayerNotice): Int {
        var size = value.unknownFields.size
        // An empty list adds nothing here. Each player counts its own tag-1 key and length prefix,
        // so n players give n separate entries.
        size += PbUndercoverPlayer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        // This zero check must match the one in encode, or the reported size would disagree with
        // the bytes actually written.
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbUndercoverPlayerNotice) {
        PbUndercoverPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from back to front, so fields go in the opposite
      // order: unknown bytes first, then tag 2, then tag 1. This yields the same byte order as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbUndercoverPlayerNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
        PbUndercoverPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): PbUndercoverPlayerNotice {
        var list = mutableListOf<PbUndercoverPlayer>()
        var timestamp = 0L
        // forEachTag calls the block once per field read and returns the bytes of any field passed
        // to readUnknownField.
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          // Each tag-1 field appends one player, keeping the order they arrive in. If tag 2
          // appears more than once, the last value read is the one kept.
          1 -> list.add(PbUndercoverPlayer.ADAPTER.decode(reader))
          2 -> timestamp = ProtoAdapter.INT64.decode(reader)
          else -> reader.readUnknownField(tag)
        }}
        return PbUndercoverPlayerNotice(
          list = list,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // Each player is redacted through its own adapter and the unknown bytes are dropped, while
      // the timestamp is kept as it is.
      override fun redact(value: PbUndercoverPlayerNotice): PbUndercoverPlayerNotice = value.copy(
        list = value.list.redactElements(PbUndercoverPlayer.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
