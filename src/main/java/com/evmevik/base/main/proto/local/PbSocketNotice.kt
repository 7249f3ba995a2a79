/*
 * Holds one socket notice as an immutable proto3 message and converts it to and from the wire
 * format through the Wire ProtoAdapter in its companion. Each field defaults to its proto3
 * identity value: empty string, empty bytes, the NONE scene or 0. The adapter skips any field at
 * that value when it measures and writes, so a default message encodes to just its unknown fields.
 * Decoding starts from the same defaults and keeps unrecognised tags as unknown fields, so
 * re-encoding emits them again.
 */
package com.evmevik.base.main.proto.local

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
 * A socket push forwarded to the peer: notify package, body, scene, and the call id or room id it
 * belongs to.
 */
public class PbSocketNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val notifyPkg: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val body: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 3,
    adapter = "com.evmevik.base.main.proto.local.PbNoticeScene#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val noticeScene: PbNoticeScene = PbNoticeScene.PbNoticeScene_NONE,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val callId: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val roomId: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbSocketNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin callers and always throws; instances are made with the constructor or with
   * copy instead.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two notices are equal only when their unknown fields and all five declared fields match; the
   * identity check comes first as a shortcut.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbSocketNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (notifyPkg != other.notifyPkg) return false
    if (body != other.body) return false
    if (noticeScene != other.noticeScene) return false
    if (callId != other.callId) return false
    if (roomId != other.roomId) return false
    return true
  }

  /**
   * The hash is computed once and cached in the base-class hashCode field, where 0 means not
   * computed yet. Fields are folded in with multiplier 37, starting from the unknown fields.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + notifyPkg.hashCode()
      result = result * 37 + body.hashCode()
      result = result * 37 + noticeScene.hashCode()
      result = result * 37 + callId.hashCode()
      result = result * 37 + roomId.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists the five declared fields but not the unknown fields; body is printed through
   * ByteString's own toString.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """notifyPkg=$notifyPkg"""
    result += """body=$body"""
    result += """noticeScene=$noticeScene"""
    result += """callId=$callId"""
    result += """roomId=$roomId"""
    return result.joinToString(prefix = "PbSocketNotice{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new message; any argument left out keeps this message's value, including the unknown
   * fields.
   */
  public fun copy(
    notifyPkg: String = this.notifyPkg,
    body: ByteString = this.body,
    noticeScene: PbNoticeScene = this.noticeScene,
    callId: String = this.callId,
    roomId: Long = this.roomId,
    unknownFields: ByteString = this.unknownFields,
  ): PbSocketNotice = PbSocketNotice(notifyPkg, body, noticeScene, callId, roomId, unknownFields)

  public companion object {
    // Message's constructor receives this adapter, so every encode, decode and size query for the
    // type runs through it.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbSocketNotice> = object : ProtoAdapter<PbSocketNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbSocketNotice::class, 
      "type.googleapis.com/flat.proto.PbSocketNotice", 
      Syntax.PROTO_3, 
      null, 
      "pb_statistics.proto"
    ) {
      // Adds the tagged size of each non-default field to the unknown-field bytes. It must skip
      // exactly the defaults that encode skips, or a length prefix written from it would not match
      // the bytes. Example: notifyPkg "ab" alone, with no unknown fields, gives 1 tag byte + 1
      // length byte + 2 = 4.
      override fun encodedSize(`value`: PbSocketNotice): Int {
        var size = value.unknownFields.size
        if (value.notifyPkg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.notifyPkg)
        if (value.body != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.body)
        if (value.noticeScene != PbNoticeScene.PbNoticeScene_NONE) size += PbNoticeScene.ADAPTER.encodedSizeWithTag(3, value.noticeScene)
        if (value.callId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.callId)
        if (value.roomId != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.roomId)
        return size
      }

      // The forward writer emits the fields in tag order 1 to 5 and then appends the unknown
      // fields.
      override fun encode(writer: ProtoWriter, `value`: PbSocketNotice) {
        if (value.notifyPkg != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.notifyPkg)
        if (value.body != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.body)
        if (value.noticeScene != PbNoticeScene.PbNoticeScene_NONE) PbNoticeScene.ADAPTER.encodeWithTag(writer, 3, value.noticeScene)
        if (value.callId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.callId)
        if (value.roomId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.roomId)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output back to front, so these steps run in the reverse
      // order of the forward encode and produce the same bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: PbSocketNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.roomId != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.roomId)
        if (value.callId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.callId)
        if (value.noticeScene != PbNoticeScene.PbNoticeScene_NONE) PbNoticeScene.ADAPTER.encodeWithTag(writer, 3, value.noticeScene)
        if (value.body != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.body)
        if (value.notifyPkg != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.notifyPkg)
      }

      // A tag that never appears leaves its field at the default, and a tag that appears twice
      // keeps the last value read.
      override fun decode(reader: ProtoReader): PbSocketNotice {
        var notifyPkg: String = ""
        var body: ByteString = ByteString.EMPTY
        var noticeScene: PbNoticeScene = PbNoticeScene.PbNoticeScene_NONE
        var callId: String = ""
        var roomId: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> notifyPkg = ProtoAdapter.STRING.decode(reader)
            2 -> body = ProtoAdapter.BYTES.decode(reader)
            // An enum number this build does not know is not dropped. It is stored as a varint
            // unknown field under tag 3, noticeScene stays NONE, and re-encoding still carries the
            // original number.
            3 -> try {
              noticeScene = PbNoticeScene.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> callId = ProtoAdapter.STRING.decode(reader)
            5 -> roomId = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbSocketNotice(
          notifyPkg = notifyPkg,
          body = body,
          noticeScene = noticeScene,
          callId = callId,
          roomId = roomId,
          unknownFields = unknownFields
        )
      }

      // Redaction only strips the unknown fields; all five declared fields are kept as they are.
      override fun redact(`value`: PbSocketNotice): PbSocketNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
