/*
 * Holds one bet record (a team string and two 64-bit amounts) as an immutable proto3 message and
 * converts it to and from the protobuf wire format. The companion ADAPTER does all sizing,
 * encoding and decoding, and it is passed to the Message base class, so serializing any instance
 * goes through it. Fields equal to their defaults are left off the wire and come back as defaults
 * on decode, so an absent field and a zero field look the same. Tags this class does not know are
 * kept as raw bytes in unknownFields, written back out, and counted in equality and hashing.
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

class MyBetInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "betTeam",
    schemaIndex = 0,
  )
  val bet_team: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "betAmount",
    schemaIndex = 1,
  )
  val bet_amount: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "winAmount",
    schemaIndex = 2,
  )
  val win_amount: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MyBetInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so a changed instance has to be made with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    bet_team: String = this.bet_team,
    bet_amount: Long = this.bet_amount,
    win_amount: Long = this.win_amount,
    unknownFields: ByteString = this.unknownFields,
  ): MyBetInfo = MyBetInfo(bet_team, bet_amount, win_amount, unknownFields)

  /**
   * unknownFields is compared too, so two messages with the same three fields but different
   * unrecognised bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MyBetInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (bet_team != other.bet_team) return false
    if (bet_amount != other.bet_amount) return false
    if (win_amount != other.win_amount) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
   * message whose hash really is 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bet_team.hashCode()
      result = result * 37 + bet_amount.hashCode()
      result = result * 37 + win_amount.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only the string goes through sanitize, and unknownFields is never printed.
    result += """bet_team=${sanitize(bet_team)}"""
    result += """bet_amount=$bet_amount"""
    result += """win_amount=$win_amount"""
    return result.joinToString(prefix = "MyBetInfo{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MyBetInfo> = object : ProtoAdapter<MyBetInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      MyBetInfo::class, 
      "type.googleapis.com/o2.net.MyBetInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/prediction.proto"
    ) {
      // This has to match encode byte for byte, so it uses the same default checks. For example,
      // bet_amount = 5 with nothing else set costs 1 key byte plus 1 varint byte, so 2 bytes plus
      // unknownFields.size. Any negative INT64 takes 10 varint bytes.
      public override fun encodedSize(`value`: MyBetInfo): Int {
        var size = value.unknownFields.size
        if (value.bet_team != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.bet_team)
        if (value.bet_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.bet_amount)
        if (value.win_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.win_amount)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MyBetInfo) {
        if (value.bet_team != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bet_team)
        if (value.bet_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bet_amount)
        if (value.win_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.win_amount)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so fields are written last-first. The
      // result has the same layout as the forward encode: tags 1, 2, 3, then unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: MyBetInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.win_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.win_amount)
        if (value.bet_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bet_amount)
        if (value.bet_team != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bet_team)
      }

      public override fun decode(reader: ProtoReader): MyBetInfo {
        var bet_team: String = ""
        var bet_amount: Long = 0L
        var win_amount: Long = 0L
        // forEachTag returns the bytes kept by readUnknownField. If a tag appears more than once,
        // the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> bet_team = ProtoAdapter.STRING.decode(reader)
            2 -> bet_amount = ProtoAdapter.INT64.decode(reader)
            3 -> win_amount = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MyBetInfo(
          bet_team = bet_team,
          bet_amount = bet_amount,
          win_amount = win_amount,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is dropped. None of the three fields is marked as redacted, so all of
      // them survive.
      public override fun redact(`value`: MyBetInfo): MyBetInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
