/*
 * Holds one user record as an immutable proto3 message and converts it to and from the protobuf
 * wire format through the Wire library. The constructor takes every field with a default of empty
 * string, zero, false, an empty list or null. ADAPTER in the companion object is what the base
 * Message uses to size, write, read and redact instances. Encoding skips any field still at its
 * default, so a decoded message shows that same default for it. Tags this class does not know are
 * kept in unknownFields and written back out after the known fields. Instances change only through
 * copy, because newBuilder always throws.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * User Entry
 */
class UserInfo(
  uid: String = "",
  show_uid: String = "",
  phone: String = "",
  nickname: String = "",
  name: String = "",
  name_code: String = "",
  sex: String = "",
  birthday: String = "",
  province: String = "",
  city: String = "",
  living: String = "",
  country: String = "",
  address: String = "",
  coin: Int = 0,
  status: Int = 0,
  phone_model: String = "",
  intro: String = "",
  friend_flag: Int = 0,
  ctime: Int = 0,
  utime: Int = 0,
  notice_flag: Int = 0,
  utype: String = "",
  did: String = "",
  credit_points: Int = 0,
  lock_time: Int = 0,
  ext_settings: String = "",
  office_tags: String = "",
  avatar_code: String = "",
  constellation: String = "",
  passions_tags: String = "",
  lan: String = "",
  slan: String = "",
  ext_info: String = "",
  education: String = "",
  occupation: String = "",
  spoken_lan: String = "",
  school: String = "",
  avatar: String = "",
  newbie: Boolean = false,
  /**
   * 年龄
   */
  age: Int = 0,
  passions_tag_names: List<String> = emptyList(),
  ext: UserExt? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UserInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY leaves a field off the wire while it holds its identity value, which is the
   * empty string for String, 0 for Int and false for Boolean. Tag numbers here are not contiguous:
   * numbers such as 2, 5 to 12 or 23 to 25 have no field. If they arrive in input, decode routes
   * them to unknownFields instead of failing.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: String = uid

  /**
   * jsonName gives this field the camel-case key showUid in JSON forms of the message, while the
   * Kotlin property keeps its underscore. Each later field with a jsonName follows the same split,
   * and fields without one use their property name as the JSON key.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "showUid",
    label = WireField.Label.OMIT_IDENTITY
  )
  val show_uid: String = show_uid

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val phone: String = phone

  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val nickname: String = nickname

  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val name: String = name

  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nameCode",
    label = WireField.Label.OMIT_IDENTITY
  )
  val name_code: String = name_code

  /**
   * From tag 16 upward the field key no longer fits in one varint byte. The key is the tag shifted
   * left three bits plus the wire type: tag 13 with wire type 2 gives 106, which is one byte,
   * while tag 16 gives 130, which needs two. Each present field from here on therefore costs one
   * extra byte.
   */
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val sex: String = sex

  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val birthday: String = birthday

  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val province: String = province

  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val city: String = city

  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val living: String = living

  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val country: String = country

  @field:WireField(
    tag = 22,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val address: String = address

  /**
   * INT32 values are written as varints. A negative value is sign-extended and takes ten bytes,
   * while 0 is never written because it is the identity.
   */
  @field:WireField(
    tag = 26,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val coin: Int = coin

  @field:WireField(
    tag = 27,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val status: Int = status

  @field:WireField(
    tag = 29,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "phoneModel",
    label = WireField.Label.OMIT_IDENTITY
  )
  val phone_model: String = phone_model

  @field:WireField(
    tag = 33,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val intro: String = intro

  @field:WireField(
    tag = 35,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "friendFlag",
    label = WireField.Label.OMIT_IDENTITY
  )
  val friend_flag: Int = friend_flag

  @field:WireField(
    tag = 36,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val ctime: Int = ctime

  @field:WireField(
    tag = 37,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val utime: Int = utime

  @field:WireField(
    tag = 38,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "noticeFlag",
    label = WireField.Label.OMIT_IDENTITY
  )
  val notice_flag: Int = notice_flag

  @field:WireField(
    tag = 39,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val utype: String = utype

  @field:WireField(
    tag = 40,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val did: String = did

  @field:WireField(
    tag = 41,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "creditPoints",
    label = WireField.Label.OMIT_IDENTITY
  )
  /**
   * An INT32 field read from the wire keeps only the low 32 bits of the varint, so a peer that
   * sends a larger 64-bit value at this tag gets a truncated number.
   */
  val credit_points: Int = credit_points

  @field:WireField(
    tag = 42,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "lockTime",
    label = WireField.Label.OMIT_IDENTITY
  )
  val lock_time: Int = lock_time

  @field:WireField(
    tag = 45,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "extSettings",
    label = WireField.Label.OMIT_IDENTITY
  )
  /**
   * Held as a plain String read as UTF-8 text. This class does not parse any structure that may be
   * inside it.
   */
  val ext_settings: String = ext_settings

  @field:WireField(
    tag = 47,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "officeTags",
    label = WireField.Label.OMIT_IDENTITY
  )
  val office_tags: String = office_tags

  @field:WireField(
    tag = 48,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "avatarCode",
    label = WireField.Label.OMIT_IDENTITY
  )
  val avatar_code: String = avatar_code

  @field:WireField(
    tag = 49,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val constellation: String = constellation

  @field:WireField(
    tag = 50,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "passionsTags",
    label = WireField.Label.OMIT_IDENTITY
  )
  /**
   * A single String at tag 50, separate from the repeated passions_tag_names at tag 62. Nothing in
   * this class derives one from the other or keeps them in step.
   */
  val passions_tags: String = passions_tags

  @field:WireField(
    tag = 51,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val lan: String = lan

  @field:WireField(
    tag = 52,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val slan: String = slan

  @field:WireField(
    tag = 54,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "extInfo",
    label = WireField.Label.OMIT_IDENTITY
  )
  val ext_info: String = ext_info

  @field:WireField(
    tag = 55,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val education: String = education

  @field:WireField(
    tag = 56,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val occupation: String = occupation

  @field:WireField(
    tag = 57,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "spokenLan",
    label = WireField.Label.OMIT_IDENTITY
  )
  val spoken_lan: String = spoken_lan

  @field:WireField(
    tag = 58,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val school: String = school

  @field:WireField(
    tag = 59,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  val avatar: String = avatar

  /**
   * With false as the identity, only true is written. For tag 60 the key is 60 * 8 = 480, two
   * bytes, and the value is one more byte.
   */
  @field:WireField(
    tag = 60,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY
  )
  val newbie: Boolean = newbie

  /**
   * 年龄
   */
  @field:WireField(
    tag = 61,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  val age: Int = age

  /**
   * REPEATED fields have no identity value. Each element is written as its own tag-62 record, so
   * an empty list writes nothing. On decode, each tag-62 record appends one element in wire order.
   */
  @field:WireField(
    tag = 62,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "passionsTagNames",
    label = WireField.Label.REPEATED
  )
  /**
   * Stores the result of immutableCopyOf rather than the list object the caller passed in.
   */
  val passions_tag_names: List<String> = immutableCopyOf("passions_tag_names", passions_tag_names)

  /**
   * The only nullable field. Null is its identity, so a null ext is not sized, not written and not
   * printed. Tag 101 with wire type 2 gives key 808 + 2 = 810, a two-byte varint.
   */
  @field:WireField(
    tag = 101,
    adapter = "com.o2.main.proto.net.UserExt#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY
  )
  val ext: UserExt? = ext

  /**
   * Always throws an AssertionError, so copy is the only way to obtain a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Reference equality short-circuits. Otherwise both objects must be UserInfo with equal
   * unknownFields bytes and all 42 declared fields equal. passions_tag_names is compared element
   * by element in order, and ext uses UserExt's own equals. Two messages that differ only in an
   * unrecognized tag are therefore unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserInfo) return false
    return unknownFields == other.unknownFields
        && uid == other.uid
        && show_uid == other.show_uid
        && phone == other.phone
        && nickname == other.nickname
        && name == other.name
        && name_code == other.name_code
        && sex == other.sex
        && birthday == other.birthday
        && province == other.province
        && city == other.city
        && living == other.living
        && country == other.country
        && address == other.address
        && coin == other.coin
        && status == other.status
        && phone_model == other.phone_model
        && intro == other.intro
        && friend_flag == other.friend_flag
        && ctime == other.ctime
        && utime == other.utime
        && notice_flag == other.notice_flag
        && utype == other.utype
        && did == other.did
        && credit_points == other.credit_points
        && lock_time == other.lock_time
        && ext_settings == other.ext_settings
        && office_tags == other.office_tags
        && avatar_code == other.avatar_code
        && constellation == other.constellation
        && passions_tags == other.passions_tags
        && lan == other.lan
        && slan == other.slan
        && ext_info == other.ext_info
        && education == other.education
        && occupation == other.occupation
        && spoken_lan == other.spoken_lan
        && school == other.school
        && avatar == other.avatar
        && newbie == other.newbie
        && age == other.age
        && passions_tag_names == other.passions_tag_names
        && ext == other.ext
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed. If the
   * folded hash itself comes out as 0, it is recomputed on every call. Fields fold in the same
   * order in which equals compares them, and Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running total by 37 before adding the next field's hash. If the
      // previous total is h, a uid of "a" gives h * 37 + 97. Because of this, field order matters,
      // and swapping the values of uid and show_uid usually changes the result.
      result = result * 37 + uid.hashCode()
      result = result * 37 + show_uid.hashCode()
      result = result * 37 + phone.hashCode()
      result = result * 37 + nickname.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + name_code.hashCode()
      result = result * 37 + sex.hashCode()
      result = result * 37 + birthday.hashCode()
      result = result * 37 + province.hashCode()
      result = result * 37 + city.hashCode()
      result = result * 37 + living.hashCode()
      result = result * 37 + country.hashCode()
      result = result * 37 + address.hashCode()
      result = result * 37 + coin.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + phone_model.hashCode()
      result = result * 37 + intro.hashCode()
      result = result * 37 + friend_flag.hashCode()
      result = result * 37 + ctime.hashCode()
      result = result * 37 + utime.hashCode()
      result = result * 37 + notice_flag.hashCode()
      result = result * 37 + utype.hashCode()
      result = result * 37 + did.hashCode()
      result = result * 37 + credit_points.hashCode()
      result = result * 37 + lock_time.hashCode()
      result = result * 37 + ext_settings.hashCode()
      result = result * 37 + office_tags.hashCode()
      result = result * 37 + avatar_code.hashCode()
      result = result * 37 + constellation.hashCode()
      result = result * 37 + passions_tags.hashCode()
      result = result * 37 + lan.hashCode()
      result = result * 37 + slan.hashCode()
      result = result * 37 + ext_info.hashCode()
      result = result * 37 + education.hashCode()
      result = result * 37 + occupation.hashCode()
      result = result * 37 + spoken_lan.hashCode()
      result = result * 37 + school.hashCode()
      result = result * 37 + avatar.hashCode()
      result = result * 37 + newbie.hashCode()
      result = result * 37 + age.hashCode()
      result = result * 37 + passions_tag_names.hashCode()
      // A null ext adds 0, the same amount as a UserExt whose own hash is 0. equals still tells
      // the two apart.
      result = result * 37 + (ext?.hashCode() ?: 0)
      // Stored only after the whole fold is done, so later calls return it at once without
      // recomputing.
      hashCode = result
    }
    return result
  }

  /**
   * Lists every Int, Boolean and String field as name=value in declaration order, even when it
   * holds its default. String fields go through sanitize, while Int and Boolean values print
   * directly. The list and ext appear only when non-empty and non-null, and unknownFields never
   * appear. For example, age 30 prints as age=30, and an empty tag list adds nothing.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=${sanitize(uid)}"""
    result += """show_uid=${sanitize(show_uid)}"""
    result += """phone=${sanitize(phone)}"""
    result += """nickname=${sanitize(nickname)}"""
    result += """name=${sanitize(name)}"""
    result += """name_code=${sanitize(name_code)}"""
    result += """sex=${sanitize(sex)}"""
    result += """birthday=${sanitize(birthday)}"""
    result += """province=${sanitize(province)}"""
    result += """city=${sanitize(city)}"""
    result += """living=${sanitize(living)}"""
    result += """country=${sanitize(country)}"""
    result += """address=${sanitize(address)}"""
    result += """coin=$coin"""
    result += """status=$status"""
    result += """phone_model=${sanitize(phone_model)}"""
    result += """intro=${sanitize(intro)}"""
    result += """friend_flag=$friend_flag"""
    result += """ctime=$ctime"""
    result += """utime=$utime"""
    result += """notice_flag=$notice_flag"""
    result += """utype=${sanitize(utype)}"""
    result += """did=${sanitize(did)}"""
    result += """credit_points=$credit_points"""
    result += """lock_time=$lock_time"""
    result += """ext_settings=${sanitize(ext_settings)}"""
    result += """office_tags=${sanitize(office_tags)}"""
    result += """avatar_code=${sanitize(avatar_code)}"""
    result += """constellation=${sanitize(constellation)}"""
    result += """passions_tags=${sanitize(passions_tags)}"""
    result += """lan=${sanitize(lan)}"""
    result += """slan=${sanitize(slan)}"""
    result += """ext_info=${sanitize(ext_info)}"""
    result += """education=${sanitize(education)}"""
    result += """occupation=${sanitize(occupation)}"""
    result += """spoken_lan=${sanitize(spoken_lan)}"""
    result += """school=${sanitize(school)}"""
    result += """avatar=${sanitize(avatar)}"""
    result += """newbie=$newbie"""
    result += """age=$age"""
    // sanitize is applied to the whole list here, not to each element separately.
    if (passions_tag_names.isNotEmpty()) result += """passions_tag_names=${sanitize(passions_tag_names)}"""
    // ext prints through UserExt's own toString, nested inside this one.
    if (ext != null) result += """ext=$ext"""
    return result.joinToString(prefix = "UserInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value, so copy(age = 30) returns a new message that
   * matches this one except for age, and this instance is left as it was. The result is built by
   * the constructor, so passions_tag_names goes through immutableCopyOf again and the new object
   * keeps its own hash cache.
   */
  fun copy(
    uid: String = this.uid,
    show_uid: String = this.show_uid,
    phone: String = this.phone,
    nickname: String = this.nickname,
    name: String = this.name,
    name_code: String = this.name_code,
    sex: String = this.sex,
    birthday: String = this.birthday,
    province: String = this.province,
    city: String = this.city,
    living: String = this.living,
    country: String = this.country,
    address: String = this.address,
    coin: Int = this.coin,
    status: Int = this.status,
    phone_model: String = this.phone_model,
    intro: String = this.intro,
    friend_flag: Int = this.friend_flag,
    ctime: Int = this.ctime,
    utime: Int = this.utime,
    notice_flag: Int = this.notice_flag,
    utype: String = this.utype,
    did: String = this.did,
    credit_points: Int = this.credit_points,
    lock_time: Int = this.lock_time,
    ext_settings: String = this.ext_settings,
    office_tags: String = this.office_tags,
    avatar_code: String = this.avatar_code,
    constellation: String = this.constellation,
    passions_tags: String = this.passions_tags,
    lan: String = this.lan,
    slan: String = this.slan,
    ext_info: String = this.ext_info,
    education: String = this.education,
    occupation: String = this.occupation,
    spoken_lan: String = this.spoken_lan,
    school: String = this.school,
    avatar: String = this.avatar,
    newbie: Boolean = this.newbie,
    age: Int = this.age,
    passions_tag_names: List<String> = this.passions_tag_names,
    ext: UserExt? = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): UserInfo = UserInfo(uid, show_uid, phone, nickname, name, name_code, sex, birthday, province,
      city, living, country, address, coin, status, phone_model, intro, friend_flag, ctime, utime,
      notice_flag, utype, did, credit_points, lock_time, ext_settings, office_tags, avatar_code,
      constellation, passions_tags, lan, slan, ext_info, education, occupation, spoken_lan, school,
      avatar, newbie, age, passions_tag_names, ext, unknownFields)

  companion object {
    // Shared by every UserInfo: the constructor hands it to Message, and all sizing, writing,
    // reading and redacting go through it. LENGTH_DELIMITED is the wire type used when a UserInfo
    // is nested in another message. PROTO_3 selects proto3 rules, and the null argument means a
    // UserInfo has no identity value to omit. @JvmField exposes it to Java as a static field.
    @JvmField
    val ADAPTER: ProtoAdapter<UserInfo> = object : ProtoAdapter<UserInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      UserInfo::class,
      "type.googleapis.com/o2.net.UserInfo",
      PROTO_3,
      null,
      "api/user.proto"
    ) {
      // Must agree field by field with both encode methods, because a length-delimited parent
      // writes this size before the bytes themselves. A field counted here but skipped there, or
      // the reverse, breaks the framing. For example, a uid of "abc" alone adds 1 key byte, 1
      // length byte and 3 data bytes, so the size is 5 plus the length of unknownFields.
      override fun encodedSize(value: UserInfo): Int {
        // unknownFields are counted at their raw byte length, since they already carry their own
        // keys.
        var size = value.unknownFields.size
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        if (value.show_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.show_uid)
        if (value.phone != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.phone)
        if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.nickname)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.name)
        if (value.name_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.name_code)
        if (value.sex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.sex)
        if (value.birthday != "") size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.birthday)
        if (value.province != "") size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.province)
        if (value.city != "") size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.city)
        if (value.living != "") size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.living)
        if (value.country != "") size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.country)
        if (value.address != "") size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.address)
        // A coin of 5 adds 3 bytes: two for the tag-26 key, because 26 * 8 = 208 is over 127, and
        // one for the value.
        if (value.coin != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(26, value.coin)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(27, value.status)
        if (value.phone_model != "") size += ProtoAdapter.STRING.encodedSizeWithTag(29, value.phone_model)
        if (value.intro != "") size += ProtoAdapter.STRING.encodedSizeWithTag(33, value.intro)
        if (value.friend_flag != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(35, value.friend_flag)
        if (value.ctime != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(36, value.ctime)
        if (value.utime != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(37, value.utime)
        if (value.notice_flag != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(38, value.notice_flag)
        if (value.utype != "") size += ProtoAdapter.STRING.encodedSizeWithTag(39, value.utype)
        if (value.did != "") size += ProtoAdapter.STRING.encodedSizeWithTag(40, value.did)
        if (value.credit_points != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(41, value.credit_points)
        if (value.lock_time != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(42, value.lock_time)
        if (value.ext_settings != "") size += ProtoAdapter.STRING.encodedSizeWithTag(45, value.ext_settings)
        if (value.office_tags != "") size += ProtoAdapter.STRING.encodedSizeWithTag(47, value.office_tags)
        if (value.avatar_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(48, value.avatar_code)
        if (value.constellation != "") size += ProtoAdapter.STRING.encodedSizeWithTag(49, value.constellation)
        if (value.passions_tags != "") size += ProtoAdapter.STRING.encodedSizeWithTag(50, value.passions_tags)
        if (value.lan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(51, value.lan)
        if (value.slan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(52, value.slan)
        if (value.ext_info != "") size += ProtoAdapter.STRING.encodedSizeWithTag(54, value.ext_info)
        if (value.education != "") size += ProtoAdapter.STRING.encodedSizeWithTag(55, value.education)
        if (value.occupation != "") size += ProtoAdapter.STRING.encodedSizeWithTag(56, value.occupation)
        if (value.spoken_lan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(57, value.spoken_lan)
        if (value.school != "") size += ProtoAdapter.STRING.encodedSizeWithTag(58, value.school)
        if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(59, value.avatar)
        // The condition holds only when newbie is true. In that case it adds 3 bytes: a two-byte
        // key and a one-byte value.
        if (value.newbie != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(60, value.newbie)
        if (value.age != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(61, value.age)
        // No guard is needed because an empty list sizes to 0. Each element adds its own key,
        // length and bytes, so the tags "a" and "bc" add (2 + 1 + 1) + (2 + 1 + 2) = 9.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(62, value.passions_tag_names)
        // ext counts its key, a length prefix and UserExt's own encoded size.
        if (value.ext != null) size += UserExt.ADAPTER.encodedSizeWithTag(101, value.ext)
        return size
      }

      // Writes the fields in ascending tag order and skips exactly the defaults that encodedSize
      // skips. It then appends unknownFields raw, so unknown tags read earlier are passed on.
      override fun encode(writer: ProtoWriter, value: UserInfo) {
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.show_uid)
        if (value.phone != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.phone)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.nickname)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.name)
        if (value.name_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.name_code)
        if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.sex)
        if (value.birthday != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.birthday)
        if (value.province != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.province)
        if (value.city != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.city)
        if (value.living != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.living)
        if (value.country != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.country)
        if (value.address != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.address)
        if (value.coin != 0) ProtoAdapter.INT32.encodeWithTag(writer, 26, value.coin)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 27, value.status)
        if (value.phone_model != "") ProtoAdapter.STRING.encodeWithTag(writer, 29, value.phone_model)
        if (value.intro != "") ProtoAdapter.STRING.encodeWithTag(writer, 33, value.intro)
        if (value.friend_flag != 0) ProtoAdapter.INT32.encodeWithTag(writer, 35, value.friend_flag)
        if (value.ctime != 0) ProtoAdapter.INT32.encodeWithTag(writer, 36, value.ctime)
        if (value.utime != 0) ProtoAdapter.INT32.encodeWithTag(writer, 37, value.utime)
        if (value.notice_flag != 0) ProtoAdapter.INT32.encodeWithTag(writer, 38, value.notice_flag)
        if (value.utype != "") ProtoAdapter.STRING.encodeWithTag(writer, 39, value.utype)
        if (value.did != "") ProtoAdapter.STRING.encodeWithTag(writer, 40, value.did)
        if (value.credit_points != 0) ProtoAdapter.INT32.encodeWithTag(writer, 41, value.credit_points)
        if (value.lock_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 42, value.lock_time)
        if (value.ext_settings != "") ProtoAdapter.STRING.encodeWithTag(writer, 45, value.ext_settings)
        if (value.office_tags != "") ProtoAdapter.STRING.encodeWithTag(writer, 47, value.office_tags)
        if (value.avatar_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 48, value.avatar_code)
        if (value.constellation != "") ProtoAdapter.STRING.encodeWithTag(writer, 49, value.constellation)
        if (value.passions_tags != "") ProtoAdapter.STRING.encodeWithTag(writer, 50, value.passions_tags)
        if (value.lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 51, value.lan)
        if (value.slan != "") ProtoAdapter.STRING.encodeWithTag(writer, 52, value.slan)
        if (value.ext_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 54, value.ext_info)
        if (value.education != "") ProtoAdapter.STRING.encodeWithTag(writer, 55, value.education)
        if (value.occupation != "") ProtoAdapter.STRING.encodeWithTag(writer, 56, value.occupation)
        if (value.spoken_lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 57, value.spoken_lan)
        if (value.school != "") ProtoAdapter.STRING.encodeWithTag(writer, 58, value.school)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 59, value.avatar)
        if (value.newbie != false) ProtoAdapter.BOOL.encodeWithTag(writer, 60, value.newbie)
        if (value.age != 0) ProtoAdapter.INT32.encodeWithTag(writer, 61, value.age)
        // Each element goes out as a separate tag-62 record in list order, and an empty list
        // writes nothing.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 62, value.passions_tag_names)
        if (value.ext != null) UserExt.ADAPTER.encodeWithTag(writer, 101, value.ext)
        // unknownFields always go after every known tag, whatever tag numbers they hold.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the front, so this method emits
      // the records in the opposite order: unknownFields first, then tags from 101 down to 1. The
      // finished bytes come out in the same order as the forward encode. Any new field must be
      // added to both encode methods at mirrored positions, and to encodedSize.
      override fun encode(writer: ReverseProtoWriter, value: UserInfo) {
        // Written first so that it lands after every known field, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.ext != null) UserExt.ADAPTER.encodeWithTag(writer, 101, value.ext)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 62, value.passions_tag_names)
        if (value.age != 0) ProtoAdapter.INT32.encodeWithTag(writer, 61, value.age)
        if (value.newbie != false) ProtoAdapter.BOOL.encodeWithTag(writer, 60, value.newbie)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 59, value.avatar)
        if (value.school != "") ProtoAdapter.STRING.encodeWithTag(writer, 58, value.school)
        if (value.spoken_lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 57, value.spoken_lan)
        if (value.occupation != "") ProtoAdapter.STRING.encodeWithTag(writer, 56, value.occupation)
        if (value.education != "") ProtoAdapter.STRING.encodeWithTag(writer, 55, value.education)
        if (value.ext_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 54, value.ext_info)
        if (value.slan != "") ProtoAdapter.STRING.encodeWithTag(writer, 52, value.slan)
        if (value.lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 51, value.lan)
        if (value.passions_tags != "") ProtoAdapter.STRING.encodeWithTag(writer, 50, value.passions_tags)
        if (value.constellation != "") ProtoAdapter.STRING.encodeWithTag(writer, 49, value.constellation)
        if (value.avatar_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 48, value.avatar_code)
        if (value.office_tags != "") ProtoAdapter.STRING.encodeWithTag(writer, 47, value.office_tags)
        if (value.ext_settings != "") ProtoAdapter.STRING.encodeWithTag(writer, 45, value.ext_settings)
        if (value.lock_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 42, value.lock_time)
        if (value.credit_points != 0) ProtoAdapter.INT32.encodeWithTag(writer, 41, value.credit_points)
        if (value.did != "") ProtoAdapter.STRING.encodeWithTag(writer, 40, value.did)
        if (value.utype != "") ProtoAdapter.STRING.encodeWithTag(writer, 39, value.utype)
        if (value.notice_flag != 0) ProtoAdapter.INT32.encodeWithTag(writer, 38, value.notice_flag)
        if (value.utime != 0) ProtoAdapter.INT32.encodeWithTag(writer, 37, value.utime)
        if (value.ctime != 0) ProtoAdapter.INT32.encodeWithTag(writer, 36, value.ctime)
        if (value.friend_flag != 0) ProtoAdapter.INT32.encodeWithTag(writer, 35, value.friend_flag)
        if (value.intro != "") ProtoAdapter.STRING.encodeWithTag(writer, 33, value.intro)
        if (value.phone_model != "") ProtoAdapter.STRING.encodeWithTag(writer, 29, value.phone_model)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 27, value.status)
        if (value.coin != 0) ProtoAdapter.INT32.encodeWithTag(writer, 26, value.coin)
        if (value.address != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.address)
        if (value.country != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.country)
        if (value.living != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.living)
        if (value.city != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.city)
        if (value.province != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.province)
        if (value.birthday != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.birthday)
        if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.sex)
        if (value.name_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.name_code)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.name)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.nickname)
        if (value.phone != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.phone)
        if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.show_uid)
        // Written last here, so tag 1 ends up first in the finished bytes.
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
      }

      // Starts every field at its default, so any tag missing from the input keeps that default.
      // forEachTag then walks each record and dispatches on its tag number. A scalar tag seen
      // twice keeps the last value read. Tag 62 appends, so repeated records build the list in
      // wire order. A second tag-101 record replaces the earlier ext rather than merging with it.
      // forEachTag returns the bytes of every record handed to readUnknownField, and these become
      // unknownFields.
      override fun decode(reader: ProtoReader): UserInfo {
        var uid: String = ""
        var show_uid: String = ""
        var phone: String = ""
        var nickname: String = ""
        var name: String = ""
        var name_code: String = ""
        var sex: String = ""
        var birthday: String = ""
        var province: String = ""
        var city: String = ""
        var living: String = ""
        var country: String = ""
        var address: String = ""
        var coin: Int = 0
        var status: Int = 0
        var phone_model: String = ""
        var intro: String = ""
        var friend_flag: Int = 0
        var ctime: Int = 0
        var utime: Int = 0
        var notice_flag: Int = 0
        var utype: String = ""
        var did: String = ""
        var credit_points: Int = 0
        var lock_time: Int = 0
        var ext_settings: String = ""
        var office_tags: String = ""
        var avatar_code: String = ""
        var constellation: String = ""
        var passions_tags: String = ""
        var lan: String = ""
        var slan: String = ""
        var ext_info: String = ""
        var education: String = ""
        var occupation: String = ""
        var spoken_lan: String = ""
        var school: String = ""
        var avatar: String = ""
        var newbie: Boolean = false
        var age: Int = 0
        // Built as a mutable list here and passed to the constructor, which stores it through
        // immutableCopyOf.
        val passions_tag_names = mutableListOf<String>()
        var ext: UserExt? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each branch reads exactly one value for the tag that forEachTag has just read.
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            3 -> show_uid = ProtoAdapter.STRING.decode(reader)
            4 -> phone = ProtoAdapter.STRING.decode(reader)
            13 -> nickname = ProtoAdapter.STRING.decode(reader)
            14 -> name = ProtoAdapter.STRING.decode(reader)
            15 -> name_code = ProtoAdapter.STRING.decode(reader)
            16 -> sex = ProtoAdapter.STRING.decode(reader)
            17 -> birthday = ProtoAdapter.STRING.decode(reader)
            18 -> province = ProtoAdapter.STRING.decode(reader)
            19 -> city = ProtoAdapter.STRING.decode(reader)
            20 -> living = ProtoAdapter.STRING.decode(reader)
            21 -> country = ProtoAdapter.STRING.decode(reader)
            22 -> address = ProtoAdapter.STRING.decode(reader)
            26 -> coin = ProtoAdapter.INT32.decode(reader)
            27 -> status = ProtoAdapter.INT32.decode(reader)
            29 -> phone_model = ProtoAdapter.STRING.decode(reader)
            33 -> intro = ProtoAdapter.STRING.decode(reader)
            35 -> friend_flag = ProtoAdapter.INT32.decode(reader)
            36 -> ctime = ProtoAdapter.INT32.decode(reader)
            37 -> utime = ProtoAdapter.INT32.decode(reader)
            38 -> notice_flag = ProtoAdapter.INT32.decode(reader)
            39 -> utype = ProtoAdapter.STRING.decode(reader)
            40 -> did = ProtoAdapter.STRING.decode(reader)
            41 -> credit_points = ProtoAdapter.INT32.decode(reader)
            42 -> lock_time = ProtoAdapter.INT32.decode(reader)
            45 -> ext_settings = ProtoAdapter.STRING.decode(reader)
            47 -> office_tags = ProtoAdapter.STRING.decode(reader)
            48 -> avatar_code = ProtoAdapter.STRING.decode(reader)
            49 -> constellation = ProtoAdapter.STRING.decode(reader)
            50 -> passions_tags = ProtoAdapter.STRING.decode(reader)
            51 -> lan = ProtoAdapter.STRING.decode(reader)
            52 -> slan = ProtoAdapter.STRING.decode(reader)
            54 -> ext_info = ProtoAdapter.STRING.decode(reader)
            55 -> education = ProtoAdapter.STRING.decode(reader)
            56 -> occupation = ProtoAdapter.STRING.decode(reader)
            57 -> spoken_lan = ProtoAdapter.STRING.decode(reader)
            58 -> school = ProtoAdapter.STRING.decode(reader)
            59 -> avatar = ProtoAdapter.STRING.decode(reader)
            60 -> newbie = ProtoAdapter.BOOL.decode(reader)
            61 -> age = ProtoAdapter.INT32.decode(reader)
            // Adds one element per record, so input without any tag-62 record leaves the list
            // empty.
            62 -> passions_tag_names.add(ProtoAdapter.STRING.decode(reader))
            101 -> ext = UserExt.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Every local is passed by name. Adding a field therefore means adding a local, a when
        // branch and an argument here. A parameter left out of this call would silently take its
        // constructor default.
        return UserInfo(
          uid = uid,
          show_uid = show_uid,
          phone = phone,
          nickname = nickname,
          name = name,
          name_code = name_code,
          sex = sex,
          birthday = birthday,
          province = province,
          city = city,
          living = living,
          country = country,
          address = address,
          coin = coin,
          status = status,
          phone_model = phone_model,
          intro = intro,
          friend_flag = friend_flag,
          ctime = ctime,
          utime = utime,
          notice_flag = notice_flag,
          utype = utype,
          did = did,
          credit_points = credit_points,
          lock_time = lock_time,
          ext_settings = ext_settings,
          office_tags = office_tags,
          avatar_code = avatar_code,
          constellation = constellation,
          passions_tags = passions_tags,
          lan = lan,
          slan = slan,
          ext_info = ext_info,
          education = education,
          occupation = occupation,
          spoken_lan = spoken_lan,
          school = school,
          avatar = avatar,
          newbie = newbie,
          age = age,
          passions_tag_names = passions_tag_names,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Returns a copy with unknownFields cleared and ext replaced by the result of
      // UserExt.ADAPTER.redact, while a null ext stays null. None of the fields declared in this
      // class is marked as redacted, so all of them, including phone and address, pass through
      // unchanged.
      override fun redact(value: UserInfo): UserInfo = value.copy(
        ext = value.ext?.let(UserExt.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Serialization version constant for this class, fixed at 0.
    private const val serialVersionUID: Long = 0L
  }
}
