/*
 * Holds one city record for the city siege activity as an immutable proto3 message, and reads and
 * writes it in the protobuf wire format through the Wire library. The class carries the field
 * values and the unknown bytes kept from decoding, and its equals, hashCode, toString and copy all
 * cover the same fourteen fields. The companion ADAPTER does all binary work: encodedSize, the two
 * encode methods and decode each treat every field by the same rule. Under that rule a field equal
 * to its default (empty string, zero, false, empty bytes, null owner) is never written, and a
 * field missing from the input decodes to that default.
 */
package o2.activitysvc.citysiege

import com.o2.main.proto.net.FamilyProfile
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

/**
 * Each constructor default is the proto3 identity value that the OMIT_IDENTITY label and the
 * adapter skip, so a value built with no arguments encodes to zero bytes; unknownFields carries
 * bytes for tags this class does not declare, so they survive a decode and re-encode.
 */
public class CityInfo(
  @field:WireField(
    tag = 1071,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0,
  )
  public val garbage_name: String = "",
  @field:WireField(
    tag = 1072,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1,
  )
  public val garbage_type: Int = 0,
  @field:WireField(
    tag = 1073,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2,
  )
  public val garbage_id: Int = 0,
  @field:WireField(
    tag = 1074,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3,
  )
  public val garbage_page: Int = 0,
  @field:WireField(
    tag = 1075,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4,
  )
  public val garbage_size: Int = 0,
  @field:WireField(
    tag = 1076,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5,
  )
  public val garbage_count: Boolean = false,
  @field:WireField(
    tag = 1077,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6,
  )
  public val garbage_data: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1078,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7,
  )
  public val garbage_ext: Boolean = false,
  @field:WireField(
    tag = 1079,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8,
  )
  public val garbage_image: Long = 0L,
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  public val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  public val ratio: Double = 0.0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "divideDiamond",
    schemaIndex = 11,
  )
  public val divide_diamond: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "attackSuccess",
    schemaIndex = 12,
  )
  public val attack_success: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.FamilyProfile#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  public val owner: FamilyProfile? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CityInfo, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so a changed instance has to be made with copy instead.
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields is compared too, so two messages with the same declared fields are unequal if
  // one was decoded with extra unknown tags.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CityInfo) return false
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
    if (id != other.id) return false
    if (ratio != other.ratio) return false
    if (divide_diamond != other.divide_diamond) return false
    if (attack_success != other.attack_success) return false
    if (owner != other.owner) return false
    return true
  }

  // The result is cached in the base class's hashCode field, where 0 means not computed yet; a
  // hash that really works out to 0 is therefore recomputed on every call, which is still correct.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, so with every field at its
      // default and empty unknownFields the result is 0 at every step, and the cache never fills.
      result = result * 37 + garbage_name.hashCode()
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size.hashCode()
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data.hashCode()
      result = result * 37 + garbage_ext.hashCode()
      result = result * 37 + garbage_image.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + ratio.hashCode()
      result = result * 37 + divide_diamond.hashCode()
      result = result * 37 + attack_success.hashCode()
      // A null owner contributes 0, which matches equals treating two null owners as equal.
      result = result * 37 + (owner?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The string fields pass through sanitize, while garbage_data is printed with ByteString's own
    // toString.
    result += """garbage_name=${sanitize(garbage_name)}"""
    result += """garbage_type=$garbage_type"""
    result += """garbage_id=$garbage_id"""
    result += """garbage_page=$garbage_page"""
    result += """garbage_size=$garbage_size"""
    result += """garbage_count=$garbage_count"""
    result += """garbage_data=$garbage_data"""
    result += """garbage_ext=$garbage_ext"""
    result += """garbage_image=$garbage_image"""
    result += """id=${sanitize(id)}"""
    result += """ratio=$ratio"""
    result += """divide_diamond=$divide_diamond"""
    result += """attack_success=$attack_success"""
    // owner is the only field left out of the text when it is absent; every other field is printed
    // even at its default.
    if (owner != null) result += """owner=$owner"""
    return result.joinToString(prefix = "CityInfo{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to this instance's value, so callers name only the fields they change;
  // redact also relies on this to clear fields.
  public fun copy(
    garbage_name: String = this.garbage_name,
    garbage_type: Int = this.garbage_type,
    garbage_id: Int = this.garbage_id,
    garbage_page: Int = this.garbage_page,
    garbage_size: Int = this.garbage_size,
    garbage_count: Boolean = this.garbage_count,
    garbage_data: ByteString = this.garbage_data,
    garbage_ext: Boolean = this.garbage_ext,
    garbage_image: Long = this.garbage_image,
    id: String = this.id,
    ratio: Double = this.ratio,
    divide_diamond: Long = this.divide_diamond,
    attack_success: Boolean = this.attack_success,
    owner: FamilyProfile? = this.owner,
    unknownFields: ByteString = this.unknownFields,
  ): CityInfo = CityInfo(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, id, ratio, divide_diamond,
      attack_success, owner, unknownFields)

  public companion object {
    // JvmField makes ADAPTER a static field on CityInfo for Java callers.
    @JvmField
    public val ADAPTER: ProtoAdapter<CityInfo> = object : ProtoAdapter<CityInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      CityInfo::class, 
      "type.googleapis.com/o2.activitysvc.citysiege.CityInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/city_siege.proto"
    ) {
      // The size must match exactly what encode writes, so each field passes the same non-default
      // test as in encode. For example, garbage_type = 5 under tag 1072 adds 3 bytes: the key
      // (1072 shifted left by 3) is 8576, which needs a 2-byte varint, and the value 5 needs 1
      // byte. id = "ab" under tag 1 adds 4 bytes: 1 key byte, 1 length byte and 2 content bytes.
      public override fun encodedSize(`value`: CityInfo): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1071, value.garbage_name)
        if (value.garbage_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1072,
            value.garbage_type)
        if (value.garbage_id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1073,
            value.garbage_id)
        if (value.garbage_page != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1074,
            value.garbage_page)
        if (value.garbage_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1075,
            value.garbage_size)
        if (value.garbage_count != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1076,
            value.garbage_count)
        if (value.garbage_data != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1077, value.garbage_data)
        if (value.garbage_ext != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1078,
            value.garbage_ext)
        if (value.garbage_image != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1079,
            value.garbage_image)
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        // Double.equals treats -0.0 as different from 0.0, so a ratio of -0.0 is still written and
        // its sign survives a round trip, while only a positive zero is skipped.
        if (!value.ratio.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.ratio)
        if (value.divide_diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.divide_diamond)
        if (value.attack_success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.attack_success)
        // The nested FamilyProfile adds its key, its length prefix and its own encoded size, as
        // computed by its adapter.
        if (value.owner != null) size += FamilyProfile.ADAPTER.encodedSizeWithTag(6, value.owner)
        return size
      }

      // Fields are written in this order: tags 1071 to 1079 first, then 1 to 6, then the unknown
      // bytes last. Protobuf readers accept tags in any order, so decode does not depend on this
      // sequence.
      public override fun encode(writer: ProtoWriter, `value`: CityInfo) {
        if (value.garbage_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1071,
            value.garbage_name)
        if (value.garbage_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1072,
            value.garbage_type)
        if (value.garbage_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1073, value.garbage_id)
        if (value.garbage_page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1074,
            value.garbage_page)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1075,
            value.garbage_size)
        if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1076,
            value.garbage_count)
        if (value.garbage_data != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1077, value.garbage_data)
        if (value.garbage_ext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1078,
            value.garbage_ext)
        if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1079,
            value.garbage_image)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (!value.ratio.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.ratio)
        if (value.divide_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.divide_diamond)
        if (value.attack_success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.attack_success)
        if (value.owner != null) FamilyProfile.ADAPTER.encodeWithTag(writer, 6, value.owner)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end toward the start, so this method makes
      // the same calls as the forward encode in exactly reverse order, which gives the same final
      // bytes. That is why unknownFields is written first here but ends up last.
      public override fun encode(writer: ReverseProtoWriter, `value`: CityInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.owner != null) FamilyProfile.ADAPTER.encodeWithTag(writer, 6, value.owner)
        if (value.attack_success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.attack_success)
        if (value.divide_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.divide_diamond)
        if (!value.ratio.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.ratio)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1079,
            value.garbage_image)
        if (value.garbage_ext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1078,
            value.garbage_ext)
        if (value.garbage_data != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1077, value.garbage_data)
        if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1076,
            value.garbage_count)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1075,
            value.garbage_size)
        if (value.garbage_page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1074,
            value.garbage_page)
        if (value.garbage_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1073, value.garbage_id)
        if (value.garbage_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1072,
            value.garbage_type)
        if (value.garbage_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1071,
            value.garbage_name)
      }

      // Every local starts at its default, so a field whose tag never appears keeps that default,
      // just as encode left it out.
      public override fun decode(reader: ProtoReader): CityInfo {
        var garbage_name: String = ""
        var garbage_type: Int = 0
        var garbage_id: Int = 0
        var garbage_page: Int = 0
        var garbage_size: Int = 0
        var garbage_count: Boolean = false
        var garbage_data: ByteString = ByteString.EMPTY
        var garbage_ext: Boolean = false
        var garbage_image: Long = 0L
        var id: String = ""
        var ratio: Double = 0.0
        var divide_diamond: Long = 0L
        var attack_success: Boolean = false
        var owner: FamilyProfile? = null
        // forEachTag calls the block once for each field read, in stream order, and returns the
        // bytes that readUnknownField collected.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the later value overwrites the earlier one, and
            // this includes owner, which is replaced rather than merged.
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> ratio = ProtoAdapter.DOUBLE.decode(reader)
            3 -> divide_diamond = ProtoAdapter.INT64.decode(reader)
            5 -> attack_success = ProtoAdapter.BOOL.decode(reader)
            6 -> owner = FamilyProfile.ADAPTER.decode(reader)
            1071 -> garbage_name = ProtoAdapter.STRING.decode(reader)
            1072 -> garbage_type = ProtoAdapter.INT32.decode(reader)
            1073 -> garbage_id = ProtoAdapter.INT32.decode(reader)
            1074 -> garbage_page = ProtoAdapter.INT32.decode(reader)
            1075 -> garbage_size = ProtoAdapter.INT32.decode(reader)
            1076 -> garbage_count = ProtoAdapter.BOOL.decode(reader)
            1077 -> garbage_data = ProtoAdapter.BYTES.decode(reader)
            1078 -> garbage_ext = ProtoAdapter.BOOL.decode(reader)
            1079 -> garbage_image = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The decoded values go into the constructor by name, so the result is a new immutable
        // instance.
        return CityInfo(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          id = id,
          ratio = ratio,
          divide_diamond = divide_diamond,
          attack_success = attack_success,
          owner = owner,
          unknownFields = unknownFields
        )
      }

      // redact returns a copy with the unknown bytes removed and with owner redacted by its own
      // adapter; the other fields are copied unchanged.
      public override fun redact(`value`: CityInfo): CityInfo = value.copy(
        owner = value.owner?.let(FamilyProfile.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Pins the Java serialization version id at 0.
    private const val serialVersionUID: Long = 0L
  }
}
