/*
 * Holds one immutable proto3 notice message with ten fields: six scalar, two strings and two
 * nested messages. The companion `ADAPTER` moves data between objects and bytes. `decode` builds
 * an instance from a `ProtoReader`, while `encodedSize` and either `encode` overload turn it back
 * into bytes. A field that holds its default value is left off the wire. Tags the adapter does not
 * know are kept in `unknownFields` and written back out, so they survive a decode and re-encode.
 * New values come from the constructor or `copy`, because `newBuilder` always throws.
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
 * Every field uses `OMIT_IDENTITY`, so a zero, `false` or empty value is never written, and after
 * decoding it looks the same as a field that was absent. `gift` and `reply_info` are nullable, and
 * null means the nested message was not present.
 */
class PbImFriendMagicBoxNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "boxId",
    schemaIndex = 0,
  )
  val box_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "replyNum",
    schemaIndex = 1,
  )
  val reply_num: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "maxDiamond",
    schemaIndex = 2,
  )
  val max_diamond: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endTime",
    schemaIndex = 3,
  )
  val end_time: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "insertIm",
    schemaIndex = 4,
  )
  val insert_im: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.PbImGift#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val gift: PbImGift? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val status: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.o2.main.proto.net.PbFriendReplyNotice#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "replyInfo",
    schemaIndex = 7,
  )
  val reply_info: PbFriendReplyNotice? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "targetUid",
    schemaIndex = 8,
  )
  val target_uid: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardDiamond",
    schemaIndex = 9,
  )
  val reward_diamond: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImFriendMagicBoxNotice, Nothing>(ADAPTER, unknownFields) {
  // Always throws, even when called on a valid instance, so callers must build changed values with
  // `copy` or the constructor.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares `unknownFields` first, so two messages with equal known fields but different
  // unrecognised bytes are not equal. Nested messages are compared through their own `equals`, and
  // two nulls count as equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImFriendMagicBoxNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (box_id != other.box_id) return false
    if (reply_num != other.reply_num) return false
    if (max_diamond != other.max_diamond) return false
    if (end_time != other.end_time) return false
    if (insert_im != other.insert_im) return false
    if (gift != other.gift) return false
    if (status != other.status) return false
    if (reply_info != other.reply_info) return false
    if (target_uid != other.target_uid) return false
    if (reward_diamond != other.reward_diamond) return false
    return true
  }

  // Caches the result in the inherited `hashCode` field, where 0 means not computed yet. If the
  // real hash happens to be 0, it is recomputed on every call. Each step multiplies by 37 and adds
  // the next field's hash, and Int overflow simply wraps. A null nested message adds 0.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + box_id.hashCode()
      result = result * 37 + reply_num.hashCode()
      result = result * 37 + max_diamond.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + insert_im.hashCode()
      result = result * 37 + (gift?.hashCode() ?: 0)
      result = result * 37 + status.hashCode()
      result = result * 37 + (reply_info?.hashCode() ?: 0)
      result = result * 37 + target_uid.hashCode()
      result = result * 37 + reward_diamond.hashCode()
      hashCode = result
    }
    return result
  }

  // Lists every scalar field, but a nested message appears only when it is non-null.
  // `unknownFields` are never printed. The two string fields pass through `sanitize` before they
  // are added.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """box_id=$box_id"""
    result += """reply_num=$reply_num"""
    result += """max_diamond=$max_diamond"""
    result += """end_time=$end_time"""
    result += """insert_im=$insert_im"""
    if (gift != null) result += """gift=$gift"""
    result += """status=$status"""
    if (reply_info != null) result += """reply_info=$reply_info"""
    result += """target_uid=${sanitize(target_uid)}"""
    result += """reward_diamond=${sanitize(reward_diamond)}"""
    return result.joinToString(
      prefix = "PbImFriendMagicBoxNotice{",
      separator = ", ",
      postfix = "}",
    )
  }

  // Each parameter defaults to the current value, so only the named fields change, and
  // `unknownFields` carry over unless replaced. `redact` below relies on this to swap out just
  // three fields.
  fun copy(
    box_id: Long = this.box_id,
    reply_num: Int = this.reply_num,
    max_diamond: Int = this.max_diamond,
    end_time: Long = this.end_time,
    insert_im: Boolean = this.insert_im,
    gift: PbImGift? = this.gift,
    status: Int = this.status,
    reply_info: PbFriendReplyNotice? = this.reply_info,
    target_uid: String = this.target_uid,
    reward_diamond: String = this.reward_diamond,
    unknownFields: ByteString = this.unknownFields,
  ): PbImFriendMagicBoxNotice = PbImFriendMagicBoxNotice(box_id, reply_num, max_diamond, end_time,
      insert_im, gift, status, reply_info, target_uid, reward_diamond, unknownFields)

  companion object {
    // A message is written as length-delimited bytes when nested in another message. `@JvmField`
    // exposes it as a plain static field to Java callers.
    @JvmField
    val ADAPTER: ProtoAdapter<PbImFriendMagicBoxNotice> = object :
        ProtoAdapter<PbImFriendMagicBoxNotice>(
      FieldEncoding.LENGTH_DELIMITED,
      PbImFriendMagicBoxNotice::class,
      "type.googleapis.com/o2.net.PbImFriendMagicBoxNotice",
      Syntax.PROTO_3,
      null,
      "api/pb_push.proto"
    ) {
      // The conditions here must match both `encode` methods one for one, or the computed length
      // will disagree with the bytes actually written. For example, with only `box_id = 5` set,
      // the result is one key byte for tag 1 plus one varint byte, which is 2, plus the length of
      // `unknownFields`.
      override fun encodedSize(`value`: PbImFriendMagicBoxNotice): Int {
        var size = value.unknownFields.size
        if (value.box_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.box_id)
        if (value.reply_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.reply_num)
        if (value.max_diamond != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.max_diamond)
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.end_time)
        if (value.insert_im != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.insert_im)
        if (value.gift != null) size += PbImGift.ADAPTER.encodedSizeWithTag(6, value.gift)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.status)
        if (value.reply_info != null) size += PbFriendReplyNotice.ADAPTER.encodedSizeWithTag(8,
            value.reply_info)
        if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
            value.target_uid)
        if (value.reward_diamond != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
            value.reward_diamond)
        return size
      }

      // Writes known fields in ascending tag order and appends the preserved unknown bytes after
      // them. Any field left at its default is skipped.
      override fun encode(writer: ProtoWriter, `value`: PbImFriendMagicBoxNotice) {
        if (value.box_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.box_id)
        if (value.reply_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.reply_num)
        if (value.max_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.max_diamond)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time)
        if (value.insert_im != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.insert_im)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 6, value.gift)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.status)
        if (value.reply_info != null) PbFriendReplyNotice.ADAPTER.encodeWithTag(writer, 8,
            value.reply_info)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.target_uid)
        if (value.reward_diamond != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.reward_diamond)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end backwards, so steps run in the opposite
      // order to the forward encoder. Writing `unknownFields` first and tag 10 next makes the
      // final bytes come out in the same order the forward encoder produces.
      override fun encode(writer: ReverseProtoWriter, `value`: PbImFriendMagicBoxNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.reward_diamond != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.reward_diamond)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.target_uid)
        if (value.reply_info != null) PbFriendReplyNotice.ADAPTER.encodeWithTag(writer, 8,
            value.reply_info)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.status)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 6, value.gift)
        if (value.insert_im != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.insert_im)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time)
        if (value.max_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.max_diamond)
        if (value.reply_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.reply_num)
        if (value.box_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.box_id)
      }

      // Every local starts at its default, so a tag missing from the input leaves that default in
      // the result. If a tag appears more than once, the later value overwrites the earlier one,
      // and for tags 6 and 8 the later nested message replaces the earlier one.
      override fun decode(reader: ProtoReader): PbImFriendMagicBoxNotice {
        var box_id: Long = 0L
        var reply_num: Int = 0
        var max_diamond: Int = 0
        var end_time: Long = 0L
        var insert_im: Boolean = false
        var gift: PbImGift? = null
        var status: Int = 0
        var reply_info: PbFriendReplyNotice? = null
        var target_uid: String = ""
        var reward_diamond: String = ""
        // `forEachTag` reads until the end of this message and returns, as a `ByteString`, every
        // field that `readUnknownField` kept. That result becomes the new instance's
        // `unknownFields`.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> box_id = ProtoAdapter.INT64.decode(reader)
            2 -> reply_num = ProtoAdapter.INT32.decode(reader)
            3 -> max_diamond = ProtoAdapter.INT32.decode(reader)
            4 -> end_time = ProtoAdapter.INT64.decode(reader)
            5 -> insert_im = ProtoAdapter.BOOL.decode(reader)
            6 -> gift = PbImGift.ADAPTER.decode(reader)
            7 -> status = ProtoAdapter.INT32.decode(reader)
            8 -> reply_info = PbFriendReplyNotice.ADAPTER.decode(reader)
            9 -> target_uid = ProtoAdapter.STRING.decode(reader)
            10 -> reward_diamond = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImFriendMagicBoxNotice(
          box_id = box_id,
          reply_num = reply_num,
          max_diamond = max_diamond,
          end_time = end_time,
          insert_im = insert_im,
          gift = gift,
          status = status,
          reply_info = reply_info,
          target_uid = target_uid,
          reward_diamond = reward_diamond,
          unknownFields = unknownFields
        )
      }

      // Passes each non-null nested message through its own adapter's `redact` and empties
      // `unknownFields`. All scalar and string fields are copied unchanged.
      override fun redact(`value`: PbImFriendMagicBoxNotice): PbImFriendMagicBoxNotice = value.copy(
        gift = value.gift?.let(PbImGift.ADAPTER::redact),
        reply_info = value.reply_info?.let(PbFriendReplyNotice.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Gives Java serialization of this message class a fixed version number.
    private const val serialVersionUID: Long = 0L
  }
}
