/*
 * UserRankInfo is an immutable proto3 message holding one ranked user's entry: coins, ids, rank
 * position, profile strings, gender, medals and headwear. Its companion ADAPTER converts it to and
 * from protobuf wire bytes. encodedSize and both encode methods skip any field holding its proto3
 * default. decode rebuilds the message and keeps unrecognized tags in unknownFields, which
 * encoding writes back out. equals, hashCode and toString cover the fields, and hashCode caches
 * its result in the base class, which is safe only because instances are never mutated; copy is
 * the way to derive a changed one.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class UserRankInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val coins: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val uid: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val position: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "headImgUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val head_img_url: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val nickname: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "showUid",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val show_uid: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.o2.main.proto.net.PbUserGender#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val gender: PbUserGender = PbUserGender.UNDEFINE,
  medals: List<PbMedal> = emptyList(),
  @field:WireField(
    tag = 9,
    adapter = "com.o2.main.proto.net.PbHeadwearInfo#ADAPTER",
    jsonName = "headWearInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val head_wear_info: PbHeadwearInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UserRankInfo, Nothing>(ADAPTER, unknownFields) {
  // medals is a plain constructor parameter, so its repeated tag 8 annotation sits on this body
  // property; immutableCopyOf stores a read-only copy, so later changes to the caller's list do
  // not reach the message.
  @field:WireField(
    tag = 8,
    adapter = "com.o2.main.proto.net.PbMedal#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 7,
  )
  val medals: List<PbMedal> = immutableCopyOf("medals", medals)

  // Every parameter defaults to the current value, so copy(position = 2) changes only the rank.
  // The result goes through the constructor, which copies medals again.
  fun copy(
    coins: Long = this.coins,
    uid: String = this.uid,
    position: Int = this.position,
    head_img_url: String = this.head_img_url,
    nickname: String = this.nickname,
    show_uid: String = this.show_uid,
    gender: PbUserGender = this.gender,
    medals: List<PbMedal> = this.medals,
    head_wear_info: PbHeadwearInfo? = this.head_wear_info,
    unknownFields: ByteString = this.unknownFields,
  ): UserRankInfo = UserRankInfo(coins, uid, position, head_img_url, nickname, show_uid, gender, medals, head_wear_info, unknownFields)

  // Always throws, so callers must build instances with the constructor or copy.
  override fun newBuilder(): Nothing =
      throw
          AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields is compared first, so two messages with identical known fields but different
  // unrecognized bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserRankInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (coins != other.coins) return false
    if (uid != other.uid) return false
    if (position != other.position) return false
    if (head_img_url != other.head_img_url) return false
    if (nickname != other.nickname) return false
    if (show_uid != other.show_uid) return false
    if (gender != other.gender) return false
    if (medals != other.medals) return false
    if (head_wear_info != other.head_wear_info) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the message's hashCode field once computed
    var result = super.hashCode
    // Zero means not yet computed. Each step multiplies by 37 and adds the next field's hash, with
    // a null head_wear_info adding 0. A message whose hash really is 0 is recomputed on every call
    // but always yields the same value.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + coins.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + position.hashCode()
      result = result * 37 + head_img_url.hashCode()
      result = result * 37 + nickname.hashCode()
      result = result * 37 + show_uid.hashCode()
      result = result * 37 + gender.hashCode()
      result = result * 37 + medals.hashCode()
      result = result * 37 + (head_wear_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // Strings pass through sanitize, and scalar fields are listed even at their defaults. Empty
  // medals and a null head_wear_info are left out, and unknownFields is never shown.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "coins=$coins"
    result += "uid=${sanitize(uid)}"
    result += "position=$position"
    result += "head_img_url=${sanitize(head_img_url)}"
    result += "nickname=${sanitize(nickname)}"
    result += "show_uid=${sanitize(show_uid)}"
    result += "gender=$gender"
    if (medals.isNotEmpty()) result += "medals=$medals"
    if (head_wear_info != null) result += "head_wear_info=$head_wear_info"
    return result.joinToString(separator = ", ", prefix = "UserRankInfo{", postfix = "}")
  }

  public companion object {
    /**
     * Length-delimited adapter for the proto3 type declared in api/rank.proto, identified by the
     * given type URL.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<com.o2.main.proto.net.UserRankInfo> = object :
        ProtoAdapter<com.o2.main.proto.net.UserRankInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      com.o2.main.proto.net.UserRankInfo::class, 
      "type.googleapis.com/o2.net.UserRankInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/rank.proto"
    ) {
      override fun encodedSize(`value`: com.o2.main.proto.net.UserRankInfo): Int {
        // Starts from the raw unknown bytes and adds only fields that encode actually writes, so
        // the two must skip the same defaults; for example coins = 0 and uid = "" add nothing.
        var size = value.unknownFields.size
        if (value.coins != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.coins)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
        if (value.position != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.position)
        if (value.head_img_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.head_img_url)
        if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.nickname)
        if (value.show_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.show_uid)
        if (value.gender != com.o2.main.proto.net.PbUserGender.UNDEFINE) size +=
            com.o2.main.proto.net.PbUserGender.ADAPTER.encodedSizeWithTag(7, value.gender)
        // No guard is needed here: the repeated adapter sums one tagged entry per medal, so an
        // empty list adds 0.
        size += com.o2.main.proto.net.PbMedal.ADAPTER.asRepeated().encodedSizeWithTag(8,
            value.medals)
        if (value.head_wear_info != null) size +=
            com.o2.main.proto.net.PbHeadwearInfo.ADAPTER.encodedSizeWithTag(9, value.head_wear_info)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: com.o2.main.proto.net.UserRankInfo) {
        // The forward writer emits fields in ascending tag order and appends unknown bytes last.
        if (value.coins != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.coins)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.position)
        if (value.head_img_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.head_img_url)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname)
        if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.show_uid)
        if (value.gender != com.o2.main.proto.net.PbUserGender.UNDEFINE)
            com.o2.main.proto.net.PbUserGender.ADAPTER.encodeWithTag(writer, 7, value.gender)
        com.o2.main.proto.net.PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.medals)
        if (value.head_wear_info != null)
            com.o2.main.proto.net.PbHeadwearInfo.ADAPTER.encodeWithTag(writer, 9,
                value.head_wear_info)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: com.o2.main.proto.net.UserRankInfo)
          {
        // ReverseProtoWriter fills its buffer from the end, so steps run in the opposite order.
        // Unknown bytes come first, then tags 9 down to 1, which yields the same byte order as the
        // forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.head_wear_info != null)
            com.o2.main.proto.net.PbHeadwearInfo.ADAPTER.encodeWithTag(writer, 9,
                value.head_wear_info)
        com.o2.main.proto.net.PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.medals)
        if (value.gender != com.o2.main.proto.net.PbUserGender.UNDEFINE)
            com.o2.main.proto.net.PbUserGender.ADAPTER.encodeWithTag(writer, 7, value.gender)
        if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.show_uid)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname)
        if (value.head_img_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.head_img_url)
        if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.position)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.coins != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.coins)
      }

      override fun decode(reader: ProtoReader): com.o2.main.proto.net.UserRankInfo {
        // Locals start at proto3 defaults, so any tag absent from the input leaves its field at
        // the default value.
        var coins: Long = 0L
        var uid: String = ""
        var position: Int = 0
        var head_img_url: String = ""
        var nickname: String = ""
        var show_uid: String = ""
        var gender: com.o2.main.proto.net.PbUserGender = com.o2.main.proto.net.PbUserGender.UNDEFINE
        var head_wear_info: com.o2.main.proto.net.PbHeadwearInfo? = null
        val medals = mutableListOf<com.o2.main.proto.net.PbMedal>()
        // forEachTag reads until the message ends and returns the bytes collected by
        // readUnknownField and addUnknownField as the new unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a scalar tag appears more than once, each read overwrites the previous value, so
            // the last occurrence wins.
            1 -> coins = ProtoAdapter.INT64.decode(reader)
            2 -> uid = ProtoAdapter.STRING.decode(reader)
            3 -> position = ProtoAdapter.INT32.decode(reader)
            4 -> head_img_url = ProtoAdapter.STRING.decode(reader)
            5 -> nickname = ProtoAdapter.STRING.decode(reader)
            6 -> show_uid = ProtoAdapter.STRING.decode(reader)
            // A gender number that PbUserGender does not define raises
            // EnumConstantNotFoundException. The raw number is then kept as a VARINT unknown field
            // for tag 7 and gender stays at its earlier value, so re-encoding still carries the
            // number.
            7 -> try {
              gender = com.o2.main.proto.net.PbUserGender.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            9 -> head_wear_info = com.o2.main.proto.net.PbHeadwearInfo.ADAPTER.decode(reader)
            // Each tag 8 occurrence appends one medal, so order on the wire becomes list order.
            8 -> medals.add(com.o2.main.proto.net.PbMedal.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable medals list is handed to the constructor, which stores its own immutable
        // copy.
        return com.o2.main.proto.net.UserRankInfo(
          coins = coins,
          uid = uid,
          position = position,
          head_img_url = head_img_url,
          nickname = nickname,
          show_uid = show_uid,
          gender = gender,
          medals = medals,
          head_wear_info = head_wear_info,
          unknownFields = unknownFields
        )
      }

      // Medals and headwear are replaced by their adapters' redacted forms and unknown bytes are
      // dropped. The scalar fields are copied unchanged.
      override fun redact(`value`: com.o2.main.proto.net.UserRankInfo): com.o2.main.proto.net.UserRankInfo = value.copy(
        medals = value.medals.redactElements(PbMedal.ADAPTER),
        head_wear_info = value.head_wear_info?.let(PbHeadwearInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
