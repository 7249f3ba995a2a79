/*
 * Models one user record from a proto3 schema as an immutable Wire message with eighteen fields
 * plus the raw bytes of tags it did not recognise. The companion ADAPTER does all wire work.
 * `decode` reads tags into local defaults and then builds the message. `encodedSize` and both
 * `encode` overloads skip any field still at its default, and they must agree on which fields they
 * emit. `equals`, `hashCode` and `toString` cover every field and `unknownFields`. The hash is
 * computed once and cached in the base Message.
 */
package com.zalnerix.biz.proto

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

/**
 * Every field defaults to its proto3 zero value, and OMIT_IDENTITY means that value is never
 * written to the wire. Tags 1002–1010 are declared first, so they lead schemaIndex order and the
 * forward encoding. Tags 1–9 follow. `unknownFields` carries any tags the decoder did not handle,
 * so they survive a decode/encode round trip.
 */
class PbUserFlash(
  @field:WireField(
    tag = 1002,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0,
  )
  val garbage_name: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1003,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1,
  )
  val garbage_type: Long = 0L,
  @field:WireField(
    tag = 1004,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2,
  )
  val garbage_id: String = "",
  @field:WireField(
    tag = 1005,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3,
  )
  val garbage_page: Long = 0L,
  @field:WireField(
    tag = 1006,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4,
  )
  val garbage_size: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1007,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5,
  )
  val garbage_count: Boolean = false,
  @field:WireField(
    tag = 1008,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6,
  )
  val garbage_data: Boolean = false,
  @field:WireField(
    tag = 1009,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7,
  )
  val garbage_ext: Boolean = false,
  @field:WireField(
    tag = 1010,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8,
  )
  val garbage_image: Int = 0,
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val uid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showUid",
    schemaIndex = 10,
  )
  val show_uid: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  val nickname: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12,
  )
  val headimgurl: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.zalnerix.biz.proto.PbUserGenderFlash#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  val sex: PbUserGenderFlash = PbUserGenderFlash.UNDEFINE,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 14,
  )
  val age: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.zalnerix.biz.proto.PbVipInfoFlash#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "vipInfo",
    schemaIndex = 15,
  )
  val vip_info: PbVipInfoFlash? = null,
  passions_tags: List<PbPassionFlash> = emptyList(),
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isFollowing",
    schemaIndex = 17,
  )
  val is_following: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbUserFlash, Nothing>(ADAPTER, unknownFields) {
  // This property is declared in the class body rather than in the constructor so the incoming
  // list can be copied before it is stored. REPEATED has no identity to omit. Each element is
  // written as its own tag-8 record, and an empty list writes nothing.
  @field:WireField(
    tag = 8,
    adapter = "com.zalnerix.biz.proto.PbPassionFlash#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "passionsTags",
    schemaIndex = 16,
  )
  // Stores an immutable copy of the list. Later changes to the caller's list, such as the
  // MutableList built by decode, cannot alter the message after construction.
  val passions_tags: List<PbPassionFlash> = immutableCopyOf("passions_tags", passions_tags)

  // Builders are not supported, so this call always throws. Use `copy()` with named arguments to
  // derive a changed message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only when every field and the unknown bytes match. A decoded message
  // that carried unrecognised tags is therefore not equal to one built directly with the same
  // known fields.
  override fun equals(other: Any?): Boolean {
    // The identity check skips the field-by-field comparison when both references are the same
    // object.
    if (other === this) return true
    if (other !is PbUserFlash) return false
    if (unknownFields != other.unknownFields) return false
    if (garbage_name != other.garbage_name) return false
    if (garbage_type != other.garbage_type) return false
    if (garbage_id != other.garbage_id) return false
    if (garbage_page != other.garbage_page) return false
    if (garbage_size != other.garbage_size) return false
    if (garbage_count != other.garbage_count) return false
    if (garbage_data != other.garbage_data) return false
    if (garbage_ext != other.garbage_ext) return false
    if (garbage_image != other.garbage_image) return false
    if (uid != other.uid) return false
    if (show_uid != other.show_uid) return false
    if (nickname != other.nickname) return false
    if (headimgurl != other.headimgurl) return false
    if (sex != other.sex) return false
    if (age != other.age) return false
    if (vip_info != other.vip_info) return false
    // List equality is element-wise and order-sensitive, so the same tags in a different order
    // compare unequal.
    if (passions_tags != other.passions_tags) return false
    return is_following == other.is_following
  }

  // Returns the cached hash if one exists. Otherwise it folds each field into the result as result
  // * 37 + hash, in declaration order. For example, a running value of 2 followed by
  // `garbage_image` = 5 gives 2*37 + 5 = 79.
  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means "not computed yet". A message whose real hash happens to be 0 is recomputed on
    // every call but still gets the same answer.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + garbage_name.hashCode()
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size.hashCode()
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data.hashCode()
      result = result * 37 + garbage_ext.hashCode()
      // Int fields are added raw, because an Int's hash is the value itself. The same applies to
      // `age` and `is_following`.
      result = result * 37 + garbage_image
      result = result * 37 + uid.hashCode()
      result = result * 37 + show_uid.hashCode()
      result = result * 37 + nickname.hashCode()
      result = result * 37 + headimgurl.hashCode()
      result = result * 37 + sex.hashCode()
      result = result * 37 + age
      // An absent `vip_info` contributes 0, so null and a missing field hash the same way.
      result = result * 37 + (vip_info?.hashCode() ?: 0)
      result = result * 37 + passions_tags.hashCode()
      result = result * 37 + is_following
      // Caching is valid because every field is read-only and the list is an immutable copy, so
      // the hash cannot change after construction.
      super.hashCode = result
    }
    return result
  }

  // Builds a "PbUserFlash{name=value, ...}" string in declaration order. String fields pass
  // through `sanitize` before being printed. ByteString and enum fields use their own `toString`.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "garbage_name=$garbage_name"
    result += "garbage_type=$garbage_type"
    result += "garbage_id=${sanitize(garbage_id)}"
    result += "garbage_page=$garbage_page"
    result += "garbage_size=$garbage_size"
    result += "garbage_count=$garbage_count"
    result += "garbage_data=$garbage_data"
    result += "garbage_ext=$garbage_ext"
    result += "garbage_image=$garbage_image"
    result += "uid=${sanitize(uid)}"
    result += "show_uid=${sanitize(show_uid)}"
    result += "nickname=${sanitize(nickname)}"
    result += "headimgurl=${sanitize(headimgurl)}"
    result += "sex=$sex"
    result += "age=$age"
    // `vip_info` is left out when null and `passions_tags` when empty. Every other field is
    // printed even at its default.
    if (vip_info != null) result += "vip_info=$vip_info"
    if (passions_tags.isNotEmpty()) result += "passions_tags=$passions_tags"
    result += "is_following=$is_following"
    return result.joinToString(prefix = "PbUserFlash{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so callers name only what changes. Arguments are
  // passed to the constructor by position, so this call must follow the constructor's parameter
  // order if fields are added or reordered. `passions_tags` is copied again by the constructor.
  fun copy(
    garbage_name: ByteString = this.garbage_name,
    garbage_type: Long = this.garbage_type,
    garbage_id: String = this.garbage_id,
    garbage_page: Long = this.garbage_page,
    garbage_size: ByteString = this.garbage_size,
    garbage_count: Boolean = this.garbage_count,
    garbage_data: Boolean = this.garbage_data,
    garbage_ext: Boolean = this.garbage_ext,
    garbage_image: Int = this.garbage_image,
    uid: String = this.uid,
    show_uid: String = this.show_uid,
    nickname: String = this.nickname,
    headimgurl: String = this.headimgurl,
    sex: PbUserGenderFlash = this.sex,
    age: Int = this.age,
    vip_info: PbVipInfoFlash? = this.vip_info,
    passions_tags: List<PbPassionFlash> = this.passions_tags,
    is_following: Int = this.is_following,
    unknownFields: ByteString = this.unknownFields,
  ): PbUserFlash = PbUserFlash(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size, garbage_count,
      garbage_data, garbage_ext, garbage_image, uid, show_uid, nickname, headimgurl, sex, age, vip_info,
      passions_tags, is_following, unknownFields)

  // Holds the single adapter that serialises and parses this type. WireField annotations elsewhere
  // refer to adapters by a "Class#ADAPTER" string.
  companion object {
    // JvmField exposes ADAPTER as a plain static field. Java code and the "#ADAPTER" references
    // read it directly instead of through a getter.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbUserFlash> = object : ProtoAdapter<PbUserFlash>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbUserFlash::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.PbUserFlash", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // Adds the key-plus-payload size of each non-default field to the length of the unknown
      // bytes. The result must match exactly what `encode` writes, because it sizes the length
      // prefix when this message is nested. For example, `age` = 30 costs 2 bytes: a 1-byte key
      // for tag 6 and a 1-byte varint. `garbage_type` = 1 costs 3 bytes, because the key for tag
      // 1002 needs a 2-byte varint.
      override fun encodedSize(`value`: PbUserFlash): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1002, value.garbage_name)
        if (value.garbage_type != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1003, value.garbage_type)
        if (value.garbage_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1004, value.garbage_id)
        if (value.garbage_page != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1005, value.garbage_page)
        if (value.garbage_size != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1006, value.garbage_size)
        if (value.garbage_count != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1007, value.garbage_count)
        if (value.garbage_data != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1008, value.garbage_data)
        if (value.garbage_ext != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1009, value.garbage_ext)
        if (value.garbage_image != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1010, value.garbage_image)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        if (value.show_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.show_uid)
        if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname)
        if (value.headimgurl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.headimgurl)
        // The enum is skipped at UNDEFINE, the same way scalars are skipped at zero.
        if (value.sex != PbUserGenderFlash.UNDEFINE) size += PbUserGenderFlash.ADAPTER.encodedSizeWithTag(5, value.sex)
        if (value.age != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.age)
        // A present nested message costs its key, a length varint and its own encoded size. This
        // holds even when every field inside it is at its default.
        if (value.vip_info != null) size += PbVipInfoFlash.ADAPTER.encodedSizeWithTag(7, value.vip_info)
        // The repeated adapter sums a key, a length and a body for each element and returns 0 for
        // an empty list, so no default check is needed.
        size += PbPassionFlash.ADAPTER.asRepeated().encodedSizeWithTag(8, value.passions_tags)
        if (value.is_following != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.is_following)
        return size
      }

      // Writes non-default fields in declaration order, so tags 1002–1010 come before tags 1–9.
      // Protobuf readers accept fields in any order, and `decode` below matches on tag, not
      // position.
      override fun encode(writer: ProtoWriter, `value`: PbUserFlash) {
        if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1002, value.garbage_name)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1003, value.garbage_type)
        if (value.garbage_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1004, value.garbage_id)
        if (value.garbage_page != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1005, value.garbage_page)
        if (value.garbage_size != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1006, value.garbage_size)
        if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1007, value.garbage_count)
        if (value.garbage_data != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1008, value.garbage_data)
        if (value.garbage_ext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1009, value.garbage_ext)
        if (value.garbage_image != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1010, value.garbage_image)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_uid)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname)
        if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimgurl)
        if (value.sex != PbUserGenderFlash.UNDEFINE) PbUserGenderFlash.ADAPTER.encodeWithTag(writer, 5, value.sex)
        if (value.age != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.age)
        if (value.vip_info != null) PbVipInfoFlash.ADAPTER.encodeWithTag(writer, 7, value.vip_info)
        // Writes one tag-8 record per element in list order. `decode` appends them back in the
        // same order.
        PbPassionFlash.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.passions_tags)
        if (value.is_following != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.is_following)
        // Unknown bytes are appended unchanged after the known fields. Re-encoding a decoded
        // message therefore keeps tags this class does not know.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end backward. Statements run in the exact
      // reverse of the forward `encode`, so both produce the same byte sequence. Writing
      // `unknownFields` first places them last in the output.
      override fun encode(writer: ReverseProtoWriter, `value`: PbUserFlash) {
        writer.writeBytes(value.unknownFields)
        if (value.is_following != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.is_following)
        // Inside the repeated adapter, elements are also emitted back to front, so the list keeps
        // its order in the output.
        PbPassionFlash.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.passions_tags)
        if (value.vip_info != null) PbVipInfoFlash.ADAPTER.encodeWithTag(writer, 7, value.vip_info)
        if (value.age != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.age)
        if (value.sex != PbUserGenderFlash.UNDEFINE) PbUserGenderFlash.ADAPTER.encodeWithTag(writer, 5, value.sex)
        if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimgurl)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname)
        if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_uid)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.garbage_image != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1010, value.garbage_image)
        if (value.garbage_ext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1009, value.garbage_ext)
        if (value.garbage_data != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1008, value.garbage_data)
        if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1007, value.garbage_count)
        if (value.garbage_size != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1006, value.garbage_size)
        if (value.garbage_page != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1005, value.garbage_page)
        if (value.garbage_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1004, value.garbage_id)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1003, value.garbage_type)
        if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1002, value.garbage_name)
      }

      // Each local starts at the field's proto3 default, so a tag missing from the input leaves
      // that default in place. `forEachTag` calls the block once per field read and returns the
      // bytes collected for tags that went to the unknown-field path.
      override fun decode(reader: ProtoReader): PbUserFlash {
        var garbage_name: ByteString = ByteString.EMPTY
        var garbage_type: Long = 0L
        var garbage_id: String = ""
        var garbage_page: Long = 0L
        var garbage_size: ByteString = ByteString.EMPTY
        var garbage_count: Boolean = false
        var garbage_data: Boolean = false
        var garbage_ext: Boolean = false
        var garbage_image: Int = 0
        var uid: String = ""
        var show_uid: String = ""
        var nickname: String = ""
        var headimgurl: String = ""
        var sex: PbUserGenderFlash = PbUserGenderFlash.UNDEFINE
        var age: Int = 0
        var vip_info: PbVipInfoFlash? = null
        val passions_tags: MutableList<PbPassionFlash> = mutableListOf()
        var is_following: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Scalar and string tags are plain assignments. If a tag appears twice, the later
            // value replaces the earlier one.
            1002 -> garbage_name = ProtoAdapter.BYTES.decode(reader)
            1003 -> garbage_type = ProtoAdapter.INT64.decode(reader)
            1004 -> garbage_id = ProtoAdapter.STRING.decode(reader)
            1005 -> garbage_page = ProtoAdapter.INT64.decode(reader)
            1006 -> garbage_size = ProtoAdapter.BYTES.decode(reader)
            1007 -> garbage_count = ProtoAdapter.BOOL.decode(reader)
            1008 -> garbage_data = ProtoAdapter.BOOL.decode(reader)
            1009 -> garbage_ext = ProtoAdapter.BOOL.decode(reader)
            1010 -> garbage_image = ProtoAdapter.INT32.decode(reader)
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            2 -> show_uid = ProtoAdapter.STRING.decode(reader)
            3 -> nickname = ProtoAdapter.STRING.decode(reader)
            4 -> headimgurl = ProtoAdapter.STRING.decode(reader)
            // The number read for tag 5 may not match any PbUserGenderFlash constant. In that case
            // `sex` keeps its previous value (UNDEFINE if none), and the number is kept as a
            // varint under tag 5 in `unknownFields`. Encoding then writes it back unchanged. For
            // example, an unknown 7 is omitted from `sex` but re-emitted as tag 5 = 7.
            5 -> try {
              sex = PbUserGenderFlash.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> age = ProtoAdapter.INT32.decode(reader)
            // A second tag-7 record replaces the earlier `vip_info` rather than combining with it.
            7 -> vip_info = PbVipInfoFlash.ADAPTER.decode(reader)
            // Each tag-8 record appends one element, so repeated records build the list in input
            // order.
            8 -> passions_tags.add(PbPassionFlash.ADAPTER.decode(reader))
            9 -> is_following = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list is handed over here, and the constructor stores an immutable copy of
        // it.
        return PbUserFlash(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          uid = uid,
          show_uid = show_uid,
          nickname = nickname,
          headimgurl = headimgurl,
          sex = sex,
          age = age,
          vip_info = vip_info,
          passions_tags = passions_tags,
          is_following = is_following,
          unknownFields = unknownFields
        )
      }

      // Redacts nested data through each element's own adapter and drops all unknown bytes. No
      // field in this class sets a `redacted` option, so every scalar, string and enum field is
      // copied unchanged.
      override fun redact(`value`: PbUserFlash): PbUserFlash = value.copy(
        vip_info = value.vip_info?.let(PbVipInfoFlash.ADAPTER::redact),
        passions_tags = value.passions_tags.redactElements(PbPassionFlash.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version of the message class, so serialized forms stay
    // compatible across builds of this file.
    private const val serialVersionUID: Long = 0L
  }
}
