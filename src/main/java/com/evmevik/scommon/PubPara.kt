/*
 * Immutable proto3 message of sixteen client fields with its own Wire adapter that sizes, encodes
 * and decodes them as tags 1 to 16. Every field has a default (empty string, 0, or a NONE enum
 * constant) that is never written and is restored on decode, so default and absent mean the same.
 * Unknown tags and unmapped enum numbers land in unknownFields and are written back out.
 * encodedSize, both encodes and decode must stay in step tag for tag, and equals, hashCode,
 * toString and copy each list the same fields by hand.
 */
package com.evmevik.scommon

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
 * Public parameters of a connection, sent with every request. Field names are the keys that
 * notify filters test (ver, verc, did, cou, pkg ...).
 */
class PubPara(
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
    val ver: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag = 2)
    val verc: Long = 0L,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2, tag = 3)
    val did: String = "",
    @field:WireField(adapter = "com.evmevik.scommon.OSType#ADAPTER", jsonName = "osType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3, tag = 4)
    val os_type: OSType = OSType.OS_TYPE_NONE,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "osVer", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4, tag = 5)
    val os_ver: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "osApiVer", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5, tag = 6)
    val os_api_ver: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6, tag = 7)
    val lan: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7, tag = 8)
    val pkg: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8, tag = 9)
    val cou: String = "",
    @field:WireField(adapter = "com.evmevik.scommon.Gender#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 9, tag = 10)
    val gender: Gender = Gender.GENDER_NONE,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 10, tag = 11)
    val rel: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 11, tag = 12)
    val cha: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "subCha", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 12, tag = 13)
    val sub_cha: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "bizVer", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 13, tag = 14)
    val biz_ver: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "subAnm", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 14, tag = 15)
    val sub_anm: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 15, tag = 16)
    val biz: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PubPara, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Always throws AssertionError and the annotation hides it from Kotlin callers; change fields
  // through copy.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {

    // Shared adapter for this type, passed to Message in the class header; the base class uses it
    // to encode and redact instances.
    @JvmField
    val ADAPTER: ProtoAdapter<PubPara> = object : ProtoAdapter<PubPara>(
      FieldEncoding.LENGTH_DELIMITED, 
      PubPara::class, 
      "type.googleapis.com/scommon.PubPara", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/common.proto"
    ) {
      // Sums the unknown bytes and each non-default field as tag key plus payload: ver "1.0" costs
      // 1 key byte, 1 length byte and 3 text bytes, 5 in all; verc 100 costs 2; tag 16 needs a
      // 2-byte key because 16 shifted left by 3 is above 127.
      override fun encodedSize(value: PubPara): Int {
        var size = value.unknownFields.size
        // Empty strings count as absent: proto3 sends no string at its default, and decode
        // restores "" for a missing tag.
        if (value.ver != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ver)
        // A negative verc is not skipped and, as INT64, takes a 10-byte varint, 11 bytes with its
        // key.
        if (value.verc != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.verc)
        if (value.did != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.did)
        // Enums are skipped at OS_TYPE_NONE and GENDER_NONE, the same values decode starts from.
        if (value.os_type != OSType.OS_TYPE_NONE) size += OSType.ADAPTER.encodedSizeWithTag(4, value.os_type)
        if (value.os_ver != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.os_ver)
        if (value.os_api_ver != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.os_api_ver)
        if (value.lan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.lan)
        if (value.pkg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.pkg)
        if (value.cou != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.cou)
        if (value.gender != Gender.GENDER_NONE) size += Gender.ADAPTER.encodedSizeWithTag(10, value.gender)
        if (value.rel != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.rel)
        if (value.cha != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.cha)
        if (value.sub_cha != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.sub_cha)
        if (value.biz_ver != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.biz_ver)
        if (value.sub_anm != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.sub_anm)
        if (value.biz != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.biz)
        return size
      }

      // Writes fields in ascending tag order with the same skip tests as encodedSize, so the size
      // computed there matches what is written.
      override fun encode(writer: ProtoWriter, value: PubPara) {
        if (value.ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ver)
        if (value.verc != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.verc)
        if (value.did != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.did)
        if (value.os_type != OSType.OS_TYPE_NONE) OSType.ADAPTER.encodeWithTag(writer, 4, value.os_type)
        if (value.os_ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.os_ver)
        if (value.os_api_ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.os_api_ver)
        if (value.lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.lan)
        if (value.pkg != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.pkg)
        if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cou)
        if (value.gender != Gender.GENDER_NONE) Gender.ADAPTER.encodeWithTag(writer, 10, value.gender)
        if (value.rel != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.rel)
        if (value.cha != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.cha)
        if (value.sub_cha != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.sub_cha)
        if (value.biz_ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.biz_ver)
        if (value.sub_anm != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.sub_anm)
        if (value.biz != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.biz)
        // Unknown bytes, including enum numbers decode could not map, go after the known fields,
        // so a round trip can move them later in the output.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end toward the front, so the calls run opposite to the
      // forward encode (unknown bytes first, then tag 16 down to 1) to produce the same byte
      // layout. Any field added to one encode must be added to the other at the mirrored position.
      override fun encode(writer: ReverseProtoWriter, value: PubPara) {
        writer.writeBytes(value.unknownFields)
        if (value.biz != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.biz)
        if (value.sub_anm != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.sub_anm)
        if (value.biz_ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.biz_ver)
        if (value.sub_cha != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.sub_cha)
        if (value.cha != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.cha)
        if (value.rel != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.rel)
        if (value.gender != Gender.GENDER_NONE) Gender.ADAPTER.encodeWithTag(writer, 10, value.gender)
        if (value.cou != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cou)
        if (value.pkg != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.pkg)
        if (value.lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.lan)
        if (value.os_api_ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.os_api_ver)
        if (value.os_ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.os_ver)
        if (value.os_type != OSType.OS_TYPE_NONE) OSType.ADAPTER.encodeWithTag(writer, 4, value.os_type)
        if (value.did != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.did)
        if (value.verc != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.verc)
        if (value.ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ver)
      }

      // Starts every field at the default encode skips, so a field absent from the input and one
      // sent at its default decode alike.
      override fun decode(reader: ProtoReader): PubPara {
        var ver: String = ""
        var verc: Long = 0L
        var did: String = ""
        var os_type: OSType = OSType.OS_TYPE_NONE
        var os_ver: String = ""
        var os_api_ver: String = ""
        var lan: String = ""
        var pkg: String = ""
        var cou: String = ""
        var gender: Gender = Gender.GENDER_NONE
        var rel: String = ""
        var cha: String = ""
        var sub_cha: String = ""
        var biz_ver: String = ""
        var sub_anm: String = ""
        var biz: String = ""
        // forEachTag calls the block once per field in input order and returns the bytes gathered
        // by readUnknownField and addUnknownField. A repeated tag simply overwrites the earlier
        // value, so the last occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> ver = ProtoAdapter.STRING.decode(reader)
            2 -> verc = ProtoAdapter.INT64.decode(reader)
            3 -> did = ProtoAdapter.STRING.decode(reader)
            // An enum number with no OSType constant throws; catching it leaves os_type at
            // OS_TYPE_NONE and keeps the raw number as an unknown field under tag 4, so
            // re-encoding still sends it.
            4 -> try {
              os_type = OSType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // e.value is the number read from the input; it is stored as a varint, the encoding
              // enums use on the wire.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> os_ver = ProtoAdapter.STRING.decode(reader)
            6 -> os_api_ver = ProtoAdapter.STRING.decode(reader)
            7 -> lan = ProtoAdapter.STRING.decode(reader)
            8 -> pkg = ProtoAdapter.STRING.decode(reader)
            9 -> cou = ProtoAdapter.STRING.decode(reader)
            // Same recovery for gender: an unmapped number stays GENDER_NONE here and survives in
            // unknownFields under tag 10.
            10 -> try {
              gender = Gender.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            11 -> rel = ProtoAdapter.STRING.decode(reader)
            12 -> cha = ProtoAdapter.STRING.decode(reader)
            13 -> sub_cha = ProtoAdapter.STRING.decode(reader)
            14 -> biz_ver = ProtoAdapter.STRING.decode(reader)
            15 -> sub_anm = ProtoAdapter.STRING.decode(reader)
            16 -> biz = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // All fields are passed by name, so reordering the constructor's parameters cannot
        // silently swap values here.
        return PubPara(
          ver = ver,
          verc = verc,
          did = did,
          os_type = os_type,
          os_ver = os_ver,
          os_api_ver = os_api_ver,
          lan = lan,
          pkg = pkg,
          cou = cou,
          gender = gender,
          rel = rel,
          cha = cha,
          sub_cha = sub_cha,
          biz_ver = biz_ver,
          sub_anm = sub_anm,
          biz = biz,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; every declared field, did included, keeps its value.
      override fun redact(value: PubPara): PubPara = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  // Returns a new instance with the named fields replaced; unknownFields is carried over unless
  // passed, so a copy still re-encodes any unrecognised data.
  fun copy(
    ver: String = this.ver,
    verc: Long = this.verc,
    did: String = this.did,
    os_type: OSType = this.os_type,
    os_ver: String = this.os_ver,
    os_api_ver: String = this.os_api_ver,
    lan: String = this.lan,
    pkg: String = this.pkg,
    cou: String = this.cou,
    gender: Gender = this.gender,
    rel: String = this.rel,
    cha: String = this.cha,
    sub_cha: String = this.sub_cha,
    biz_ver: String = this.biz_ver,
    sub_anm: String = this.sub_anm,
    biz: String = this.biz,
    unknownFields: ByteString = this.unknownFields
  ): PubPara = PubPara(ver, verc, did, os_type, os_ver, os_api_ver, lan, pkg, cou, gender, rel, cha, sub_cha, biz_ver, sub_anm, biz, unknownFields)

  // Equal only if unknownFields and all sixteen fields match; a message carrying extra unknown
  // bytes differs from one without them.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PubPara) return false
    if (unknownFields != other.unknownFields) return false
    if (ver != other.ver) return false
    if (verc != other.verc) return false
    if (did != other.did) return false
    if (os_type != other.os_type) return false
    if (os_ver != other.os_ver) return false
    if (os_api_ver != other.os_api_ver) return false
    if (lan != other.lan) return false
    if (pkg != other.pkg) return false
    if (cou != other.cou) return false
    if (gender != other.gender) return false
    if (rel != other.rel) return false
    if (cha != other.cha) return false
    if (sub_cha != other.sub_cha) return false
    if (biz_ver != other.biz_ver) return false
    if (sub_anm != other.sub_anm) return false
    if (biz != other.biz) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is the base class's cache, 0 meaning not yet computed; the message is
    // immutable, so a stored value stays valid.
    var result = super.hashCode
    // A hash that truly comes out as 0 is never seen as cached and is recomputed on each call,
    // giving the same result.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Folds each field in with result * 37 + h, so order matters: with an unknownFields hash of
      // 1 and a ver hash of 5 this step gives 42. Int overflow wraps silently.
      result = result * 37 + ver.hashCode()
      result = result * 37 + verc.hashCode()
      result = result * 37 + did.hashCode()
      result = result * 37 + os_type.hashCode()
      result = result * 37 + os_ver.hashCode()
      result = result * 37 + os_api_ver.hashCode()
      result = result * 37 + lan.hashCode()
      result = result * 37 + pkg.hashCode()
      result = result * 37 + cou.hashCode()
      result = result * 37 + gender.hashCode()
      result = result * 37 + rel.hashCode()
      result = result * 37 + cha.hashCode()
      result = result * 37 + sub_cha.hashCode()
      result = result * 37 + biz_ver.hashCode()
      result = result * 37 + sub_anm.hashCode()
      result = result * 37 + biz.hashCode()
      // Storing the result lets later calls skip the whole fold.
      super.hashCode = result
    }
    return result
  }

  // Lists every field, default ones included, in tag order; strings pass through sanitize, numbers
  // and enums print as they are, and unknownFields is not shown.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "ver=${sanitize(ver)}"
    result += "verc=$verc"
    result += "did=${sanitize(did)}"
    result += "os_type=$os_type"
    result += "os_ver=${sanitize(os_ver)}"
    result += "os_api_ver=${sanitize(os_api_ver)}"
    result += "lan=${sanitize(lan)}"
    result += "pkg=${sanitize(pkg)}"
    result += "cou=${sanitize(cou)}"
    result += "gender=$gender"
    result += "rel=${sanitize(rel)}"
    result += "cha=${sanitize(cha)}"
    result += "sub_cha=${sanitize(sub_cha)}"
    result += "biz_ver=${sanitize(biz_ver)}"
    result += "sub_anm=${sanitize(sub_anm)}"
    result += "biz=${sanitize(biz)}"
    // Gives PubPara{ver=..., verc=0, ...} with the entries joined by comma and space.
    return result.joinToString(prefix = "PubPara{", separator = ", ", postfix = "}")
  }
}
