/*
 * A proto3 message carrying one draw-guess room entry: three identity strings (uid, show_uid,
 * nickname), a head image URL string, a gender enum, a 64-bit score and a 32-bit sort value, all
 * serialized with Wire. The companion ADAPTER holds all the wire logic: encodedSize, two encode
 * variants, decode and redact must agree field by field, so a change to one field's tag, type or
 * default has to be made in each of them. Fields left at their default are not written, and absent
 * fields decode back to those same defaults. Tags the decoder does not recognise are kept in
 * unknownFields and written out again on encode, so passing a message through this class does not
 * drop them.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PbRoomDrawGuessItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val uid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "showUid",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val show_uid: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val nickname: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val headimgurl: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbUserGender#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val gender: PbUserGender = PbUserGender.UNDEFINE,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val score: Long = 0L,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val sort: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomDrawGuessItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so no builder is available; use copy to derive a changed
   * instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so copy(score = 5L) changes only the score and
   * keeps unknownFields; redact relies on this to clear unknown bytes alone.
   */
  public fun copy(
    uid: String = this.uid,
    show_uid: String = this.show_uid,
    nickname: String = this.nickname,
    headimgurl: String = this.headimgurl,
    gender: PbUserGender = this.gender,
    score: Long = this.score,
    sort: Int = this.sort,
    unknownFields: ByteString = this.unknownFields,
  ): PbRoomDrawGuessItem = PbRoomDrawGuessItem(uid, show_uid, nickname, headimgurl, gender, score, sort, unknownFields)

  /**
   * unknownFields take part in equality, so two messages with identical declared fields are
   * unequal if one was decoded with an extra unrecognised tag.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomDrawGuessItem) return false
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (show_uid != other.show_uid) return false
    if (nickname != other.nickname) return false
    if (headimgurl != other.headimgurl) return false
    if (gender != other.gender) return false
    if (score != other.score) return false
    if (sort != other.sort) return false
    return true
  }

  /**
   * The hash is cached in the base class slot, and 0 means "not yet computed"; a message whose
   * real hash works out to 0 is recomputed on every call, which gives the same answer.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, so field order matters: swapping
      // uid and nickname generally yields a different hash.
      result = result * 37 + uid.hashCode()
      result = result * 37 + show_uid.hashCode()
      result = result * 37 + nickname.hashCode()
      result = result * 37 + headimgurl.hashCode()
      result = result * 37 + gender.hashCode()
      result = result * 37 + score.hashCode()
      result = result * 37 + sort.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * String fields pass through sanitize before being joined; unknownFields are left out of the
   * text entirely.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=${sanitize(uid)}"""
    result += """show_uid=${sanitize(show_uid)}"""
    result += """nickname=${sanitize(nickname)}"""
    result += """headimgurl=${sanitize(headimgurl)}"""
    result += """gender=$gender"""
    result += """score=$score"""
    result += """sort=$sort"""
    return result.joinToString(prefix = "PbRoomDrawGuessItem{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * The adapter declares length-delimited encoding, proto3 syntax and the type URL and source
     * .proto that Wire reports for this message; other messages embed this one through it.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomDrawGuessItem> = object : ProtoAdapter<PbRoomDrawGuessItem>(
      FieldEncoding.LENGTH_DELIMITED,
      PbRoomDrawGuessItem::class,
      "type.googleapis.com/o2.net.PbRoomDrawGuessItem",
      Syntax.PROTO_3,
      null,
      "api/pb_game.proto"
    ) {
      // Must skip exactly the same default values as encode, otherwise the size written ahead of
      // an embedded message would not match the bytes that follow it.
      override fun encodedSize(`value`: PbRoomDrawGuessItem): Int {
        var size = value.unknownFields.size
        // A default field adds nothing; for example a uid of "ab" adds 1 tag byte, 1 length byte
        // and 2 data bytes.
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        if (value.show_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.show_uid)
        if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname)
        if (value.headimgurl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.headimgurl)
        if (value.gender != PbUserGender.UNDEFINE) size += PbUserGender.ADAPTER.encodedSizeWithTag(5, value.gender)
        if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.score)
        if (value.sort != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.sort)
        return size
      }

      // Forward writing emits tags 1 through 7 in ascending order and appends the preserved
      // unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: PbRoomDrawGuessItem) {
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_uid)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname)
        if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimgurl)
        if (value.gender != PbUserGender.UNDEFINE) PbUserGender.ADAPTER.encodeWithTag(writer, 5, value.gender)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.score)
        if (value.sort != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.sort)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so steps run in the opposite order to
      // produce the same layout: unknown bytes still end up last and tag 1 first.
      override fun encode(writer: ReverseProtoWriter, `value`: PbRoomDrawGuessItem) {
        writer.writeBytes(value.unknownFields)
        if (value.sort != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.sort)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.score)
        if (value.gender != PbUserGender.UNDEFINE) PbUserGender.ADAPTER.encodeWithTag(writer, 5, value.gender)
        if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimgurl)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname)
        if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_uid)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
      }

      // Locals start at the proto3 defaults, so any field missing from the input keeps its
      // default; if a tag repeats, the last value read wins.
      override fun decode(reader: ProtoReader): PbRoomDrawGuessItem {
        var uid: String = ""
        var show_uid: String = ""
        var nickname: String = ""
        var headimgurl: String = ""
        var gender: PbUserGender = PbUserGender.UNDEFINE
        var score: Long = 0L
        var sort: Int = 0
        // forEachTag calls the block once per tag and returns the bytes gathered by
        // readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            2 -> show_uid = ProtoAdapter.STRING.decode(reader)
            3 -> nickname = ProtoAdapter.STRING.decode(reader)
            4 -> headimgurl = ProtoAdapter.STRING.decode(reader)
            // An enum number with no PbUserGender constant leaves gender at its previous value and
            // is stored as a varint unknown field, so re-encoding still emits it under tag 5.
            5 -> try {
              gender = PbUserGender.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> score = ProtoAdapter.INT64.decode(reader)
            7 -> sort = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomDrawGuessItem(
          uid = uid,
          show_uid = show_uid,
          nickname = nickname,
          headimgurl = headimgurl,
          gender = gender,
          score = score,
          sort = sort,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; none of the declared fields is marked for redaction, so
      // uid, nickname and the rest stay visible in the result.
      override fun redact(`value`: PbRoomDrawGuessItem): PbRoomDrawGuessItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Pins the Java serialization version id of the companion so that it stays stable.
     */
    private const val serialVersionUID: Long = 0L
  }
}
